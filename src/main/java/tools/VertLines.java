/*
 * Draws dashed grey vertical guide lines at each rising edge of one signal's wave, for the
 * chronogram of the active ChronoWindow tab. The constructor fixes the signal, the pixel span
 * Xstart to Xend and the rows startNum to endNum. draw walks that span one zoomed unit at a time,
 * skips positions that fall inside the panel's time-lapse ranges, and restores a solid black
 * stroke at the end.
 */
package tools;

import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import signals.Signals;

public class VertLines {
	private int Xstart;
	private int Xend;
	private int startNum;
	private int endNum;
	private Signals s;
	
	public VertLines(Signals s, int Xstart, int Xend, int startNum, int endNum){
		this.s = s;
		this.Xstart = Xstart;
		this.Xend = Xend;
		this.startNum = startNum;
		this.endNum = endNum;
	}
	
	
	public void draw(Graphics g, ChronoPanel chrono, int dilatation, String signal_name){
		Graphics2D g2 = (Graphics2D) g; 
		float dash1[] = {5.0f}; 
		Stroke dashed = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);	 		 
		g2.setStroke(dashed); 	
		g2.setColor(new Color(150,150,150));
		
		// determiner l'index de la clock
		int indice = -1;	
		
		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++)
		{				
			if (ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(s.name) && s.type_obj.equals("Clock"))
			{
				indice = i;
				break;
			}
		}		
		
		int []array_grid = null;
		
		for (int k=0;k<ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size();k++)
		{
			if (ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name.equals(signal_name))
				
			{
				array_grid = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).getGrid();
				
			}
		}
		
		// lignes verticales sur le front montant de la clock
		for (int i=0; i<=((Xend-Xstart)/(s.widthUnit*ChronoWindow.zoom_factor)); i++){
			boolean inTimeLapse = false;
			for (int j=0;j<chrono.nbrTimeLapse;j++){
				for (int k=0;k<3;k++){
					// A position counts as inside a time lapse when, less leftSpace, it lies
					// strictly between columns 0 and 3 of that timeLapse row.
					if ((Xstart+i*(s.widthUnit*ChronoWindow.zoom_factor)-s.leftSpace>chrono.timeLapse[j][0]) && ((Xstart+i*(s.widthUnit*ChronoWindow.zoom_factor)-s.leftSpace<chrono.timeLapse[j][3]))) {					
						inTimeLapse = true;
					}
				}
			}
			
			if (inTimeLapse==false){
				// Rising edge: wave[i] 0 and wave[i+1] 1. The i < length-2 test keeps i+1 in
				// range. The line is drawn at the edge, the start of unit i+1.
				if (i<s.wave.length-2 && s.wave[i]==0 && s.wave[i+1]==1){
					int xpos = (int) ((i+1)*(s.widthUnit*ChronoWindow.zoom_factor)+Signals.leftSpace);		
					// The line runs from the top of row startNum+1 to 5 pixels past the boundary
					// of row endNum, each row measured as Yspace+heightUnit.
					g.drawLine(xpos,(startNum+1)*(Signals.Yspace+Signals.heightUnit), xpos, endNum*(Signals.Yspace+Signals.heightUnit)+5);
					
					System.out.println("+++++  "+xpos);
				}
			}				
		}
		
		// Reset so that later painting on the same Graphics is neither dashed nor grey.
		g2.setColor(Color.black);
		g2.setStroke(new BasicStroke(1.0f));
	}

}
