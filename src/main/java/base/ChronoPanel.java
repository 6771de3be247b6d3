package base;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.BarObj;
import tools.MeasureArrows;
import tools.MeasureLines;
import tools.MotifObj;
import tools.ObjCurve;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

/**
 * Besides painting, the panel receives its own keyboard and mouse events and can be printed. The
 * constructor registers it as the listener for each of them.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {

    private static final long serialVersionUID = 1L;
    public Toolbar AppliToolbar;
    public gestion gestion_2;                            // Gestion File
    public File openedFile;
    public String fileName = "New";
    public boolean saveFileOk = false;        // Blocage sauvegarde fichier avant ouverture ou création
    public boolean modifToSave = false;       // souligne si la figure a été modifiée
    public ArrayList<Signals> signals_2     = new ArrayList<Signals>();
    
    
    
    // List of object
    public ArrayList<TraceObj> ArrayTrace = new ArrayList<TraceObj>();


    /**
     * Zoom settings for one clock: its name, unit width, start and stop counts and a ratio.
     * Instances are kept in array_zoom.
     */
    class ZoomObj {
        String clockname;
        int widthunit;
        int nstart;
        int nstop;
        float ratio;
        ZoomObj(String clockname, int widthunit, int nstart, int nstop, float ratio) {
            this.clockname = clockname;
            this.widthunit = widthunit;
            this.nstart = nstart;
            this.nstop = nstop;
            this.ratio = ratio;
        }
    }

    


    
    ArrayList<Signals> array_clock = new ArrayList<Signals>(); // Sublist of Clocks
    ArrayList<Signals> array_signal = new ArrayList<Signals>(); // Sublist of Signals
    public int selected; // Current selected Object
    public boolean elmt_to_edit = false;
    public int selected_bus;
    // 1 current modify signal
    public int selected_signal;
    public int bus_offset;
    /**
     * Up to five time-lapse entries of four ints each. nbrTimeLapse counts how many are in use,
     * and reinit() reallocates the array to empty it.
     */
    public int[][] timeLapse = new int[5][4];
    public int nbrTimeLapse = 0;
    public boolean setTimeLapse = false;
    public boolean getTimeLapseWidth = false;
    public boolean action_draw_attach_timming = false;
    public boolean zoomBar = false;
    public MouseEvent save_evt;
    public boolean displayBackLines = false;
    public boolean antialiasing = true;
    public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();
    public boolean placeAssertionFrom = false;
    public boolean placeAssertionTo = false;
    /**
     * An index of -1 here and in the other selection indices below means nothing is selected.
     */
    public int assertionIndex = -1;
    public boolean actionAddBar = false;
    public boolean activeAddText = false;
    public boolean action_draw_zoom = false;
    /**
     * Holds the four coordinates of the zoom rectangle while action_draw_zoom is set.
     */
    public int[] array_draw_zoom = new int[4];
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public ArrayList<ObjLine> ArrayObjLine_selected = new ArrayList<ObjLine>();
    public ArrayList<Integer> ArrayObjLine_indice = new ArrayList<Integer>();
    public int preX = 0;
    public int preY = 0;
    public boolean pressIn = false;

    public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
    public boolean action_draw_objLine = false;
    public boolean action_draw_objBar = false;
    public boolean action_stop_objBar = false;
    public int[] array_storage_result = null;
    public ObjLine rfv;
    /**
     * Left at -1 until a line object is chosen for copying.
     */
    public int copy_obj_line_indice = -1;
    public ObjLine line_selection = null;
    public boolean action_copy_obj = false;
    public boolean action_paste_obj = false;
    public MeasureLines measure_selection = null;
    public BarObj barObj_selection = null;
    public ArrowObj arrowObj_selection = null;
    public ObjCurve ObjCurve_selection = null;
    public int line_selection_indice = -1;
    public ObjLine line_selection_obj = null;
    private boolean dragging_mode = false;
    private String selection_obj = "";
    private ObjLine dragLine;
    private MeasureLines DragMeasure;
    private BarObj DragBarObj;
    private Signals signal_link_tiret;
    private String deplacement_mode = "";
    public ArrayList<ObjCurve> curve = new ArrayList<ObjCurve>(); // Courbe
    private int SelectionObjCurve = -1;
    private int dragPoint;
    /**
     * Starts at NOT_DRAGGING (-1), so no curve point moves until a press picks one.
     */
    private int dragIndex = -1;
    private static final int NEIGHBORHOOD = 15;  // Rayon de selection d'une courbe
    private static final int NOT_DRAGGING = -1;
    //tools utilisés pour les lignes
    private boolean line_current_point_anchar = false;
    private int line_current_point_anchar_selected;
    private Point line_P1_points_anchar;
    private Point line_P2_points_anchar;
    public boolean placeElementFrom = false;
    public boolean placeElement = false;
    public Point pointStart = null;
    public Point pointEnd = null;
    public int x1_point_tracer = 0;
    public int y1min_point_tracer = 0;
    public int y1max_point_tracer = 0;
    public int x2_point_tracer = 0;
    public int y2min_point_tracer = 0;
    public int y2max_point_tracer = 0;
    private boolean action_attach_timming = false;
    private int[] buffer_motif;
    private int xminZoom = 0;
    private int xmaxZoom = 0;
    public int tiretIndex = -1;
    public int verticeLeft = -1;
    public int verticeRight = -1;
    public int attractionMeasureArrow = -1;
    private int attractionObjLine = -1;
    private int attractionBarObj = -1;
    public int attractionArrowObj = -1;
    public boolean pass_check = false;

    public Object[] array_obj = null;
    
    public int indiceStart;
    public int indiceStop;
  public boolean placeTiretFrom = false;
  public boolean placeTiretTo = false;
    public boolean locked_action = false;
    public boolean flag_delete = false;
    public ArrayList<MeasureLines> ArrayMeasure = new ArrayList<MeasureLines>();
    public ArrayList<MeasureArrows> ArrayArrow = new ArrayList<MeasureArrows>();
    public ArrayList<MeasureArrows> obj_arrow_selection;
    
    
    public ArrayList<Tiret> ArrayTiret = new ArrayList<Tiret>();
    public ArrayList<Text> Arraytext = new ArrayList<Text>();
    public ArrayList<MotifObj> ArrayMotif = new ArrayList<MotifObj>();
    public ArrayList<Tiret> obj_tiret_selection;
   //obj pop-up
    public int       indice_signal;
    public int SelectionObjLine = -1;
    public int SelectionObjMeasure = -1;
    public int SelectionBarObj = -1;  
    public int xBarShift;

    public int signal_choice_indice;
    public String signal_choice_name;
    public String freeMarker_textMarker;
    public Color freeMarker_color;

    public boolean release_drag_text = false;
    public boolean release_drag_barobj = false;
    public boolean release_drag_freeline = false;

  public String[] thisIsAStringArray = { "AAA", "BBB", "CCC", "DDD", "EEE" };

  String[] prot = { "AAA", "BBB", "CCC", "DDD", "EEE" };
  String[] bis = new String[10];
  int[] arr = new int[5];
  List<Point> displayList = new ArrayList<Point>();
  public ArrayList<BarObj> bar = new ArrayList<BarObj>();
  
  /**
   * The grid and snap tables have a fixed size of 2000 entries each.
   */
  private int[] grid_table = new int[2000];
  private int[] grid_snap = new int[2000];
  
  
    // Cursors
    private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
    // special Pop Menu Bus
    private JPopupMenu busMenu = new JPopupMenu();
    private JMenuItem bus_name = new JMenuItem("Set Name");
    private JMenuItem bus_fill = new JMenuItem("Fill");
    private JMenuItem bus_clean = new JMenuItem("Clean");
    // Pop Menu Signal
    private JPopupMenu signalMenu = new JPopupMenu();
    private JMenu signal_style = new JMenu("Style");
    private JCheckBox signal_style_bold = new JCheckBox("Bold");
    private JMenu signal_style_color = new JMenu("Color");
    private JMenuItem signal_style_color_custom = new JMenuItem("Custom");
    private JMenuItem signal_style_color_red = new JMenuItem("Red");
    private JMenuItem signal_style_color_blue = new JMenuItem("Blue");
    private JMenuItem signal_style_color_green = new JMenuItem("Green");
    private JMenuItem signal_style_color_orange = new JMenuItem("Orange");
    private JMenuItem signal_style_color_black = new JMenuItem("Black");
    private JMenuItem signal_properties = new JMenuItem("Properties");
    private JMenuItem signal_repeat_string = new JMenuItem("Pattern sequence");
    private JMenuItem signal_capture_motif = new JMenuItem("Duplicate motif");
    private JMenuItem signal_copy = new JMenuItem("Copy signal");
    private JMenuItem signal_clear = new JMenuItem("Clear values");
    private JMenuItem signal_set_values = new JMenuItem("Set wave values");
    private JMenuItem signal_delete = new JMenuItem("Delete");
    private JCheckBox signal_select_state = new JCheckBox("Selection (Yes/No)");
    private JCheckBox signal_clock_hide = new JCheckBox("Signal Show/Hide");
    
    private boolean doubleClic = false;
    private boolean moveSelection = false;
    /**
     * These fonts and the metrics are static, so every ChronoPanel instance shares them. Changing
     * one affects all panels.
     */
    public static Font myFont = new Font("Arial", Font.PLAIN, 12);
    public static Font myBoldFont = new Font("Arial", Font.BOLD, 12);
    public static FontMetrics metrics;
    public boolean text_action = false;
    public String moving_direction = "VERTICAL";
    private int indice_dragText;
    Text text_selection = null;
    Boolean text_selected = false;
    private inner trans = new inner();
    private Echange echange;
    String return_text;
    String fontName;
    int fontSize;
    Color fontColor;
    int fontStyle;
      String selection_signal = "";
      boolean locked = false;
      boolean drawCurve = false;
      public boolean active_pick_point = false;
      public boolean active_time_reference = false;
      
      /**
       * Stores up to ten click points, and mouseclicCount tracks how many of them are filled.
       */
      public Point[] mouseClic = new Point[10];
      public int mouseclicCount = 0;
      private Point mouseClicP1 = null;
      private Point mouseClicP2 = null;
      public int mouseXClicP1 = 0;
      public int mouseYClicP1 = 0;
      public int mouseXClicP2 = 0;
      public int mouseYClicP2 = 0;
      
      public int mouseCurrentX = 0;
      public int mouseCurrentY = 0;
      
      public int mousePressedX = 0;
      public int mousePressedY = 0;
      public int timeReference = 0;
      public int nReference = 0;
      public boolean active_screenCapture = false;
      public boolean active_selection_range = false;
      public int x1capture;
      public int y1capture;
      public int x2capture;
      public int y2capture;
      public BufferedImage screenBufferedImage = null;
      public BufferedImage bufImg = null;

      public int BarObjSelection_y = 0;
      public String freeMarker_selection_snap = "";
      public String obj_selection_snap = "";
      public String objBar_selection_snap = "";
      public int attractionObjBar;
      public int ObjBar_selection_indice;
      public BarObj ObjBar_selection_obj;
      public int w_panel = 0;
      public int h_panel = 0;
      
      public int current_indice_undo_redo = 0;
      /**
       * These undo/redo flags are static. They are shared across all panels rather than kept per
       * drawing.
       */
      public static boolean flag_undo_low_limit = false;
      public static boolean recent_undo = false;
      public static boolean recent_redo = false;
      public static boolean recent_action = false;
 
      // this is the popup menu for the program
      public JPopupMenu popup;
      public ArrayList<db_object> db_array;
      
      private boolean drag_interactive_rectangle = false;
      private Point2D DragPoint2D;
      private Point2D StartPoint2D;
      private Point2D EndPoint2D;
      private RectangleObj currentShapeObject;
      private GraphObj Obj;
      public Object[] tmp_obj_array_start = null;
      public Object[] tmp_obj_array_end = null;
      public Object[] obj_array_start = null;
      public Object[] obj_array_end = null;
      public int xmin = 0;
      public int xmax = 0;
      public ArrayList<ZoomObj> array_zoom     = new ArrayList<ZoomObj>();
      public boolean flag_name_changed = false;
      public String mem_old_name = ""; 
      public String mem_new_name = ""; 
      public int mem_old_width = 0; 
      public int mem_new_width = 0;
      public boolean clock_name_changed = false;  
      public boolean clock_period_changed = false; 
      public boolean signalChangedIsClock = false;
      public String idArrawSelected = "";
      int memX0 = 0;
      int memX1 = 0;
      int barLine_nosnap_x_start_delta=0;
      int barLine_nosnap_x_end_delta=0;
      public Freemarker Freemarker;
      
      
   /**
    * Registration order matters only in one place: the panel must be focusable before keyboard
    * events reach the key listener added below.
    */
   public ChronoPanel()
	{
        // Associe un Graphios sur une zone de dessin appelé Obj et de classe GraphObj
        Obj         = new GraphObj();

        signal_choice_name = "";

		AppliToolbar = new Toolbar();
		
	      // Choose the focusable on the panel
		setFocusable(true); 
	      // Add listener keyboard
	      addKeyListener(this);
	      // Add listener mouse's click
	      addMouseListener(this);
	      // Add listener mouse's motion
	      addMouseMotionListener(this);

	      // Interactive bloc DB
        db_array = new ArrayList<db_object>();
        
        String dir = System.getProperty("user.dir");
        // Récupère le répertoire courant d'exécution
        String executionPath = System.getProperty("user.dir");
        System.out.print("Executing at =>"+executionPath.replace("\\","//"));
        // Backslashes become forward slashes so the path joins cleanly with the "/screenshot_"
        // suffix below.
        dir = executionPath.replace("\\","/");
        String chemin = dir + "/screenshot_" + ".png";
        File imageFile = new File( chemin );
        String strFilePath = "f://JAVA//data.txt";
        File file = new File(strFilePath);
        Process p = null;
        try {
            // Runs the Windows attrib command to set the hidden attribute. If the command cannot
            // start, the IOException is printed and p stays null.
            p = Runtime.getRuntime().exec("attrib +H " + strFilePath);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The command may be unavailable, in which case there is no process to wait for
        if (p != null) {
            try {
                // Waits for attrib to finish so the isHidden() check below sees the attribute it
                // set.
                p.waitFor();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        // isHidden() reports the state after the attrib run, or the previous state if no process
        // ran.
        if(file.isHidden())
            System.out.println("File is hidden");
        else
            System.out.println("File is visible");
        

        // Gestion de la sauvegarde / chargement
        gestion_2 = new gestion();
       


        
        // Freemarker tool
        Freemarker = new Freemarker();
        
        echange = new Echange();
	      // Mise en forme du Menu PopUp

	      // special Pop Menu Bus
	      busMenu.add(bus_name);
	      busMenu.add(bus_fill);
	      busMenu.add(bus_clean);
	      // Pop Menu Signal
	      signal_style.add(signal_style_bold);
	      signal_style_color.add(signal_style_color_custom);
	      signal_style_color.addSeparator();
	      signal_style_color.add(signal_style_color_black);
	      signal_style_color.add(signal_style_color_blue);
	      signal_style_color.add(signal_style_color_green);
	      signal_style_color.add(signal_style_color_orange);
	      signal_style_color.add(signal_style_color_red);

	      signal_style.add(signal_style_color);

	      // Bold or Italic menu bar (options)
	      signalMenu.add(signal_style);
	       // Properties of the signals
	      signalMenu.add(signal_properties);
	       // pattern
	      signalMenu.add(signal_repeat_string);
	       // Capture
	      signalMenu.add(signal_capture_motif);
	       // Capture
	      signalMenu.add(signal_capture_motif);
	       // Copy signal
	      signalMenu.add(signal_copy);
	       // Delete values signal
	      signalMenu.add(signal_clear);
	       // Set values signal
	      signalMenu.add(signal_set_values);
	      signalMenu.add(signal_delete);
	       // Selection state
	      signalMenu.add(signal_select_state);
	      // Hide/Show signal
	      signalMenu.add(signal_clock_hide);



    // Popup Menu Right Click
    popup = new JPopupMenu("Options"); 
    // Ajout des objets du menu
    JMenuItem copy = new JMenuItem("Copy");
    JMenuItem paste = new JMenuItem("Paste");
    JMenuItem align = new JMenuItem("Align");

    popup.add(copy);
    popup.add(paste);
    popup.add(align);


    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
          if(e.getButton() == MouseEvent.BUTTON3 ){
          }
      }
    });

    // Copy arms action_copy_obj only when exactly one object is selected in exactly one list,
    // either bars or free lines. With nothing selected, no flag changes.
    copy.addActionListener(new ActionListener() {
    	  public void actionPerformed(ActionEvent e) {
    		          System.out.println("COPY");
  			boolean flag_active_objbar_copy = false;
  			boolean flag_active_objline_copy = false;
  			int cpt_ObjBar_selected = 0;
  			int cpt_ObjLine_selected = 0;
  			// Récupération de l'objet sélectionné
  			// Uniquement si un seul objet a été sélectionné
  			for (int i = 0; i < gestion.arraybar.size(); i++) {
  				if (gestion.arraybar.get(i).getSelected()) {
  					cpt_ObjBar_selected++;
  					// A second selected bar shows an error and stops the scan. The fields set for
  					// the first bar keep their values, but this list's flag is cleared.
  					if (cpt_ObjBar_selected >= 2) {
  						flag_active_objbar_copy = false;
  						JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
  						break;
  					} else {
  						attractionObjBar = i;
  						ObjBar_selection_indice = i;
  						ObjBar_selection_obj = gestion.arraybar.get(i);
  						flag_active_objbar_copy = true;
  					}
  				}
  			}
  			for (int i = 0; i < ArrayObjLine.size(); i++) {
  				if (ArrayObjLine.get(i).getSelected()) {
  					cpt_ObjLine_selected++;
  					// The same one-at-a-time rule applies to free lines, using their own counter.
  					if (cpt_ObjLine_selected >= 2) {
  						flag_active_objline_copy = false;
  						JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
  						break;
  					} else {
              attractionObjLine = i;
  						line_selection_indice = i;
  						line_selection_obj = ArrayObjLine.get(i);
  						flag_active_objline_copy = true;
  					}
  				}
  			}
  			// Exactly one line selected and no bar selected: the copy is armed.
  			if (flag_active_objbar_copy == false && flag_active_objline_copy == true) {
  				action_copy_obj = true;
  			}
  			if (flag_active_objbar_copy == true && flag_active_objline_copy == false) {
  				action_copy_obj = true;
  			}
  			// One bar plus one line is refused. action_copy_obj is left as it was.
  			if (flag_active_objbar_copy == true && flag_active_objline_copy == true) {
  				JOptionPane.showMessageDialog(null, "Mix object copy is forbideen !", "Error", JOptionPane.ERROR_MESSAGE);
  			}
  		}
          });
      paste.addActionListener(new ActionListener() {
    	  public void actionPerformed(ActionEvent e) {
  		    // Paste is armed only after a successful copy, and it consumes the copy flag. Each
  		    // Copy therefore allows a single paste placement, and the cross cursor marks that
  		    // placement mode.
  		    if (action_copy_obj) {
  				action_paste_obj = true;
  				action_copy_obj = false;
  				Cursor("type_cross");
  			}
    		  System.out.println("PAST");
  		}
          });
      align.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {

              aligner();
              System.out.println("ALIGN");
        }
      });




    // Ajout du menu à la fenêtre
    add(popup);
        popUpMenuInit();


	}
    /** Handle the menu items. */
    @Override
    public void actionPerformed(ActionEvent e) {
    	System.out.println("pop ..");
    }

    /**
     * Items built here report to this panel's actionPerformed, which only prints a trace.
     */
    private JMenuItem makeMenuItem(String label) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(this);
        return item;
    }

  /**
   * Uses the last stored mouse event. save_evt must be non-null, or create_popup_menu fails on
   * e.getComponent().
   */
  public void showPopup(){
      
      create_popup_menu(save_evt);
      
  }
  
  /**
   * Builds a fresh menu on every call, with the same Copy/Paste/Align behaviour as the
   * constructor's menu. It is shown at the event position, relative to the component that received
   * the event.
   */
  public void create_popup_menu(MouseEvent e)
  {
	  // This first menu is replaced on the next line by one titled "Options".
	  JPopupMenu p = new JPopupMenu();
	    // Popup Menu Right Click
	    p = new JPopupMenu("Options"); 
	    // Ajout des objets du menu
	    JMenuItem copy = new JMenuItem("Copy");
	    JMenuItem paste = new JMenuItem("Paste");
	    JMenuItem align = new JMenuItem("Align");

	    p.add(copy);
	    p.add(paste);
	    p.add(align);


	    copy.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
	    		          System.out.println("COPY");
	  			boolean flag_active_objbar_copy = false;
	  			boolean flag_active_objline_copy = false;
	  			int cpt_ObjBar_selected = 0;
	  			int cpt_ObjLine_selected = 0;
	  			// Récupération de l'objet sélectionné
	  			// Uniquement si un seul objet a été sélectionné
	  			for (int i = 0; i < gestion.arraybar.size(); i++) {
	  				if (gestion.arraybar.get(i).getSelected()) {
	  					cpt_ObjBar_selected++;
	  					if (cpt_ObjBar_selected >= 2) {
	  						flag_active_objbar_copy = false;
	  						JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
	  						break;
	  					} else {
	  						attractionObjBar = i;
	  						ObjBar_selection_indice = i;
	  						ObjBar_selection_obj = gestion.arraybar.get(i);
	  						flag_active_objbar_copy = true;
	  					}
	  				}
	  			}
	  			for (int i = 0; i < ArrayObjLine.size(); i++) {
	  				if (ArrayObjLine.get(i).getSelected()) {
	  					cpt_ObjLine_selected++;
	  					if (cpt_ObjLine_selected >= 2) {
	  						flag_active_objline_copy = false;
	  						JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
	  						break;
	  					} else {
	              attractionObjLine = i;
	  						line_selection_indice = i;
	  						line_selection_obj = ArrayObjLine.get(i);
	  						flag_active_objline_copy = true;
	  					}
	  				}
	  			}
	  			// Same arming rule as the constructor's Copy: exactly one object from exactly one
	  			// list.
	  			if (flag_active_objbar_copy == false && flag_active_objline_copy == true) {
	  				action_copy_obj = true;
	  			}
	  			if (flag_active_objbar_copy == true && flag_active_objline_copy == false) {
	  				action_copy_obj = true;
	  			}
	  			if (flag_active_objbar_copy == true && flag_active_objline_copy == true) {
	  				JOptionPane.showMessageDialog(null, "Mix object copy is forbideen !", "Error", JOptionPane.ERROR_MESSAGE);
	  			}
	  		}
	          });
	      paste.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
	  		    // The copy flag is consumed here too, so one copy leads to one paste.
	  		    if (action_copy_obj) {
	  				action_paste_obj = true;
	  				action_copy_obj = false;
	  				Cursor("type_cross");
	  			}
	    		  System.out.println("PAST");
	  		}
	          });
	      align.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {

	              aligner();
	              System.out.println("ALIGN");
	        }
	      });




	    // Ajout du menu à la fenêtre
	    add(popup);
        // Coordinates come from the event and are relative to the event's source component.
        p.show(e.getComponent(), e.getX(), e.getY());
  }

  /**
   * Empties the signal list and resets selection and time-lapse state. Other object lists, such as
   * lines, bars and measures, are left untouched.
   */
  public void reinit() {
        // Vidage
        signals_2.clear();
        // Runs right after the list is emptied, so the id bank and the list start over together.
        Signals.resetIdBank();
        // Reinitialisation variables
        elmt_to_edit  = false;
        // A new array replaces the old entries rather than zeroing them in place.
        timeLapse     = new int[5][4];
        nbrTimeLapse  = 0;
        setTimeLapse  = false;
        getTimeLapseWidth = false;
	}

	}
