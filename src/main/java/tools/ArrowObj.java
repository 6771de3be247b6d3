/*
 * Models a labelled, double-headed horizontal arrow spanning two BarObj bars on a chronogram row.
 * The constructors turn each bar's index N into a pixel x as shift_max + N × grid unit, and set a
 * hit box ("halo") 5 pixels around the line. Three painting methods differ in where they get their
 * coordinates: draw and new_draw use the stored xmin, xmax and y, while bisnew_draw reads the
 * bars' current x and the stored yposition. Each arrow gets an id of "ObjArrow" plus 12 random
 * characters at construction.
 */
package tools;

import base.ChronoPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

public class ArrowObj implements Serializable{
	
	private static final long serialVersionUID=1L;
	
	/**
	 * Pixel x of the start and end bars; xmin can be larger than xmax when the end bar lies left
	 * of the start bar, a case new_draw and bisnew_draw reorder before drawing.
	 */
	private int xmin; 
	private int xmax;
	
	private int y;
	private String text;
	/**
	 * Halo bounds form the rectangle around the line, widened by 5 pixels on each side, that
	 * callers read through the halo getters.
	 */
	private int xmin_halo; 
	private int xmax_halo;
	private int ymin_halo; 
	private int ymax_halo;
	private boolean selected;
	public String info="";
	private BarObj start;
	private BarObj end;
	private int yposition;
	private String obj_type;
	private String idDb;
	private String attached_clock;
	/**
	 * Bar indices taken from BarObj.getN(), multiplied by the grid unit to get pixel x.
	 */
	private int Nstart;
	private int Nend;
	private int width;
	private int shift_max;
	private String attached_clock1;
	private String attached_clock2;
	private int width1;
	private int width2;
	private String start_level_transistion;
	private String end_level_transistion;
	private String stateSnapClockStart;
	private String stateSnapClockEnd;
   
	
	/**
	 * Single-clock form: both ends use the start bar's grid unit and clock. Example: shift_max 50,
	 * Nstart 2, Nend 5, width 20 gives xmin 90, xmax 150, halo x 85..155 and halo y yposition±5.
	 * The level-transition fields stay null here.
	 */
	public ArrowObj(String name, BarObj barstart, BarObj barend, int yposition,int shift_max){
		this.text=name;
		this.start=barstart;
		this.end=barend;
		this.yposition = yposition;
		this.shift_max=shift_max;
		this.Nstart=barstart.getN();
		this.Nend=barend.getN();
		this.attached_clock = barstart.getAttachedClockName();
		this.width=barstart.getGridUnit();
		this.y=yposition;
		this.xmin = shift_max+Nstart*width;
		this.xmax = shift_max+Nend*width;
		this.xmin_halo = shift_max+Nstart*width-5;
		this.xmax_halo = shift_max+Nend*width+5;
		this.ymin_halo = yposition-5;
		this.ymax_halo = yposition+5;
		this.selected = false;
		this.obj_type="type_arrow_obj";
		this.idDb="ObjArrow"+randomAlphaNumeric(12);
		this.stateSnapClockStart="Snap";
		this.stateSnapClockEnd="Snap";
	}

	/**
	 * Two-clock form: each end uses its own bar's grid unit and clock name, so ends on differently
	 * scaled clocks still land on their bars.
	 */
	public ArrowObj(String name, BarObj barstart, BarObj barend,String first,String second, int yposition,int shift_max){
		this.text=name;
		this.start=barstart;
		this.end=barend;
		this.yposition = yposition;
		this.shift_max=shift_max;
		this.Nstart=barstart.getN();
		this.Nend=barend.getN();
		
		
		this.attached_clock1 = barstart.getAttachedClockName();
		this.attached_clock2=barend.getAttachedClockName();
	
		this.width1=barstart.getGridUnit();
		this.width2=barend.getGridUnit();
		
		this.y=yposition;
		this.xmin = shift_max+Nstart*width1;
		this.xmax = shift_max+Nend*width2;
		this.xmin_halo = shift_max+Nstart*width1-5;
		this.xmax_halo = shift_max+Nend*width2+5;
		this.ymin_halo = yposition-5;
		this.ymax_halo = yposition+5;
		this.selected = false;
		this.obj_type="type_arrow_obj";
		this.idDb="ObjArrow"+randomAlphaNumeric(12);
		// "end" does not equal "Start", so the second call falls to the end branch.
		this.determinePolarity("Start",Nstart);
		this.determinePolarity("end",Nend);
		this.stateSnapClockStart="Snap";
		this.stateSnapClockEnd="Snap";
	}
	
