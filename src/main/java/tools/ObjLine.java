/*
 * Models a horizontal double-headed arrow with a centred label, drawn on a chronogram panel and
 * tied to a clock by index and name. The constructor and calc turn the pixel end points into step
 * counts from the left margin, using the step width times ChronoWindow.zoom_factor.
 * ObjLineUpdateHalo reads those counts back, together with unit_step, to rebuild the pixel ends in
 * "Snap" mode, and it recomputes the hit box that insideHalo tests. draw paints the line, arrow
 * heads and text, and adds square handles when the arrow is selected.
 */
package tools;

import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.UUID;

import signals.Signals;

public class ObjLine implements Serializable
{

    private static final long serialVersionUID = 1L;
    private int x0,y0,x1,y1;  // les coordonnees de l'objet graphique : les 2 extremites
    /**
     * Hit box that insideHalo tests: 5 pixels beyond each x end, and 5 pixels above and below y0.
     */
    private int xmin_halo, xmax_halo,ymin_halo,ymax_halo;  // halo
    private int unit_step;          // la largeur du pas a l'ecran utilise pour afficher l'horloge associee
    private String text;  // un texte
    public boolean selected=false;
    private Color objcolor;
    private ChronoPanel chrono;
    /**
     * nStart and nEnd count steps from the left margin, nSpace is their difference, and xshift is
     * the margin read at construction.
     */
    private int nStart,nEnd, nSpace, xshift;  // traduction des coordonnees en coordonnees en nb de pas ou de cycles
    private int attached_clock_indice;
    private String attached_clock_name;
    /**
     * "Snap" makes ObjLineUpdateHalo rebuild x0 and x1 from the step counts; any other value keeps
     * the pixel ends as they were set.
     */
    private String state_snapClock;
    private UUID id_obj_db; 
    private String idDb;
    /**
     * No-snap values are only stored and returned through the accessors below.
     */
    private int nosnap_x_end_delta,nosnap_x_start_delta;
    private int XStartNoSnap,NStartNoSnap,XEndNoSnap,NEndNoSnap;
    private boolean noSnapCas1,noSnapCas2,noSnapCas3,noSnapCas4;
   
   
   public ObjLine()
   {
	   super();
	   x0=0; 
	   y0=0; 
	   x1=0; 
	   y1=0;
	   text="";
	   this.selected=false;
	   xmin_halo=0;
	   xmax_halo=0;
	   ymin_halo=0;
	   ymax_halo=0;
	   objcolor=Color.BLACK;
	   nStart=0;
	   nEnd=0;
	   nSpace=0;
	   xshift=0;
	   unit_step=0;	
	   // -1 marks that no clock is attached.
	   attached_clock_indice=-1;
	   attached_clock_name="";
	   state_snapClock="Snap";
	   id_obj_db=UUID.randomUUID();
	   idDb="ObjLine"+randomAlphaNumeric(12);
	   nosnap_x_end_delta=0;
	   nosnap_x_start_delta=0;
	   XStartNoSnap=0;
	   NStartNoSnap=0;
	   XEndNoSnap=0;
	   NEndNoSnap=0;
	   noSnapCas1=false;
	   noSnapCas2=false;
	   noSnapCas3=false;
	   noSnapCas4=false;
   
	   	   
   }
   
   
   /**
    * Parameters come in the order x0, x1, y0, y1, not as two points.
    */
   public ObjLine(int x0,int x1, int y0, int y1, String text, int unit, int clock_indice, String clock_name, String snap)
   {
	   this.x0=x0; 
	   this.y0=y0; 
	   this.x1=x1; 
	   this.y1=y1;
	   this.text=text;
	   this.selected=false;
	   xmin_halo=x0-5;
	   xmax_halo=x1+5;
	   ymin_halo=y0-5;
	   ymax_halo=y0+5;
	   objcolor=Color.BLACK;
	   xshift=Signals.leftSpace;
	   unit_step=unit;
	   attached_clock_indice=clock_indice;
	   attached_clock_name=clock_name;
	   state_snapClock=snap;
	   
	   // Worked example with leftSpace 100, unit 20 and zoom 1.0: x0=150 gives 50/20 = 2.5,
	   // truncated to 2, and x1=230 gives 6. unit times zoom must not be zero.
	   nStart=(int)((x0-xshift)/(unit*ChronoWindow.zoom_factor));
	   nEnd=(int)((x1-xshift)/(unit*ChronoWindow.zoom_factor));
	   // Only ends far enough left of the margin to give a negative count are clamped; a start up
	   // to one step left of the margin already truncates to 0.
	   if (nStart<0) 
	   	{
		 	 nStart=0;
		 }
		 	// nSpace is taken after the clamp, so a clamped start lengthens the span to nEnd.
		 	nSpace=nEnd-nStart;
			nStart=nStart;
			nEnd=nEnd;
			nSpace=nSpace;
			idDb="ObjLine"+randomAlphaNumeric(12);
	        nosnap_x_end_delta=0;
	        nosnap_x_start_delta=0;
	 	    XStartNoSnap=0;
	 		NStartNoSnap=0;
	 		XEndNoSnap=0;
	 		NEndNoSnap=0;
	 		noSnapCas1=false;
	 		noSnapCas2=false;
	 		noSnapCas3=false;
	 		noSnapCas4=false;
		   
   }
   
