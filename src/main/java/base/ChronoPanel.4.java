package base;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import signals.Signals;
import tools.Assertion;
import tools.BarObj;
import tools.ObjCurve;
import tools.ObjLine;
import tools.ObjPoint;
import tools.Text;

/**
 * Drawing surface for the timing diagram. Boolean mode fields such as action_paste_obj,
 * activeAddText, action_draw_objLine, action_draw_objBar and drawCurve decide what a mouse press
 * does, and each branch clears its own flag when its action ends.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {


	/* Gestion of objects like : marker, text, curve ....*/
	public gestion gestion_2 ;

	
	public boolean modifToSave = false ;

	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	public int selected_bus, selected_signal;

	public int bus_offset;
	public boolean setTimeLapse = false, getTimeLapseWidth = false;

	public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();
	public boolean placeAssertionFrom = false, placeAssertionTo = false;

	public boolean actionAddBar = false ;

	// Add text 
	public boolean activeAddText=false ;
	
	

	// case 1 : draw zoom box
	public boolean action_draw_zoom=false ;

	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
	public int preX = 0, preY = 0;

	public boolean action_draw_objLine = false , action_draw_objBar = false ,action_stop_objBar=false ;
	public int[] array_storage_result = null;
	
	public ObjLine line_selection =null;	
	
	public boolean action_paste_obj = false;

	public BarObj barObj_selection =null ;
	public ObjCurve ObjCurve_selection =null ;

	public  int line_selection_indice=-1 ;
	public ObjLine line_selection_obj =null;
	private boolean dragging_mode=false;
	private String selection_obj="" ;
	private ObjLine dragLine;
	private BarObj DragBarObj;
	
	private String deplacement_mode="";
	private int dragPoint ;
	private  int dragIndex = -1;

	private boolean line_current_point_anchar=false;
	private int line_current_point_anchar_selected;
	private Point line_P1_points_anchar, line_P2_points_anchar;
	
	public Point pointStart = null;
	public Point pointEnd = null;

	private int attractionObjLine=-1;
	public int indiceStart; // Pour deplacement de signaux
	
	public boolean locked_action = false;
	
	
	
	

	public ArrayList<Text> Arraytext = new ArrayList<Text>();
	
	public int xBarShift, signal_choice_indice;
	public String signal_choice_name, freeMarker_textMarker;
	public Color freeMarker_color ;

	
	private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	//Popup menus
    private JPopupMenu busMenu = new JPopupMenu();
    private JPopupMenu signalMenu = new JPopupMenu();

	//Menu for signals

	private JMenu signal_style = new JMenu("Style");


	private JCheckBox signal_style_bold = new JCheckBox("Bold");
	private JMenuItem signal_capture_motif = new JMenuItem("Duplicate motif");
	private JMenuItem signal_copy = new JMenuItem("Copy signal");
	private JMenuItem signal_clear = new JMenuItem("Clear values");
	private JMenuItem signal_set_values = new JMenuItem("Set wave values");
	private JCheckBox signal_select_state = new JCheckBox("Selection (Yes/No)");
	private JCheckBox signal_clock_hide = new JCheckBox("Signal Show/Hide");

	private boolean moveSelection = false;
	
	public static FontMetrics metrics;
	
	public boolean text_action=false ;
	public String moving_direction ="VERTICAL" ;
	private int indice_dragText; 
	Boolean text_selected=false;

	
	String return_text ;
	String fontName;
	int fontSize ;
	Color fontColor ;
	int fontStyle;
	
	String selection_signal ="";
	
	boolean locked =false ;
	
	boolean drawCurve=false ;
	
	
	public int mouseclicCount=0;

	public int mousePressedX=0 , mousePressedY=0; 
		

	public boolean active_screenCapture = false;
	 
	 public int BarObjSelection_y  =0;
	 
	 public String freeMarker_selection_snap="";
	 public String objBar_selection_snap="";
	 
	 public int attractionObjBar ;
	
	public  int ObjBar_selection_indice ;
	
	public BarObj ObjBar_selection_obj ;
	
	private boolean drag_interactive_rectangle = false;
	
	private Point2D DragPoint2D;
	private Point2D StartPoint2D;
	private Point2D EndPoint2D;
	
	 private RectangleObj currentShapeObject;

	 public int xmin=0, xmax=0;
	 
	

	
	// Hit-tests markers, bars, texts and curves, starts drags, places objects and opens the signal popup menus
	@Override
	public void mousePressed(MouseEvent e) {
	
		System.out.println("MOUSE PRESSED");
		
		mousePressedX = e.getX();
	    mousePressedY = e.getY();
		
		// Both hit-tests run before any branch, so a press over a marker and a bar at once starts
		// both drag setups below, and the bar block runs last.
		line_selection= insideObjLine(e.getX(), e.getY());
		barObj_selection= insideBarObj(e.getX(), e.getY());

		
		String toolbar_action_selected=ChronoWindow.toolbar_get_action_selected() ;
		
		if (toolbar_action_selected.equals("MOUSE_AREA_SELECTION") )
		{
			// The rectangle starts with zero size at the press point, with end equal to start, so
			// it stays valid before any drag updates it.
			drag_interactive_rectangle=true;
			int snap_x=e.getX();
			int snap_y=e.getY();
			
			 StartPoint2D = new Point2D.Double(snap_x, snap_y);
		     EndPoint2D=StartPoint2D;
		     
		     currentShapeObject = new RectangleObj((int)StartPoint2D.getX(),(int)StartPoint2D.getY(),(int)StartPoint2D.getX(),(int)StartPoint2D.getY(),
		    		Color.BLUE) ;
		     	
		}
		
		if (action_paste_obj == true) {
			System.out.println("PAST OBJECT "); 

			int xclick=mousePressedX;
			int yclick=mousePressedY;


			// A paste copies the entry at ObjBar_selection_indice, which must point into
			// gestion.arraybar. The index is reset to -1 afterwards, so each paste needs a fresh
			// selection.
			if (  gestion.arraybar.size()!=0 )
			{
				
				int y0 = gestion.arraybar.get(ObjBar_selection_indice).getY0();
				int y1 = gestion.arraybar.get(ObjBar_selection_indice).getY1();

				// The copy keeps the source height and is centred vertically on the click. With
				// y0=100, y1=160 and a click at 200, it gets y0=170 and y1=230. An odd height
				// loses one pixel to the integer halving.
				int mi_distance = (y1 - y0) / 2;
				 y0 = yclick - mi_distance;
				 y1 = y0 + (2 * mi_distance);
				
				 if ( gestion.arraybar.get(ObjBar_selection_indice).getStateSnapClock().equals("Snap") )
					{
					int [] retour_array=xfind(xclick,gestion.arraybar.get(ObjBar_selection_indice).getAttachedClockIndice());
					
					 BarObj riri = new BarObj(
								retour_array[0], 
								retour_array[1], 
								gestion.arraybar.get(ObjBar_selection_indice).getGridUnit(), 
								 gestion.arraybar.get(ObjBar_selection_indice).getAttachedClockName(),
								 gestion.arraybar.get(ObjBar_selection_indice).getAttachedClockIndice(),
								 gestion.arraybar.get(ObjBar_selection_indice).getStateSnapClock(),25,y0,y1);
					 
					 gestion_2.addBarObj(riri);
						
					}
					else
					{
						BarObj riri = new BarObj(
								xclick,
								0,
								0,
								"",
								-1, 
								"No",
								25,
								y0,
								y1);
						gestion_2.addBarObj(riri);
						
					}
				
				 attractionObjBar=-1;
				 ObjBar_selection_indice=-1;
				 ObjBar_selection_obj=null;
				
			}
			
			if (ArrayObjLine.size()!=0)
			{

				// line_selection_indice must point into ArrayObjLine here, and it is cleared to -1
				// after the paste.
				int x0 = ArrayObjLine.get(line_selection_indice).getX0();
				int x1 = ArrayObjLine.get(line_selection_indice).getX1();

				// The copy keeps the source width and is centred on the click. If that would start
				// left of Signals.leftSpace, it is shifted right and keeps the same width.
				int mi_distance = (x1 - x0) / 2;
				 x0 = xclick - mi_distance;
				 x1 = x0 + (2 * mi_distance);
				 if (x0 < Signals.leftSpace)
				 {
					 x0 = Signals.leftSpace ;
					 x1 = x0 + (2 * mi_distance);
				 }
				
				 if ( ArrayObjLine.get(line_selection_indice).getStateSnapClock().equals("Snap") )
					{
					 ObjLine newObj = new ObjLine(x0, x1, yclick, yclick ,
							 ArrayObjLine.get(line_selection_indice).getText(),
							 ArrayObjLine.get(line_selection_indice).getGridUnit(),
							 ArrayObjLine.get(line_selection_indice).getAttachedClockIndice(),
							 ArrayObjLine.get(line_selection_indice).getAttachedClockName(),
							 ArrayObjLine.get(line_selection_indice).getStateSnapClock());
					 
					ArrayObjLine.add(newObj);
						
					}
					else
					{
						 ObjLine newObj = new ObjLine(x0, x1, yclick, yclick ,
								 ArrayObjLine.get(line_selection_indice).getText(),
								 0,
								 0,
								 "",
								 "No");
						
						ArrayObjLine.add(newObj);
					}
				
				 attractionObjLine=-1;
				 line_selection_indice=-1;
				 line_selection_obj=null;
			}

			Cursor("type_normal");
			action_paste_obj = false;
			line_selection_indice=-1;
			line_selection_obj =null;
			repaint();
		}

		// Add text
		if (activeAddText == true) {
			System.out.println("-----?????? coucou ....");
			String return_action="";

			Container c=this.getParent() ;

			while ((!(c instanceof JFrame))&&(c != null)) c = c.getParent();
			
			if (c != null) {
				JFrame owner = (JFrame) c;

				FontChooser03 dialog_windows = new FontChooser03(owner);
				dialog_windows.setVisible(true);

				Object[] retour = dialog_windows.getDonnees();
				return_action = (String) retour[0];
				return_text = (String) retour[1];
				fontName = (String) retour[2];
				fontSize = (int) retour[3];
				fontColor = (Color) retour[4];
				fontStyle = (int) retour[5];


            // Only an "ok" result measures the text and stores it. The mode is left either way.
            if (return_action.equals("ok")) {
				  AffineTransform affinetransform = new AffineTransform();
				  FontRenderContext frc = new FontRenderContext(affinetransform,true,true); 

			      Font font = new Font("Helvetica", Font.BOLD, fontSize);  

			      Font fontx = new Font(fontName, fontStyle, fontSize);

			      FontMetrics metrics = new FontMetrics(fontx) {};

			      int nlines = return_text.split("[\n|\r]").length;
			      String[] ligne = return_text.split("[\\n|\\r]");


					int width =0;
					int height=0;
					int height_line=0;   

					int line_height = metrics.getHeight();

					for ( int i =0 ; i < nlines ; i++)
					{
						 Rectangle2D boundx = metrics.getStringBounds(ligne[i], null);
						
						 width = Math.max( width,(int)boundx.getWidth());
						  height_line = (int) boundx.getHeight();
						  height = height + (int) boundx.getHeight() ;
					}	
					
					int yspace = 0;
					// The last line's bound height minus the font line height is added once to the
					// total height.
					yspace = height_line - metrics.getHeight();
					

					
				      height = height + yspace ;

					
		        	int  x1=e.getX() ;
		        	int y1= e.getY();

		        	// The text box has its top-left corner at the click and extends right and down
		        	// by the measured size.
		        	int x2 = e.getX() + width ;
		        	int y2 = e.getY() + height ;
		        	
				

		        	ChronoWindow.toto_get(return_text,e.getX(),e.getY(),nlines,height_line,yspace,x1,y1,x2,y2,width, height,fontName, fontSize,
							fontColor, fontStyle);


					ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active) ;
			}
			
		        	
		        	ChronoWindow.status_label.setText(" [CMD] ");
		        	activeAddText=false;
		        	Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		            setCursor(normalCursor);
		            
			}
		}
		
		


		if ( active_screenCapture) {
			setStartPoint(e.getX(),e.getY());
		}
		
		//case 1
		if (action_draw_zoom ==true) {
			setStartPoint(e.getX(),e.getY());
		}
		
		
		
	
		if (line_selection != null) 
		{
		
			
			int x0 = line_selection.getX0();
			int y0 = line_selection.getY0();
			int x1 = line_selection.getX1();
			int y1 = line_selection.getY1();
			
			
	        int SIZE = 12; // size of handle
	        // Handles are 12-pixel squares centred on each end. The middle handle sits at the
	        // horizontal midpoint, on y0.
	        Rectangle2D P1_area = new Rectangle2D.Double(x0 - SIZE / 2, y0 - SIZE / 2, SIZE, SIZE);
	        Rectangle2D P2_area = new Rectangle2D.Double(x1 - SIZE / 2, y1 - SIZE / 2, SIZE, SIZE);
		    
	        int xmid = (x0 + x1) / 2;
	        int ymid = (y0);
	        Rectangle2D Pmiddle_area = new Rectangle2D.Double(xmid - SIZE / 2, ymid - SIZE / 2, SIZE, SIZE);
	        
	        Point p=e.getPoint();	 
		    if (P1_area.contains(p))
		    {
		    	line_P1_points_anchar=new Point(x0,y0);
		    	line_P2_points_anchar=new Point(x1,y0);
		        System.out.println("P1_area");
		        line_current_point_anchar =true;
		        line_current_point_anchar_selected = 1;
		    }  
		    
		    // The handle checks are not exclusive. When handles overlap on a short line, a later
		    // match overrides an earlier one.
		    if (P2_area.contains(p))
		    {
		    	line_P1_points_anchar=new Point(x0,y0);
		    	line_P2_points_anchar=new Point(x1,y1);
		        System.out.println("P2_area");
		        line_current_point_anchar =true;
		        line_current_point_anchar_selected = 2;
		    }  
		    

		    if (Pmiddle_area.contains(p))
		    {
		        System.out.println("Horizontal ou Vertical");
	        	if (moving_direction.equals("HORIZONTAL"))
		        {
		        	System.out.println("Not implemented ...");
		        	deplacement_mode="HORIZ";
		        }
	        	if (moving_direction.equals("VERTICAL"))
		        {
	        		deplacement_mode="VERT";
		        }

		       
		        
		    }  
		    

		    
		    
		    
			dragging_mode = true;
			dragLine = line_selection;
			selection_obj="LINE";
			 System.out.println("Press Drag line");
		}
		
		
	
		if (barObj_selection != null) 
		{
		
			
			int x0 = barObj_selection.getX();
			int y0 = barObj_selection.getY0();

			int x1 = barObj_selection.getX();
			int y1 = barObj_selection.getY1();
			
			
        int SIZE = 12; // size of handle
	        Rectangle2D P1_area = new Rectangle2D.Double(x0 - SIZE / 2, y0 - SIZE / 2, SIZE, SIZE);
	        Rectangle2D P2_area = new Rectangle2D.Double(x1 - SIZE / 2, y1 - SIZE / 2, SIZE, SIZE);
		    
	        int xmid = (x0);
	        int ymid = (y0 + y1) / 2;
	        Rectangle2D Pmiddle_area = new Rectangle2D.Double(xmid - SIZE / 2, ymid - SIZE / 2, SIZE, SIZE);
	        
	        Point p=e.getPoint();	 
	        
	        // Surface halo
	        int xmin_halo = barObj_selection.getXminHalo() ;
	        int ymin_halo = barObj_selection.getYminHalo() ;
	        int xmax_halo = barObj_selection.getXmaxHalo() ;
	        int ymax_halo = barObj_selection.getYmaxHalo() ;
	        
	     	       // A press inside the halo selects a horizontal drag. The handle checks that
	     	       // follow run afterwards, so a press on a handle overrides this with a vertical
	     	       // move.
	     	       if (
	     	       ( e.getY() >= ymin_halo ) &&
	     	       ( e.getY() <= ymax_halo ) &&
	     	       ( e.getX() >= xmin_halo ) &&   
	     	       ( e.getX() <= xmax_halo ))
	     	       {

	 	        	dragging_mode = true;
	 				DragBarObj = barObj_selection;
	 				selection_obj="BAR";
	 				System.out.println("Press Drag bar");
	 				
	        			System.out.println("Horizontal uniquement");
	        	        	deplacement_mode="HORIZ";
	        	        	
	        	        	
	        	        	
	        	        	line_current_point_anchar =false;
	        	        	line_current_point_anchar_selected = 0;
	        		    
	     	      }   
	        
	        
		    if (P1_area.contains(p))
		    {
		    	deplacement_mode="VERT";
		    	
		    	line_P1_points_anchar=new Point(x0,y0);
		    	line_P2_points_anchar=new Point(x1,y0);
		        System.out.println("P1_area");
		        line_current_point_anchar =true;
		        line_current_point_anchar_selected = 1;
		    }  
		    
		    if (P2_area.contains(p))
		    {
		    	deplacement_mode="VERT";
		    	line_P1_points_anchar=new Point(x0,y0);
		    	line_P2_points_anchar=new Point(x1,y1);
		        System.out.println("P2_area");
		        line_current_point_anchar =true;
		        line_current_point_anchar_selected = 2;
		    }  
		    

		    if (Pmiddle_area.contains(p))
		    {
		        System.out.println("Vertical uniquement");
	        	deplacement_mode="VERT";
	        	line_current_point_anchar =false;
	        	line_current_point_anchar_selected = 0;
		        
		    }  
		    

		    
		    
		    
			dragging_mode = true;
			DragBarObj = barObj_selection;
			selection_obj="BAR";
			 System.out.println("Press Drag bar");
		}
		
		
		
		if (actionAddBar==true ) {
			int indice = 0;
			// Bar numbering is one-based: the next bar gets the current count plus one.
			indice = gestion.arraybar.size() + 1;

			// One bar is added for each grid entry whose clock name matches the chosen signal.
			for (int i = 0;i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size();i++) {
				if ( ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(signal_choice_name)) {
					int[] val = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).findgrid(e.getX(),signal_choice_name);
					xBarShift = val[1];
					gestion_2.addBarObj(new BarObj(val[0], val[2], signals_2.get(signal_choice_indice).widthUnit, signal_choice_name,signal_choice_indice,objBar_selection_snap ,indice,10,BarObjSelection_y));
					repaint();
				}
			}
		}


		if ((action_draw_objLine ==true)  && (locked_action == false)) {
			
			
			
			// Popup pour choisir le signal / clock
			DialogBox db = new DialogBox(null,"Marker settings", "model_freemarker_window", 0, 0 ,   null, null) ;
			db.showDialog();

			// locked_action stays true after the dialog, so later presses do not reopen it while
			// the marker is being drawn. "cancel" clears it along with the draw mode.
			if(db.valid) {
					locked_action = true;

					if (db.action.equals("ok")) {
						

						
						
						signal_choice_name = db.selection_clock_name;
						
						
						freeMarker_selection_snap = db.selection_snap;
						
						freeMarker_textMarker = db.textMarker;
						freeMarker_color = db.selection_color;
						
						// A dialog without a colour falls back to black.
						if (freeMarker_color==null)
						{
							freeMarker_color=Color.BLACK;
						}
						
						
						// Snap "No" keeps the raw press x. Otherwise the start point moves to the
						// grid of the chosen clock.
						if (freeMarker_selection_snap.equals("No") )
						{
							pointStart = e.getPoint();
							pointStart.x = e.getX();
							pointStart.y = e.getY();
						}
						else
						{
							int xnew = findXInGridObj(e.getX(),db.selection_clock_name);
							System.out.println(" Pose le premier point sur la grille ");
							pointStart = e.getPoint();
							pointStart.x = xnew ;
							pointStart.y = e.getY();
						}
					}

					if (db.action.equals("cancel")) {
						locked_action = false;
						action_draw_objLine = false;
						Cursor("type_normal");
					}
			}
		}


	

		
	
		
		
		if (action_draw_objBar ==true) {


			// A bar takes two presses. The first opens the clock dialog and records the start. The
			// next press records the end.
			if (mouseclicCount<1)
			{
				
				
				
								// Popup pour choisir le signal / clock
				DialogBox db = new DialogBox(null,"BarObj clock domain", "model_dialog_BarObj_clock_domain", 0, 0 ,   null, null) ;
				db.showDialog();

				if(db.valid) {
						locked_action = true;

						if (db.action.equals("ok")) {
							
							
	
							
							
							signal_choice_name = db.selection_clock_name;
							
							
							objBar_selection_snap = db.selection_snap;
						
							
							
							
							
							if (objBar_selection_snap.equals("No") )
							{
							
								pointStart = e.getPoint();
								pointStart.x = e.getX();
								pointStart.y = e.getY();
							}
							else
							{
								
								
								array_storage_result =  xfindbis(e.getX(),signal_choice_name);
								System.out.println(" Pose le premier point sur la grille ");
								pointStart = e.getPoint();
								pointStart.x = array_storage_result[0] ;
								pointStart.y = e.getY();
						
								
								
							}
							// The counter only advances after "ok", so a cancelled dialog leaves
							// the next press as a first press again.
							mouseclicCount=mouseclicCount+1;
							ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
						}
	
						if (db.action.equals("cancel")) {
							locked_action = false;
							action_draw_objBar = false;
							Cursor("type_normal");
						}
				}

			}
			else
			{
				action_stop_objBar=true ;
				pointEnd = e.getPoint();
				// The end takes the start's x, so the bar is always vertical.
				pointEnd.x = pointStart.x ;
				pointEnd.y = e.getY() ;
				
				mouseclicCount=0;
				ChronoWindow.toolbar_marker_label.setText("");

				
			}
				
				
			}
	
	
	
		



		// Maps y to a row index. Each row is heightUnit + Yspace tall, offset by half a Yspace.
		// With Yspace=10 and heightUnit=30, y=95 gives (95-5)/40 = 2.25, which truncates to row 2.
		int nbr = (int)((e.getY() - Signals.Yspace / 2.0f) / ((float) Signals.heightUnit + Signals.Yspace));

		if ((nbr >= 0) && (nbr < signals_2.size()) && !setTimeLapse) {
			String obj = signals_2.get(nbr).type_obj;
			// Only the first press while locked is false records indiceStart for moving signals.
			// It keeps that value until locked is cleared.
			if (!locked) {
				locked = true;
				
				String selection_signal = signals_2.get(nbr).name;
				
				
				// With duplicate names, the last matching row wins.
				for (int i=0 ; i<signals_2.size();i++)
				{
					String signalName=signals_2.get(i).name ;
					if (signalName.equals(selection_signal))
					{
						indiceStart=i ;	
					}
				}
			
				System.out.println("///////////// ---> "+obj+" "+selection_signal);
			}


			if (obj.equals("Clock") || obj.equals("SyncSignal") || obj.equals("AsyncSignal") ||
					obj.equals("SyncBus") || obj.equals("AsyncBus"))
			{
				// Assertion placement takes two presses. The first moves from "from" to "to". The
				// second completes the newest assertion, so ArrayAssertion must not be empty then.
				if (!placeAssertionFrom && !placeAssertionTo) { // Standard mode
					if (e.getX()>=Signals.leftSpace) {
						modifToSave = true ;
						// A left click only edits the wave of a signal whose selection flag is on.
						if (e.getButton() == MouseEvent.BUTTON1 && signals_2.get(nbr).signal_selection) {
							signals_2.get(nbr).setWave(e.getX(),signals_2.get(nbr).bus,ChronoWindow.pulse_zoom_in_out);
							ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active) ;
						}
						
					
						if (e.getButton()==MouseEvent.BUTTON3) {
							
							
							if (!signals_2.get(nbr).bus) {
								signals_2.get(nbr).setWave(e.getX(),true,ChronoWindow.pulse_zoom_in_out );
								ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active) ;
							}
							// A right click on a bus opens the bus menu and keeps the row and x
							// for its actions.
							if (signals_2.get(nbr).bus) {
								selected_bus = nbr;
								bus_offset = e.getX();
								busMenu.show(this,e.getX(),e.getY());
							}
						}
					}
					else if (e.getX()<Signals.leftSpace)
					{

									if (e.getButton()==MouseEvent.BUTTON1) {
										moveSelection=true;	
									}
									if (e.getButton()==MouseEvent.BUTTON3) {
										modifToSave = true ;
										selected_signal = nbr;
										boolean bold = signals_2.get(nbr).bold;
										signal_style_bold.setSelected(bold);
										boolean selection = signals_2.get(nbr).signal_selection;
										signal_select_state.setSelected(selection);
										boolean state = signals_2.get(nbr).signal_show ;
										signal_clock_hide.setSelected(state);
					
										// Enabled states on menu items persist between shows, so
										// each type branch sets the items it relies on before
										// showing the menu.
										if (signals_2.get(nbr).type_obj.equals("Clock"))
										{
											signal_set_values.setEnabled(false);
											signal_clear.setEnabled(false);
											signal_capture_motif.setEnabled(false);
											signal_copy.setEnabled(false);

											if (signals_2.get(nbr).option_selection_actif==false)
											{
												signal_select_state.setEnabled(false);
											}
											else
											{
												signal_select_state.setEnabled(true);				
											}
											signal_clock_hide.setEnabled(true);
											System.out.println("Filtre clock");
										}
										if (signals_2.get(nbr).type_obj.equals("SyncSignal") || 
											signals_2.get(nbr).type_obj.equals("AsyncSignal") ||
											signals_2.get(nbr).type_obj.equals("SyncBus") || 
											signals_2.get(nbr).type_obj.equals("AsyncBus"))
										{
											signal_clear.setEnabled(true);
											signal_set_values.setEnabled(true);
											signal_select_state.setEnabled(true);
											signal_clock_hide.setEnabled(true);
											signal_capture_motif.setEnabled(true);
											signal_copy.setEnabled(true);
											System.out.println("Filtre signal");
										}
										signalMenu.show(this,e.getX(),e.getY());
									}
								}
							} 
								else if (placeAssertionFrom) {
											placeAssertionFrom = false;
											placeAssertionTo = true;
								}
								else if (placeAssertionTo) 
								{
											placeAssertionTo = false;
											ArrayAssertion.get(ArrayAssertion.size()-1).done();
											save_assertion();
								}
						repaint();
		}	
			
			
					if (obj.equals("TimeLine"))
					{
						if (e.getX()<Signals.leftSpace) {
							if (e.getButton()==MouseEvent.BUTTON1) {
								moveSelection=true;
								System.out.println("Mouve signal 2------------------------------");
							}

							if (e.getButton()==MouseEvent.BUTTON3) {
								modifToSave = true ;
								selected_signal = nbr;
								
								boolean bold = signals_2.get(nbr).bold;
								signal_style_bold.setSelected(bold);
								signal_set_values.setEnabled(true);
								
								signal_select_state.setSelected(true);
								
								signal_clock_hide.setSelected(true);
								signal_select_state.setEnabled(false);
								signal_set_values.setEnabled(false);
								signal_clock_hide.setEnabled(false);
								signalMenu.show(this,e.getX(),e.getY());

								System.out.println("Filtre timing");

							}
						}
					}


			
					if (obj.equals("Empty"))
					{	
						if (e.getX()<Signals.leftSpace)
						{
								if (e.getButton()==MouseEvent.BUTTON1) {
									moveSelection=true;	
									System.out.println("Mouve signal 3------------------------------");
								}
								if (e.getButton()==MouseEvent.BUTTON3) {
									modifToSave = true ;
									selected_signal = nbr;
									signal_style.setEnabled(false);
									
									signal_select_state.setEnabled(false);
									signal_set_values.setEnabled(false);
									signal_clock_hide.setEnabled(true);
									
									signalMenu.show(this,e.getX(),e.getY());

									System.out.println("Filtre empty");
									
								}
							}
						
					
				}
	} 
		
		
		
		
		// In time-lapse mode the row handling above is skipped, and the press starts the width
		// capture.
		if (setTimeLapse)
		{
				getTimeLapseWidth = true;	
		}
	
	
		
		
	if (text_action==true) {
		// Places the newest text, so Arraytext must not be empty when text_action is set.
		int indice = Arraytext.size()-1 ; 
		Arraytext.get(indice).setX(e.getX());
		Arraytext.get(indice).setY(e.getY());


		AffineTransform affinetransform = new AffineTransform();
		FontRenderContext frc = new FontRenderContext(affinetransform, true,true);
		Font font = new Font("Tahoma", Font.PLAIN, 12);
		int textwidth = (int) (font.getStringBounds(Arraytext.get(indice).getText(), frc).getWidth());
		int textheight = (int) (font.getStringBounds(Arraytext.get(indice).getText(),frc).getHeight());
		
		
		int xmin = e.getX();
		// The halo spans from the click up by the text height, so the click acts as the text
		// baseline.
		int ymin = e.getY()- textheight ;
		int xmax = e.getX()+textwidth ; 
		int ymax = e.getY() ;
		
		Arraytext.get(indice).setHalo(xmin,ymin,xmax,ymax,textwidth, textheight);
		System.out.println("Apply text to  "+xmin+" "+ymin+" "+xmax+" "+ymax+" "+textwidth+" "+textheight);
		
	
		
		text_action=false;
		repaint();
	}
	
	
	for(int i = 0; i < Arraytext.size(); i++) {
	    Boolean ret = Arraytext.get(i).textAt(e.getX(),e.getY());
	   	
	    if(ret) {
		 	Arraytext.get(i).setSelected(true);
		 	
		 	String stext= Arraytext.get(i).getText() ;
		 	
		 	System.out.println("Match "+stext);
		 	
		 	
		 	indice_dragText= i;
		 	dragging_mode=true;
		 	text_selected=true;
		 	selection_obj="TEXT";
		 	
		 	// The offset from the click to the text's top-left is kept, so a drag moves the text
		 	// without jumping to the cursor.
		 	preX = Arraytext.get(i).getXmin() - e.getX();
		    preY = Arraytext.get(i).getYmin() - e.getY();
	    }
	    else
	    {
		 		Arraytext.get(i).setSelected(false);
		 		text_selected=false;
		 		
	    }
	       repaint();
	    }
	
	
	
	ObjCurve_selection = insideObjCurve(e.getX(), e.getY());
	
	dragIndex = -1;
	int minDistance = 20;
    int indexOfClosestPoint = -1;
    int x = 0;
    int y = 0;

    
    // Each curve must hold at least four control points. A point within 20 pixels is taken, and
    // the limit shrinks to each hit's distance, so a later curve must be closer to replace it.
    for (int i = 0; i < gestion_2.arraycurve.size(); i++) { 
    	
        for (int j = 0; j < 4; j++) {
     
            x = gestion_2.arraycurve.get(i).curve_points.get(j).x;
            y = gestion_2.arraycurve.get(i).curve_points.get(j).y;
   
            int deltaX = x - e.getX();
            int deltaY = y - e.getY();
   
            int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
   
            if (distance < minDistance) {
                minDistance = distance;
                indexOfClosestPoint = i;
                dragIndex=indexOfClosestPoint;
                dragPoint=j ;
                System.out.println("Curve "+dragIndex +" "+dragPoint);
                // Stops at the first close enough point of this curve. The other curves are still
                // checked.
                break;
            }
        }
    }
    
	
		if (drawCurve) 
		{
			
				ObjPoint aze = new ObjPoint(e.getX(),e.getY());
				gestion_2.addObjPoint(aze);

					
					// The fourth collected point completes a curve. The point pool is then cleared
					// and curve mode ends.
					if (gestion_2.arraypoint.size()==4)
					{
						ArrayList<Point> points_array =gestion_2.get_point();
						int indice=gestion_2.arraycurve.size()+1;
						gestion_2.addObjCurve(indice,points_array);
						gestion_2.clear();	
						drawCurve=false ;
						Cursor("type_normal");		
					}  
				
			
			repaint();
		}
	
	

	int snap_x=e.getX();
	int snap_y=e.getY();
	 // Set after every branch, so it holds this press whether or not an object was hit.
	 DragPoint2D = new Point2D.Double(snap_x, snap_y);
	
	
	}
}
