package tools;

import base.ChronoPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

import signals.Signals;

/**
 * Line with an arrowhead from a point on one signal's wave to a point on another. It moves through
 * drawStart, then drawEnd, then complete as the mouse sets each end.
 */
public class Arrow implements Serializable{
	private static final long serialVersionUID=1L;
	
	private ChronoPanel chrono;
	
	private Signals fromSignal;
	private Signals toSignal; 
	private int fromIndex;
	private int toIndex;
	
	private int x0; 
	private int y0;
	private int x1;
	private int y1; 
	
	private int l=9; // length of the diagonals
	private double offsetAngle=Math.PI/5; // angle between the lines and diagonals, in radian
	
	public boolean selected=false; // if the line is selected
	
	// Graphic specifications of the dog-arrow
	private boolean drawStart=false; // is currently drawn, from one end
	private boolean drawEnd=false; // and to the end
	private boolean complete=false; // or completely drawn
	
	
	public Arrow(ChronoPanel inChrono) { // Create a new dog-arrow
		chrono=inChrono;
  	fromIndex=1;
  	toIndex=1;
  	// Placeholder start on the first signal until setStart is called, so signals_2 must not be
  	// empty.
  	fromSignal=chrono.signals_2.get(0);
  	drawStart=true;
	}
	
	public void setStart(Signals inSignal, int xMouse) {
		// Set the start and the start index
		drawStart=true; // this methode is called when the start was clicked on
		
		fromSignal=inSignal;
		  // TODO : the decision parameter is magical
		fromIndex=Math.max(1,(int)((xMouse-Signals.leftSpace+inSignal.widthUnit/4.0F)*2.0F/inSignal.widthUnit));
		// Clock-to-Q signals are shifted by half a unit here, and the subtraction in
		// updatePositions undoes it.
		if(inSignal.clkToQdelay) fromIndex=Math.max(1,(int)((xMouse-Signals.leftSpace+inSignal.widthUnit/2+inSignal.widthUnit/4.0F)*2.0F/inSignal.widthUnit));
	}
	
	public void setEnd(Signals inSignal, int xMouse) {
		// Set the end and the end index
		drawStart=false;	// the start is now deleted
		drawEnd=true;	// this methode is called when the end was clicked on
		
		toSignal=inSignal;
		// TODO : the decision parameter is magical
		toIndex=Math.max(1,(int)((xMouse-Signals.leftSpace+inSignal.widthUnit/4.0F)*2.0F/inSignal.widthUnit));  
		if(inSignal.clkToQdelay) toIndex=Math.max(1,(int)((xMouse-Signals.leftSpace+inSignal.widthUnit/2+inSignal.widthUnit/4.0F)*2.0F/inSignal.widthUnit));
		
	}
	
	public void done() {
		// Called after the construction of the arrow
		drawEnd=false;
		complete=true;
	}
	
	public void draw(Graphics g) {
		// Draw the points (if they are the beginning or the end) and 
		// then the arrow (if the both points are given)
		
		if(drawStart) {
			updatePositions(true,false);
			g.setColor(Color.BLACK);
			g.fillOval(x0-2, y0-2, 5, 5);
		}
		if(drawEnd) {
			updatePositions(false,true);
			g.setColor(Color.BLACK);
			g.fillOval(x1-2, y1-2, 5, 5);
		}

		if(drawEnd||complete) { // If the arrow should be drawn
			if(complete) updatePositions(true,true);
			
			Graphics2D g2=(Graphics2D)g;
			// The thick stroke is used only for a finished, selected arrow, never while the end is
			// being placed.
			if(!drawEnd&&selected) g2.setStroke(new BasicStroke(3));
			else g2.setStroke(new BasicStroke(1));
		
			g.setColor(new Color(80,80,80));
			
			// Line
			g.drawLine(x0, y0, x1, y1);
			// Ends
			double alpha=y1>y0?Math.PI/2:-Math.PI/2;
			// atan only covers -90 to 90 degrees, so leftward lines get PI added. A vertical line
			// keeps PI/2 downward and -PI/2 upward.
			if(x1!=x0) alpha=Math.atan((float)(y1-y0)/(x1-x0));
			if(x1<x0) alpha+=Math.PI;
			g.drawLine(x1,y1,(int)(x1-l*Math.cos(alpha+offsetAngle)),(int)(y1-l*Math.sin(alpha+offsetAngle)));
			g.drawLine(x1,y1,(int)(x1-l*Math.cos(alpha-offsetAngle)),(int)(y1-l*Math.sin(alpha-offsetAngle)));
		}
	}
	
	public void updatePositions(boolean start, boolean end){
		// Let x0,y0 be the position of the from-Signal and x1,y1 of the to-Signal
		// Will be executed, when the arrow is finished or when it is currently done with the mouse
		
		if(start) {
			x0=Signals.leftSpace+fromIndex*fromSignal.widthUnit/2;
			if(fromSignal.clkToQdelay) x0-=fromSignal.widthUnit/2;
			y0=chrono.getPosFromId(fromSignal.id)*(Signals.heightUnit+Signals.Yspace)+Signals.Yspace;
			// An odd index takes the level of cell index/2, at the bottom when that cell is 0. An
			// even index is the edge between cells index/2-1 and index/2. Both cell numbers must
			// fall inside wave.
			if(fromIndex%2!=0) {
				if(fromSignal.wave[fromIndex/2]==0) y0+=Signals.heightUnit; 
			} else {
				if(fromSignal.wave[fromIndex/2-1]==fromSignal.wave[fromIndex/2]) { 
					if(fromSignal.wave[fromIndex/2]==0) y0+=Signals.heightUnit; // at 0 
				} else y0+=Signals.heightUnit/2;  // at this point the hysterisis-effect plays its role
			}
		}
		if(end) {
			x1=Signals.leftSpace+toIndex*toSignal.widthUnit/2;
			if(toSignal.clkToQdelay) x1-=toSignal.widthUnit/2;
			y1=chrono.getPosFromId(toSignal.id)*(Signals.heightUnit+Signals.Yspace)+Signals.Yspace;
			if(toIndex%2!=0) {
				if(toSignal.wave[toIndex/2]==0) y1+=Signals.heightUnit; // at 0
			} else {
				if(toSignal.wave[toIndex/2-1]==toSignal.wave[toIndex/2]) { 
					if(toSignal.wave[toIndex/2]==0) y1+=Signals.heightUnit; // at 0 
				} else y1+=Signals.heightUnit/2; // at this point the hysterisis-effect plays its role
			}
		}
	  
  }
	
	public int getDistance(int xMouse, int yMouse) {
		// Get the distance between the point xMouse,yMouse and the arrow
		float a=(float)(y1-y0)/(x1-x0);
		float b=y0-a*x0;
		int distance=(int)(Math.abs(a*xMouse-yMouse+b)/Math.sqrt(1+a*a));
		// 1000 marks the mouse as outside the arrow's x-range (with 2 px of slack), so it never
		// counts as a hit.
		if((xMouse<x0-2&&xMouse<x1-2)||(xMouse>x0+2&&xMouse>x1+2)) distance=1000; // if the xMouse is out of the range of the arrow
		return distance;
	}

}