   /**
    * Builds count characters taken from 26 capital letters and 10 digits; 0 gives an empty string,
    * and count must not be negative or the loop runs until the int wraps.
    */
   public String randomAlphaNumeric(int count) 
   {
	       String ALPHA_NUMERIC_STRING="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	     
	       StringBuilder builder = new StringBuilder();
	       while (count-- != 0) 
	       {
	       // Math.random() lies in [0,1), so the index is always between 0 and 35.
	       int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
	       builder.append(ALPHA_NUMERIC_STRING.charAt(character));
	       }
	       
	       return builder.toString();
	   
	   }
   
   /**
    * Runs the constructor's pixel-to-step conversion again after a drag, with the caller's left
    * offset and step width.
    */
   public void calc(int valshift, int widthUnit)
   /* Calcul des offsets de temps par rapport a la grille quand l'objet est tire et deplace 
    * Les coordonnees sont traduites en pas ou cycles
    */
   {
	   nStart=(int)((x0-valshift)/(widthUnit*ChronoWindow.zoom_factor));
	   nEnd=(int)((x1-valshift)/(widthUnit*ChronoWindow.zoom_factor));
	   if (nStart<0) 
	   	{
	   	 nStart=0;
	   	 System.out.println(" Drag locked to 0 ");
	   	}
	   	nSpace=nEnd-nStart;
	   	// Keeps the width used here so that ObjLineUpdateHalo converts back with the same scale.
	   	unit_step=widthUnit;
   }
   
   
   public void ObjLineUpdateHalo()
   /* 
    *  Determine les points extremiter de l'objet graphique a partir du pas (nstart) en X=0 
    */
   {
	   if (state_snapClock.equals("Snap"))
	    {
		   // Example with leftSpace 100, unit_step 20, zoom 1.5 and nStart 2: x0 = 100 + 2*30 =
		   // 160.
		   this.x0=(int)(Signals.leftSpace+nStart*(unit_step*ChronoWindow.zoom_factor));
		   this.x1=(int)(Signals.leftSpace+nEnd*(unit_step*ChronoWindow.zoom_factor));
	   }
	   // The hit box is rebuilt in both modes, so it follows whatever x0 and x1 now hold.
	   xmin_halo=x0-5;
	   xmax_halo=x1+5;
	   ymin_halo=y0-5;
	   ymax_halo=y0+5;
   }
   
   public void draw(Graphics g, int xshift)
    /*
    *  Sous programme qui  dessine l'objet graphique
    */
   
   {
       Graphics2D g2=(Graphics2D)g;
       if (selected==true)
       {
		   g2.setColor(Color.RED);
		   g2.setStroke(new BasicStroke(1f));
		   // A selected arrow gets red 12-pixel squares centred on both ends and on the midpoint
		   // at height y0.
		   int SIZE=12;
		   g.fillRect(x0 - SIZE/2, y0 - SIZE/2, SIZE, SIZE);
		   g.fillRect(x1 - SIZE/2, y1 - SIZE/2, SIZE, SIZE);
		   int xmid=(x0+x1)/2;
		   int ymid=y0;
		   g.fillRect(xmid - SIZE/2, ymid - SIZE/2, SIZE, SIZE);
	   }   
       else 
       {
		   g2.setColor(objcolor);
		   g2.setStroke(new BasicStroke(1f));
		}
       
       g.drawLine(x0,y0,x1,y1);
	   // dessine les pointes de fleche aux extremites
	   g.drawLine(x0,y1,x0+12,y1-5);
	   g.drawLine(x0,y1,x0+12,y1+5);
	   g.drawLine(x1,y1,x1-12,y1-5);
	   g.drawLine(x1,y1,x1-12,y1+5);
	   int xmilieu=(x1+x0)/2;
	   // ChronoPanel.metrics must be set before drawing; the label is centred on the midpoint, 4
	   // pixels above y1.
	   int l=ChronoPanel.metrics.stringWidth(text);
	   int dec=xmilieu-l/2;
	   g.drawString(text,dec,y1-4);
   }
   
   public  boolean insideHalo(int xmouse,int ymouse)
   /* Cette methode determine si les cooordonnees sont a l'interieur de l'objet dessine
    * 
    */
   {
	   boolean detection=false;
	   // The box is 10 pixels high from ymin_halo, and its left edge is the smaller of the two
	   // halo x values. Example: ends 150 and 230 give a box from x=145, 90 wide.
	   int w=Math.abs(xmax_halo-xmin_halo);
	   if (xmin_halo>xmax_halo)
	     	{  Rectangle r = new Rectangle(xmax_halo, ymin_halo, w, 10);
	     	   detection=r.contains(new Point(xmouse,ymouse));
	     	}
		// When both halo x values are equal, neither branch runs and the result is false.
		if (xmax_halo>xmin_halo)
			{Rectangle r = new Rectangle(xmin_halo, ymin_halo,w, 10);
			 detection=r.contains(new Point(xmouse,ymouse));
			 }
		 return detection;
	   }
   
