/*
 * Models one horizontal timeline bar on a chronogram: a labelled segment from x0 to x1, with
 * rectangular halos used to hit-test the bar and, in the grid-snapped form, its left and right
 * ends. One constructor turns period indices into pixels as Signals.leftSpace plus period times
 * the index. The other snaps raw pixel positions onto a grid of step nperiod plus
 * ChronoWindow.dilatation that starts at xshift, and keeps the grid indices. The bar height y1 and
 * the vertical halo come from selection_spinner (slots 0 to 3) and the row index indice. setIndice
 * and setSelectionSpinner only store their value, so updateHalo must be called afterwards for y1
 * and the halo to follow.
 */
package tools;

import base.ChronoWindow;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import signals.Signals;

public class Tiret implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Pixel coordinates of the bar's two ends. Both constructors set y0 to 25, while picking in
	 * getDistance and inside uses only y1.
	 */
	private int x0;			// coordonnées de la timeline 
	private int y0;
	private int x1;
	private int y1;
	
	/**
	 * Hit box around the whole bar: 5 pixels past each end in x, and a 10 pixel band around the
	 * bar's row position in y.
	 */
	private int xmin_halo;
	private int ymin_halo;
	private int xmax_halo;
	private int ymax_halo;
	
	/**
	 * Hit boxes for the left and right ends, set only by the grid-snapping constructor. Each spans
	 * 5 pixels either side of that end's x, and vertically from the top of the row down to the bar
	 * halo's bottom.
	 */
	private int vertice_left_xmin_halo;
	private int vertice_left_xmax_halo;
	private int vertice_left_ymin_halo;
	private int vertice_left_ymax_halo;
	
	private int vertice_right_xmin_halo;
	private int vertice_right_xmax_halo;
	private int vertice_right_ymin_halo;
	private int vertice_right_ymax_halo;
	
	public boolean selected;
	public boolean vertice_left_selected;
	public boolean vertice_right_selected;
	
	/**
	 * Drag state that callers read and write directly or through the accessors; dragged_sens
	 * starts as "none".
	 */
	public int signal_origin;

	public boolean signal_dragged;
	public int dragged_gap;
	public String dragged_sens;
	
	/**
	 * Pixel width of one period in the index-based constructor; the grid-snapping constructor
	 * stores nperiod here.
	 */
	private int period;
	
	private int y_decalage_timeline; // decalage par rapport au temps de start
	private int clockId;
	private String text;
	/**
	 * Pixel origin of the grid used by the grid-snapping constructor.
	 */
	private int xshift;
	
	private String signal_name;
	private int indice;
	private int selection_spinner;
	/**
	 * Mode string returned by getTiretMode, "mode_measure" in the default constructor.
	 */
	private String type_tiret;
	
	/**
	 * Grid indices of the two ends and their difference, filled only by the grid-snapping
	 * constructor; zero otherwise.
	 */
	private int nStart;
	private int nEnd;
	private int nSpace;
	
	private Signals s;
	
	public Color color;
	
	/**
	 * Every coordinate and halo is zero, the spinner slot is 1 and no color is set.
	 */
	public Tiret() {
		x0 = 0;
		y0 = 0;		
		x1 = 0;
		y1 = 0;	
		
		
		xmin_halo = 0;
		ymin_halo = 0;
		xmax_halo = 0;
		ymax_halo = 0;	
		selected  = false;
		
		vertice_left_xmin_halo = 0;
		vertice_left_xmax_halo = 0;
		vertice_left_ymin_halo = 0;
		vertice_left_ymax_halo = 0;
		
		vertice_right_xmin_halo = 0;
		vertice_right_xmax_halo = 0;
		vertice_right_ymin_halo = 0;
		vertice_right_ymax_halo = 0;
		
		this.vertice_left_selected = false ;
		this.vertice_right_selected = false ;
		
		period = 0;
		y_decalage_timeline = 0;	// decalage par rapport au temps de start
		text = "";
		
		indice = 0;
		signal_name = "";
		selection_spinner = 1;
		type_tiret = "mode_measure";
		
		this.signal_origin = 0;
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "none";
		
		xshift = 0;
		nStart = 0;
		nEnd = 0;
		nSpace = 0;
		
		clockId = 0;
		color = null;
	}
	
	/**
	 * x0 and x1 are period indices, not pixels. The end halos stay at zero and color stays null.
	 */
	public Tiret(int xshift, int x0, int x1, int period , String name , int y_decalage , int indice , String signal_name , int clockId , int Selection_spinner, String type_tiret) {
		
		// Example with period 20, x0 2 and x1 5: the ends land at leftSpace+40 and leftSpace+100,
		// and the x halo spans leftSpace+35 to leftSpace+105.
		this.x0 = Signals.leftSpace+period*(x0);			
		this.x1 = Signals.leftSpace+period*(x1);	
		this.y0 = 25;	
		this.clockId = clockId;
				
		this.period   = period;
		this.y_decalage_timeline = y_decalage;	// decalage par rapport au temps de start
		this.text = name;
				
		this.indice = indice;
		this.signal_name = signal_name;
		
		this.selection_spinner = Selection_spinner;
		this.type_tiret = type_tiret;

		
		selected = false;	
		this.vertice_left_selected = false ;
		this.vertice_right_selected = false ;
		
		xmin_halo = Signals.leftSpace+(period)*(x0) - 5;
		xmax_halo = Signals.leftSpace+(period)*(x1) + 5;	
		
		this.signal_origin = 0;
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "none";
		this.xshift = xshift;
		
		// Rows are 45 pixels apart and each slot moves the bar 20 pixels down. For indice 2 and
		// slot 1: 45+90+20 = 155, so the halo is 150..160 and y1 is 45. A slot outside 0..3 leaves
		// y1 and the y halo at 0.
		if (Selection_spinner==0)
		{
			ymin_halo = 45+45*this.indice+0 -5;  
			ymax_halo = 45+45*this.indice+0 +5;
			y1 = 25;
		}
		if (Selection_spinner==1)
		{
			ymin_halo = 45+45*this.indice+20 -5;  
			ymax_halo = 45+45*this.indice+20 +5;
			y1 = 45;
		}
		if (Selection_spinner==2)
		{
			ymin_halo = 45+45*this.indice+40 -5;  
			ymax_halo = 45+45*this.indice+40 +5;	
			y1 = 65;
		}
		if (Selection_spinner==3)
		{
			ymin_halo = 45+45*this.indice+60 -5;  
			ymax_halo = 45+45*this.indice+60 +5;
			y1 = 85;
		}
		
		System.out.println("<--- HALO ----> " + ymin_halo + " " + ymax_halo);
	}	
	
	
	/**
	 * x0 and x1 are raw pixel positions that get snapped down onto the grid before being stored.
	 */
	public Tiret(int xshift, int x0, int x1, int nperiod , String name , int indice , String signal_name , int clockId , int Selection_spinner, String type_tiret) {

		this.y0 = 25;	
		
		this.signal_name = signal_name;
		this.period   = nperiod;
		this.text = name;
				
		this.indice = indice;
		this.signal_name = signal_name;
		
		this.selection_spinner = Selection_spinner;
		
		selected = false;	
		this.vertice_left_selected = false ;
		this.vertice_right_selected = false ;
		
		this.type_tiret = type_tiret;
		this.clockId = clockId;
		
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "none";
		this.xshift = xshift;
		
		
		
		// Integer division truncates, so each end falls back to the grid line at or before it.
		// With xshift 10 and a step of 20, x0 57 gives nStart 2 and pixel 50, x1 115 gives nEnd 5
		// and pixel 110, and nSpace is 3. A step of zero throws ArithmeticException.
		nStart = (x0-xshift)/(nperiod+ChronoWindow.dilatation);
		nEnd   = (x1-xshift)/(nperiod+ChronoWindow.dilatation);				
		nSpace = nEnd - nStart;
		
		x0 = xshift+nStart*(nperiod+ChronoWindow.dilatation);
		x1 = xshift+nEnd*(nperiod+ChronoWindow.dilatation);
		
		System.out.println("<<<<<<>>>>>"+nStart+" "+nSpace+" "+nEnd+" - "+x0+" "+x1);
				
		// The parameters already hold the snapped values, so the fields and every halo below use
		// grid-aligned positions.
		this.x0 = x0;			
		this.x1 = x1;	
		xmin_halo = x0 - 5;
		xmax_halo = x1 + 5;	
		
		// Rows are 65 pixels apart, each slot adds 20, and 20 is taken off. For indice 2 and slot
		// 1: 65+130+20-20 = 195, so the halo is 190..200 and y1 is 45. A slot outside 0..3 leaves
		// y1 and the y halo at 0.
		if (Selection_spinner==0)
		{
			ymin_halo = 65+65*this.indice+0 -5 -20;  
			ymax_halo = 65+65*this.indice+0 +5 -20;
			y1 = 25;
		}
		if (Selection_spinner==1)
		{
			ymin_halo = 65+65*this.indice+20 -5 -20;  
			ymax_halo = 65+65*this.indice+20 +5 -20;
			y1 = 45;
		}
		if (Selection_spinner==2)
		{
			ymin_halo = 65+65*this.indice+40 -5 -20;  
			ymax_halo = 65+65*this.indice+40 +5 -20;	
			y1 = 65;
		}
		if (Selection_spinner==3)
		{
			ymin_halo = 65+65*this.indice+60 -5 -20;  
			ymax_halo = 65+65*this.indice+60 +5 -20;
			y1 = 85;
		}
		
		// Continuing the example, the left end at 50 gets an x box of 45..55 and a y range from
		// 65+130-5 = 190 down to ymax_halo (200 for slot 1).
		vertice_left_xmin_halo = x0-5;
		vertice_left_xmax_halo = x0+5;
		vertice_left_ymin_halo = 65+65*this.indice-5;
		vertice_left_ymax_halo = ymax_halo;
		
		vertice_right_xmin_halo = x1-5;
		vertice_right_xmax_halo = x1+5;
		vertice_right_ymin_halo = 65+65*this.indice-5;
		vertice_right_ymax_halo = ymax_halo;	
		
		// Only this constructor assigns a color.
		this.color = Color.BLACK;
	}		
	 
	public void setX0(int x0) {
		this.x0 = Signals.leftSpace+period*(x0);
		this.x0 = x0;
	}
	
	public int getX0() {
		return this.x0;
	}
	
	public void setY0(int y0) {
		this.y0 = y0;
	}
	
	public int getY0() {
		return this.y0;
	}	
	
	public void setX1(int x1) {
		this.x1 = Signals.leftSpace+period*(x1);
		this.x1 = x1;
	}
	
	public int getX1() {
		return this.x1;
	}
	
	public void setY1(int y1) {
		this.y1 = y1;
	}
	
	public int getY1() {
		return this.y1;
	}
	
	public void toggleSelected() {
		selected =! selected;
	}
	
	public void setSelected(boolean select) {
		selected = select;
	}
	
	public boolean getSelected() {
		return selected;
	}
	
	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
	}		
	
	/* Distance picking: to the flat bar drawn at y1 */
	public int getDistance(int xMouse, int yMouse) {
		// A result of 1000 means the mouse is more than 2 pixels beyond both ends on the same
		// side. Testing both ends keeps this right whichever end is further left. With x0 50, x1
		// 110 and y1 45, the point (80,47) gives 2 and (30,47) gives 1000.
		int distance = Math.abs(yMouse-y1);
		if(((xMouse < x0-2)&&(xMouse < x1-2)) || ((xMouse > x0+2)&&(xMouse > x1+2))) distance = 1000;
		return distance;
	}
	
	/* Inside picking (tiret epais) */
	public boolean inside(int xMouse, int yMouse) {
		// x0 is taken as the left edge, so the width is x1-x0+10. For ends 50 and 110 at y1 45,
		// the box covers x 45 to 115 and y 40 to 50. Rectangle.contains counts points on the right
		// or bottom edge as outside.
		int xa = x0-5;
		int ya = y1-5;
		int xb = x1+5;
		int yb = y1+5;
		Rectangle r = new Rectangle(xa, ya, xb - xa, 10);
		boolean check =	r.contains(new Point(xMouse, yMouse));
		return check;
	}
	
	public int getXminHalo() {
		return xmin_halo;
	}
	
	public int getYminHalo() {
		return ymin_halo;
	}
	
	public int getXmaxHalo() {
		return xmax_halo;
	}
	
	public int getYmaxHalo() {
		return ymax_halo;
	}	
	
	public int getIndice() {
		return this.indice;
	}
	
	public void setIndice(int indice) {
		this.indice = indice;
	}
	
	public int getdecalage() {
		return this.y_decalage_timeline;
	}
	
	public void setdecalage(int decalage) {
		this.y_decalage_timeline = decalage;
	}	
	
	public String getSignalName() {
		return this.signal_name;
	}	
	
	public void setSignalName(String name) {
		this.signal_name = name;
	}
	
	public int getSelectionSpinner() {
		return this.selection_spinner;
	}
	
	public void setSelectionSpinner(int value) {
		this.selection_spinner = value;
	}	
	
	public void setXminHalo(int xmin_halo) {
		this.xmin_halo = xmin_halo;	
	}
	
	public void setXmaxHalo(int xmax_halo) {
		this.xmax_halo = xmax_halo;
	}
	
	public void setYminHalo(int ymin_halo) {
		this.ymin_halo = ymin_halo;
	}
	
	public void setYmaxHalo(int ymax_halo) {
		this.ymax_halo = ymax_halo;		
	}
	
	/*
		updateX0 & updateX1 : update sans rendre affine les coordonnees
		
	*/
	public void updateX0(int x0) {
		// Neither the bar halo nor the end halos move here.
		this.x0 = x0; 
	}
	
	public void updateX1(int x1) {
		this.x1 = x1; 
	}	
	
	public String getTiretMode() {
		return this.type_tiret;
	}
	
	/**
	 * Uses the grid-snapping constructor's formula, even for bars built from period indices. A
	 * slot outside 0..3 leaves y1 and the halo unchanged, and the end halos are never touched
	 * here.
	 */
	public void updateHalo() {
		if (selection_spinner==0)
		{
			ymin_halo = 65+65*this.indice+0 -5 -20;  
			ymax_halo = 65+65*this.indice+0 +5 -20;
			y1 = 25;
		}
		if (selection_spinner==1)
		{
			ymin_halo = 65+65*this.indice+20 -5 -20;  
			ymax_halo = 65+65*this.indice+20 +5 -20;	
			y1 = 45;
		}
		if (selection_spinner==2)
		{
			ymin_halo = 65+65*this.indice+40 -5 -20;  
			ymax_halo = 65+65*this.indice+40 +5 -20;
			y1 = 65;
		}
		if (selection_spinner==3)
		{
			ymin_halo = 65+65*this.indice+60 -5 -20;  
			ymax_halo = 65+65*this.indice+60 +5 -20;	
			y1 = 85;
		}
	}
	
	public int getPeriod() {
		return this.period;	
		
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	
	public boolean get_vertice_left_selected() {
		return this.vertice_left_selected ;
	}
	
	public boolean get_vertice_right_selected() {
		return this.vertice_right_selected ;
	}
	
	public int get_vertice_left_xmin_halo() {
		return this.vertice_left_xmin_halo;
	}
	
	public void set_vertice_left_xmin_halo(int value) {
		this.vertice_left_xmin_halo = value;
	}	
	
	
	public int get_vertice_left_xmax_halo() {
		return this.vertice_left_xmax_halo;
	}
	
	public void set_vertice_left_xmax_halo(int value) {
		this.vertice_left_xmax_halo = value;
	}

	public int get_vertice_left_ymin_halo() {
		return this.vertice_left_ymin_halo;
	}
	
	public int get_vertice_left_ymax_halo() {
		return this.vertice_left_ymax_halo;
	}
	
	
	public int get_vertice_right_xmin_halo() {
		return this.vertice_right_xmin_halo;
	}
	
	public void set_vertice_right_xmin_halo(int value) {
		this.vertice_right_xmin_halo = value;
	}
	
	public int get_vertice_right_xmax_halo() {
		return this.vertice_right_xmax_halo;
	}
	
	public void set_vertice_right_xmax_halo(int value) {
		this.vertice_right_xmax_halo = value;
	}	
	
	public int get_vertice_right_ymin_halo() {
		return this.vertice_right_ymin_halo;
	}
	
	public int get_vertice_right_ymax_halo() {
		return this.vertice_right_ymax_halo;
	}

	public void set_vertice_left_ymin_halo(int value) {
		this.vertice_left_ymin_halo = value;
	}
	public void set_vertice_left_ymax_halo(int value) {
		this.vertice_left_ymax_halo = value;
	}
	
	public void set_vertice_right_ymin_halo(int value) {
		this.vertice_right_ymin_halo = value;
	}
	public void set_vertice_right_ymax_halo(int value) {
		this.vertice_right_ymax_halo = value;
	}
	
	public boolean get_signal_dragged() {
		return this.signal_dragged;
	}
	
	public void set_signal_dragged(boolean dragged) {
		this.signal_dragged=dragged;
	}
	
	public int get_dragged_gap() {
		return this.dragged_gap;
	}
	
	public void set_dragged_gap(int value) {
		this.dragged_gap = value;
	}
	
	public String get_dragged_sens() {
		return this.dragged_sens;
	}
	
	public void set_dragged_sens(String value){
		this.dragged_sens = value;
	}
	
	public int getNStart() {
		return this.nStart;
	}
	
	/**
	 * Stores the index only; x0, x1 and the halos keep their pixel values.
	 */
	public void setNStart(int nStart) {
		this.nStart = nStart;
	}
	
	public int getNEnd() {
		return this.nEnd;
	}
	
	public void setNEnd(int nEnd) {
		this.nEnd = nEnd;
	}
	
	public int getShift() {
		return this.xshift;
	}
	
	public void setShift(int shift) {
		this.xshift = shift;
	}
	
	public int getClockId() {
		return this.clockId;
	}
	
	public Color getColor() {
		return this.color;
	}

	public void setColor(Color c) {
		this.color = c;
	}


}
