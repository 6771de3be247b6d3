/*
 * Represents a cubic Bézier curve defined by four points in curve_points: start, two control
 * points and end. draw copies those points into the shared cub shape, strokes it, marks both ends
 * with dots and labels the end with the index. detection_ObjCurve then hit-tests against that same
 * cub, so it reflects the geometry from the most recent draw. Each curve gets an identifier built
 * from "ObjCurve" plus 12 random characters.
 */
package tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class ObjCurve implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Reused on every draw and read by detection_ObjCurve. Until the first draw it holds a curve
     * with all coordinates at zero.
     */
    CubicCurve2D  cub = new  CubicCurve2D.Double();
    
    /**
     * Set only by the four-point constructor and the setters. Changing them later does not alter
     * curve_points, which is what draw uses.
     */
    private Point p1, p2, p3, p4;
    private Boolean selected;
    private int indice;
    private String idDb;
    CubicCurve2D cubic = new CubicCurve2D.Double(40, 150, 40, 5, 300, 350, 300, 180);

    public ArrayList<Point>  curve_points;
    protected Point2D[] pt = new Point2D[4];

    public ObjCurve()
    {

         pt[0] = new Point2D.Double(50, 100);
         pt[1] = new Point2D.Double(200, 220);
         pt[2] = new Point2D.Double(420, 200);
         pt[3] = new Point2D.Double(550, 80);
    }
    
    public ObjCurve(int indice, ArrayList<Point> points_array )
    {
        
         pt[0] = new Point2D.Double(50, 100);
         pt[1] = new Point2D.Double(200, 220);
         pt[2] = new Point2D.Double(420, 200);
         pt[3] = new Point2D.Double(550, 80);
         
        curve_points = new ArrayList<Point>();
        selected = false;	
        // The caller's list itself becomes curve_points, so later changes to it show up in the
        // next draw. The list must hold at least four points for draw to work.
        curve_points = points_array;
        this.indice = indice;

        idDb = new StringBuilder("ObjCurve").append(randomAlphaNumeric(12)).toString();
    }
        /**
         * The four points, in order, also make up curve_points, the list that draw reads.
         */
        public ObjCurve(int indice, Point p1, Point p2, Point p3, Point p4 )
        {
            
         pt[0] = new Point2D.Double(50, 100);
         pt[1] = new Point2D.Double(200, 220);
         pt[2] = new Point2D.Double(420, 200);
         pt[3] = new Point2D.Double(550, 80);
        
        
                this.p1 = p1;
                this.p2 = p2;
                this.p3 = p3;
                this.p4 = p4;
                curve_points = new ArrayList<Point>(Arrays.asList(p1, p2, p3, p4));

                selected = false;
                this.indice = indice;

                idDb = new StringBuilder("ObjCurve").append(randomAlphaNumeric(12)).toString();
        }

        /**
         * Picks count characters uniformly from uppercase letters and digits, in the same way as
         * BarObj.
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

        public void draw(Graphics g)
        {           

            Graphics2D g2 = (Graphics2D)g;
            // A selected curve shows 12-pixel red squares on all four points, including the
            // control points.
            if (selected)
            {
		g2.setColor(Color.RED);
		g2.setStroke(new BasicStroke(3));        
		int SIZE = 12;
                g.fillRect(curve_points.get(0).x-SIZE/2 , curve_points.get(0).y- SIZE/2 , SIZE, SIZE); // select handles
                g.fillRect(curve_points.get(1).x-SIZE/2 , curve_points.get(1).y- SIZE/2 , SIZE, SIZE); 
                g.fillRect(curve_points.get(2).x-SIZE/2 , curve_points.get(2).y- SIZE/2 , SIZE, SIZE);
                g.fillRect(curve_points.get(3).x-SIZE/2 , curve_points.get(3).y- SIZE/2 , SIZE, SIZE); 
            }	
            else
            {
                g2.setColor(Color.BLUE);
                g2.setStroke(new BasicStroke(1));  
            }	

            // The two middle points act as control points, so the curve passes through only the
            // first and last points.
            cub.setCurve(curve_points.get(0), curve_points.get(1), curve_points.get(2), curve_points.get(3));

            g2.draw(cub);

            // Only the two end points get dots, filled in whichever colour the selection state
            // chose.
            g.fillOval(curve_points.get(0).x-5, curve_points.get(0).y-5, 10, 10); //  5 is 1/2 the "circle" size diameter 10
            g.fillOval(curve_points.get(3).x-5, curve_points.get(3).y-5, 10, 10);


            // The label sits at the end point, 10 pixels higher.
            g2.drawString(Integer.toString(indice),curve_points.get(3).x, curve_points.get(3).y-10);	
                
	}

    public void draw_point(Graphics g, Point pt)
    {  
            g.fillOval(pt.x-5, pt.y-5, 10, 10); //  5 is 1/2 the "circle" size diameter 10
    }

    public boolean detection_ObjCurve(int x,int y)
    {
        boolean detect=false;

        // A 3-pixel stroke around the curve gives a hit band about 1.5 pixels on each side of the
        // line as last drawn.
        BasicStroke bs = new BasicStroke(3.0f);

        if (bs.createStrokedShape(cub).contains(new Point2D.Double(x, y))){

                detect=true;
                }
            
        
        return detect;
    }

    public Point getP1()
    {
            return p1;
    }

    public void setP1(Point p)
    {
            p1 = p;
    }

    public Point getP2()
    {
            return p2;
    }

    public void setP2(Point p)
    {
            p2 = p;
    }

    public Point getP3()
    {
            return p3;
    }

    public void setP3(Point p)
    {
            p3 = p;
    }

    public Point getP4()
    {
            return p4;
    }

    public void setP4(Point p)
    {
            p4 = p;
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

    public int getIndice()
    {
            return indice;
    }	

    public String getidDb()
    {
            return idDb;
    }
}