   public String orientation()
   /*
    * determine l'orientation de l'objet (une fleche horizontale)
    */
   {
	   // Returns an empty string when x0 equals x1.
	   String sens="";
	   if (x0>x1) {sens="gauchetodroite";}
	   if (x1>x0) {sens="droitetogauche";}
	   return sens;
   }
   
   public void setSelected(boolean val)
   {
	   this.selected=val;
	  }
   
   public boolean getSelected()
   {
       return selected;
   }
   
   public void toggleSelected()
   {
       this.selected=!this.selected;
   }
   
	public boolean isSelected()
	{   return this.selected;		
	}
	
	public String getText() 
	{ return text;
	}

	public void setText(String val)
	{  this.text=val;
	}

	
	public void setX0(int val)
	{ this.x0=val;
	}
	 
	public void setY0(int val)
	{ this.y0=val;
	}

	public void setX1(int val)
	{ this.x1=val;
	}

	public void setY1(int val)
	{ this.y1=val;
	}
	 	 	 	

	public int getX0()
	{  return this.x0; 
	}

	public int getY0()
	{  return this.y0; 
	}
	
	public int getX1()
	{  return this.x1; 
	}
	 	
	public int getY1()
	{ return this.y1; 
	}

	// Les halos
	
	public void setXminHalo(int val)
	{ this.xmin_halo=val;
	}
	
	public void setXmaxHalo(int val)
	{ this.xmax_halo=val;
	}

	public void setYminHalo(int val)
	{ this.ymin_halo=val;
	}

	public void setYmaxHalo(int val)
	{ this.ymax_halo=val;
	}

	public int getXminHalo()
	{ return xmin_halo; 
	}

	public int getXmaxHalo()
	{ return xmax_halo; 
	}

	public int getYminHalo()
	{ return ymin_halo; 
	}
	public int getYmaxHalo()
	{ return ymax_halo; 
	}

	public void setColor(Color c)
	{   objcolor=c;	
	}
		
	public Color getColor()
	{  return objcolor;
	}   	   	

	public int getNStart() { return nStart; }
	public void setNStart(int val) { nStart=val; }


	public int getNEnd() { return nEnd; }
	public void setNEnd(int val) { nEnd=val; }

	/**
	 * nSpace has no setter; only the constructor and calc change it.
	 */
	public int getNSpace() { return nSpace; }
	
	
	public void setAttachedClockIndice(int val) { attached_clock_indice=val; }

	public int getAttachedClockIndice() { return attached_clock_indice; }

	public void setAttachedClockName(String val) { attached_clock_name=val; }

	public String getAttachedClockName() { return attached_clock_name; }
	
	/**
	 * Grid unit is the same field as unit_step, which ObjLineUpdateHalo uses.
	 */
	public void setGridUnit(int val) { unit_step=val; }

	public int getGridUnit() { return unit_step; }
	
	public String getStateSnapClock() { return state_snapClock; }
		
	public void setStateSnapClock(String val) { state_snapClock=val; }
		
	public String getidDb() { return idDb; }
	
	// Valeurs pour le mode non snap
	
	public int getNoSnapXStartDelta() { return nosnap_x_start_delta; }
	public void setNoSnapXStartDelta(int val) { nosnap_x_start_delta=val; }

	public int getNoSnapXEndDelta() { return nosnap_x_end_delta; }
	public void setNoSnapXEndDelta(int val) { nosnap_x_end_delta=val; }
	
	public boolean getNoSnapCas1() { return noSnapCas1; }
	/**
	 * These setters take a boxed Boolean, so passing null throws NullPointerException when it is
	 * unboxed.
	 */
	public void setNoSnapCas1(Boolean val) { noSnapCas1=val; }
	public boolean getNoSnapCas2() { return noSnapCas2; }
	public void setNoSnapCas2(Boolean val) { noSnapCas2=val; }
	public boolean getNoSnapCas3() { return noSnapCas3; }
	public void setNoSnapCas3(Boolean val) { noSnapCas3=val; }
	public boolean getNoSnapCas4() { return noSnapCas4; }
	public void setNoSnapCas4(Boolean val) { noSnapCas4=val; }
	

	/**
	 * The X no-snap values have setters only; nothing shown reads them back.
	 */
	public void setXStartNoSnap(int val) { XStartNoSnap=val; }

	public void setNStartNoSnap(int val) { NStartNoSnap=val; }
	public int getNStartNoSnap() { return NStartNoSnap; }

	public void setXEndNoSnap(int val) { XEndNoSnap=val; }
	public void setNEndNoSnap(int val) { NEndNoSnap=val; }
	public int getNEndNoSnap() { return NEndNoSnap; }
	
}
