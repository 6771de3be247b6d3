/*
 * Represents a vertical measurement line at x between ymin and ymax, drawn with its index and,
 * when selected, red handles at both ends and the middle. It carries two hit zones padded 5 pixels
 * around the line. insideHalo tests the left_ set with inclusive edges, and insideHalo2 tests the
 * plain set as a 10-pixel-wide Rectangle. The line links to measurement arrows both through the
 * public ArrayAttach list and through a single attached arrow.
 */
package tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;

public class MeasureLines implements Serializable
{
        private static final long serialVersionUID = 1L;

        /**
         * Public list that callers fill and read directly; the class itself never reads it or adds
         * to it.
         */
        public ArrayList<MeasureArrows>  ArrayAttach = new ArrayList<MeasureArrows>();
	/**
	 * Every MeasureLines class object has a halo that is used in mouse positionning
	 */
	private int x, ymin, ymax, left_xmin_halo, left_xmax_halo, left_ymin_halo, left_ymax_halo, right_xmin_halo, right_xmax_halo, right_ymin_halo, right_ymax_halo,xmin_halo, xmax_halo, ymin_halo, ymax_halo ;  
	
	private int indice;
	private boolean selected;
	/**
	 * A single arrow, given at construction or through setAttachArrow, kept apart from
	 * ArrayAttach.
	 */
	private MeasureArrows obj_attach;

	public MeasureLines()
	{
		x=0;
		ymin=0;
		ymax=0;
		left_xmin_halo=0;
		left_xmax_halo=0;
		left_ymin_halo=0;
		left_ymax_halo=0;
		xmin_halo=0;
		xmax_halo=0;
		ymin_halo=0;
		ymax_halo=0;
		selected = false;
		indice=0;
		obj_attach=null;
	}

        public MeasureLines(int x, int indice, int ymin, int ymax, MeasureArrows obj_attach) 
        {
                this.x = x;
                this.ymin = ymin;
                this.ymax = ymax;

                left_xmin_halo = x-5;
                left_xmax_halo = x+5;
                left_ymin_halo = ymin-5;
                left_ymax_halo = ymax+5;
                xmin_halo = x-5;
                xmax_halo = x+5;
                ymin_halo = ymin-5;
                ymax_halo = ymax+5;
                this.indice=indice;
                selected = false;
                this.obj_attach = obj_attach;
        }

        public void draw(Graphics g)
        {
                Graphics2D g2 = (Graphics2D)g;
                if (selected)
                {
			g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(3));        
                        int SIZE = 12;
			g.fillRect(x-SIZE/2 , ymin- SIZE/2 , SIZE, SIZE); // select handles
			g.fillRect(x-SIZE/2 , ymax- SIZE/2 , SIZE, SIZE); 
			int xmid = x;
			int ymid = (ymin + ymax)/2;
			g.fillRect(xmid-SIZE/2, ymid-SIZE/2 , SIZE, SIZE);
                }
                else
                {
                        g2.setColor(Color.BLUE);
                        g2.setStroke(new BasicStroke(1));  
                }
                        // Draw the index and the line
                        g2.drawString(Integer.toString(indice),x+10, ymin);     
                        g2.drawLine(x,ymin,x,ymax);
        }

        public boolean insideHalo(int xmouse, int ymouse)
        {       
                if (ymouse >= left_ymin_halo && ymouse <= left_ymax_halo && xmouse >= left_xmin_halo && xmouse <= left_xmax_halo ) 
                {
                        return true;
                }else
                {
                        return false;
                }
        }

        public boolean insideHalo2(int xmouse, int ymouse)
        {       

                boolean detection=false;
                int h=Math.abs(ymax_halo-ymin_halo);
                // Rectangle.contains is half-open: with x 100 the zone covers 95..104, whereas
                // insideHalo also accepts 105.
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

        /**
         * Changes only x; neither halo moves until its setters are called.
         */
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

	public void setAttachArrow(MeasureArrows obj)
	{
		obj_attach=obj;
	}

	public MeasureArrows getAttachArrow()
	{
		return obj_attach;
	}
}
