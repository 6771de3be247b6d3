package tools;

import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

import signals.Signals;

// Dog-arrows (private assertion) displayed on the chronogram between 2 signals
public class Assertion implements Serializable{
	private static final long serialVersionUID=1L;
	
	// Not written with the chart; after opening, the active chart is used.
	private transient ChronoPanel chrono;
	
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
	
	
	public Assertion(ChronoPanel inChrono) { // Create a new dog-arrow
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
		int widthUnit_t = inSignal.widthUnit + ChronoWindow.dilatation;
		int valX = (int)((xMouse-Signals.leftSpace+widthUnit_t / 4.0f) * 2.0f / widthUnit_t);
		fromIndex = Math.max(1,valX);
		System.out.println (" ////////////////  "+valX);
		
		// clock-to-Q delay is not handled for assertions
		if(inSignal.clkToQdelay) System.out.println(" ERRORRRRRRRRRRRRRRRRRRRRRRRRRRR  ");
	}
	
	public void setEnd(Signals inSignal, int xMouse) {
		// Set the end and the end index
		drawStart=false;	// the start is now deleted
		drawEnd=true;	// this methode is called when the end was clicked on
		
		toSignal=inSignal;
		// TODO : the decision parameter is magical
		int widthUnit_t = inSignal.widthUnit + ChronoWindow.dilatation;
		int valX = (int)((xMouse-Signals.leftSpace+widthUnit_t / 4.0f) * 2.0f / widthUnit_t);
		toIndex = Math.max(1,valX);
		
		// clock-to-Q delay is not handled for assertions
		if(inSignal.clkToQdelay) System.out.println(" ERRORRRRRRRRRRRRRRRRRRRRRRRRRRR  ");
	}
	
	public void done() {
		// Called after the construction of the arrow to draw it completely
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
			
			Graphics2D g2 = (Graphics2D)g;
			if(!drawEnd && selected){
				g2.setStroke(new BasicStroke(3));
			}else{
			  g2.setStroke(new BasicStroke(1));
			}
		
			g.setColor(new Color(80,80,80));
			
			// Line
			g.drawLine(x0, y0, x1, y1);
			// Ends
			double alpha = y1>y0 ? Math.PI/2 : -Math.PI/2;
			if (x1!=x0)
			  alpha = Math.atan((float)(y1-y0)/(x1-x0));
			
			if (x1<x0)
			  alpha+=Math.PI;
			
			g.drawLine(x1,y1,(int)(x1-l*Math.cos(alpha+offsetAngle)),(int)(y1-l*Math.sin(alpha+offsetAngle)));
			g.drawLine(x1,y1,(int)(x1-l*Math.cos(alpha-offsetAngle)),(int)(y1-l*Math.sin(alpha-offsetAngle)));
		}
	}
	
	public void updatePositions(boolean start, boolean end){
    // Let x0,y0 be the position of the from-Signal and x1,y1 of the to-Signal
		// Will be executed, when the arrow is finished or when it is currently done with the mouse
	  
		if (chrono == null) chrono = ChronoWindow.chrono.get(ChronoWindow.active);
		// Bottom line of the signal row, each row being 65 pixels high
		int ybase = (chrono.getPosFromId(fromSignal.id) + 1) * 65;
		
		if(start) {
			// This must use the same dilated width as setStart so the point lands where the mouse
			// was.
			x0=Signals.leftSpace+fromIndex*(fromSignal.widthUnit+ChronoWindow.dilatation)/2;
      System.out.println ("------> x0 assertion " +x0+ " "+fromIndex);
			
			y0 = ybase-Signals.hauteur;
			 
			if(fromIndex%2!=0) {
				if(fromSignal.wave[fromIndex/2]==0)  y0=ybase;
      } else {
				if(fromSignal.wave[fromIndex/2-1]==fromSignal.wave[fromIndex/2])
				{ 	
					if(fromSignal.wave[fromIndex/2]==0) {
					  y0=ybase; 
					  System.out.println("collage");
					}
        }
				else{  
					y0= ybase-12;
				}
			}
			
      }
			
	
		if(end) {
			// The end takes the row of toSignal, with the same 65 pixel rows.
			ybase = (chrono.getPosFromId(toSignal.id) + 1) * 65;
			x1=Signals.leftSpace+toIndex*(toSignal.widthUnit+ChronoWindow.dilatation)/2;
			y1 = ybase-Signals.hauteur;
			
			if(toIndex%2!=0)
			  { if(toSignal.wave[toIndex/2]==0) {y1=ybase;}}
			else{
				if(toSignal.wave[toIndex/2-1]==toSignal.wave[toIndex/2])
				{ if(toSignal.wave[toIndex/2]==0) {y1=ybase; } }
				else{ y1=ybase-12;}
      }
    }
  }
	
	public int getDistance(int xMouse, int yMouse) {
		// Get the distance between the point xMouse,yMouse and the arrow.
		float a = (float)(y1-y0)/(x1-x0);
		float b = y0- a*x0;  
		int distance = (int)(Math.abs(a*xMouse-yMouse+b)/Math.sqrt(1+a*a));
		
		if((xMouse<x0-2&&xMouse<x1-2)||(xMouse>x0+2&&xMouse>x1+2)) distance=1000; // if the xMouse is out of the range of the arrow
		return distance;
	}
  
	/**
	 * These are the positions from the last updatePositions call, which normally runs during draw.
	 */
	public int getX0() { return x0; }
  public int getY0() { return y0; }
	public int getX1() { return x1; }
	public int getY1() { return y1; }
	
	public Signals getFromSignal() { return fromSignal; }
	public Signals getToSignal() { return toSignal; }
}