	/**
	 * Each of the count characters is picked uniformly from 26 uppercase letters and 10 digits
	 * with Math.random; a count of 0 gives an empty string.
	 */
	public String randomAlphaNumeric(int count) {
		String ALPHA_NUMERIC_STRING="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuilder builder = new StringBuilder();
		while (count-- != 0) {
			int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
			builder.append(ALPHA_NUMERIC_STRING.charAt(character));
		}
		return builder.toString();
		
	}
	
	
	
	public BarObj getStartBar(){
		return this.start;
	}
	
	public BarObj getEndBar(){
		return this.end;
	}
	
	public void setStartBar(BarObj aBar){
		this.start=aBar;
	}
	
	public void setEndBar(BarObj aBar){
		this.end=aBar;
	}
	
	/**
	 * Compares references, so it returns end only when aBar is the very start object, and returns
	 * start for any other bar, including one attached to neither end.
	 */
	public BarObj otherEndFrom(BarObj aBar){
		if (start==aBar){
			return end;
		}
		else{
			return start;
		}
	}
	
	
	
	/**
	 * Heads are drawn with barbs turned inward from xmin and xmax, which points them outward only
	 * when xmin ≤ xmax. A selected arrow gets a 3 pixel black stroke, any other a 1 pixel blue
	 * one.
	 */
	public void draw(Graphics g){
		Graphics2D g2 = (Graphics2D)g;
		if(selected){
			g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(3));
    }else{
    	g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
    }
		//on affiche la fleche 
		g2.drawLine(xmin, y, xmax, y);
		g.drawLine(xmin, y, xmin+12, y-5);
		g.drawLine(xmin, y, xmin+12, y+5);
		g.drawLine(xmax, y, xmax-12, y-5);
		g.drawLine(xmax, y, xmax-12, y+5);
		// affichage du texte
		int xmilieu=(xmin+xmax)/2;
		
		// Label width is the text width plus 8 pixels, and half of it is taken off the midpoint to
		// centre the label 4 pixels above the line. Example: xmin 90, xmax 150, text width 32
		// gives l 40 and centrage 100.
		int l=ChronoPanel.metrics.stringWidth(text)+8;
		
		int centrage=xmilieu-(l/2);
		
