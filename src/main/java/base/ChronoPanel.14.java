package base;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JPanel;

import signals.Signals;

import tools.ArrowObj;

public class ChronoPanel extends JPanel
implements ActionListener,KeyListener,MouseListener,MouseMotionListener,Printable
{

	public ArrayList <Signals> signals_2 = new ArrayList <Signals>();
	public ArrowObj arrowObj_selection = null;
	public int attractionArrowObj = -1;

	//outils de peinture objects
	public static FontMetrics metrics;
    private GraphObj Obj;
    private RectangleObj currentShapeObject;
	
	private Point2D StartPoint2D;
	private Point2D EndPoint2D;
    private boolean drag_interactive_rectangle= false;

    /**
     * Only the Clock whose name equals attached_clock_name sets the margin. With no match, the
     * static Signals.leftSpace keeps its previous value and is returned unchanged. metrics must be
     * set before this runs.
     */
    public int compute_specific_leftsapce(String attached_clock_name) {
        int lengthMax =0;
        for (int i = 0 ; i < signals_2.size();i++){
            //calcul du max des noms de signaux
            String type_obj = signals_2.get(i).type_obj;
            String clock_name = "";
            // marge gauche calculee uniquement pour l'horloge attachee
            if (type_obj.equals("Clock")  && attached_clock_name.equals(signals_2.get(i).name)) {
                if (metrics.stringWidth(signals_2.get(i).name)> lengthMax){
                    lengthMax=metrics.stringWidth(signals_2.get(i).name);}

                // A 30-pixel floor with 13 pixels of padding past the name: a 40-pixel name gives
                // 53, and a 10-pixel name gives 30.
                Signals.leftSpace = Math.max((lengthMax + 13),30)  ;
            }
           
        }
        return Signals.leftSpace;
    }


	// termine la selection de zone : normalise le rectangle trace et l'ajoute aux objets graphiques
	public void aqwzsx() {
		String toolbar_action_selected = ChronoWindow.toolbar_get_action_selected() ;
		// This runs only while an area-selection drag is in progress; otherwise nothing changes.
		if ( (toolbar_action_selected.equals("MOUSE_AREA_SELECTION")) &&  (drag_interactive_rectangle)){
			//Ecriture de l'operations sur les rectangles


            // determination des 4 quadrants
            int p1x = 0 ;int p1y = 0 ;int p2x = 0 ;int p2y = 0 ;int h = 0;int w = 0;
            // Each branch rewrites the rectangle so that (x1,y1) is the top-left and (x2,y2) the
            // bottom-right, whatever the drag direction. For example, start (10,50) and end
            // (40,20) give w=30, h=30, p1=(10,20), p2=(40,50).
            if ( (StartPoint2D.getX() < EndPoint2D.getX()) && ( StartPoint2D.getY() < EndPoint2D.getY())     )          {  
                System.out.println(" --Q4--  ");
            }
             if ( StartPoint2D.getX() < EndPoint2D.getX()  && ( StartPoint2D.getY() > EndPoint2D.getY())  )          {  
                w = (int) (Math.abs(StartPoint2D.getX() - EndPoint2D.getX()));
                h = (int) (Math.abs(StartPoint2D.getY() - EndPoint2D.getY()));
                p1x = (int) StartPoint2D.getX() ;
                p1y = (int) EndPoint2D.getY();
                p2x = p1x + w;
                p2y = p1y + h;
                currentShapeObject.setX1(p1x);
                currentShapeObject.setY1(p1y);
                currentShapeObject.setX2(p2x);
                currentShapeObject.setY2(p2y);
                currentShapeObject.setWidth(w);
                currentShapeObject.setHeight(h);
                System.out.println(" --Q1--  ");

            }
            if (StartPoint2D.getX() > EndPoint2D.getX()  && ( StartPoint2D.getY() > EndPoint2D.getY())  )          {  
                w = (int) (Math.abs(StartPoint2D.getX() - EndPoint2D.getX()));
                h = (int) (Math.abs(StartPoint2D.getY() - EndPoint2D.getY()));
                p1x= (int) EndPoint2D.getX();
                p1y = (int) (EndPoint2D.getY());
                p2x = p1x + w;
                p2y = p1y + h;
                currentShapeObject.setX1(p1x);
                currentShapeObject.setY1(p1y);
                currentShapeObject.setX2(p2x);
                currentShapeObject.setY2(p2y);
                currentShapeObject.setWidth(w);
                currentShapeObject.setHeight(h);
                System.out.println(" --Q2--  ");

            }
            
            if (StartPoint2D.getX() > EndPoint2D.getX()  && ( StartPoint2D.getY() < EndPoint2D.getY())  )          {  
                w = (int) (Math.abs(StartPoint2D.getX() - EndPoint2D.getX()));
                h = (int) (Math.abs(StartPoint2D.getY() - EndPoint2D.getY()));
                p1x= (int) EndPoint2D.getX();
                p1y = (int) (StartPoint2D.getY());
                p2x = p1x + w;
                p2y = p1y + h;
                currentShapeObject.setX1(p1x);
                currentShapeObject.setY1(p1y);
                currentShapeObject.setX2(p2x);
                currentShapeObject.setY2(p2y);
                currentShapeObject.setWidth(w);
                currentShapeObject.setHeight(h);
                System.out.println(" --Q3--  ");
               

            }
            // If start and end share an X or a Y, no branch above runs and the rectangle is added
            // with the coordinates it already held.
            Obj.addRect(currentShapeObject);
            // These are reset only after the rectangle is added, so the next drag builds a new one
            // and the toolbar leaves area selection.
            drag_interactive_rectangle= false;
            currentShapeObject = null;
            ChronoWindow.toolbar_stop_action_selected();
        }

	}

	public void queryObjArrow()   
	{
		if (arrowObj_selection!= null)
		{
			System.out.println("Query ArrowObj");
			// attractionArrowObj must be a valid index into gestion.arrayarrow whenever
			// arrowObj_selection is set; get(-1) would throw.
			Object o = gestion.arrayarrow.get(attractionArrowObj);
			DialogBox db = new DialogBox(null, "Arrow properties", "model_properties_arrowobj_window", 0, 0, o,null);
			db.showDialog();
			// Edits apply only when the dialog is valid and closed with "ok". If arrow_y is not a
			// whole number, Integer.valueOf throws after the text is already set, and repaint is
			// skipped.
			if (db.valid && db.action.equals("ok"))
			{
                gestion.arrayarrow.get(attractionArrowObj).setText(db.textArrow);
                gestion.arrayarrow.get(attractionArrowObj).setY(Integer.valueOf(db.arrow_y));

				repaint();
			} //if db.valid
		} // if arrowObj_selection !=NULL
	} // queryobject

	class Student
	{
	    int rollno;
	    String name;
	    int age;
	
	     Student (int rollno, String name, int age)
	    {
	        this.rollno = rollno;
	        this.name = name;
	        this.age = age;
	    }
	} //student

	
	class ZoomObj
	{
	    String  clockname;
	    int     widthunit;
	    int 	nstart;
	    int     nstop;
	    float 	ratio;
	
	     ZoomObj (String clockname,int widthunit,int nstart,int nstop,float ratio)
	    {
	        this.clockname  = clockname;
	        this.widthunit  = widthunit;
	        this.nstart     = nstart;
	        this.nstop      = nstop;
	        this.ratio      = ratio;
	    }
	} // zoom obj

} //**************************** end ChronoPanel
