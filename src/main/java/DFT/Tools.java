/*
 * Shows one signal from the active chart and samples it at Nsample evenly spaced pixels, from
 * Signals.leftSpace up to the width mark. It passes the samples to DftGen.from and keeps the first
 * half of the result in dft, which paintComponent hands to graph on every repaint. The sampling
 * field with its Ok button sets Nsample, and the checkbox zeroes the first bin. Moving the mouse
 * below the controls snaps a red cursor to the signal's grid, and a click moves the sampled end
 * there. Each change reruns genDFT before repaint, so graph never gets a stale array.
 */
package DFT;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import base.ChronoPanel;
import base.ChronoWindow;
import signals.Signals;

public class Tools extends JPanel implements ActionListener, MouseListener, MouseMotionListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Holds Nsample signal values; dft keeps only the first Nsample/2 transform values, so 150
	 * samples give 75.
	 */
	private float samples[] ;
	private float dft   [] ;
	private int Nsample = 150;
	
	private Signals signal;
	private Graph   graph;
		
	private int width;
	/**
	 * Added to every sample before the transform; it stays at its initial 0.
	 */
	private float offset    = 0;
	private boolean onSig   = false;
	private int widthTmp;
	/**
	 * When true, genDFT sets dft[0] to 0 after copying the transform.
	 */
	private boolean removeContinous = false;
	
	private JLabel samplingLabel = new JLabel("Sampling Rate: ");
	private JFormattedTextField samplingField = new JFormattedTextField(NumberFormat.getIntegerInstance());
	private JButton okSampleButton = new JButton("Ok");
	  
	private JCheckBox continousPart = new JCheckBox("Remove continous part");
	
	public Tools(Signals s, int width, Graph graph)
	{
		this.signal   = s; 
		this.graph    = graph;
		this.width    = width;
		
		addMouseListener      (this);
		addMouseMotionListener(this);
		
		samplingField.setPreferredSize(new Dimension(60,20));
		samplingField.setValue(Nsample);
		
		okSampleButton.setPreferredSize(new Dimension(50,20));
		okSampleButton.addActionListener(this);
		
		// This listener runs after the empty one that this panel registers on the same button.
		okSampleButton.addActionListener(new ActionListener() { 
	          public void actionPerformed(ActionEvent evt) {
	        	  String tmp = samplingField.getText();
	        	  // The integer format shows grouping commas, so "1,500" is stripped to "1500"
	        	  // before parseInt; a non-numeric entry makes parseInt throw, and Nsample keeps
	        	  // its old value.
	        	  tmp = tmp.replaceAll(",", "");
	        	  Nsample = Integer.parseInt(tmp) ;
	        	  genDFT();
	        	  repaint();
	          }
	        }); 
		
		continousPart.addActionListener(new ActionListener() { 
          public void actionPerformed(ActionEvent evt) {
           	  removeContinous = continousPart.getModel().isSelected();
        	  genDFT();
        	  repaint();
          }
        }); 
		
		JSeparator sep =new JSeparator(SwingConstants.VERTICAL);
		sep.setPreferredSize(new Dimension(5,20));
		
		add(samplingLabel );
		add(samplingField );
		add(okSampleButton);
		add(sep           );
		add(continousPart );
		
		// Fills dft before the first paint, because paintComponent passes it to graph unchecked.
		genDFT();
	}
		
	@Override
	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		ChronoPanel chart = ChronoWindow.chrono.get(ChronoWindow.active);
		// indexOf gives -1 when the signal is not on the active chart, which skips the drawing
		// below.
		int nbr = chart.signals_2.indexOf(signal);
		// The signal is drawn as the chart draws its row nbr, moved up to start under the
		// controls, at y = 30. draw reads the row's marks from the chart, so the signal is left
		// out while another tab is active.
		int top = 30 - nbr*(Signals.heightUnit+Signals.Yspace);
		if (nbr >= 0) {
			graphics.translate(0, top);
			signal.draw(graphics, chart, nbr, getWidth(), signal.clock ? signal.name : signal.clock_name, signal.type_obj,
					ChronoWindow.pulse_zoom_in_out, chart.active_time_reference, chart.nReference);
			graphics.translate(0, -top);
		}
		// The sampled span ends at width; the cursor shows where a click would put that end.
		int bottom = 30+Signals.Yspace+Signals.heightUnit+10;
		graphics.setColor(Color.BLUE);
		graphics.drawLine(width, 30, width, bottom);
		if (onSig) {
			graphics.setColor(Color.RED);
			graphics.drawLine(widthTmp, 30, widthTmp, bottom);
		}
		// graph only gets a new spectrum when this panel repaints.
		graph.setDft(dft);
	}	
	
	/**
	 * Rebuilds both arrays from the current Nsample, width and offset, so those must be set before
	 * it is called.
	 */
	public void genDFT(){
		samples = new float[Nsample];
		dft = new float[Nsample/2];
		
		for(int i = 0;i < Nsample;i ++)
		{
			// Multiplying before dividing spreads the points evenly: with width - leftSpace = 300
			// and Nsample = 150, x runs from leftSpace to leftSpace+298 in steps of 2 and never
			// reaches width.
			int x = Signals.leftSpace+i*(width - Signals.leftSpace)/Nsample;
			
			samples[i] = signal.wave[signal.getIndex(x)]+offset;
		}
		float[] dftTmp = DftGen.from(samples);
		
		// With an odd Nsample such as 151, only 75 values are kept.
		for(int i = 0;i < Nsample/2;i ++)
			dft[i]= dftTmp[i];
		
		if(removeContinous) dft[0] = 0;
	}

	@Override public void actionPerformed(ActionEvent e) {}

	@Override public void mouseClicked(MouseEvent arg0) {
			// The assignment also stores the result in onSig, so a click at or left of leftSpace
			// changes nothing and hides the cursor.
			if(onSig = widthTmp > Signals.leftSpace)
			{
				width = widthTmp ;
				genDFT();
				repaint();
			}
	}

	@Override public void mouseEntered(MouseEvent e) {}
	/**
	 * Hides the red cursor once the pointer leaves the panel.
	 */
	@Override public void mouseExited(MouseEvent arg0) { onSig  = false;repaint();}
	@Override public void mousePressed(MouseEvent arg0) {}
	@Override public void mouseReleased(MouseEvent arg0) {} 
	@Override public void mouseDragged(MouseEvent arg0) {}

	@Override public void mouseMoved(MouseEvent e) {
		// The cursor shows only below the 30-pixel controls strip; the snap rounds to the nearest
		// widthUnit step from leftSpace, e.g. leftSpace 50, widthUnit 20, x 79 gives 50 +
		// (39/20)*20 = 70.
		if (e.getY() > 30)  onSig = true; else onSig = false;
		// snap the cursor position to the nearest grid unit
		widthTmp = Signals.leftSpace + ((e.getX()-Signals.leftSpace+signal.widthUnit/2)/signal.widthUnit)*signal.widthUnit;
		repaint();}
}