		g.drawString(text, centrage, y-4);
	}
	
	
	
	public void updateArrowHalo(){
		System.out.println(" //////////////////////////////// ");
	}
	
	/**
	 * Unlike draw, this orders the ends so the heads always point outward, and recomputes the halo
	 * from the current xmin, xmax and y on every paint.
	 */
	public void new_draw(Graphics g, ArrowObj obj,int xshift){
		Graphics2D g2 = (Graphics2D)g;
		if(selected){
			g2.setColor(Color.GREEN);
			g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(3));
		}else{
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
		}
		//on affiche la fleche 
		if(xmax<xmin){	
			 
			this.xmin_halo =xmax-5;
			this.xmax_halo=xmin+5;
		 	this.ymin_halo=y-5;
		  this.ymax_halo=y+5;
	
			g2.drawLine(xmax, y, xmin, y);
			g.drawLine(xmax, y, xmax+12, y-5);
			g.drawLine(xmax, y, xmax+12, y+5);
			g.drawLine(xmin, y, xmin-12, y-5);
			g.drawLine(xmin, y, xmin-12, y+5);
		}else{	
				   
				this.xmin_halo =xmin-5;
				this.xmax_halo=xmax+5;
			  this.ymin_halo=y-5;
			  this.ymax_halo=y+5;
			
			  g2.drawLine(xmin, y, xmax, y);
			  g.drawLine(xmin, y, xmin+12, y-5);
				g.drawLine(xmin, y, xmin+12, y+5);
				g.drawLine(xmax, y, xmax-12, y-5);
				g.drawLine(xmax, y, xmax-12, y+5);
		}
		
		
		// affichage du texte
		int xmilieu=(xmin+xmax)/2;
		
		int l=ChronoPanel.metrics.stringWidth(text)+8;
		
		int centrage=xmilieu-(l/2);
		
		g.drawString(text, centrage, y-4);
	}
	
	
	/**
	 * Takes x from the bars and the row from yposition instead of the stored xmin, xmax and y, so
	 * moved bars show without updating this object. Highlighting depends on id matching idDb, not
	 * on the selected flag.
	 */
	public void bisnew_draw(Graphics g, ArrowObj obj,String id){
		Graphics2D g2 = (Graphics2D)g;
		if(id.equals(idDb)){
			g2.setColor(Color.GREEN);
			g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(3));
			
		}
		else{
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
		}
		// These locals shadow the fields, so the stored xmin, xmax and y keep their old values.
		int xmin=obj.start.getX();
		int xmax=obj.end.getX();
		int y =obj.yposition;
		// Swaps so the smaller x is the left end; the halo is then always built left to right.
		if(xmax<xmin){	 
			xmin=obj.end.getX();
		  xmax=obj.start.getX();
		}
			this.xmin_halo =xmin-5;
			this.xmax_halo=xmax+5;
		 	this.ymin_halo=y-5;
		  this.ymax_halo=y+5;
	
			g2.drawLine(xmin, y, xmax, y);
			g.drawLine(xmin, y, xmin+12, y-5);
			g.drawLine(xmin, y, xmin+12, y+5);
			g.drawLine(xmax, y, xmax-12, y-5);
			g.drawLine(xmax, y, xmax-12, y+5);
	
		// affichage du texte
		
		int xmilieu=(xmin+xmax)/2;
		
		int l=ChronoPanel.metrics.stringWidth(text)+8;
		
		int centrage=xmilieu-(l/2);
		
		g.drawString(text, centrage, y-4);
	}
	


	
	public void toggleSelected(){this.selected = !selected;}
	
	public void setSelected(boolean select){this.selected =select;}
	
	
	public boolean getSelected(){return this.selected;}
	 
	public boolean isSelected(){return selected;}	
		
	public int getXmin(){return this.xmin;}
	
	public int getXmax(){return this.xmax;}
	
	public int getY(){return this.y;}
	
	public int getYmax(){return this.xmax;}

	public void setXmin(int val){this.xmin = val;}
	
	public void setXmax(int val){this.xmax = val;}
	
	public  void setY(int val){this.y= val;}
	
	public void setYPosition(int val){this.yposition = val;}
	
	public int getYPosition(){return this.yposition ;}
	
	 
	public int getXminHalo(){return this.xmin_halo;}
	
	public int getYminHalo(){return this.ymin_halo;}
	
	public int getXmaxHalo(){return this.xmax_halo;}
   
	public int getYmaxHalo(){return this.ymax_halo;}
	
	public void setXminHalo(int val){this.xmin_halo=val;}

	public void setXmaxHalo(int val){this.xmax_halo=val;}

	public void  setYminHalo(int val){this.ymin_halo=val;}

	public void setYmaxHalo(int val){this.ymax_halo=val;}

	public String getText(){return this.text;}

	public void setText(String val){this.text = val;} 

	public String getObjType(){return this.obj_type;}
	
	/**
	 * Moves the bar objects themselves, so anything else holding those bars sees the change; xmin
	 * and xmax are not recomputed here.
	 */
	public void setStartBarX(int val){this.start.setX(val);}
    
	public void setEndBarX(int val){this.end.setX(val);}
	
	public String getidDb(){return this.idDb;}
	
	public int getNstart(){return this.Nstart;}
	
	public int getNend(){return this.Nend;}
	
	public int getWidth(){return this.width;}
	
	public void setWidth(int val){this.width=val;}
	
	public String getAttachedClock(){return this.attached_clock;}
	
	public int getWidth1(){return this.width1;}
	
	public void setNstart(int val){this.Nstart=val;}
	
	public void setNend(int val){this.Nend=val;}
	
	/**
	 * A nonzero even index stores "tolow" and an odd index stores "tohight"; index 0 leaves the
	 * field as it was. Example: indice 3 gives "tohight", indice 4 gives "tolow".
	 */
	public void determinePolarity(String pos,int indice){
		if(pos.equals("Start")){
			if(indice!=0){
		 		if((indice % 2)==0){ this.start_level_transistion="tolow";}
		 		else{this.start_level_transistion="tohight";}
		 		}	}
		else{   
			 if (indice!=0){
			 	if((indice % 2)==0){this.end_level_transistion="tolow";}
			 	else{this.end_level_transistion="tohight";} 
			}
		}
	}
	
	public String getStartLevelTransition(){ return this.start_level_transistion;}
	
	public String getEndLevelTransition(){return this.end_level_transistion;}
	
	public void setShiftMax(int val){
		this.shift_max=val;
	}

	public int getShiftMax(){return this.shift_max;}
	
	public void setWidth1(int val){this.width1=val;}

	public void setWidth2(int val){this.width2=val;}

	public void setAttachedClock1(String val){this.attached_clock1=val;}
	

	public void setAttachedClock2(String val){this.attached_clock2=val;}

	
	public String getAttachedClock1(){return this.attached_clock1;}
	
	public String getAttachedClock2(){return this.attached_clock2;}


	public String getStateSnapClockStart(){return this.stateSnapClockStart;}
	
	public void setStateSnapClockStart(String val){this.stateSnapClockStart=val;}

	
	public String getStateSnapClockEnd(){return this.stateSnapClockEnd;} 

	public void setStateSnapClockEnd(String val){this.stateSnapClockEnd=val;} 

	
	
	
	
}
