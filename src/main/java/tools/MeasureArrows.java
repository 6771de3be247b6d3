/*
 * Draws a horizontal double-headed measurement arrow from xmin to xmax at height y, with a text
 * label centred above it. Clicks are hit-tested against a halo box padded 5 pixels around the
 * arrow. The arrow keeps references to the two MeasureLines it spans, set in the constructor.
 */
package tools;

import base.ChronoPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

public class MeasureArrows implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int xmin, xmax, y;

	/* Every MeasureArrows class object has a halo that is used in mouse positionning */
	private int xmin_halo, xmax_halo, ymin_halo, ymax_halo;
	private boolean selected;
	private String text;

	MeasureLines startMeasure, stopMeasure;

	public MeasureArrows()
	{
		xmin=0;
		xmax=0;
		y=0;
		text="";
		xmin_halo=0;
		xmax_halo=0;
		ymin_halo=0;
		ymax_halo=0;
		selected = false;
		startMeasure = null;
		stopMeasure = null;
	}

	public MeasureArrows(String text, int xmin, int xmax, int y, MeasureLines startMeasure, MeasureLines stopMeasure) 
	{
		this.xmin = xmin;
		this.xmax = xmax;
		this.y = y;
		this.text = text;

		xmin_halo = xmin-5;
		xmax_halo = xmax+5;
		ymin_halo = y-5;
		ymax_halo = y+5;                
		selected = false;

		this.startMeasure = startMeasure;
		this.stopMeasure = stopMeasure;
	}

	public void draw(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		if (selected)
		{
			g2.setColor(Color.GREEN);
			g2.setStroke(new BasicStroke(3));        
		}
		else
		{
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));  
		}

		// Each head is two strokes reaching 12 pixels back along the shaft and 5 pixels above and
		// below it.
		g2.drawLine(xmin,y,xmax,y);
		g.drawLine(xmin,y,xmin+12,y-5);
		g.drawLine(xmin,y,xmin+12,y+5);
		g.drawLine(xmax,y,xmax-12,y-5);	
		g.drawLine(xmax,y,xmax-12,y+5);

		// Write text above the arrow
		int xmilieu = (xmin + xmax)/2;	
		// Needs ChronoPanel.metrics set before drawing. Example: xmin 100, xmax 300 and a 40-pixel
		// text give l 48 and a start of 200 - 24 = 176, which is 4 pixels left of exact centring.
		// The baseline sits 4 pixels above the shaft.
		int l=ChronoPanel.metrics.stringWidth(text)+8; 	// text width
		int centrage = xmilieu - l/2;


		g.drawString(text,centrage, y-4);

	}

	public boolean insideHalo(int xmouse, int ymouse)
	{	
		// The bounds are inclusive, so a point exactly on the halo edge counts as a hit.
		if (ymouse >= ymin_halo && ymouse <= ymax_halo && xmouse >= xmin_halo && xmouse <= xmax_halo ) // rectangle
		{
			return true;
		}else
		{
			return false;
		}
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

	public int getXmin()
	{
		return xmin;
	}

	public int getXmax()
	{
		return xmax;
	}

	public int getY()
	{
		return y;
	}
	public int getYmax()
	{
		return xmax;
	}

	public void setXmin(int val)
	{
		xmin = val;
	}

	public void setXmax(int val)
	{
		xmax = val;
	}

	public void setY(int val)
	{
		y = val;
	}

	public int getXminHalo()
	{
		return xmin_halo;
	}

	public int getYminHalo()
	{
		return ymin_halo;
	}

	public int getXmaxHalo()
	{
		return xmax_halo;
	}

	public int getYmaxHalo()
	{
		return ymax_halo;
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

	public String getText()
	{
		return text;
	}

	public void setText(String val)
	{
		text = val;
	}

	public MeasureLines getStartMeasure()
	{
		return startMeasure;
	}

	public MeasureLines getStopMeasure()
	{
		return stopMeasure;
	}
}
