/*
 * Models a vertical bar on a timing chart: a line at x between ymin and ymax, with a numbered
 * label, selection handles and a click zone ("halo") padded 5 pixels on each side. In "Snap" mode
 * the bar takes its horizontal position from a grid count n times the width unit of a named clock
 * signal in the active chronogram, scaled by the zoom factor. In any other mode it uses its stored
 * x. draw refreshes the horizontal halo each time it paints, so insideHalo tests against the
 * position last drawn. Arrows attached to the bar live in a list that callers add to and read
 * directly.
 */
package tools;

import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;

import signals.Signals;

public class BarObj implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every BarObj class object has a halo that is used in mouse positionning
	 */
	private int x, ymin, ymax, xmin_halo, xmax_halo, ymin_halo, ymax_halo;  

	private int indice;
	private boolean selected, visible;
	private String obj_type;																// we use a string to code the type of object
	/**
	 * draw in Snap mode and ObjBarUpdateHalo both multiply this count by the clock width unit and
	 * the zoom factor to rebuild the horizontal position.
	 */
	private int n;																		// number of grids before the bar
	private int unit_step;																// grid unit step

	private ArrayList<ArrowObj> incidentArrow = new ArrayList<ArrowObj>();;												// list of all arrows attached to the line
	/**
	 * Set from the constructor's signal_choice_indice. draw does not read it; it looks the clock
	 * up again by attached_clock_name.
	 */
	private int attached_clock_indice;
	private String attached_clock_name;													// name of the attached clock
	/**
	 * Only the exact value "Snap" makes draw place the bar from the clock grid. Any other string,
	 * including the empty default, uses x.
	 */
	private String state_snapClock;														// each bar can be snapped to a grid via a clock
	
	/**
	 * Built from "ObjLine" plus 12 random characters, made anew in each constructor, with no
	 * setter.
	 */
	private String idDb;
	
	private int x_bar_delta;
	
	private boolean noSnapCas1;  			// cas du shift lors de la création d'un rectangle
	private boolean noSnapCas2;				// cas du shift lors de l'étirement d'un rectangle
	
	private int n_nosnap;							// valeurs intermediaires utilisées pour translater des rectangles
	private int x_nosnap;
	

	public BarObj()
	{
		x=0;
		ymin=0;
		ymax=0;
		xmin_halo=0;
		xmax_halo=0;
		ymin_halo=0;
		ymax_halo=0;
		selected = false;
		indice=0;
		visible=true;
		obj_type="type_bar_obj";

		n=0;
		unit_step=0;

		attached_clock_indice	= -1;

		attached_clock_name 	= "";
		state_snapClock 		= "";

		idDb = new StringBuilder("ObjLine").append(randomAlphaNumeric(12)).toString();

		x_bar_delta 			= 0;

		noSnapCas1 = false;
		noSnapCas2 = false;
		
		n_nosnap 		= 0;
		x_nosnap 		= 0;
	}

	public BarObj(int x, int n, int unit_step, String clock_name,int signal_choice_indice, String snap, int indice, int ymin, int ymax) 
	{
		this.x = x;
		this.ymin = ymin;
		this.ymax = ymax;
		xmin_halo = x-5;
		xmax_halo = x+5;
		ymin_halo = ymin-5;
		ymax_halo = ymax+5;
		selected = false;
		this.indice = indice;
		visible=true;
		obj_type="type_bar_obj";

		this.n = n;
		this.unit_step = unit_step;
		attached_clock_indice = signal_choice_indice;
		attached_clock_name	  = clock_name;
		state_snapClock = snap;
		
		idDb = new StringBuilder("ObjLine").append(randomAlphaNumeric(12)).toString();

		x_bar_delta 			= 0;

		noSnapCas1 = false;
		noSnapCas2 = false;
		
		n_nosnap 		= 0;
		x_nosnap 		= 0;		
	}

	/**
	 * Builds count characters, each picked uniformly from the 26 uppercase letters and 10 digits.
	 * Math.random() is below 1, so the index stays in 0..35. With count 0 it returns an empty
	 * string.
	 */
	public String randomAlphaNumeric(int count)
	{
		String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuilder builder = new StringBuilder();
		while (count-- != 0)
		{
			int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
			builder.append(ALPHA_NUMERIC_STRING.charAt(character));
		}
		return builder.toString();
	}

	/**
	 * Recomputes x from the grid position n and updates the horizontal halo
	 */
	public void ObjBarUpdateHalo(int widthUnit)
	{	
		// Example: with leftSpace 50, n 3, widthUnit 20 and zoom 1.5, x = 50 + 3*30 = 140 and the
		// halo runs 135..145. The sum is truncated to int.
		x = (int)(Signals.leftSpace +  n*(widthUnit*ChronoWindow.zoom_factor));
		xmin_halo = x-5;
		xmax_halo = x+5;
	}
	
	/**
	 * Returns the index, in the active chronogram's signals_2, of the first signal whose type_obj
	 * is "Clock" and whose name matches. If none matches it returns 0, so the caller then reads
	 * signal 0.
	 */
	public int find_clock_id(String clock_name)
	{
		int indice = 0;

		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++)
		{
			if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj.equals("Clock") && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name.equals(clock_name)) 
			{
				indice = i;
				break;
			}
		}

		return indice;
	}

	public void draw(Graphics g, int xshift)
	{
		Graphics2D g2 = (Graphics2D)g;

		int xref=0;

		// In Snap mode the position is rebuilt from xshift rather than from leftSpace as in
		// ObjBarUpdateHalo, and the stored x is left unchanged.
		if (state_snapClock.equals("Snap"))	{
			
			int id = find_clock_id(attached_clock_name);
			int widthUnit = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(id).widthUnit;
			xref = (int)(xshift + n*(widthUnit*ChronoWindow.zoom_factor));

		}
		else{
			
			xref = x;
		}

		// Only the horizontal halo follows xref, so the next insideHalo call tests against the
		// position just drawn, even when the bar is hidden.
		xmin_halo = xref-5;
		xmax_halo = xref+5;

		// A selected bar gets three 12-pixel red squares centred on the top, bottom and midpoint.
		// For example, ymin 20 and ymax 80 put the middle square at y 50.
		if (selected)
		{
			g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(3));        
			int SIZE = 12;
			g.fillRect(xref-SIZE/2 , ymin- SIZE/2 , SIZE, SIZE); // select handles
			g.fillRect(xref-SIZE/2 , ymax- SIZE/2 , SIZE, SIZE); 
			int xmid = xref;
			int ymid = (ymin + ymax)/2;
			g.fillRect(xmid-SIZE/2, ymid-SIZE/2 , SIZE, SIZE);
		}
		else
		{
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));  
		}

		// Colour and stroke are set on the Graphics even when the bar is hidden, so later drawing
		// with the same Graphics inherits them.
		if (visible==true)
		{
			g2.drawString(Integer.toString(indice),xref+5, ymin);	

			// Draw the bar
			g2.drawLine(xref,ymin,xref,ymax);
		}
	}

	/**
	 * Builds a rectangle 10 wide from xmin_halo, as tall as the vertical halo. Rectangle.contains
	 * includes the left and top edges but not the right and bottom. Example: x 100, ymin 20 and
	 * ymax 80 give 95..104 by 15..84, so (105, 50) misses. The test ignores visible.
	 */
	public boolean insideHalo(int xmouse, int ymouse) // rectangle
	{
		boolean detection=false;

		int h=Math.abs(ymax_halo-ymin_halo);
		Rectangle r = new Rectangle(xmin_halo, ymin_halo, 10, h);

		detection = r.contains(new Point(xmouse,ymouse));

		return detection;
	}

	public void toggleSelected() 
	{
		selected = !selected;
	}

	public void setSelected(boolean select) 
	{
		selected = select;
	}

	public boolean getSelected() 
	{
		return selected;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int val)
	{
		x = val;
	}
	
	public int getY0()
	{
		return ymin;
	}

	public int getY1()
	{
		return ymax;
	}

	public void setYmin(int val)
	{
		ymin = val;
	}

	public void setYmax(int val)
	{
		ymax = val;
	}

	public int getYmin()
	{
		return ymin;
	}

	public int getYmax()
	{
		return ymax;
	}

	public void setXminHalo(int val)
	{
		xmin_halo = val;
	}

	public void setXmaxHalo(int val)
	{
		xmax_halo = val;
	}

	public void setYminHalo(int val)
	{
		ymin_halo = val;
	}

	public void setYmaxHalo(int val)
	{
		ymax_halo = val;
	}

	/**
	 * Returns the live list, the same one getIncidentArrow returns, so a caller's changes alter
	 * the bar's arrows.
	 */
	public ArrayList<ArrowObj> incidentArrow()
	{
		return incidentArrow;
	}

	public void addIncidentArrow(ArrowObj obj)
	{
		incidentArrow.add(obj);
	}

	public ArrayList<ArrowObj> getIncidentArrow()
	{
		return incidentArrow;
	}

	public int getIndice()
	{
		return indice;
	}	

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible(boolean val)
	{
		visible = val;
	}
	
	public void toggleVisible()
	{
		visible = !visible;
	}

	public String getObjType()
	{
		return obj_type;
	}

	public int getXminHalo()
	{
		return xmin_halo;
	}

	public int getXmaxHalo()
	{
		return xmax_halo;
	}

	public int getYminHalo()
	{
		return ymin_halo;
	}

	public int getYmaxHalo()
	{
		return ymax_halo;
	}

	public int getN()
	{
		return n;
	}

	public void setN(int val)
	{
		n = val;
	}

	public void setAttachedClockIndice(int val)
	{
		attached_clock_indice = val;	
	}

	public int getAttachedClockIndice()
	{
		return attached_clock_indice;

	}

	public void setAttachedClockName(String val)
	{
		attached_clock_name = val;	
	}

	public String getAttachedClockName()
	{
		return attached_clock_name;

	}

	public void setGridUnit(int val)
	{
		unit_step = val;
	}

	public int getGridUnit()
	{
		return unit_step;
	}

	public String getStateSnapClock()
	{
		return state_snapClock;
	}
	
	public void setStateSnapClock(String val)
	{
		state_snapClock = val;
	}

	public String getidDb()
	{
		return idDb;
	}

	/**
	 * Stored offset that nothing inside this class reads; callers set and read it while moving
	 * bars without snapping.
	 */
	public int getNoSnapXBarDelta()
	{
		return x_bar_delta;	
	}

	public void setNoSnapXBarDelta(int val)
	{
		x_bar_delta = val;
	}

	public boolean getNoSnapCas1()
	{
		return  noSnapCas1;	
	}

	public void setNoSnapCas1(Boolean val)
	{
		noSnapCas1 = val;	
	}
	
	public boolean getNoSnapCas2()
	{
		return  noSnapCas2;	
	}

	public void setNoSnapCas2(Boolean val)
	{
		noSnapCas2 = val;	
	}
	
	/**
	 * These intermediate values are only stored here; the class itself never reads them.
	 */
	public void setN_nosnap(int val) {
		
		n_nosnap = val;
	}
	
	public void setX_nosnap(int val) {
		
		x_nosnap = val;
	}
	

	public int getN_nosnap() {
		
		return n_nosnap;
	}
	
	public int getX_nosnap() {
		
		return x_nosnap;
	}
	
}
