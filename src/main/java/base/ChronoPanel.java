/*
 * Holds one chronogram and all of its editing. The ordered list signals_2 holds the rows: clocks,
 * synchronous and asynchronous signals and buses, time lines and empty rows. Around the rows sit
 * free marker lines, bars, timing arrows, texts, Bezier curves, assertions and the dashes (Tiret)
 * stored on each synchronous row. Most tools follow one mouse cycle. mouseMoved hit-tests rows,
 * assertions, dashes and arrows and records indices. mousePressed opens a tool's dialog or grabs
 * an object, mouseDragged moves it, and mouseReleased commits coordinates, halos and an undo
 * snapshot. Each object keeps a pixel x and a grid count N. The update_* and scale_update methods
 * rebuild x as shift + N × clock width × zoom factor after a zoom, rename or period change. State
 * is shared through public fields and the statics of ChronoWindow, whose active chart many methods
 * read instead of this instance.
 */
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
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.CubicCurve2D;
import tools.VertLines;
import javax.swing.JList;
import java.awt.Container;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import javax.swing.JFrame;
import tools.ObjPoint;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import javax.imageio.ImageIO;
import javax.swing.JViewport;
import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;
import java.util.Arrays;
import javax.swing.JComboBox;
import signals.SyncSignal;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Random;
import java.awt.AlphaComposite;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The panel is its own listener for keys, mouse buttons, mouse motion and menu items, and its own
 * Printable. The constructor registers it for keys, buttons and motion, and print jobs receive it
 * through setPrintable.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {

    private static final long serialVersionUID = 1L;
    public Toolbar AppliToolbar;
    /* Gestion of objects like : marker, text, curve ....*/
    /**
     * Bars, arrows and curves of this chronogram are read through this instance.
     */
    public gestion gestion_2;                            // Gestion File
    public File openedFile;
    public String fileName = "New";
    public boolean saveFileOk = false;        // Blocage sauvegarde fichier avant ouverture ou création
    /**
     * Set by the edits this panel makes itself: adding a signal, clicking a wave, dragging a row
     * or stretching a time lapse. paintComponent ends each paint with
     * principale.window.checkModifToSave(), which reads the state of the window.
     */
    public boolean modifToSave = false;       // souligne si la figure a été modifiée
    /**
     * ArrayList of the name and the position of the signals in the panels
     */
    /**
     * array of signals
     */
    /**
     * Signal lists are indexed by two cursors: style, colour, bold and visibility items use
     * selected_signal, while wave-editing items (pattern, copy, clear, set values) use selected.
     */
    // Components
    public ArrayList<Signals> signals_2     = new ArrayList<Signals>();
    
    
    
    // List of object
    public ArrayList<TraceObj> ArrayTrace = new ArrayList<TraceObj>();


    /**
     * One entry per clock for each zoom-area release. It holds the clock's name, its new period
     * width, the first and last captured period indices and its width ratio to the first clock.
     * mouseReleased appends the entries and then gives each dependent signal its clock's entry
     * width multiplied by the signal's own ratio.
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

    


    
    /**
     * Both sub-lists are rebuilt from signals_2 by update_signals_array. A row goes to array_clock
     * when its type_obj is "Clock" and to array_signal otherwise. removeSelected looks up a
     * deleted row's position in them by name.
     */
    ArrayList<Signals> array_clock = new ArrayList<Signals>(); // Sublist of Clocks
    ArrayList<Signals> array_signal = new ArrayList<Signals>(); // Sublist of Signals
    /** the number of the selected signal */
    /**
     * selected variable.
     */
    /*-----------Diverses variables de panel -----------*/
    public int selected;  // Selection ou indice de signal courant // Current selected Object
    /**
     * Set by mouseMoved while the pointer is over a row's name column, and cleared when it is over
     * the waves. moveTo, changePeriod, changeSelClockDomain, removeSelected and
     * editSignalProperties act on the row index selected only while this is true.
     */
    public boolean elmt_to_edit = false;  //Active en cas de signal trouve
    /**
     * Row index of the bus that was right-pressed in its wave area. The Set Name, Fill and Clean
     * items of busMenu act on this row at bus_offset, the x of that press.
     */
    public int selected_bus;
    // 1 current modify signal
    public int selected_signal;
    /**
     * Pixel x of the right press that opened the bus menu. setBusName and setBusFill receive it,
     * so the menu edits the bus cell under that press.
     */
    public int bus_offset;
    /**
     * Up to five time-lapse entries of four ints each. nbrTimeLapse counts how many are in use,
     * and reinit() reallocates the array to empty it.
     */
    //time lapse variables
    /* useful to handle timeLapse */
    /**
     * Time lapses: four x positions each.
     */
    /*-----------Variables liees a l'affichage du Grid-----------*/
    /*-------- Affichage du quadrillage vertical de l'axe des X----------*/
    public int[][] timeLapse = new int[5][4];
    /**
     * number of Time lapse.
     */
    public int nbrTimeLapse = 0;
    /**
     * SetTimeLapse.
     */
    public boolean setTimeLapse = false;
    /**
     * getTimeLapseWidth.
     */
    public boolean getTimeLapseWidth = false;
    public boolean action_draw_attach_timming = false;
    /**
     * zoomBar.
     */
    public boolean zoomBar = false;
    /**
     * Last event seen by mouseMoved. showPopup opens the context menu at its position, so no menu
     * can be shown before the pointer has moved over the panel.
     */
    public MouseEvent save_evt;
    /**
     * When true, paintComponent shades every other row (indices 1, 3, 5, …) in light grey behind
     * the waves.
     */
    public boolean displayBackLines = false;
    public boolean antialiasing = true;
    /** declares the assertions arrayList */
    /*-----Gestion des assertion (remarques graphiques sur la vue)-----*/
    public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();
    /**
     * Two-click assertion placement. While placeAssertionFrom is set, a press on a row sets the
     * start of the last assertion and raises placeAssertionTo. The next press sets its end and
     * hands it to save_assertion. abort_action drops that unfinished assertion.
     */
    public boolean placeAssertionFrom = false;
    public boolean placeAssertionTo = false;
    /**
     * declares the assertion actually selected
     */
    public int assertionIndex = -1;
    /**
     * Set by addBar once its dialog is accepted. After that, every press on the panel adds one bar
     * on the grid of the chosen clock until abort_action clears the flag.
     */
    public boolean actionAddBar = false;
    // Add text
    // If true add a text marker
    public boolean activeAddText = false;
    // case 1 : draw zoom box
    /**
     * action_draw_zoom.
     */
    public boolean action_draw_zoom = false;  //Tracage d'un carre Zoom
    /**
     * Zeroed by drawZoomArea when a zoom capture starts. The capture itself runs on x1capture and
     * x2capture.
     */
    public int[] array_draw_zoom = new int[4];
    /** The array obj line. */
    // Array containg all free markers (text and lines)
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();  // Text Marker and Line
    // Array of ObjLine selected free markers
    public ArrayList<ObjLine> ArrayObjLine_selected = new ArrayList<ObjLine>();  // Text Marker and Line
    // Indice of all selected free markers
    public ArrayList<Integer> ArrayObjLine_indice = new ArrayList<Integer>();  // Text Marker and Line
    /**
     * Offset from the pressed text's top-left corner to the press point, so a dragged text keeps
     * the spot where it was grabbed under the pointer.
     */
    public int preX = 0;
    public int preY = 0;
    public boolean pressIn = false;

    /**
     * One grid per clock, matched to the clock by clock_name. Each grid carries an origin
     * (xorigin), a period (time) and an array of snap positions from getGridSnap. Snapped lines,
     * bars and dash vertices take their x from that array.
     */
    public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
    /** flags for drawing objective lines and bars */
    /**
     * action_draw_objLine.
     */
    public boolean action_draw_objLine = false;  //Tracage d'un objet DnD
    /**
     * action_draw_objBar.
     */
    public boolean action_draw_objBar = false;
    /**
     * action_stop_objBar.
     */
    public boolean action_stop_objBar = false;
    /**
     * array_storage_result.
     */
    public int[] array_storage_result = null;
    /** The free marker line built by the last release of an objective-line draw. */
    public ObjLine drawnLine;
    /**
     * Reset to -1 by abort_action together with the copy flag.
     */
    public int copy_obj_line_indice = -1;
    /**
     * line_selection.
     */
    public ObjLine line_selection = null;
    /**
     * action_copy_obj is armed by Copy when exactly one bar or exactly one marker line is
     * selected. Paste turns it into action_paste_obj, and the next press places the copy and
     * clears the flag again.
     */
    public boolean action_copy_obj = false;
    public boolean action_paste_obj = false;
    public MeasureLines measure_selection = null;
    /**
     * barObj_selection.
     */
    public BarObj barObj_selection = null;
    /*-------- Affichage des arrow de l'axe des X----------*/
    public ArrowObj arrowObj_selection = null;
    public ObjCurve ObjCurve_selection = null;
    /**
     * The index and the line object of the marker that Copy took. mousePressed reads
     * line_selection_obj when it pastes and then resets both.
     */
    public int line_selection_indice = -1;
    public ObjLine line_selection_obj = null;
    /**
     * dragging mode.
     */
    private boolean dragging_mode = false;
    /**
     * selection state, e.g. BAR.
     */
    private String selection_obj = "";
    /**
     * The line grabbed by the press. During a drag its stored ends and grid counts give the
     * reference that the new position is measured against.
     */
    private ObjLine dragLine;
    private MeasureLines DragMeasure;
    private BarObj DragBarObj;
    /*-----------Gestion Preference Grille par Ligne et Barre ----------------------*/
    private Signals signal_link_tiret;
    /**
     * "VERT" or "HORIZ", set when a handle or the body of a line or bar is pressed. It decides
     * which drag branch runs and is cleared on every release.
     */
    private String deplacement_mode = "";
    public ArrayList<ObjCurve> curve = new ArrayList<ObjCurve>(); // Courbe
    /**
     * Index of the curve hit by the last insideObjCurve call, or -1 when none was hit.
     */
    private int SelectionObjCurve = -1;
    /**
     * Index, 0 to 3, of the control point of curve dragIndex that mouseDragged moves to the
     * pointer.
     */
    private int dragPoint;
    /**
     * Curve index whose control point is being dragged. It is reset on each press and set again
     * only when a control point lies within 20 pixels of the press.
     */
    private int dragIndex = NOT_DRAGGING;
    private static final int NEIGHBORHOOD = 15;  // Rayon de selection d'une courbe
    private static final int NOT_DRAGGING = -1;
    //tools utilisés pour les lignes
    /**
     * line_current_point_anchar.
     */
    private boolean line_current_point_anchar = false;
    /**
     * Which handle of the grabbed line or bar was pressed: 1 for the start (top), 2 for the end
     * (bottom) and 0 for the body or middle of a bar.
     */
    private int line_current_point_anchar_selected;
    /**
     * Positions of the two ends recorded when an end handle is pressed, and updated while that end
     * is dragged.
     */
    private Point line_P1_points_anchar;
    private Point line_P2_points_anchar;
    public boolean placeElementFrom = false;
    public boolean placeElement = false;
    /**
     * point.
     */
    public Point pointStart = null;
    /**
     * pointEnd.
     */
    public Point pointEnd = null;
    /**
     * End points of the two red vertical tracer lines set by the point-picking methods.
     * paintComponent draws a tracer only when its x and both of its y values are non-zero, so
     * zeroing them hides it.
     */
    public int x1_point_tracer = 0;
    public int y1min_point_tracer = 0;
    public int y1max_point_tracer = 0;
    public int x2_point_tracer = 0;
    public int y2min_point_tracer = 0;
    public int y2max_point_tracer = 0;
    /**
     * Raised when two picks fall on the same row. newAssertion only builds a dash while it is set,
     * and it clears the flag after doing so.
     */
    private boolean action_attach_timming = false;
    /**
     * Cells of a captured wave motif repeated n times. The Duplicate motif menu item builds it and
     * writes it back into the wave.
     */
    private int[] buffer_motif;
    /**
     * xminZoom.
     */
    private int xminZoom = 0;
    /**
     * xmaxZoom.
     */
    private int xmaxZoom = 0;
    /**
     * tiretIndex.
     */
    /*-----------Variables Gestion Objet Tiret ----------------------*/
    public int tiretIndex = -1;
    /**
     * Indices of dash vertices under the pointer (left end, right end), recomputed by mouseMoved
     * with tiretIndex. Each is -1 when nothing is hovered, and a press counts as a tool press when
     * any of them is set.
     */
    public int verticeLeft = -1;
    public int verticeRight = -1;
    public int attractionMeasureArrow = -1;
    private int attractionObjLine = -1;
    private int attractionBarObj = -1;
    /**
     * -1 means no arrow is selected; otherwise an index into gestion_2.arrayarrow.
     */
    public int attractionArrowObj = -1;
    /**
     * Set by the first successful pick of PickPoint222 or the second picking method. The second
     * pick is only taken while it is true.
     */
    public boolean pass_check = false;

    /**
     * The find_sync_signal result of the second pick, kept by PickPoint222 when both picks are on
     * the same row.
     */
    public Object[] array_obj = null;
    
    /**
     * mousePressed sets it to the index of the last row whose name equals the pressed row's name.
     * indiceStop is its counterpart for the row moves.
     */
    public int indiceStart;  // Pour deplacement de signaux
    public int indiceStop;
  /** declare the ArrayList for tirets */
  public boolean placeTiretFrom = false;
  /**
   * placeTiretFrom is raised by newTiret after it appends an empty dash. Neither flag is read
   * elsewhere in this panel.
   */
  public boolean placeTiretTo = false;
    /** The locked action. */
    public boolean locked_action = false;
    /**
     * Raised by the Delete item of the signal menu after removeSelected has run.
     */
    public boolean flag_delete = false;
    /**
     * Measure lines that insideTransition and insideObjMeasure hit-test. Each hit toggles the
     * measure's selected state.
     */
    public ArrayList<MeasureLines> ArrayMeasure = new ArrayList<MeasureLines>();
    public ArrayList<MeasureArrows> ArrayArrow = new ArrayList<MeasureArrows>();
    public ArrayList<MeasureArrows> obj_arrow_selection;
    
    
    /**
     * Dashes added by newTiret and cleared, with every row's own dash list, by removeTirets.
     */
    public ArrayList<Tiret> ArrayTiret = new ArrayList<Tiret>();
    /**
     * Free texts. The Draw-text tool, Text, Text2 and ChronoWindow.add_text fill it. Presses
     * hit-test it and drags move one entry.
     */
    public ArrayList<Text> Arraytext = new ArrayList<Text>();
    /**
     * Range objects drawn by paintComponent only while active_selection_range is true.
     */
    public ArrayList<MotifObj> ArrayMotif = new ArrayList<MotifObj>();
    public ArrayList<Tiret> obj_tiret_selection;
   //obj pop-up
    public int       indice_signal;
    // objects selection
    public int SelectionObjLine = -1;
    /**
     * Index of the measure hit by the last insideObjMeasure call, or -1. SelectionBarObj plays the
     * same role for insideBarObj.
     */
    public int SelectionObjMeasure = -1;
    public int SelectionBarObj = -1;  
    /**
     * mousePressed sets it from the second value of a grid's findgrid result. update_BarObj_xalign
     * sets it to the recomputed shift, and GridSnapCalculation resets it to 0.
     */
    public int xBarShift;

    /** The signal choice indice. */
    public int signal_choice_indice;
    /** The signal choice name. */
    /*-----------Variables Gestion DRAG and DROP LINE MARKER ----------------------*/
    public String signal_choice_name;
    /**
     * Text and colour chosen in the marker dialog, copied into the line that the next release
     * builds.
     */
    public String freeMarker_textMarker;
    public Color freeMarker_color;

    /**
     * Raised by drags of a text, a bar or a free line to note that the object has moved.
     */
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
   * Filled by update_BarObj_xalign. grid_table holds half-period steps and grid_snap full-period
   * steps from the shift, with 2000 entries each.
   */
  private int[] grid_table = new int[2000];
  private int[] grid_snap = new int[2000];
  
  
    // Cursors
    /**
     * normalCursor.
     */
    // cursors
    private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Shown while the pointer is over a row's name column. moveCursor is shown while a row is
     * being dragged to a new place.
     */
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
    // special Pop Menu Bus
    //Popup menus
    private JPopupMenu busMenu = new JPopupMenu();
    /**
     * Items of busMenu, the menu that a right press on a bus wave opens. Their listeners are
     * attached in popUpMenuInit.
     */
    private JMenuItem bus_name = new JMenuItem("Set Name");
    private JMenuItem bus_fill = new JMenuItem("Fill");
    private JMenuItem bus_clean = new JMenuItem("Clean");
    // Pop Menu Signal
    private JPopupMenu signalMenu = new JPopupMenu();
    //Menu for signals
    private JMenu signal_style = new JMenu("Style");
    /**
     * Reflects the row's bold flag when the signal menu opens, and toggling it writes the flag
     * back.
     */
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
    /**
     * This check box mirrors signal_selection, which allows or blocks editing the row's wave by
     * clicks. signal_clock_hide mirrors signal_show.
     */
    private JCheckBox signal_select_state = new JCheckBox("Selection (Yes/No)");
    private JCheckBox signal_clock_hide = new JCheckBox("Signal Show/Hide");
    
    private boolean doubleClic = false;
    /**
     * moveSelection.
     */
    private boolean moveSelection = false;
    /**
     * These fonts and the metrics are static, so every ChronoPanel instance shares them. Changing
     * one affects all panels.
     */
    // Text
    public static Font myFont = new Font("Arial", Font.PLAIN, 12);
    public static Font myBoldFont = new Font("Arial", Font.BOLD, 12);
    /**
     * Shared by every panel. Assigned in PASGLOUPGridSnapCalculation.
     */
    //outils de peinture objects
    public static FontMetrics metrics;
    /**
     * Raised by Text(). The next press places the last text of Arraytext at the press point and
     * clears the flag.
     */
    public boolean text_action = false;
    /**
     * Either "VERTICAL" or "HORIZONTAL". When a marker line's middle handle is pressed it picks
     * the drag mode, "VERT" or "HORIZ".
     */
    public String moving_direction = "VERTICAL";
    /**
     * Index in Arraytext of the text grabbed by the last press. The TEXT drag moves this entry.
     */
    private int indice_dragText;
    Text text_selection = null;
    /**
     * Ends up reflecting only the last text tested by mousePressed, since each text that misses
     * the press sets it to false.
     */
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
      /**
       * Set by newCurve. Each press then adds a control point, and the fourth one turns the points
       * into a curve and ends the mode.
       */
      boolean drawCurve = false;
      public boolean active_pick_point = false;
      /**
       * Toggled by TimeReference and passed with nReference to each row's draw call.
       */
      public boolean active_time_reference = false;
      
      public Point[] mouseClic = new Point[10];
      // mouse draw
      public int mouseclicCount = 0;
      private Point mouseClicP1 = null;
      private Point mouseClicP2 = null;
      public int mouseXClicP1 = 0;
      public int mouseYClicP1 = 0;
      public int mouseXClicP2 = 0;
      public int mouseYClicP2 = 0;
      
      /*-----------Variables Souris Mouvement----------------------*/
      public int mouseCurrentX = 0;
      public int mouseCurrentY = 0;
      
      /**
       * Press point. A vertical bar drag compares the pointer with mousePressedY to tell an upward
       * move from a downward one.
       */
      public int mousePressedX = 0;
      public int mousePressedY = 0;
      /**
       * Grid x and grid count found by TimeReference for the pointer position, on the first grid.
       */
      public int timeReference = 0;
      public int nReference = 0;
      /** The active screen capture. */
      public boolean active_screenCapture = false;
      /**
       * When true, paintComponent draws the ArrayMotif range objects.
       */
      public boolean active_selection_range = false;
      /** The x 1 capture. */
      /*-----------Variables Zoom Capture----------------------*/
      public int x1capture;
      /**
       * Corners of the rectangle for a zoom capture or a screen capture. setStartPoint sets them
       * on press and setEndPoint on drag and release, and both tools zero them when done.
       */
      public int y1capture;
      public int x2capture;
      public int y2capture;
      public BufferedImage screenBufferedImage = null;
      /** The buf img. */
      public BufferedImage bufImg = null;

      /**
       * y chosen in the addBar dialog and passed to every bar that the add-bar mode creates.
       */
      public int BarObjSelection_y = 0;
      /** The freemarker selection snap. */
      public String freeMarker_selection_snap = "";
      public String obj_selection_snap = "";
      /** The object bar selection snap. */
      public String objBar_selection_snap = "";
      /**
       * Filled by Copy with the index and the object of the single selected bar. The next paste
       * copies that bar and clears all three.
       */
      public int attractionObjBar;
      public int ObjBar_selection_indice;
      public BarObj ObjBar_selection_obj;
      /** The w panel. */
      public int w_panel = 0;
      /**
       * Panel width and height passed to addZoom. mouseReleased uses w_panel to size the zoom
       * bar's drawable area.
       */
      public int h_panel = 0;
      
      public int current_indice_undo_redo = 0;
      /** Set for a chart opened from a file: undo stops at the opened chart, not a blank one. */
      public boolean opened = false;
      /** The zoom factor the markers, bars and texts were last placed at by scale_update. */
      public float scaled_factor = 1;
      public static boolean flag_undo_low_limit = false;
      public static boolean recent_undo = false;
      public static boolean recent_redo = false;
      public static boolean recent_action = false;
 
      // this is the popup menu for the program
      public JPopupMenu popup;
      public ArrayList<db_object> db_array;
      
      /**
       * True from a press with the area-selection tool until endAreaSelection stores the
       * rectangle. While it is set, paintComponent draws the rubber rectangle from StartPoint2D to
       * EndPoint2D.
       */
      private boolean drag_interactive_rectangle = false;
      private Point2D DragPoint2D;
      private Point2D StartPoint2D;
      private Point2D EndPoint2D;
      /**
       * The rectangle under construction. Dragging sets its second corner, and endAreaSelection
       * normalises it and hands it to Obj.
       */
      private RectangleObj currentShapeObject;
      /**
       * Holds the kept area rectangles. paintComponent draws each of them from getRects.
       */
      private GraphObj Obj;
      /**
       * Results of find_signal for the first and second pick. They are copied into obj_array_start
       * and obj_array_end only when both picks lie on the same row.
       */
      public Object[] tmp_obj_array_start = null;
      public Object[] tmp_obj_array_end = null;
      /**
       * Picked start and end from find_signal, with index 1 the name, 2 the row, 3 the snapped x
       * and 6 the period index. newAssertion and the Duplicate motif item read them.
       */
      public Object[] obj_array_start = null;
      public Object[] obj_array_end = null;
      /** The x min. */
      public int xmin = 0;
      /** The x max. */
      public int xmax = 0;
      /** The array zoom. */
      public ArrayList<ZoomObj> array_zoom     = new ArrayList<ZoomObj>();
      public boolean flag_name_changed = false;
      /**
       * Old and new names of a renamed clock, set by editSignalProperties. updateGridObj,
       * updateObjLineHalo, updateBarObj and updateTiretHalo follow the rename while
       * signalChangedIsClock is true.
       */
      public String mem_old_name = ""; 
      public String mem_new_name = ""; 
      /**
       * Width before and after a properties edit. Any difference raises clock_period_changed.
       */
      public int mem_old_width = 0; 
      public int mem_new_width = 0;
      public boolean clock_name_changed = false;  
      /**
       * When true, the grid, line, bar and dash updates reread each clock's current width.
       * editSignalProperties resets it at the start of each edit, and a zoom-area release sets it.
       */
      public boolean clock_period_changed = false; 
      /**
       * True while the row renamed in editSignalProperties is a clock. Cleared at the end of that
       * method so that later updates rename nothing.
       */
      public boolean signalChangedIsClock = false;
      /**
       * idDb of the arrow under the pointer, kept by mouseMoved. A vertical arrow drag moves the
       * arrow with this id.
       */
      public String idArrawSelected = "";
      int memX0 = 0;
      int memX1 = 0;
      int barLine_nosnap_x_start_delta=0;
      int barLine_nosnap_x_end_delta=0;
      /** The freemarker. */
      public Freemarker Freemarker;
      
      
   /**
    * Creates the helper objects, registers the panel as its own key, mouse and motion listener,
    * builds the bus, signal and right-click menus and wires the signal menu items through
    * popUpMenuInit. gestion_2 is created before popUpMenuInit and before any event can reach the
    * handlers that read it.
    */
   public ChronoPanel()
	{
        // Associe un Graphios sur une zone de dessin appelé Obj et de classe GraphObj
        Obj         = new GraphObj();

        signal_choice_name = "";

		// The toolbar object is only created here.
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
        
        // Récupère le répertoire courant d'exécution
        String executionPath = System.getProperty("user.dir");
        System.out.print("Executing at =>"+executionPath.replace("\\","//"));
        String dir = executionPath.replace("\\","/");
        String chemin = dir + "/screenshot_" + ".png";
        File imageFile = new File( chemin );
        String strFilePath = "f://JAVA//data.txt";
        File file = new File(strFilePath);
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("attrib +H " + strFilePath);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The command may be unavailable, in which case there is no process to wait for
        if (p != null) {
            try {
                p.waitFor();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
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
	      // The Colour submenu lists Custom, then a separator, then the fixed colours, and it sits
	      // inside the Style menu.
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
	      // Delete runs removeSelected on whatever removeSelected finds selected, not only on the
	      // row whose menu was opened.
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

    // The panel's own right-click menu, whose three listeners are attached below.
    popup.add(copy);
    popup.add(paste);
    popup.add(align);


    // This extra listener runs beside the panel's own mouse handlers. A right click below the last
    // row opens the Copy/Paste/Align menu, while presses on rows still reach mousePressed.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
          // The row under y is (y − Yspace/2) / (heightUnit + Yspace) rounded down. For example,
          // with heightUnit 25 and Yspace 20, y = 200 gives (200 − 10) / 45 = 4.2, row 4, which is
          // only past the end when there are four rows or fewer.
          if(e.getButton() == MouseEvent.BUTTON3 ){
              // Below the last signal row: the rows keep their own menus
              if ((int) ((e.getY() - Signals.Yspace / 2.0f) / ((float) Signals.heightUnit + Signals.Yspace)) >= signals_2.size())
                  create_popup_menu(e);
          }
      }
    });

    // Copy checks the selection state of every bar and every marker line and arms the copy only
    // when it finds exactly one object of one kind. The chosen object is kept for the next Paste.
    copy.addActionListener(new ActionListener() {
    	  public void actionPerformed(ActionEvent e) {
    		          System.out.println("COPY");
  			ObjBar_selection_obj = null;
  			line_selection_obj = null;
  			boolean flag_active_objbar_copy = false;
  			boolean flag_active_objline_copy = false;
  			int cpt_ObjBar_selected = 0;
  			int cpt_ObjLine_selected = 0;
  			// Récupération de l'objet sélectionné
  			// Uniquement si un seul objet a été sélectionné
  			for (int i = 0; i < gestion_2.arraybar.size(); i++) {
  				// The first selected bar is taken as the copy source. A second one refuses the
  				// copy for bars, while lines are still scanned.
  				if (gestion_2.arraybar.get(i).getSelected()) {
  					cpt_ObjBar_selected++;
  					// A second selected bar shows an error and stops the scan. No bar is copied and
  					// this list's flag is cleared.
  					if (cpt_ObjBar_selected >= 2) {
  						flag_active_objbar_copy = false;
  						ObjBar_selection_obj = null;
  						JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
  						break;
  					} else {
  						attractionObjBar = i;
  						ObjBar_selection_indice = i;
  						ObjBar_selection_obj = gestion_2.arraybar.get(i);
  						flag_active_objbar_copy = true;
  					}
  				}
  			}
  			// The same rule for marker lines. Because each list is judged on its own, two selected
  			// bars and one selected line still arm a copy of that line.
  			for (int i = 0; i < ArrayObjLine.size(); i++) {
  				if (ArrayObjLine.get(i).getSelected()) {
  					cpt_ObjLine_selected++;
  					if (cpt_ObjLine_selected >= 2) {
  						flag_active_objline_copy = false;
  						line_selection_obj = null;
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
  			// Exactly one kind found arms the copy. When nothing is selected, the flag keeps its
  			// previous value.
  			if (flag_active_objbar_copy == false && flag_active_objline_copy == true) {
  				action_copy_obj = true;
  			}
  			if (flag_active_objbar_copy == true && flag_active_objline_copy == false) {
  				action_copy_obj = true;
  			}
  			// One bar plus one line is refused, and an earlier copy is disarmed.
  			if (flag_active_objbar_copy == true && flag_active_objline_copy == true) {
  				action_copy_obj = false;
  				JOptionPane.showMessageDialog(null, "Mix object copy is forbideen !", "Error", JOptionPane.ERROR_MESSAGE);
  			}
  		}
          });
      // Paste does nothing unless a copy is armed. Otherwise it swaps the armed copy for a pending
      // paste and shows the crosshair. The object is placed by the next press, in mousePressed.
      paste.addActionListener(new ActionListener() {
    	  public void actionPerformed(ActionEvent e) {
  		    if (action_copy_obj) {
  				action_paste_obj = true;
  				action_copy_obj = false;
  				Cursor("type_cross");
  			}
    		  System.out.println("PAST");
  		}
          });
      // Align lines up the selected marker lines after the first selected one. See aligner.
      align.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {

              aligner();
              System.out.println("ALIGN");
        }
      });




    // Ajout du menu à la fenêtre
    add(popup);
        // Attaches the listeners of the bus and signal menu items. It must run only once, because
        // every addActionListener call adds one more listener.
        popUpMenuInit();


	}
    /** Handle the menu items. */
    @Override
    public void actionPerformed(ActionEvent e) {
    	System.out.println("pop ..");
    }

    /**
     * Builds a menu item that reports to this panel's actionPerformed.
     */
    private JMenuItem makeMenuItem(String label) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(this);
        return item;
    }

  /**
   * Opens the context menu where the pointer was last seen moving over the panel, through
   * save_evt.
   */
  public void showPopup(){
      
      create_popup_menu(save_evt);
      
  }
  
  /**
   * Builds a new Copy/Paste/Align menu on each call, with the same rules as the constructor's
   * menu, and shows it at the event's point. Fresh items each time mean that listeners do not pile
   * up across calls.
   */
  public void create_popup_menu(MouseEvent e)
  {
	    // Popup Menu Right Click
	    JPopupMenu p = new JPopupMenu("Options"); 
	    // Ajout des objets du menu
	    JMenuItem copy = new JMenuItem("Copy");
	    JMenuItem paste = new JMenuItem("Paste");
	    JMenuItem align = new JMenuItem("Align");

	    p.add(copy);
	    p.add(paste);
	    p.add(align);


	    // Same single-object rule as the constructor's Copy. Exactly one selected bar or exactly
	    // one selected marker line arms the copy, and one of each is refused.
	    copy.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
	    		          System.out.println("COPY");
	  			ObjBar_selection_obj = null;
	  			line_selection_obj = null;
	  			boolean flag_active_objbar_copy = false;
	  			boolean flag_active_objline_copy = false;
	  			int cpt_ObjBar_selected = 0;
	  			int cpt_ObjLine_selected = 0;
	  			// Récupération de l'objet sélectionné
	  			// Uniquement si un seul objet a été sélectionné
	  			for (int i = 0; i < gestion_2.arraybar.size(); i++) {
	  				if (gestion_2.arraybar.get(i).getSelected()) {
	  					cpt_ObjBar_selected++;
	  					if (cpt_ObjBar_selected >= 2) {
	  						flag_active_objbar_copy = false;
	  						ObjBar_selection_obj = null;
	  						JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
	  						break;
	  					} else {
	  						attractionObjBar = i;
	  						ObjBar_selection_indice = i;
	  						ObjBar_selection_obj = gestion_2.arraybar.get(i);
	  						flag_active_objbar_copy = true;
	  					}
	  				}
	  			}
	  			for (int i = 0; i < ArrayObjLine.size(); i++) {
	  				if (ArrayObjLine.get(i).getSelected()) {
	  					cpt_ObjLine_selected++;
	  					if (cpt_ObjLine_selected >= 2) {
	  						flag_active_objline_copy = false;
	  						line_selection_obj = null;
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
	  			if (flag_active_objbar_copy == false && flag_active_objline_copy == true) {
	  				action_copy_obj = true;
	  			}
	  			if (flag_active_objbar_copy == true && flag_active_objline_copy == false) {
	  				action_copy_obj = true;
	  			}
	  			if (flag_active_objbar_copy == true && flag_active_objline_copy == true) {
	  				action_copy_obj = false;
	  				JOptionPane.showMessageDialog(null, "Mix object copy is forbideen !", "Error", JOptionPane.ERROR_MESSAGE);
	  			}
	  		}
	          });
	      paste.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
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
        // The menu appears at the event coordinates inside the component that received the event.
        p.show(e.getComponent(), e.getX(), e.getY());
  }

  /**
   * Empties the rows and restarts the Signals id bank, so new signals are numbered afresh. The
   * time lapse is reset too. Marker lines, bars, texts, grids and the other object lists are left
   * as they are.
   */
  public void reinit() {
        // Vidage
        signals_2.clear();
        Signals.resetIdBank();
        // Reinitialisation variables
        elmt_to_edit  = false;
        timeLapse     = new int[5][4];
        nbrTimeLapse  = 0;
        setTimeLapse  = false;
        getTimeLapseWidth = false;
	}



	
	/**
	 * Lets Swing paint first, then draws the rubber band of a line or bar being drawn. pointStart
	 * is set by the first press of those tools.
	 */
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		if(pointStart != null){
			
			// The line is horizontal at the start's height, whatever the end's y. Short strokes 12
			// px long and ±5 px high open outward at both ends, so both ends carry an arrowhead.
			if(action_draw_objLine)	{
				if(pointEnd.x > pointStart.x){
					System.out.println("G to D");
					g.setColor(Color.BLUE);
					g.drawLine(pointStart.x,pointStart.y,pointEnd.x,pointStart.y);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x+12,pointStart.y-5);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x+12,pointStart.y+5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x-12,pointStart.y-5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x-12,pointStart.y+5);
				}
				else{
					System.out.println("D to G");
					g.setColor(Color.BLUE);
					g.drawLine(pointStart.x,pointStart.y,pointEnd.x,pointStart.y);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x-12,pointStart.y-5);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x-12,pointStart.y+5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x+12,pointStart.y-5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x+12,pointStart.y+5);
				}
			}
			
			// A bar being drawn is shown as a vertical segment at the start x, from the start y to
			// the pointer's y.
			if(action_draw_objBar){
				g.setColor(Color.BLUE);
				System.out.println(" xxxxx "+pointStart.x+" "+pointStart.y+" "+pointStart.x+" "+pointEnd.y);
				g.drawLine(pointStart.x,pointStart.y,pointStart.x,pointEnd.y);
				System.out.println("Interactive ...");
			}
			
			
		}
	};
	
		
	/**
	 * Paints in a fixed order, and each layer covers the previous ones: background, traces,
	 * ranges, row shading, time-lapse and zoom bands, tracers, rows, marker lines, rising-edge
	 * lines, assertions, texts, rectangles, bars, motifs, arrows and curves.
	 */
	@Override
	public void paintComponent(Graphics g)
	{

	    super.paintComponent(g);
	    Graphics2D g2d = (Graphics2D)g;
	    // Antialiasing for shapes and text is switched on for everything painted below.
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	    
	      for (int i = 0; i < gestion_2.arrayarrow.size(); i++) {
	        	
	      }
	      
   	  	ChronoWindow.action_zoom.equals("IN");
   	      	
    	      CubicCurve2D cubic = new CubicCurve2D.Double(40, 150, 40, 5, 300, 350, 300, 180);

    	      Graphics2D ga = (Graphics2D) g;
    	      Stroke drawingStroke = new BasicStroke(1);
    	      ga.setStroke(drawingStroke);
    	      ga.draw(cubic);
   	  	
    
	      ArrayList<VertLines> verts=new ArrayList<VertLines>();
	      // The static metrics is refreshed from myFont on every paint. updateLeftSpace,
	      // GetGreatShift and computeXshift measure names with it, so they need at least one
	      // earlier paint (or PASGLOUPGridSnapCalculation).
	      metrics = g.getFontMetrics(myFont);
	      // Recomputes Signals.leftSpace from the current names before anything is drawn, so a
	      // renamed or deleted row moves the wave start on the next paint.
	      updateLeftSpace();
	      g.setColor(Color.white);
	      // The white fill covers the whole panel after super.paintComponent, so the component's
	      // own background never shows.
	      g.fillRect(0,0,this.getWidth(),this.getHeight());
	      for (int i = 0; i < ArrayTrace.size(); i++) {
	        	
	    	  ArrayTrace.get(i).draw(g);
	      }
	      				
	      // Range objects appear only while range selection is active.
	      if(active_selection_range){
	    	  for (int i = 0; i < ArrayMotif.size(); i++) {
	      	        	
	    		  ArrayMotif.get(i).draw(g); //draw select object range, to capture then ...
	  	      }
	    	  
	      }
	     
	      // Row i's band starts at i × (heightUnit + Yspace) + Yspace/2 and is one row pitch high.
	      // For example, with 25 and 20, row 1 runs from 55 to 100, and the band is 6000 px wide.
	      if(displayBackLines) {
	    	  g.setColor(new Color(230,230,230));
	    	  for (int i = 1;i<signals_2.size();i=i+2) {
	    		  g.fillRect(0, i*(Signals.heightUnit+Signals.Yspace)+Signals.Yspace/2, 6000, Signals.heightUnit+Signals.Yspace);
	    	  }
	      }
	      
	      g.setColor(new Color(100,100,220));
	      // While a time lapse is being placed, the band of the entry at nbrTimeLapse is drawn
	      // from column 0 to column 3 in raw panel pixels, before release turns it into
	      // wave-relative values.
	      if(setTimeLapse){
	    	  g.fillRect(timeLapse[nbrTimeLapse][0], 0, timeLapse[nbrTimeLapse][3]-timeLapse[nbrTimeLapse][0], ChronoWindow.HEIGHT);
	    	  System.out.println(" +++++ ????? "+timeLapse[nbrTimeLapse][0]+" "+timeLapse[nbrTimeLapse][3]);
	      }
	      
	      
	      g.setColor(Color.CYAN);	       	      
	      // The zoom capture band spans the full height between the two capture x values, in
	      // either order.
	      if(action_draw_zoom){
	    	  
	    	  if(x1capture<x2capture){
	    		g.fillRect(x1capture, 0, x2capture-x1capture, ChronoWindow.HEIGHT);
	    	  }
	    	  else{
	    	 	g.fillRect(x2capture, 0, x1capture-x2capture, ChronoWindow.HEIGHT);
	    	  }
	    	  
		}
	      
	      
	      
	      
		// The pink lines appear only when both ends are non-zero, so a zoom bar ending at x 0 is
		// not drawn.
		if(xminZoom != 0 && xmaxZoom !=0)
		{
			g.setColor(Color.ORANGE);
			g.setColor(Color.PINK);
			g.drawLine(xminZoom,50,xminZoom,650);
			g.drawLine(xmaxZoom,50,xmaxZoom,650);
		}
		
		
		//POINTER TRACER
		if(x1_point_tracer != 0 && y1min_point_tracer != 0 && y1max_point_tracer != 0)
		{
			g.setColor(Color.RED);
			g.drawLine(x1_point_tracer,y1min_point_tracer,x1_point_tracer,y1max_point_tracer);
		}
		
		
		//POINTER TRACER
		if(x2_point_tracer != 0 && y2min_point_tracer != 0 && y2max_point_tracer != 0)
		{
			g.setColor(Color.RED);
			g.drawLine(x2_point_tracer,y2min_point_tracer,x2_point_tracer,y2max_point_tracer);
		}
		
	      
	      g.setColor(Color.black);
	      // Each row is drawn with the name of the clock it follows. A clock passes its own name,
	      // a synchronous or asynchronous signal or bus passes its clock_name, and time lines and
	      // empty rows pass "".
	      for(int i=0;i<signals_2.size();i++) {
	    	  
	    	  String type_obj=signals_2.get(i).type_obj; 
	    
	    	  
	    	  String clock_name="";
	    	  
	    	  if(type_obj.equals("Clock")){  	    		
	    		  clock_name=signals_2.get(i).name;  	    		
	    	  }
	    	  
	    	  if((type_obj.equals("SyncSignal"))||(type_obj.equals("AsyncSignal"))||(type_obj.equals("SyncBus"))||(type_obj.equals("AsyncBus"))){
	    		  
	    		  clock_name=signals_2.get(i).clock_name;  	    		
	    	  }
	    
	    	 
		  // The row also receives the panel width, the zoom step and the time reference, so one
		  // call draws the whole row at the current zoom.
		  signals_2.get(i).draw(g,this,i,ChronoWindow.taille_panel,clock_name,type_obj,ChronoWindow.pulse_zoom_in_out,active_time_reference,nReference);
		  // While a time lapse is being placed, each row also draws the capture rectangle.
		  if(setTimeLapse){
			  signals_2.get(i).drawBis(g,this,i,x1capture,y1capture,x2capture,y2capture);
		  }
		  // Rows that show rising edges add a set of vertical lines starting at their period plus
		  // the left margin and running to x 5985.
		  if(signals_2.get(i).displayRisingEdges) {
			  verts.add(new VertLines(signals_2.get(i),signals_2.get(i).widthUnit+Signals.leftSpace,5985,i,signals_2.size()));
		  }
	    }
	      
	      
	      //---- draw object line
	      for(int i=0; i < ArrayObjLine.size(); i++)
	      {
	    	  // Lines are drawn relative to the largest name-column width, the same shift their x
	    	  // positions were computed from.
	    	  ArrayObjLine.get(i).draw(g,GetGreatShift());
	      }
	      
	      
	     
	      
	      
	      
	    //---- draw rising edge lines
	      for(int i=0; i < verts.size(); i++)
	      {
	    	int dilatation = 0;
	    	int scale = ChronoWindow.pulse_zoom_in_out;
	    	
	    	// The offset grows by 10 px per zoom step: step 3 gives 30, and step 0 gives 0.
	    	if(scale == 0){
	    		dilatation = 0; 
	    	}else{
	    		dilatation = scale*10;
	    	}
	    	
	    	
	    	verts.get(i).draw(g,this,dilatation,"CK1");
	    	
	      }
	      

	      
	      
	      //---- draw assertions
	      for(int i=0; i < ArrayAssertion.size(); i++){
	    	  ArrayAssertion.get(i).draw(g);
	      }
	      
	      // ---- draw texts
	      for(int i=0; i < Arraytext.size(); i++)
	      {
	    	  Arraytext.get(i).draw02(g2d);
	      }

	      // ---- draw area selections: the kept ones, then the one being dragged
	      for (RectangleObj r : Obj.getRects()) {
	    	  g.setColor(r.getColor());
	    	  g.drawRect(r.getX1(), r.getY1(), r.getWidth(), r.getHeight());
	      }
	      if (drag_interactive_rectangle) {
	    	  g.setColor(currentShapeObject.getColor());
	    	  g.drawRect((int) Math.min(StartPoint2D.getX(), EndPoint2D.getX()), (int) Math.min(StartPoint2D.getY(), EndPoint2D.getY()),
	    			  (int) Math.abs(EndPoint2D.getX() - StartPoint2D.getX()), (int) Math.abs(EndPoint2D.getY() - StartPoint2D.getY()));
	      }
	      
	    //---- draw BarObj
	      for(int i=0; i < gestion_2.arraybar.size(); i++)
	      {
	     
	    	  // Bars, like lines, are drawn with the current name-column shift.
	    	  gestion_2.arraybar.get(i).draw(g,GetGreatShift());
	      }
	      
	      
	      // ---- draw motif objects
	      for(int i=0; i < gestion_2.arraymotif.size(); i++)
	      {
	    	  gestion_2.arraymotif.get(i).draw(g);
	    	  
	    	  
	      }
	      
	      
	      // ---- draw arrow objects
	      for(int i=0; i < gestion_2.arrayarrow.size(); i++)
	      {
	    	  ArrowObj arrow = gestion_2.arrayarrow.get(i);
	    	  // The arrow passes itself to its own draw method with the shift.
	    	  arrow.new_draw(g,arrow,GetGreatShift());
	      }
	      
	      
	      if(gestion_2.arraycurve.size() < 4 && drawCurve){
	    	  gestion_2.drawObjPoint(g);
	      }
	      // ---- draw curves
		   for (int i = 0; i < gestion_2.arraycurve.size(); i++) {
			   	gestion_2.arraycurve.get(i).draw(g);
			  }
		   
			
			// Called on every paint, so the window's saved state is rechecked after each change
			// that triggers a repaint.
			principale.window.checkModifToSave();
			ChronoWindow.chrono.size();
	}

	public void finish(){

	}
	
	/**
	 * The clock domain is applied first, so the new row gets its clock's period times its ratio
	 * before it is stored. Then the margin, the clock and signal sub-lists and the modified flag
	 * follow.
	 */
	public void add(Signals s)
	{	
		changeClockDomain(s);
		signals_2.add(s);
		updateLeftSpace();
		update_signals_array();
		modifToSave=true;

		repaint();
	}
	
	/**
	 * The new grid is placed at the current shift and computed at once, so it can be used for
	 * snapping right away.
	 */
	public void add(GridObj obj){
		this.arrayGridObj.add(obj);
		updateGridObj();
		repaint();
	}

	public void addMeas(Tiret s)
	{
		ArrayTiret.add(s);
		repaint();
	}
	
	/**
	 * Only a row that is being edited (hovered in the name column) and that follows a clock can be
	 * moved to another clock domain.
	 */
	public void changeSelClockDomain(int id) {

		if(elmt_to_edit && signals_2.get(selected).dependsOnClk) {
			signals_2.get(selected).clockDomainId=id;
			changeClockDomain(signals_2.get(selected));
		}
		
	}

	/**
	 * Gives a row that follows another clock the period widthUnit = clock width × ratio. For
	 * example, a clock of width 40 and a ratio of 0.5 give 20. A row that is its own domain, or
	 * that follows no clock, is left alone.
	 */
	public void changeClockDomain(Signals s) {
		// Used when no clock with the domain id exists. With a ratio of 1 the row then gets width
		// 20.
		int period=20;
		
		if(s.id!=s.clockDomainId && s.dependsOnClk) {
			for(int i=0;i<signals_2.size();i++) {
				if(signals_2.get(i).clock && signals_2.get(i).id==s.clockDomainId) {
				
					
					period=signals_2.get(i).widthUnit;}
			}
			s.widthUnit= (int)(period*s.ratio);
		}
		else
		{
			return;
		}
	}
	
	/**
	 * Reapplies the domain rule to every row in list order, for example after a clock's period has
	 * changed.
	 */
	public void updateClockDomain() {
		for(int i=0;i<signals_2.size();i++) {
			changeClockDomain(signals_2.get(i));

		}
	}
	
	
	/**
	 * Moves every row of domain prevId to newId, a clock whose own domain is prevId included, and
	 * recomputes its width from the new clock.
	 */
	public void changeClockDomainName(int prevId, int newId) {
		for(int i=0;i<signals_2.size();i++) {
			if(signals_2.get(i).clockDomainId==prevId) {
				signals_2.get(i).clockDomainId=newId;
				changeClockDomain(signals_2.get(i));
			}
		}
	}
	
	/**
	 * The wave area starts right of the widest name: leftSpace = max(widest + 13, 30). A 50-pixel
	 * name gives 63, and no rows or short names give 30. Grids whose origin differs are moved to
	 * it and recomputed, so snapping follows the margin.
	 */
	public void updateLeftSpace(){
		int lengthMax=0;
		for(int i=0;i<signals_2.size();i++) {	
			if(metrics.stringWidth(signals_2.get(i).name)>lengthMax) {
				lengthMax=metrics.stringWidth(signals_2.get(i).name);
			}
		}
		Signals.leftSpace=Math.max(lengthMax+13,30);
		// The clock grids start where the waves do.
		for (GridObj grid : arrayGridObj) {
			if (grid.xorigin != Signals.leftSpace) {
				grid.xorigin = Signals.leftSpace;
				grid.computeGrid();
			}
		}
	}
	
	/**
	 * Moves the edited row by offset places. For example, with selected 2 and offset −1 the row
	 * goes to index 1. Out-of-range targets are ignored, and the index selected itself is not
	 * updated here.
	 */
	public void moveTo(int offset) {
		if(elmt_to_edit && selected+offset >=0 && selected+offset <signals_2.size()) {
			Signals temp=signals_2.get(selected);
			signals_2.remove(selected);
			signals_2.add(selected+offset,temp);
		}
	}
	
	/**
	 * Deletes what is selected after confirmation: the hovered assertion or arrow, selected marker
	 * lines, bars, texts and curves, the hovered dash and the edited row. Up to three dialogs can
	 * appear in a row, and only the answer to the last one decides.
	 */
	public void removeSelected() {
		String warning="";
		String toErase="";
		int n = 0;
	
		
		// An assertion under the pointer gets its own question first.
		if(assertionIndex >-1){
			toErase = "arrow assertion";
			n = JOptionPane.showConfirmDialog(
	            null,
	            "Erase "+toErase+" ?",
	            "Confirmation",
	            JOptionPane.YES_NO_OPTION, 
	            JOptionPane.QUESTION_MESSAGE);			
		}
		
		if(attractionArrowObj >-1){
			
			toErase = "New timing arrow";
			
			// The arrow's question names the arrow by its text.
			toErase = "Arrow "+gestion_2.arrayarrow.get(attractionArrowObj).getText();
			
			n = JOptionPane.showConfirmDialog(
		            null,
		            "Erase "+toErase+" ?",
		            "Confirmation",
		            JOptionPane.YES_NO_OPTION, 
		            JOptionPane.QUESTION_MESSAGE);	
		}
		
		
		
		//===========================================
		//--- remove ObjLine
		
		
		ArrayList <String> idObjLine = new ArrayList<String>(); 
		// Selected lines are remembered by idDb, so they can be removed by id after the dialogs.
		int cpt_objLine_selected = 0;
		
		for(int i=0; i < ArrayObjLine.size(); i++){
			if(ArrayObjLine.get(i).getSelected()){
				cpt_objLine_selected++;
				
				idObjLine.add(ArrayObjLine.get(i).getidDb());
			}
			
		}
		
		
		
		//===========================================
		//--- remove BarObj
		ArrayList <String> idBarObj = new ArrayList<String>(); 
		int cpt_BarObj_selected = 0;
		for(int i=0; i < gestion_2.arraybar.size(); i++){
			if(gestion_2.arraybar.get(i).getSelected()){
				cpt_BarObj_selected++;
				
				idBarObj.add(gestion_2.arraybar.get(i).getidDb());
			}
		}
		
		//===========================================
		//--- remove Text
		ArrayList <String> idTextObj = new ArrayList<String>(); 
		int cpt_text_selected = 0;
		for(int i=0; i < Arraytext.size(); i++){
			if(Arraytext.get(i).getSelected()){
				cpt_text_selected++;
				
				
				idTextObj.add(Arraytext.get(i).getidDb());
				
			}
			
		}
		
		//===========================================
		//--- remove Curve
		ArrayList <String> idCurveObj = new ArrayList<String>(); 
		int cpt_curve_selected = 0;
		for(int i=0; i < gestion_2.arraycurve.size(); i++){
			if(gestion_2.arraycurve.get(i).getSelected()){
				cpt_curve_selected++;
				
				
				idCurveObj.add(gestion_2.arraycurve.get(i).getidDb());
				
			}
			
		}
				
		//==========================================
		//remove Marker
		
		int cpt_attached_marker = 0;
		
		// A hovered dash also counts as something to delete.
		if(tiretIndex > -1){
			cpt_attached_marker ++;
			
		}
		
		
		// The general question is asked whenever anything is selected or a row is being edited.
		if( (cpt_objLine_selected !=0) || (cpt_BarObj_selected !=0) || (cpt_text_selected != 0 ) || (cpt_curve_selected != 0) || (cpt_attached_marker != 0) || elmt_to_edit){
			
			
			
			n = JOptionPane.showConfirmDialog(
		            null,
		            "Remove selected objects ? ",
		            "Confirmation",
		            JOptionPane.YES_NO_OPTION, 
		            JOptionPane.QUESTION_MESSAGE);	
		}
		else {
			JOptionPane.showMessageDialog(null, "Not objects selected ?", "Error", JOptionPane.ERROR_MESSAGE);
		}
			
		
		
		
		
		
		
		
		if(n==JOptionPane.YES_OPTION) {

			
			if(assertionIndex >-1){
				ArrayAssertion.remove(assertionIndex);
				repaint();
			}
			
			
			if(attractionArrowObj >-1){
				System.out.println("Indice "+attractionArrowObj);
				
				// gestion_2 is given the arrow before it is dropped from gestion_2.arrayarrow.
				gestion_2.deleteArrowObj(gestion_2.arrayarrow.get(attractionArrowObj));
				gestion_2.arrayarrow.remove(attractionArrowObj);
				repaint();
			}
			
			
			
			
			// Each remembered id removes the line that carries it.
			if(cpt_objLine_selected !=0){   
					
					
					for (int i = 0; i < idObjLine.size(); i++){
						for(int j=0; j < ArrayObjLine.size(); j++){
							if(idObjLine.get(i).equals(ArrayObjLine.get(j).getidDb())){
								ArrayObjLine.remove(j);
							}
						}
					}
					
					repaint();
			}
			
			
			
			
			// gestion_2.deleteBarObj receives barObj_selection, the bar under the last press.
			if(cpt_BarObj_selected !=0){ 
				gestion_2.deleteBarObj(barObj_selection);
					for(int j=0; j < gestion_2.arraybar.size(); j++){
					}
						
				for(int j=0; j < gestion_2.arrayarrow.size(); j++){
						
				}
						

					repaint();
			}
			
			
			if(cpt_text_selected !=0){   
				for(int i=0; i < Arraytext.size(); i++){
					if(Arraytext.get(i).getSelected()){
							// Decrementing i after a removal keeps the next text from being
							// skipped when two selected texts are adjacent.
							Arraytext.remove(i--);
					}
				}
					
				repaint();
			}
			
			
			
			if(cpt_curve_selected !=0){   
				for(int i=0; i < gestion_2.arraycurve.size(); i++){
					if(gestion_2.arraycurve.get(i).getSelected()){
							gestion_2.arraycurve.remove(i--);
					}
				}
					
				repaint();
			}
			
			
			
			
			// Deleting a row first lists the other rows whose clock domain is this row's id.
			if(elmt_to_edit) {
			

				
				for(int i=0;i<signals_2.size();i++) {
				
					if(i!=selected && signals_2.get(i).clockDomainId==signals_2.get(selected).id) {
						
						warning=warning+"- "+signals_2.get(i).name+"\n";
					}
				}
			
				
				// A clock that other rows still use is kept, and the warning lists them. Any other
				// row is deleted.
				if(warning!="" && signals_2.get(selected).clock) {
					JOptionPane.showMessageDialog(null, "These signals/bus are depending on "+signals_2.get(selected).name+":\n"+warning,"Warning",JOptionPane.WARNING_MESSAGE);
				}
				else {
					
				// get signal name 
	            String findname=signals_2.get(selected).name;
	            int position=0;
	            
	            if(signals_2.get(selected).type_obj.equals("Clock")) {
	            	
	            	// The signal is also removed from the active panel's clock or signal list, and
	            	// a clock takes its attached lines, bars and grid with it.
	            	position=findSignalInArray(findname,array_clock);
	            	ChronoWindow.chrono.get(ChronoWindow.active).array_clock.remove(position);
	            	
	            	//===============================================
	            	//remove ObjLine and BarObj attached to this clock
	            	deleteObjLineAttachedToClock(findname);
	            	deleteObjBarAttachedToClock(findname);
	            	// The deleted clock's grids go with it, matched by clock name.
	            	arrayGridObj.removeIf(g -> g.clock_name.equals(findname));
	            	
	            }
	            else{
	            	position=findSignalInArray(findname,array_signal);
	            	ChronoWindow.chrono.get(ChronoWindow.active).array_signal.remove(position);
	            }
	            
	            
	           
					
					
					
	            // The row is also removed from the list of the selected tab. Then grids, sub-lists
	            // and the halos of lines, bars, dashes and texts are recomputed, because the rows
	            // below move up and the shift may change.
	            signals_2.remove(selected);
					ChronoWindow.array_list.get(ChronoWindow.tabs.getSelectedIndex()).removeElementJList(selected);
					
					//update position of GridObj
					updateGridObj();
					
					//update arrays related to signals
					update_signals_array();
					
					//update position of halos
					updateObjLineHalo();
					updateBarObj(); 
					updateTiretHalo();
					updateTextHalo();
					
					
					elmt_to_edit=false;
					
					// When no clock remains, the toolbar elements that need one are disabled.
					Boolean detect_clock = false;
					for(int i=0;i<signals_2.size();i++) {    	
				              String type_obj=signals_2.get(i).type_obj;      
				            	
				              if(type_obj.equals("Clock")){  	    		
				        		  detect_clock=true;  	    		
				        	 }
					}
					
					if(detect_clock == false){
						
						
						ChronoWindow.toolbar_desactive_elements();
					}
					
					
				}
				
				
				
			}
			
			
			
			// A hovered dash deletes every selected dash on every synchronous row, and j-- keeps
			// adjacent entries from being skipped.
			if(tiretIndex > -1){
				
				//get list of signals ...
				for(int i=0;i<signals_2.size();i++) {    	
		              String type_obj=signals_2.get(i).type_obj;      
		            	
		              if(type_obj.equals("SyncSignal")){  	    
		            	  
		            		Signals s=signals_2.get(i);
		            		ArrayList<Tiret> obj=s.getSynchroTiret();
		            	     
		            		for (int j = 0; j < obj.size(); j++) {
		            			if(obj.get(j).getSelected()){
		            				
		            				signals_2.get(i).synchroTiret.remove(j--);
		            				
		            			}
		            		}
		            		
	            		
		        	 }
				}
				
				
				
			}
			
			
			
			
			
			
		}
		
		
	
		
		
		if(n==JOptionPane.NO_OPTION) {
			
			System.out.println("CLOSED ...");
			
		}
		
		

	}
	
	/**
	 * Applies period p to a clock and to every row in its domain. Each of those rows gets p × its
	 * own ratio, so p 40 with ratio 2 gives 80. Nothing changes unless the edited row is a clock
	 * of its own domain.
	 */
	public void changePeriod(int p){

		if(elmt_to_edit && signals_2.get(selected).clockDomainId==signals_2.get(selected).id) {
			int clkId=signals_2.get(selected).id;
			for(int i=0;i<signals_2.size();i++) {
				if(signals_2.get(i).clockDomainId==clkId) {
					signals_2.get(i).widthUnit = (int)(p*signals_2.get(i).ratio);
				}
			}
		}
		else{
			return;
		}
	}
	
	/**
	 * True unless another clock with a clock dependency uses id as its domain. A clock that others
	 * follow cannot itself be made to follow a clock.
	 */
	public boolean checkIfSignalIndependent(int id) {
		boolean res=true;
		for(int i=0;i<signals_2.size();i++) {
			
			if(signals_2.get(i).id!=id && signals_2.get(i).clock && signals_2.get(i).clockDomainId==id && signals_2.get(i).dependsOnClk) {
				res=false;
			}
		}
		return res;
	}
	
	public void addTimeLapse(){
		// timeLapse has 5 rows, so a sixth lapse is refused.
		if (nbrTimeLapse == timeLapse.length) {
			JOptionPane.showMessageDialog(null, "Five time lapses at most !", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The new row is zeroed. From here mouseMoved tracks its start, a press fixes it, drags
		// stretch column 3 and the release stores the lapse.
		timeLapse[nbrTimeLapse][0] = 0;
		timeLapse[nbrTimeLapse][1] = 0;
		timeLapse[nbrTimeLapse][2] = 0;
		timeLapse[nbrTimeLapse][3] = 0;
		
		getTimeLapseWidth = false;
		setTimeLapse = true;
		

	}

	/**
	 * Starts the same cycle as addTimeLapse, but with zoomBar set, so the release marks a zoom
	 * range instead of storing a lapse. It also writes the row at nbrTimeLapse without checking
	 * the count.
	 */
	public void addZoom(int w,int h){
		timeLapse[nbrTimeLapse][0] = 0;
		timeLapse[nbrTimeLapse][1] = 0;
		timeLapse[nbrTimeLapse][2] = 0;
		timeLapse[nbrTimeLapse][3] = 0;
		
		getTimeLapseWidth = false;
		setTimeLapse = true;
		zoomBar = true;
		w_panel = w;
		h_panel = h;
	}

	/**
 * Class ChronoPanel This class extends Jpanel which allows to process actions
 * in the main panel
 */


	public void drawZoomArea() {
		// Starts a zoom capture. mouseMoved follows the pointer until the press, the drag sets the
		// far edge, and the release rescales clocks and scrolls the view to the capture.
		action_draw_zoom = true;
		array_draw_zoom[0] = 0;
		array_draw_zoom[1] = 0;
		array_draw_zoom[2] = 0;
		array_draw_zoom[3] = 0;
	}

	/**
	 * A fresh array drops every stored lapse at once.
	 */
	public void removeTimeLapse() {
		timeLapse = new int[5][4];
		nbrTimeLapse = 0;
	}

	/**
	 * Create an attached timing between the selected start and end points
	 */
	public void newAssertion() {
		// A dash is only built after two picks on one row have raised action_attach_timming.
		if (action_attach_timming == true) {

			String signal_name = (String) obj_array_start[1];
			int nstart, nend, x0, x1, pos_signal = 0, width, period = 0, clockId = 0;

			DialogBox db = new DialogBox(null, "Add attach Timing", 777, signal_name);
			db.showDialog();
			// The grid indices and x values come from the two picks. The dialog provides the name
			// and a spinner value.
			if (db.valid == true) {

				nstart = (Integer) obj_array_start[6];
				nend = (Integer) obj_array_end[6];

				// The indices are swapped so that nstart ≤ nend. For example, picks at 7 then 3
				// give 3..7.
				if (nend < nstart) {
					int provi = nstart;
					nstart = nend;
					nend = provi;
				}
				pos_signal = (Integer) obj_array_start[2];
				width = signals_2.get(pos_signal).widthUnit;

				period = (Integer) obj_array_start[4];
				clockId = (Integer) obj_array_start[5];

				// x0 is the left pick and x1 the right one, whatever the order of the clicks.
				x0 = Math.min((Integer) obj_array_start[3], (Integer) obj_array_end[3]);
				x1 = Math.max((Integer) obj_array_start[3], (Integer) obj_array_end[3]);

				// The dash is stored on the picked row with the row's period, the current shift
				// and mode "mode_assertion".
				Tiret obj = new Tiret(GetGreatShift(), x0, x1, width, db.name, pos_signal, signal_name, clockId,
						db.selection_spinner, "mode_assertion");
				signals_2.get(pos_signal).addSynchroTiret(obj);

				action_attach_timming = false;
				repaint();

			}
		}
		// The tracers and the click count are reset whether the dialog was confirmed, cancelled or
		// never shown.
		x1_point_tracer = 0;
		y1min_point_tracer = 0;
		y1max_point_tracer = 0;
		x2_point_tracer = 0;
		y2min_point_tracer = 0;
		y2max_point_tracer = 0;
		mouseclicCount = 0;
		repaint();
	}

	/** start drawing an objective line */
	public void newObjLine() {
		// Marker lines need at least one row. With rows present, the next press opens the marker
		// dialog and sets the start, movement sets the end and the release builds the line.
		if (signals_2.size() != 0) {
			action_draw_objLine = true;

			Cursor("type_cross");
		} else
			JOptionPane.showMessageDialog(null, "You must have created a clock signal !", "Error",

					JOptionPane.ERROR_MESSAGE);
	}

	public void newObjBar() {
		// Arms the two-press bar tool. The first press opens the clock dialog and fixes the start,
		// the second fixes the end, and the release builds the bar.
		action_draw_objBar = true;

		Cursor("type_cross");
	}

	public void newTiret() {
		// Appends an empty dash and raises the placement flag for it.
		ArrayTiret.add(new Tiret());

		placeTiretFrom = true;
	}

	/** return the position of the signal from the id. */
	public int getPosFromId(int id) {
		// Returns the row index of id. An unknown id also gives 0, the first row, so a caller
		// cannot tell the two cases apart.
		for (int i = 0; i < signals_2.size(); i++) {
			if (signals_2.get(i).id == id)
				return i;
		}
		return 0;
	}

	public void removeAssertions() {
		ArrayAssertion.clear();
	}

	public void removeTirets() {
		// Dashes live both in ArrayTiret and in each row's own list, and both are emptied.
		ArrayTiret.clear();
		signals_2.forEach(s -> s.synchroTiret.clear());
	}

	public void releaseSelection() {
		// The index selected must be a valid row, or get throws.
		signals_2.get(selected).selected = false;
		if (assertionIndex >= 0) {
			ArrayAssertion.get(assertionIndex).selected = false;
		}
		repaint();
	}

	@Override
	public void mouseClicked(java.awt.event.MouseEvent e) {
		System.out.println("MOUSE CLICKED");

	}

	@Override
	public void mouseEntered(java.awt.event.MouseEvent e) {

		Object source = e.getSource();

		if (source instanceof JList)
			System.out.println("Mouse is over a JList");
		if (source instanceof JPanel)
			System.out.println("Mouse is over a JPanel");
	}

	@Override
	public void mouseExited(java.awt.event.MouseEvent e) {

		// Leaving the panel clears the row highlight and ends any row move. The bounds check
		// allows for a selected index left past the end by a delete.
		if (selected >= 0 && selected < signals_2.size())
			signals_2.get(selected).selected = false;
		moveSelection = false;
		repaint();
	}


	 
	

	
	// Hit-tests markers, bars, texts and curves, starts drags, places objects and opens the signal popup menus
	@Override
	public void mousePressed(MouseEvent e) {
	
		System.out.println("MOUSE PRESSED");
		
		// Records the press point for the drag code.
		mousePressedX = e.getX();
	    mousePressedY = e.getY();
		
		// insideObjLine and insideBarObj toggle the selected state of the first object hit. Each
		// press on a line or bar therefore flips its selection as well as grabbing it.
		line_selection= insideObjLine(e.getX(), e.getY());
		barObj_selection= insideBarObj(e.getX(), e.getY());

		
		// Reads the toolbar's current tool name.
		String toolbar_action_selected=ChronoWindow.toolbar_get_action_selected() ;
		// A press that a tool or a grabbed object takes edits no wave and moves no row; read now,
		// since some branches below reset their flag.
		boolean toolPress = toolbar_action_selected.equals("MOUSE_AREA_SELECTION") || action_paste_obj || activeAddText
				|| active_screenCapture || action_draw_zoom || line_selection != null || barObj_selection != null
				|| actionAddBar || action_draw_objLine || action_draw_objBar || text_action || drawCurve
				|| tiretIndex > -1 || verticeLeft > -1 || verticeRight > -1 || assertionIndex > -1 || attractionArrowObj > -1
				|| Arraytext.stream().anyMatch(t -> t.textAt(e.getX(), e.getY()))
				|| gestion_2.arraycurve.stream().anyMatch(c -> c.curve_points.stream().limit(4).anyMatch(p -> p.distance(e.getPoint()) < 20));
		// The press that places a Draw text or ends an assertion grabs no text: its modal dialog
		// takes the release.
		boolean placesText = activeAddText || placeAssertionTo;
		
		if (toolbar_action_selected.equals("MOUSE_AREA_SELECTION") )
		{
			// The area selection starts as a zero-size rectangle at the press point. Dragging
			// grows it, and endAreaSelection stores it on release.
			drag_interactive_rectangle=true;
			int snap_x=e.getX();
			int snap_y=e.getY();
			
			 StartPoint2D = new Point2D.Double(snap_x, snap_y);
		     EndPoint2D=StartPoint2D;
		     
		     currentShapeObject = new RectangleObj((int)StartPoint2D.getX(),(int)StartPoint2D.getY(),(int)StartPoint2D.getX(),(int)StartPoint2D.getY(),
		    		Color.BLUE) ;
		     	
		}
		
		// A pending paste places the copied bar or line at the press point and then ends paste
		// mode.
		if (action_paste_obj == true) {
			System.out.println("PAST OBJECT "); 

			int xclick=mousePressedX;
			int yclick=mousePressedY;


			// A paste copies the object that Copy took, even if the list has changed since. It is
			// reset afterwards, so each paste needs a fresh selection.
			if (ObjBar_selection_obj != null)
			{
				
				// The pasted bar keeps its height and is centred vertically on the click.
				int y0 = ObjBar_selection_obj.getY0();
				int y1 = ObjBar_selection_obj.getY1();

				// For example, a bar from 100 to 160 pasted at y 300 has a half height of 30, so
				// it runs from 270 to 330.
				int mi_distance = (y1 - y0) / 2;
				 y0 = yclick - mi_distance;
				 y1 = y0 + (2 * mi_distance);
				
				 if ( ObjBar_selection_obj.getStateSnapClock().equals("Snap") )
					{
					// A snapped copy takes the grid x and count nearest the click, on the copied
					// bar's clock index.
					int [] retour_array=xfind(xclick,ObjBar_selection_obj.getAttachedClockIndice());
					
					 BarObj newBar = new BarObj(
								retour_array[0], 
								retour_array[1], 
								ObjBar_selection_obj.getGridUnit(), 
								 ObjBar_selection_obj.getAttachedClockName(),
								 ObjBar_selection_obj.getAttachedClockIndice(),
								 ObjBar_selection_obj.getStateSnapClock(),25,y0,y1);
					 
					 gestion_2.addBarObj(newBar);
						
					}
					else
					{
						// An unsnapped copy sits at the click x with clock index −1 and snap mode
						// "No".
						BarObj newBar = new BarObj(
								xclick,
								0,
								0,
								ObjBar_selection_obj.getAttachedClockName(),
								-1, 
								"No",
								25,
								y0,
								y1);
						gestion_2.addBarObj(newBar);
						
					}
				
				 attractionObjBar=-1;
				 ObjBar_selection_indice=-1;
				 ObjBar_selection_obj=null;
				
			}
			
			if (line_selection_obj != null)
			{

				// line_selection_obj is the marker that Copy took, and it is cleared after the paste.
				int x0 = line_selection_obj.getX0();
				int x1 = line_selection_obj.getX1();

				// The copy keeps its length and is centred on the click. For example, 100..200
				// pasted at x 400 gives 350..450. If that would start left of the wave area, the
				// copy is pushed right to leftSpace with the same length.
				int mi_distance = (x1 - x0) / 2;
				 x0 = xclick - mi_distance;
				 x1 = x0 + (2 * mi_distance);
				 if (x0 < Signals.leftSpace)
				 {
					 x0 = Signals.leftSpace ;
					 x1 = x0 + (2 * mi_distance);
				 }
				
				 if ( line_selection_obj.getStateSnapClock().equals("Snap") )
					{
					 // A snapped copy keeps the source's grid unit, clock and mode. An unsnapped
					 // one gets 0, 0, "" and "No".
					 ObjLine newObj = new ObjLine(x0, x1, yclick, yclick ,
							 line_selection_obj.getText(),
							 line_selection_obj.getGridUnit(),
							 line_selection_obj.getAttachedClockIndice(),
							 line_selection_obj.getAttachedClockName(),
							 line_selection_obj.getStateSnapClock());
					 
					ArrayObjLine.add(newObj);
						
					}
					else
					{
						 ObjLine newObj = new ObjLine(x0, x1, yclick, yclick ,
								 line_selection_obj.getText(),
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

			// Paste mode ends whichever kind of object was pasted.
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

			// The font dialog needs a JFrame owner, found by walking up the parents. Without one,
			// no dialog is shown and the tool stays armed.
			Container c=this.getParent() ;

			while ((!(c instanceof JFrame))&&(c != null)) c = c.getParent();
			
			if (c != null) {
				JFrame owner = (JFrame) c;

				FontChooser03 dialog_windows = new FontChooser03(owner);
				dialog_windows.setVisible(true);

				// getDonnees returns action, text, font name, size, colour and style in that
				// order.
				Object[] retour = dialog_windows.getDonnees();
				return_action = (String) retour[0];
				return_text = (String) retour[1];
				fontName = (String) retour[2];
				fontSize = (int) retour[3];
				fontColor = (Color) retour[4];
				fontStyle = (int) retour[5];


            if (return_action.equals("ok")) {


			      Font fontx = new Font(fontName, fontStyle, fontSize);

			      // An empty anonymous subclass gives FontMetrics for the chosen font, to measure
			      // each line.
			      FontMetrics metrics = new FontMetrics(fontx) {};

			      // The box width is the widest line and the height the sum of all line heights
			      // plus yspace.
			      int nlines = return_text.split("[\n|\r]").length;
			      String[] ligne = return_text.split("[\\n|\\r]");


					int width =0;
					int height=0;
					int height_line=0;   


					for ( int i =0 ; i < nlines ; i++)
					{
						 Rectangle2D boundx = metrics.getStringBounds(ligne[i], null);
						
						 width = Math.max( width,(int)boundx.getWidth());
						  height_line = (int) boundx.getHeight();
						  height = height + (int) boundx.getHeight() ;
					}	
					
					int yspace = 0;
					// yspace is the last line's bounds height minus the font's line height, added
					// once to the total height.
					yspace = height_line - metrics.getHeight();
					

					
				      height = height + yspace ;

					
		        	// The text box runs from the press point right by the width and down by the
		        	// height.
		        	int  x1=e.getX() ;
		        	int y1= e.getY();

		        	int x2 = e.getX() + width ;
		        	int y2 = e.getY() + height ;
		        	
				

		        	// The text is added through ChronoWindow to the active chart, then an undo
		        	// snapshot is taken.
		        	ChronoWindow.add_text(return_text,e.getX(),e.getY(),nlines,height_line,yspace,x1,y1,x2,y2,width, height,fontName, fontSize,
							fontColor, fontStyle);


					ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active) ;
			}
			
		        	
		        	// The status label and the cursor are reset and the tool is disarmed, whether
		        	// the dialog was confirmed or cancelled.
		        	ChronoWindow.status_label.setText(" [CMD] ");
		        	activeAddText=false;
		        	Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		            setCursor(normalCursor);
		            
			}
		}
		
		


		if ( active_screenCapture) {
			// The press fixes the capture's first corner. The drag and the release set the second.
			setStartPoint(e.getX(),e.getY());
		}
		
		//case 1
		if (action_draw_zoom ==true) {
			setStartPoint(e.getX(),e.getY());
		}
		
		
		
	
		if (line_selection != null) 
		{
		
			
			// A grabbed line has three 12-pixel handles: at its start, at its end, and at the
			// middle of its length at the start's height.
			int x0 = line_selection.getX0();
			int y0 = line_selection.getY0();
			int x1 = line_selection.getX1();
			int y1 = line_selection.getY1();
			
			
	        // For example, the start handle of a line at (100, 200) covers x 94–106 and y 194–206.
	        int SIZE = 12; // size of handle
	        Rectangle2D P1_area = new Rectangle2D.Double(x0 - SIZE / 2, y0 - SIZE / 2, SIZE, SIZE);
	        Rectangle2D P2_area = new Rectangle2D.Double(x1 - SIZE / 2, y1 - SIZE / 2, SIZE, SIZE);
		    
	        int xmid = (x0 + x1) / 2;
	        int ymid = (y0);
	        Rectangle2D Pmiddle_area = new Rectangle2D.Double(xmid - SIZE / 2, ymid - SIZE / 2, SIZE, SIZE);
	        
	        Point p=e.getPoint();	 
		    // The start handle makes the left end follow the drag (anchor 1), and the end handle
		    // does the same for the right end (anchor 2).
		    if (P1_area.contains(p))
		    {
		    	line_P1_points_anchar=new Point(x0,y0);
		    	line_P2_points_anchar=new Point(x1,y0);
		        System.out.println("P1_area");
		        line_current_point_anchar =true;
		        line_current_point_anchar_selected = 1;
		    }  
		    
		    if (P2_area.contains(p))
		    {
		    	line_P1_points_anchar=new Point(x0,y0);
		    	line_P2_points_anchar=new Point(x1,y1);
		        System.out.println("P2_area");
		        line_current_point_anchar =true;
		        line_current_point_anchar_selected = 2;
		    }  
		    

		    // The middle handle moves the whole line, vertically or horizontally depending on
		    // moving_direction.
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
		    

		    
		    
		    
			// A press anywhere inside the line's halo starts a drag, even away from the handles.
			dragging_mode = true;
			dragLine = line_selection;
			selection_obj="LINE";
			 System.out.println("Press Drag line");
		}
		
		
	
		if (barObj_selection != null) 
		{
		
			
			// A bar is vertical: its handles sit at the top (y0), the bottom (y1) and halfway
			// between, all at the bar's x.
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
	        
	     	       // A press inside the bar's halo starts a horizontal move of the whole bar.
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
	        
	        
		    // The handles are tested after the halo, so a press on a handle ends up in a vertical
		    // mode. Top and bottom stretch one end, and the middle moves the whole bar up or down.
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
		
		
		
		// In add-bar mode every press adds a bar on the grid of the chosen clock.
		if (actionAddBar==true ) {
			int indice = 0;
			// The new bar's id is one more than the current number of bars.
			indice = gestion_2.arraybar.size() + 1;

			for (int i = 0;i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size();i++) {
				if ( ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(signal_choice_name)) {
					// findgrid gives the snapped x, a shift and the grid count N for the press x.
					int[] val = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).findgrid(e.getX(),signal_choice_name);
					xBarShift = val[1];
					gestion_2.addBarObj(new BarObj(val[0], val[2], signals_2.get(signal_choice_indice).widthUnit, signal_choice_name,signal_choice_indice,objBar_selection_snap ,indice,10,BarObjSelection_y));
					repaint();
				}
			}
		}


		// The first press of the line tool opens the marker dialog. It is skipped while
		// locked_action is set, which the release clears.
		if ((action_draw_objLine ==true)  && (locked_action == false)) {
			
			
			
			// Popup pour choisir le signal / clock
			DialogBox db = new DialogBox(null,"Marker settings", "model_freemarker_window", 0, 0 ,   null, null) ;
			db.showDialog();

			// "ok" stores the chosen clock, snap mode, text and colour and fixes the start point.
			// "cancel" disarms the tool.
			if(db.valid) {
					locked_action = true;

					if (db.action.equals("ok")) {
						

						
						
						signal_choice_name = db.selection_clock_name;
						
						
						freeMarker_selection_snap = db.selection_snap;
						
						freeMarker_textMarker = db.textMarker;
						freeMarker_color = db.selection_color;
						
						if (freeMarker_color==null)
						{
							freeMarker_color=Color.BLACK;
						}
						
						
						// An unsnapped start stays at the press point. A snapped one moves to the
						// nearest grid point of the chosen clock, while y stays at the press.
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


			// The first press opens the clock dialog and fixes the start. The second sets the end
			// straight below the start and raises action_stop_objBar for the release.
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
								
								
								// The snapped start is kept in array_storage_result, whose grid x
								// and index the release uses to build the bar.
								array_storage_result =  xfindbis(e.getX(),signal_choice_name);
								System.out.println(" Pose le premier point sur la grille ");
								pointStart = e.getPoint();
								pointStart.x = array_storage_result[0] ;
								pointStart.y = e.getY();
						
								
								
							}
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
				// The end keeps the start's x, so the bar stays vertical.
				pointEnd.x = pointStart.x ;
				pointEnd.y = e.getY() ;
				
				mouseclicCount=0;
				ChronoWindow.toolbar_marker_label.setText("");

				
			}
				
				
			}
	
	
	
		



		// The row under the press, (y − Yspace/2) / (heightUnit + Yspace) rounded down. For
		// example, y 200 with heightUnit 25 and Yspace 20 gives row 4.
		int nbr = (int)((e.getY() - Signals.Yspace / 2.0f) / ((float) Signals.heightUnit + Signals.Yspace));

		// Rows react only when the press is inside a row, no time lapse is being placed, and no
		// tool or grabbed object claimed the press. Assertion placement is still allowed through.
		if ((nbr >= 0) && (nbr < signals_2.size()) && !setTimeLapse && (!toolPress || placeAssertionFrom || placeAssertionTo)) {
			String obj = signals_2.get(nbr).type_obj;
			// indiceStart is taken only on the first row press, while locked is still false.
			if (!locked) {
				locked = true;
				
				String selection_signal = signals_2.get(nbr).name;
				
				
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


			// Wave rows edit their cells in the wave area and open the signal menu in the name
			// column.
			if (obj.equals("Clock") || obj.equals("SyncSignal") || obj.equals("AsyncSignal") ||
					obj.equals("SyncBus") || obj.equals("AsyncBus"))
			{
				if (!placeAssertionFrom && !placeAssertionTo) { // Standard mode
					if (e.getX()>=Signals.leftSpace) {
						modifToSave = true ;
						// A left press sets the cell under x, and only if the row allows click
						// edits (signal_selection). Each edit is saved for undo.
						if (e.getButton() == MouseEvent.BUTTON1 && signals_2.get(nbr).signal_selection) {
							signals_2.get(nbr).setWave(e.getX(),signals_2.get(nbr).bus,ChronoWindow.pulse_zoom_in_out);
							ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active) ;
						}
						
					
						if (e.getButton()==MouseEvent.BUTTON3) {
							
							
							// A right press sets a plain row's cell with the bus flag passed as
							// true, while on a bus it opens the bus menu for the cell under the
							// press.
							if (!signals_2.get(nbr).bus && signals_2.get(nbr).signal_selection) {
								signals_2.get(nbr).setWave(e.getX(),true,ChronoWindow.pulse_zoom_in_out );
								ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active) ;
							}
							if (signals_2.get(nbr).bus) {
								selected_bus = nbr;
								bus_offset = e.getX();
								busMenu.show(this,e.getX(),e.getY());
							}
						}
					}
					else if (e.getX()<Signals.leftSpace)
					{

									// In the name column a left press starts a row move, and a
									// right press opens the signal menu set up for this row's
									// type.
									if (e.getButton()==MouseEvent.BUTTON1) {
										moveSelection=true;	
									}
									if (e.getButton()==MouseEvent.BUTTON3) {
										modifToSave = true ;
										selected_signal = nbr;
										signal_style.setEnabled(true);
										boolean bold = signals_2.get(nbr).bold;
										signal_style_bold.setSelected(bold);
										boolean selection = signals_2.get(nbr).signal_selection;
										signal_select_state.setSelected(selection);
										boolean state = signals_2.get(nbr).signal_show ;
										signal_clock_hide.setSelected(state);
					
										// Clocks cannot take wave edits, copies or motifs. Their
										// selection box is enabled only when
										// option_selection_actif allows it.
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
										// Signals and buses get every wave item of the menu.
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
											ArrayAssertion.get(ArrayAssertion.size()-1).setStart(signals_2.get(nbr), e.getX());
											placeAssertionFrom = false;
											placeAssertionTo = true;
								}
								else if (placeAssertionTo) 
								{
											placeAssertionTo = false;
											ArrayAssertion.get(ArrayAssertion.size()-1).setEnd(signals_2.get(nbr), e.getX());
											ArrayAssertion.get(ArrayAssertion.size()-1).done();
											ArrayAssertion.get(ArrayAssertion.size()-1).updatePositions(true, true);
											save_assertion();
								}
						repaint();
		}	
			
			
					// A time-line row's menu shows fixed check-box states and allows only the
					// style items.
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
								signal_style.setEnabled(true);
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


			
					// An empty row's menu allows only hiding.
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
		
		
		
		
		// The press fixes the lapse start. The drag now stretches its end.
		if (setTimeLapse)
		{
				getTimeLapseWidth = true;	
		}
	
	
		
		
	// A text made by Text() is placed at this press, measured in Tahoma 12 on one line.
	if (text_action==true) {
		int indice = Arraytext.size()-1 ; 
		Arraytext.get(indice).calc(e.getX());
		Arraytext.get(indice).setY(e.getY());


		AffineTransform affinetransform = new AffineTransform();
		FontRenderContext frc = new FontRenderContext(affinetransform, true,true);
		Font font = new Font("Tahoma", Font.PLAIN, 12);
		int textwidth = (int) (font.getStringBounds(Arraytext.get(indice).getText(), frc).getWidth());
		int textheight = (int) (font.getStringBounds(Arraytext.get(indice).getText(),frc).getHeight());
		
		
		// The halo runs from the baseline upward. For example, a text 60×15 placed at (200, 300)
		// covers x 200–260 and y 285–300.
		int xmin = e.getX();
		int ymin = e.getY()- textheight ;
		int xmax = e.getX()+textwidth ; 
		int ymax = e.getY() ;
		
		Arraytext.get(indice).setHalo(xmin,ymin,xmax,ymax,textwidth, textheight);
		// Drawn on one line in the font it was measured with.
		Arraytext.get(indice).setFontName(font.getName());
		Arraytext.get(indice).setFontSize(font.getSize());
		Arraytext.get(indice).setFontColor(Color.BLACK);
		Arraytext.get(indice).setLines(1);
		Arraytext.get(indice).setHeight_line(textheight);
		System.out.println("Apply text to  "+xmin+" "+ymin+" "+xmax+" "+ymax+" "+textwidth+" "+textheight);
		
	
		
		text_action=false;
		repaint();
	}
	
	
	// Every text is tested. A text under the press is selected and grabbed, and the others are
	// deselected.
	for(int i = 0; i < Arraytext.size(); i++) {
	    Boolean ret = Arraytext.get(i).textAt(e.getX(),e.getY());
	   	
	    if(ret) {
		 	Arraytext.get(i).setSelected(true);
		 	
		 	String stext= Arraytext.get(i).getText() ;
		 	
		 	System.out.println("Match "+stext);
		 	
		 	
		 	// The hit text becomes the drag target unless this press is placing a new text or
		 	// ending an assertion.
		 	indice_dragText= i;
		 	dragging_mode=!placesText;
		 	text_selected=true;
		 	selection_obj="TEXT";
		 	
		 	// preX/preY keep the offset from the text's corner to the press. For example, a corner
		 	// at (200, 285) pressed at (210, 290) gives (−10, −5).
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
	
	
	
	// insideObjCurve toggles the selection of the first curve hit by the press.
	ObjCurve_selection = insideObjCurve(e.getX(), e.getY());
	
	// The first four points of each curve are scanned for one within 20 pixels. Each curve stops
	// at its first point closer than the best so far, and a later curve with a closer point takes
	// over.
	dragIndex = NOT_DRAGGING;
	int minDistance = 20;
    int indexOfClosestPoint = -1;
    int x = 0;
    int y = 0;

    
    for (int i = 0; i < gestion_2.arraycurve.size(); i++) { 
    	
        for (int j = 0; j < 4; j++) {
     
            x = gestion_2.arraycurve.get(i).curve_points.get(j).x;
            y = gestion_2.arraycurve.get(i).curve_points.get(j).y;
   
            int deltaX = x - e.getX();
            int deltaY = y - e.getY();
   
            int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
   
            // For example, points 15 and 8 pixels away on one curve keep the first (15), because
            // the scan of that curve stops there.
            if (distance < minDistance) {
                minDistance = distance;
                indexOfClosestPoint = i;
                dragIndex=indexOfClosestPoint;
                dragPoint=j ;
                System.out.println("Curve "+dragIndex +" "+dragPoint);
                break;
            }
        }
    }
    
	
		// In curve mode each press adds a control point, and the fourth completes a curve, clears
		// the points and ends the mode.
		if (drawCurve) 
		{
			
				ObjPoint point = new ObjPoint(e.getX(),e.getY());
				gestion_2.addObjPoint(point);

					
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
	 // The press point is also kept as a 2-D point.
	 DragPoint2D = new Point2D.Double(snap_x, snap_y);
	
	
	}



	/**
	 * mouseReleased.
	 *
	 * @param e e.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

		// These hold the recomputed dash halo bounds for the move and dash branches below.
		int new_ymin_halo = 0, new_ymax_halo = 0;

		// max Shift
		int shift_max = GetGreatShift();

		// Zoom capture: the two capture edges, in either order, are turned into positions past the
		// name column, and the clocks are rescaled so that the captured periods fill the visible
		// width.
		if (action_draw_zoom == true) {

			int xmin = 0, xmax = 0, xdelta = 0;

			// For example, captures at 400 and 240 with a shift of 40 give xmin 200 and xmax 360.
			if (x1capture < x2capture) {
				xmin = x1capture - shift_max;
				xmax = x2capture - shift_max;
			} else {
				xmin = x2capture - shift_max;
				xmax = x1capture - shift_max;
			}

			System.out.println(" xmin & xmax: " + xmin + " " + xmax);
			xdelta = xmax - xmin;
			int ww = principale.window.getSize().width;
			int hh = principale.window.getSize().height;
			System.out.println(" ZOOM AREA size : " + xdelta + " " + x1capture + " " + x2capture + " * " + Signals.leftSpace + " " + ww + " " + hh);
			System.out.println("wwww " + principale.window.getContentPane().getSize().width);
			System.out.println("wwww " + principale.window.getContentPane().getSize().height);
			System.out.println(ChronoWindow.scrollPane.getVerticalScrollBar().getWidth());

			float div = 0;
			int Nstart = 0, Nstop = 0, nb_spacing = 0, x_display_utile = 0;
			float ref_width = 0;
			int xshift = 0;
			float ratio = 0;

			float mem_clock = 0;

			// ******************
			// ARRAY ZOOM
			// ******************

			for (int i = 0; i < signals_2.size(); i++) {
				String type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock")) {
					// This is the capture start counted in clock periods as drawn. For example,
					// xmin 200 past the shift, width 40 and zoom 1 give 200/40 = 5, so Nstart is 5.
					div = xmin / (signals_2.get(i).widthUnit * ChronoWindow.zoom_factor);// ==> N start
					Nstart = (int) (Math.floor(div));// ==> N start inf
					div = xmax / (signals_2.get(i).widthUnit * ChronoWindow.zoom_factor);// ==> N stop
					Nstop = (int) (Math.ceil(div));// ==> N stop sup
					nb_spacing = Math.max(Nstop - Nstart, 1); // number of spacing => unit, one at least
					// Usable width is the content pane width minus 200 and minus the shift. For
					// example, 1263 − 200 − 63 gives 1000.
					x_display_utile = principale.window.getContentPane().getSize().width - 200 - shift_max;
					// The first clock is the reference. Its old width is kept in mem_clock, and
					// its new width shares the drawable width out over the captured periods.
					if (mem_clock == 0) {
						mem_clock = (float) signals_2.get(i).widthUnit;
						// For example, 1000 px over Nstop - Nstart = 4 periods gives 250 px per
						// period, drawn at the zoom factor.
						ref_width = x_display_utile / nb_spacing / ChronoWindow.zoom_factor;
						signals_2.get(i).widthUnit = (int) ref_width;
						ChronoWindow.dilatation = signals_2.get(i).widthUnit * ChronoWindow.pulse_zoom_in_out;
						// The shift_max term is multiplied by zero, so xshift is Nstart * ref_width drawn.
						// For example, 5 * 250 = 1250. This is the view position used below, which
						// brings the captured start to the left edge.
						xshift = (int) ((shift_max) * 0 + Nstart * ((int) ref_width) * ChronoWindow.zoom_factor);
					} else { // calcul du ratio
						// Later clocks keep their width ratio to the first. For example, a first
						// clock going from 40 to 250 makes a second clock of width 20 (ratio 0.5)
						// become 125.
						ratio = (float) signals_2.get(i).widthUnit / mem_clock;
						System.out.println(mem_clock + " " + signals_2.get(i).widthUnit);
						float changed = ref_width * ratio;
						signals_2.get(i).widthUnit = (int) changed;
					}
					// The clock's entry records its new width and captured range for the dependent
					// rows below.
					array_zoom.add(new ZoomObj(signals_2.get(i).name, signals_2.get(i).widthUnit, Nstart, Nstop, ratio));
				}
			}

			// Each signal or bus following a zoomed clock gets that clock's new width times its
			// own ratio.
			for (int i = 0; i < array_zoom.size(); i++) {
				for (int j = 0; j < signals_2.size(); j++) {
					String type_obj = signals_2.get(j).type_obj;
					if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal") || type_obj.equals("SyncBus") || type_obj.equals("AsyncBus")) {
						if (signals_2.get(j).clock_name.equals(array_zoom.get(i).clockname)) {
							System.out.println(" AFFECTATION" + array_zoom.get(i).widthunit);
							signals_2.get(j).widthUnit = (int) (array_zoom.get(i).widthunit * signals_2.get(j).ratio);
						}
					}
				}
			}

			// *****************************
			// Update GRID OBJ / Update_signals
			// ******************************
			clock_period_changed = true;
			// The period-changed flag, raised just before, makes the grids reread each clock's
			// width. The sub-lists and line halos then follow the new widths.
			updateGridObj();
			update_signals_array();

			// Mise a jour CL Obj Line HALO..
			updateObjLineHalo();

			// The shift is measured again after the rescale, and the bars below use it.
			int max_shift = GetGreatShift();

			// Each bar is placed again from its count: x = shift + N × clock width × zoom. For
			// example, 63 + 4 × 250 gives 1063, with a 5-pixel halo on each side.
			for (int i = 0; i < gestion_2.arraybar.size(); i++) {
				int width = findClockWidth(gestion_2.arraybar.get(i).getAttachedClockName());
				gestion_2.arraybar.get(i).setGridUnit(width);

				int Nref = gestion_2.arraybar.get(i).getN();
				int newXref = (int) (max_shift + Nref * (width * ChronoWindow.zoom_factor));
				System.out.println(" ++++ " + newXref);

				gestion_2.arraybar.get(i).setX(newXref);
				gestion_2.arraybar.get(i).setXminHalo(newXref - 5);
				gestion_2.arraybar.get(i).setXmaxHalo(newXref + 5);
				gestion_2.arraybar.get(i).getAttachedClockName();
				ArrayList<ArrowObj> arrows = gestion_2.arraybar.get(i).incidentArrow();
				for (int j = 0; j < arrows.size(); j++) {
					// Each incident arrow's ends are placed from the N of its start and end bars,
					// with the same formula as each bar and the width of its own clock.
					int Ns = arrows.get(j).getStartBar().getN();
					int Ne = arrows.get(j).getEndBar().getN();
					int x0 = (int) (max_shift + Ns * (findClockWidth(arrows.get(j).getStartBar().getAttachedClockName()) * ChronoWindow.zoom_factor));
					int x1 = (int) (max_shift + Ne * (findClockWidth(arrows.get(j).getEndBar().getAttachedClockName()) * ChronoWindow.zoom_factor));
					arrows.get(j).setXmin(x0);
					arrows.get(j).setXmax(x1);
					System.out.println(" ------ " + x0 + " " + x1);
					arrows.get(j).setXminHalo(x0 - 5);
					arrows.get(j).setXmaxHalo(x1 + 5);
				}
			}

			// **********************************************************************************
			// Calcul de l'ArrowObj
			// **********************************************************************************

			if (!gestion_2.arraybar.isEmpty()) {
				for (int j = 0; j < gestion_2.arrayarrow.size(); j++) {
					// Each end of an arrow uses the clock of its own bar.
					xmin = (int) (max_shift + gestion_2.arrayarrow.get(j).getNstart() * (findClockWidth(gestion_2.arrayarrow.get(j).getStartBar().getAttachedClockName()) * ChronoWindow.zoom_factor));
					xmax = (int) (max_shift + gestion_2.arrayarrow.get(j).getNend() * (findClockWidth(gestion_2.arrayarrow.get(j).getEndBar().getAttachedClockName()) * ChronoWindow.zoom_factor));
					gestion_2.arrayarrow.get(j).setXmin(xmin);
					gestion_2.arrayarrow.get(j).setXmax(xmax);
					System.out.println(" ******* " + xmin + " " + xmax);
					gestion_2.arrayarrow.get(j).setXminHalo(xmin - 5);
					gestion_2.arrayarrow.get(j).setXmaxHalo(xmax + 5);
				}
			}

			// *********************************************************
			// update Halo...
			// *********************************************************

			updateTiretHalo();

			updateTextHalo();

			JViewport jvp = ChronoWindow.scrollPane.getViewport();
			// Scrolling the viewport to xshift brings the captured start to the left edge.
			jvp.setViewPosition(new Point(xshift, 0));

			setEndPoint(e.getX(), e.getY());

			action_draw_zoom = false;

			// The capture rectangle is cleared once the zoom is applied.
			x1capture = x2capture = y1capture = y2capture = 0;
			repaint();
		}

		// Screen capture: the dragged rectangle is cut out of bufImg, which screenCapture
		// rendered, and written as a PNG named with a date-time stamp in the working directory.
		if (active_screenCapture) {

			setEndPoint(e.getX(), e.getY());

			active_screenCapture = false;

			repaint();

			// Screen capture
			int px = Math.min(x1capture, x2capture);
			// The rectangle is normalised, so the drag can run in any direction.
			int py = Math.min(y1capture, y2capture);
			int pw = Math.abs(x1capture - x2capture);
			int ph = Math.abs(y1capture - y2capture);

			Object[] obj_array = new Object[4];
			obj_array[0] = px;
			obj_array[1] = py;
			obj_array[2] = pw;
			obj_array[3] = ph;

			// The dialog receives the rectangle's x, y, width and height.
			DialogBox db = new DialogBox(null, "Capture screen", "model_capture_screen_window", 0, 0, null, obj_array);

			db.showDialog();

			if (db.valid) {
				if (db.action.equals("ok")) {

					// Chemin + Date + heure

					LocalDateTime myDateObj = LocalDateTime.now();
					System.out.println("Before formatting: " + myDateObj);
					DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("dd_MM_yyyy_HH:mm:ss");
					String formattedDate = myDateObj.format(myFormatObj);
					System.out.println("After formatting: " + formattedDate);

					// Chemin : execution Path...
					String executionPath = System.getProperty("user.dir");
					System.out.print("Executing at =>" + executionPath.replace("\\", "//"));

					// Date, heure
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
					new File(dateFormat.format(date) + ".tsv");

					String dir = executionPath.replace("\\", "/");

					String chemin = dir + "/screenshot_" + dateFormat.format(date) + ".png";

					// Sauvegarde...
					File outfile = new File(chemin);
					try {
						// The rectangle must lie inside bufImg and not be empty (a click with no
						// drag), or getSubimage throws RasterFormatException: the capture fails.
						BufferedImage newImage = bufImg.getSubimage(px, py, pw, ph);
						ImageIO.write(newImage, "PNG", outfile);

						JOptionPane.showMessageDialog(null, "Successful screenshot :) ", "Info", JOptionPane.INFORMATION_MESSAGE);
						System.out.println(" Capture + save has been done ");
					} catch (IOException | java.awt.image.RasterFormatException e1) {
						e1.printStackTrace();

						JOptionPane.showMessageDialog(null, "Capture process failed  :( !.", "Error", JOptionPane.ERROR_MESSAGE);

					}

				}
				// The capture rectangle is cleared only when the dialog returned a valid answer.
				x1capture = x2capture = y1capture = y2capture = 0;
			}
		}

		if (action_draw_objLine == true) {

			// update LINE obj
			drawnLine = new ObjLine();
			// The new line is added to the list first and then given its clock, grid unit, snap
			// mode, text and colour.
			ArrayObjLine.add(drawnLine);

			int width = findClockWidth(signal_choice_name);

			drawnLine.setAttachedClockName(signal_choice_name);
			drawnLine.setGridUnit(width);
			drawnLine.setStateSnapClock(freeMarker_selection_snap);
			drawnLine.setText(freeMarker_textMarker);
			drawnLine.setColor(freeMarker_color);
			// A click without movement gets a default length: 100 px when unsnapped, or ten
			// periods when snapped. For example, width 20 at zoom 1 gives 200 px.
			if (pointStart.equals(pointEnd)) {
				if (freeMarker_selection_snap.equals("No")) {
					pointEnd.x = pointStart.x + 100;
				} else {
					pointEnd.x = (int) (pointStart.x + 10.0 * (ChronoWindow.zoom_factor * width));
				}
				pointEnd.y = pointStart.y;
				drawnLine.setX0(pointStart.x);
				drawnLine.setY0(pointStart.y);
				drawnLine.setX1(pointEnd.x);
				drawnLine.setY1(pointStart.y);

				drawnLine.setXminHalo(pointStart.x - 5);
				drawnLine.setXmaxHalo(pointEnd.x + 5);
				drawnLine.setYminHalo(pointStart.y - 5);
				drawnLine.setYmaxHalo(pointStart.y + 5);
				// A snapped line computes its grid counts from the shift and the width.
				if (freeMarker_selection_snap.equals("Snap")) {
					int xshift = computeXshift();
					drawnLine.calc(xshift, width);
				}
				System.out.println("++++ " + pointStart.x + " " + pointEnd.x);
				System.out.println("++++ " + drawnLine.getXminHalo() + " " + drawnLine.getX0() + " " + drawnLine.getX1() + " " + drawnLine.getXmaxHalo());
				pointStart = null;
				action_draw_objLine = false;
				repaint();

			} else {

				// Whichever way the drag went, x0 ends up left of x1 and the halo spans the line
				// ±5 px.
				if (pointStart.x < pointEnd.x) {
					drawnLine.setX0(pointStart.x);
					drawnLine.setY0(pointStart.y);
					drawnLine.setX1(pointEnd.x);
					drawnLine.setY1(pointStart.y);

					drawnLine.setXminHalo(pointStart.x - 5);
					drawnLine.setXmaxHalo(pointEnd.x + 5);
					drawnLine.setYminHalo(pointStart.y - 5);
					drawnLine.setYmaxHalo(pointStart.y + 5);

				}

				if (pointStart.x > pointEnd.x) {
					drawnLine.setX0(pointEnd.x);
					drawnLine.setY0(pointStart.y);
					drawnLine.setX1(pointStart.x);
					drawnLine.setY1(pointStart.y);

					drawnLine.setXminHalo(pointEnd.x - 5);
					drawnLine.setXmaxHalo(pointStart.x + 5);
					drawnLine.setYminHalo(pointStart.y - 5);
					drawnLine.setYmaxHalo(pointStart.y + 5);

				}

				if (freeMarker_selection_snap.equals("Snap")) {
					int xshift = computeXshift();
					drawnLine.calc(xshift, width);
				}

				// An undo snapshot is taken only for a dragged line, not for a default-length
				// click.
				ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);

				System.out.println("++++ " + drawnLine.getX0() + " " + drawnLine.getX1());
				System.out.println("++++ " + drawnLine.getXminHalo() + " " + drawnLine.getX0() + " " + drawnLine.getX1() + " " + drawnLine.getXmaxHalo());
				pointStart = null;
				action_draw_objLine = false;
				repaint();
			}

			// Both cases finish with zoom_shift_calculation on the new line, and the chosen clock
			// name is cleared for the next draw.
			Freemarker.zoom_shift_calculation(drawnLine);

			Cursor("type_normal");

			signal_choice_name = "";
		}

		// *****************************************************************
		// BarObj : action_draw_objBar
		// objBar_selection_snap
		// ****************************************************************
		if (action_draw_objBar == true && action_stop_objBar == true) {
			// The second bar press leads here. The two y values are ordered so the bar runs from
			// ystart down to ystop.
			int ystart, ystop;

			// order the two y values
			if (pointEnd.y < pointStart.y) {
				ystart = pointEnd.y;
				ystop = pointStart.y;
				System.out.println("VERTICAL");
			} else {

				ystart = pointStart.y;
				ystop = pointEnd.y;
				System.out.println("VERTICAL");
			}

			// The new bar's id is the bar count plus one.
			int indice = gestion_2.arraybar.size() + 1;

			// A bar is added for each grid whose clock name matches the chosen clock.
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
				if (ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(signal_choice_name)) {

					if (objBar_selection_snap.equals("No")) {
						// As a drag leaves it: its grid step and its offset from it at factor 1, which zoom scales.
						array_storage_result = xfindbis(pointStart.x, signal_choice_name);
						BarObj bar = new BarObj(pointStart.x, array_storage_result[1], findClockWidth(signal_choice_name), signal_choice_name, 0, objBar_selection_snap, indice, ystart, ystop);
						int xbardelta = pointStart.x - array_storage_result[0];
						bar.setX_nosnap(array_storage_result[0]);
						bar.setN_nosnap(array_storage_result[1]);
						// For example, a bar at x 215 with its nearest grid point at 200 and zoom
						// 2 stores 15 / 2 = 7 as its offset, and case 2 because it lies right of
						// the grid point.
						bar.setNoSnapXBarDelta((int) (Math.abs(xbardelta) / ChronoWindow.zoom_factor));
						bar.setNoSnapCas1(xbardelta < 0);
						bar.setNoSnapCas2(xbardelta > 0);
						gestion_2.addBarObj(bar);
					} else {
						// A snapped bar uses the grid x and index saved when the first press
						// snapped.
						gestion_2.addBarObj(new BarObj(array_storage_result[0], array_storage_result[1], findClockWidth(signal_choice_name), signal_choice_name, signal_choice_indice, objBar_selection_snap, indice, ystart, ystop));
					}
				}
			}

			// The tool ends, its points are cleared and an undo snapshot is taken.
			action_draw_objBar = false;
			action_stop_objBar = false;
			pointStart = pointEnd = null;
			Cursor("type_normal");

			ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
			repaint();
		}

		// REINIT...
		locked_action = false;

		// *****************************************************
		// CAS RELEACH of LINE
		// *****************************************************
		if (dragging_mode == true && line_selection != null && line_current_point_anchar == true) {

			// After an end handle is released, a line whose ends crossed gets both its x values
			// and its grid counts swapped, so x0 ≤ x1 again.
			if (line_selection.getX0() < line_selection.getX1()) {
				System.out.println("CAS1");
				Freemarker.zoom_shift_calculation(line_selection);

			}
			if (line_selection.getX0() > line_selection.getX1()) { // PERMUTATION.....
				int tmpx = line_selection.getX0();
				int tmpy = line_selection.getX1();
				line_selection.setX0(tmpy);
				line_selection.setX1(tmpx);

				tmpx = line_selection.getNStart();
				tmpy = line_selection.getNEnd();
				line_selection.setNStart(tmpy);
				line_selection.setNEnd(tmpx);
				System.out.println("CAS2");
			}

			// The halo is rebuilt around the final ends, ±5 px at the line's height.
			line_selection.setXminHalo(line_selection.getX0() - 5);
			line_selection.setXmaxHalo(line_selection.getX1() + 5);
			line_selection.setYminHalo(line_selection.getY0() - 5);
			line_selection.setYmaxHalo(line_selection.getY0() + 5);

			System.out.println(" ++2++ " + line_selection.getXminHalo() + " " + line_selection.getX0() + " " + line_selection.getX1() + " " + line_selection.getXmaxHalo());

		}
		// *****************************************************
		// CAS RELEACH of LINE with no ANCHOR CURRENT point
		// *****************************************************
		if (dragging_mode == true && line_selection != null) {

			// Any dragged line gets its halo rebuilt from its final ends.
			line_selection.setXminHalo(line_selection.getX0() - 5);
			line_selection.setXmaxHalo(line_selection.getX1() + 5);
			line_selection.setYminHalo(line_selection.getY0() - 5);
			line_selection.setYmaxHalo(line_selection.getY0() + 5);

			System.out.println(" +++++ " + line_selection.getXminHalo() + " " + line_selection.getX0() + " " + line_selection.getX1() + " " + line_selection.getXmaxHalo());

		}

		// *****************************************************
		// CAS RELEACH of BAR
		// *****************************************************
		if (dragging_mode == true && selection_obj.equals("BAR")) {

			// A released snapped bar keeps what the drag set. An unsnapped one records its offset
			// from its grid point so that a zoom keeps it in place.
			if (barObj_selection.getStateSnapClock().equals("Snap")) {

			} else {

				// **************************************
				if (ChronoWindow.zoom_factor == 1) {
					// At zoom 1 the offset is taken from the bar's count. For example, shift 40
					// with width 20 and N 5 gives 140. A bar at 150 is then case 2 with offset 10,
					// and a bar at 130 is case 1 with offset 10.
					int max_shift = GetGreatShift();
					int width = findClockWidth(barObj_selection.getAttachedClockName());
					int xcalc = max_shift + width * barObj_selection.getN();
					int xdraw = barObj_selection.getX();
					barObj_selection.setX_nosnap(xdraw);
					barObj_selection.setN_nosnap(barObj_selection.getN());
					int xbardelta = 0;

					barObj_selection.setNoSnapCas1(false);
					barObj_selection.setNoSnapCas2(false);

					if (xcalc > xdraw) {
						xbardelta = xcalc - xdraw;
						barObj_selection.setNoSnapXBarDelta(xbardelta);
						barObj_selection.setNoSnapCas1(true);
						barObj_selection.setNoSnapCas2(false);
						System.out.println(" -- 1 ---- No Snap CAS1 : " + xbardelta);
					}

					if (xcalc < xdraw) {
						xbardelta = xdraw - xcalc;
						barObj_selection.setNoSnapXBarDelta(xbardelta);
						barObj_selection.setNoSnapCas1(false);
						barObj_selection.setNoSnapCas2(true);
						System.out.println(" ---2 --- No Snap : CAS2 : " + xbardelta);
					}
				} else { // CAS du ZOOM .... CAS du ZOOM .... CAS du ZOOM ....

					// When zoomed, the nearest grid point to the release x gives the reference
					// count, and the offset is stored divided by the zoom factor.
					array_storage_result = null;
					array_storage_result = xfindbis(e.getX(), barObj_selection.getAttachedClockName());
					System.out.println("BAR " + array_storage_result[0] + "  " + array_storage_result[1]);
					barObj_selection.setX_nosnap(array_storage_result[0]); // NO SNAP
					barObj_selection.setN_nosnap(array_storage_result[1]); // NO SNAP

					int max_shift = GetGreatShift();
					int width = findClockWidth(barObj_selection.getAttachedClockName());
					// The grid width is scaled by the zoom, so xcalc matches the drawn grid.
					width = (int) (width * ChronoWindow.zoom_factor);
					int xcalc = max_shift + width * array_storage_result[1];

					int xdraw = barObj_selection.getX();
					// The offset is stored at factor 1, as zoom scales it.
					int xbardelta = 0;
					barObj_selection.setNoSnapCas1(false);
					barObj_selection.setNoSnapCas2(false);

					if (xcalc > xdraw) {
						xbardelta = xcalc - xdraw;
						barObj_selection.setNoSnapXBarDelta((int) (xbardelta / ChronoWindow.zoom_factor));
						barObj_selection.setNoSnapCas1(true);
						barObj_selection.setNoSnapCas2(false);
						System.out.println(" -- 1 ---- No Snap CAS1 : " + xbardelta);
					}

					if (xcalc < xdraw) {
						xbardelta = xdraw - xcalc;
						barObj_selection.setNoSnapXBarDelta((int) (xbardelta / ChronoWindow.zoom_factor));
						barObj_selection.setNoSnapCas1(false);
						barObj_selection.setNoSnapCas2(true);
						System.out.println(" ---2 --- No Snap : CAS2 : " + xbardelta);
					}

				}
				// ************************************
			}
		}

		// MOVE Start...//////
		if (moveSelection) {
			// Ending a row move places the row under the release point, (y − Yspace) / (heightUnit
			// + Yspace). For example, y 200 with heightUnit 25 and Yspace 20 gives row 4. An undo
			// snapshot follows.
			moveSelection = false;
			this.setCursor(normalCursor);
			int nbr = (int) (((float) e.getY() - Signals.Yspace) / ((float) Signals.heightUnit + Signals.Yspace));
			if (nbr >= 0 && nbr <= signals_2.size()){
				moveTo(nbr - selected);
				ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
				repaint();
			} 

			// *** *** **** *** *** *** **** *** *** *** ****
			// Signal Obj :: update HALO, (Horizontal)
			// *** *** **** *** *** *** **** *** *** *** ****
			for (int i = 0; i < signals_2.size(); i++) {
				// Each dash's halo is then rebuilt for its row's new place.
				Signals obj_signal = signals_2.get(i);
				ArrayList<Tiret> obj_tiret = obj_signal.getSynchroTiret();
				System.out.println("Refresh " + obj_signal.name + " " + i);
				for (int j = 0; j < obj_tiret.size(); j++) {
					int y0 = obj_tiret.get(j).getY0();
					int y1 = obj_tiret.get(j).getY1();
					// The base is 45 + 45 × row index. For example, row 2 gives 135, and a dash 20
					// px high gets yreel 155 and halo 150–160.
					int ybase = 45 + (45) * i;
					int yreel = ((y1 - y0) + ybase);
					new_ymin_halo = yreel - 5;
					new_ymax_halo = yreel + 5;
					obj_tiret.get(j).setYminHalo(new_ymin_halo);
					obj_tiret.get(j).setYmaxHalo(new_ymax_halo);
				}
			}
		}

		// *****************
		if (tiretIndex > -1) {
			// Selected dashes on synchronous rows get their body and vertex halos rebuilt from a
			// base of 65 + 65 × row, and an undo snapshot is taken for each.
			System.out.println("Barre");
			if (signals_2.size() != 0) {
				System.out.println("---------------");
				for (int i = 0; i < signals_2.size(); i++) {
					String type_obj = signals_2.get(i).type_obj;
					String name = signals_2.get(i).name;
					System.out.println(name);
					if (type_obj.equals("SyncSignal")) {
						Signals s2 = signals_2.get(i);
						ArrayList<Tiret> obj2 = s2.getSynchroTiret();

						for (int j = 0; j < obj2.size(); j++) {
							if (obj2.get(j).getSelected() == true) {
								int y0 = obj2.get(j).getY0();
								int y1 = obj2.get(j).getY1();
								// For example, row 1 with a dash height of 20 gives base 130 and
								// yreel 150. The body halo spans 125–135, the left vertex 125–135
								// and the right vertex 135–135.
								int ybase = (65) + (65) * i;
								int yreel = ((y1 - y0) + ybase);

								new_ymin_halo = yreel - 5 - 20;
								new_ymax_halo = yreel + 5 - 20;

								obj2.get(j).setYminHalo(new_ymin_halo);
								obj2.get(j).setYmaxHalo(new_ymax_halo);
								
								
								//  left.. Right
								obj2.get(j).set_vertice_left_ymin_halo(ybase-5);
								obj2.get(j).set_vertice_left_ymax_halo(new_ymax_halo);
								obj2.get(j).set_vertice_right_ymin_halo(ybase+5);
								obj2.get(j).set_vertice_right_ymax_halo(new_ymax_halo);
								ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
							}
						}
					}
				}

				System.out.println("---------------");
			}
		}
		
		// *****************
				if (verticeLeft > -1) {
					System.out.println("LEFT");
					if (signals_2.size() != 0) {
						for (int i = 0; i < signals_2.size(); i++) {
							String type_obj = signals_2.get(i).type_obj;
							String name = signals_2.get(i).name;
							System.out.println(name);
							if (type_obj.equals("SyncSignal")) {
								Signals s2 = signals_2.get(i);
								ArrayList<Tiret> obj2 = s2.getSynchroTiret();

								for (int j = 0; j < obj2.size(); j++) {
									if (obj2.get(j).vertice_left_selected == true) {
										
										// After a vertex drag the ends are swapped if they
										// crossed, so x0 < x1, and the halo follows.
										if (obj2.get(j).getX0() >= obj2.get(j).getX1()) {
									        int tmpsavex0 = obj2.get(j).getX0();
									        int tmpsavex1 = obj2.get(j).getX1();
									        obj2.get(j).setX0(tmpsavex1);
									        obj2.get(j).setX1(tmpsavex0);
									    }

										// MISE A JOUR: HALO
										obj2.get(j).setXminHalo(obj2.get(j).getX0() - 5);
										obj2.get(j).setXmaxHalo(obj2.get(j).getX1() + 5);
										
										ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
									}
								}
							}
						}
					}
				}

		// *****************
		if (verticeRight > -1) {
			System.out.println("RIGHT");
			if (signals_2.size() != 0) {
				for (int i = 0; i < signals_2.size(); i++) {
					String type_obj = signals_2.get(i).type_obj;
					String name = signals_2.get(i).name;
					System.out.println(name);
					if (type_obj.equals("SyncSignal")) {
						Signals s2 = signals_2.get(i);
						ArrayList<Tiret> obj2 = s2.getSynchroTiret();

						for (int j = 0; j < obj2.size(); j++) {
							if (obj2.get(j).vertice_right_selected == true) {
								
								// Same rule for the right vertex.
								if (obj2.get(j).getX0() >= obj2.get(j).getX1()) {
							        int tmpsavex0 = obj2.get(j).getX0();
							        int tmpsavex1 = obj2.get(j).getX1();
							        obj2.get(j).setX0(tmpsavex1);
							        obj2.get(j).setX1(tmpsavex0);
							    }

								// MISE A JOUR: HALO
								obj2.get(j).setXminHalo(obj2.get(j).getX0() - 5);
								obj2.get(j).setXmaxHalo(obj2.get(j).getX1() + 5);
								
								ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
							}
						}
					}
				}
			}
		}

		// getTimeLapseWidth.
		if (getTimeLapseWidth) {
			// The lapse ends here. Its quarter points are computed and all four values are stored
			// relative to the wave start.
			getTimeLapseWidth = false;
			setTimeLapse = false;
			xminZoom = 0;
			xmaxZoom = 0;
			if (zoomBar == false) {
				// For example, ends at 100 and 300 give quarter points 150 and 250. With leftSpace
				// 63 the stored row becomes 37, 87, 187, 237.
				timeLapse[nbrTimeLapse][1] = timeLapse[nbrTimeLapse][0] + (timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4;
				timeLapse[nbrTimeLapse][2] = timeLapse[nbrTimeLapse][0] + 3 * (timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4;
				timeLapse[nbrTimeLapse][0] = timeLapse[nbrTimeLapse][0] - Signals.leftSpace;
				timeLapse[nbrTimeLapse][1] = timeLapse[nbrTimeLapse][1] - Signals.leftSpace;
				timeLapse[nbrTimeLapse][2] = timeLapse[nbrTimeLapse][2] - Signals.leftSpace;
				timeLapse[nbrTimeLapse][3] = timeLapse[nbrTimeLapse][3] - Signals.leftSpace;
				// The count moves to the next free row, then the rows are sorted by their start.
				nbrTimeLapse++;
				sortTimeLapseArray();
			} else { // ZoomBar on...

				// With zoomBar the lapse is not stored. Its ends become the pink xminZoom and
				// xmaxZoom lines, and the zoom bar is switched off.
				xminZoom = timeLapse[nbrTimeLapse][0];
				xmaxZoom = timeLapse[nbrTimeLapse][3];

				int[] val1 = xfind(xminZoom, 0);
				int[] val2 = xfind(xmaxZoom, 0);

				System.out.println("xxxxx :" + val1[0] + " " + val1[1] + " " + val2[0] + " " + val2[1]);

				// calc width...
				int ecart = val2[1] - val1[1];

				int x_drax_area = w_panel - Signals.leftSpace;

				int div = x_drax_area / ecart;

				timeLapse[nbrTimeLapse][1] = 0;
				timeLapse[nbrTimeLapse][1] = 0;
				zoomBar = false;
			}
			// An undo snapshot is taken for either outcome.
			ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
		}

		// Stores the area rectangle when the area tool was dragging, and does nothing otherwise.
		endAreaSelection();

		// redraw
		dragging_mode = false;
		// The drag state ends on every release, whatever was dragged.
		line_current_point_anchar = false;
		deplacement_mode = "";
		repaint();
	}


  @Override
  public void mouseDragged(MouseEvent e) {
    // The drag position is recorded for the tools called without an event.
    mouseCurrentX = e.getX();
    mouseCurrentY = e.getY();
    // The rubber rectangle's second corner follows the pointer.
    if (ChronoWindow.toolbar_action_selected.equals("MOUSE_AREA_SELECTION")) {
      if (drag_interactive_rectangle) {
        int snap_x = e.getX();
        int snap_y = e.getY();
        EndPoint2D = new Point2D.Double(snap_x, snap_y);
        currentShapeObject.setX2(snap_x);
        currentShapeObject.setY2(snap_y);
        repaint();
      }
    }
    // The status label shows x measured from the wave start.
    int x_less_leftSpace = e.getX() - Signals.leftSpace;
    if (active_screenCapture) {
      setEndPoint(e.getX(), e.getY());
      repaint();
    }
    // The far capture edge follows the drag. The label updates only after both edges are non-zero.
    if (action_draw_zoom) {
      setEndPoint(e.getX(), e.getY());
      if (x1capture != 0 && x2capture != 0) {
        x_less_leftSpace = e.getX() - Signals.leftSpace;
        ChronoWindow.toolbar_xymouse_label.setText(new StringBuilder(String.valueOf(x_less_leftSpace)).append(" ")
            .append(e.getY()).toString());
      }
      repaint();
    }
    if (action_draw_objLine) {
      // "No" means the end point follows the pointer freely. Any other value snaps x to the grid
      // of the clock chosen for the new line, while y always follows the pointer.
      if (freeMarker_selection_snap.equals("No")) {
        System.out.println("DRAG FREE");
        this.pointEnd = e.getPoint();
        this.pointEnd.x = e.getX();
        this.pointEnd.y = e.getY();
      } else {
        int xnew = 0;
        String objLine_clockname = signal_choice_name;
        xnew = findXInGridObj(e.getX(), objLine_clockname);
        System.out.println("++ DRAG to GRID ++");
        this.pointEnd = e.getPoint();
        this.pointEnd.x = xnew;
        this.pointEnd.y = e.getY();

      }
      repaint();
    }
    if (action_draw_objBar) {
      if (pointStart != null) {
        System.out.println("DRAG FREE");
        this.pointEnd = e.getPoint();
        // While a bar is drawn, the end stays at the start's x and only y follows the pointer.
        this.pointEnd.x = this.pointStart.x;
        this.pointEnd.y = e.getY();
      }
      repaint();
    }
    if (this.dragging_mode) {
      ////////////////////////////////////////// TEXTOBJECT
      ////////////////////////////////////////// DEPLACEMENT/////////////////
      if (selection_obj.equals("TEXT")) {
        // The text keeps the grab offset preX/preY. Max is set to min plus the text size, so the
        // box keeps its size, and its grid place follows, so a zoom keeps it where it was dragged.
        Arraytext.get(indice_dragText).calc(preX + e.getX());
        Arraytext.get(indice_dragText).setXmin(preX + e.getX());
        Arraytext.get(indice_dragText).setYmin(preY + e.getY());
        Arraytext.get(indice_dragText).setXmax(preX + e.getX() + Arraytext.get(indice_dragText).getTextwidth());
        Arraytext.get(indice_dragText).setYmax(preY + e.getY() + Arraytext.get(indice_dragText).getTextheight());
        this.release_drag_text = true;
        repaint();
      }
      ////////////////////////////////////////// BAROBJECT
      ////////////////////////////////////////// DEPLACEMENT///////////////////////////////////////
      if (selection_obj.equals("BAR")) {
        System.out.println("Bouge de là");
        // A vertical bar move: anchor 0 moves the whole bar centred on the pointer, while anchors
        // 1 and 2 drag the top or the bottom alone.
        if (deplacement_mode.equals("VERT")) {
          if (line_current_point_anchar_selected == 0) {
            if (e.getY() >= 10 && e.getY() < 2000) {

              barObj_selection.getYmin();
              barObj_selection.getYmax();

              // The bar keeps its height. For example, height 60 with the pointer at 300 gives
              // 270..330.
              int size = barObj_selection.getYmax() - barObj_selection.getYmin();
              int milieu = size / 2;
              int newYmin = 0;
              int newYmax = 0;
              // Moving up is refused if the top would go above 10, and moving down is refused if
              // the bottom would reach 2000.
              if (e.getY() < mousePressedY) {
                newYmin = e.getY() - milieu;
                newYmax = newYmin + size;
                if (newYmin >= 10) {
                  barObj_selection.setYmin(newYmin);
                  barObj_selection.setYmax(newYmax);
                }
              } else {
                newYmax = e.getY() + milieu;
                newYmin = newYmax - size;
                if (newYmax < 2000) {
                  barObj_selection.setYmin(newYmin);
                  barObj_selection.setYmax(newYmax);
                }
              }
            }
          } else if (line_current_point_anchar_selected == 1) {
            // The top handle sets ymin and the bottom handle sets ymax, with no bounds check.
            barObj_selection.setYmin(e.getY());
          } else {
            barObj_selection.setYmax(e.getY());
          }
          this.release_drag_barobj = true;
          repaint();
        }
        if (deplacement_mode.equals("HORIZ")) {

          // A snapped bar moves by grid steps, and the arrows that start or end at it take the
          // same x and count and redo their polarity.
          if (barObj_selection.getStateSnapClock().equals("Snap")) {

            // drag_vertices returns the nearest grid x and its count for the bar's clock.
            int tab[] = drag_vertices(e.getX(), barObj_selection.getAttachedClockName());
            int xnew = tab[0];
            int n = tab[1];
            System.out.println(" ****** " + n);
            barObj_selection.setX(xnew);
            barObj_selection.setN(n);
            barObj_selection.setXminHalo(barObj_selection.getX() - 5);
            barObj_selection.setXmaxHalo(barObj_selection.getX() + 5);
            barObj_selection.setYminHalo(barObj_selection.getY0() - 5);
            barObj_selection.setYmaxHalo(barObj_selection.getY1() + 5);

            // Arrows in gestion_2.arrayarrow are matched to the bar by the idDb of their start and
            // end bars.
            String recherche = barObj_selection.getidDb();
            for (int j = 0; j < gestion_2.arrayarrow.size(); j++) {
              if (gestion_2.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)) {
                System.out.println("dfsdd");

                gestion_2.arrayarrow.get(j).setXmin(xnew);
                gestion_2.arrayarrow.get(j).setXminHalo(xnew - 5);
                gestion_2.arrayarrow.get(j).setNstart(n);
                gestion_2.arrayarrow.get(j).setShiftMax(GetGreatShift());
                gestion_2.arrayarrow.get(j).determinePolarity("Start", n);

              }

              if (gestion_2.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)) {
                System.out.println("zoby");
                gestion_2.arrayarrow.get(j).setXmax(xnew);
                gestion_2.arrayarrow.get(j).setXmaxHalo(xnew + 5);
                gestion_2.arrayarrow.get(j).setNend(n);
                gestion_2.arrayarrow.get(j).setShiftMax(GetGreatShift());
                gestion_2.arrayarrow.get(j).determinePolarity("End", n);

              }

            }
          } else {
            System.out.println("RECALCULATION");
            // An unsnapped bar follows the pointer exactly, and so do the ends of its incident
            // arrows.
            this.barObj_selection.setX(e.getX());
            this.barObj_selection.setXminHalo(barObj_selection.getX() - 5);
            this.barObj_selection.setXmaxHalo(barObj_selection.getX() + 5);
            this.barObj_selection.setYminHalo(barObj_selection.getY0() - 5);
            this.barObj_selection.setYmaxHalo(barObj_selection.getY1() + 5);
            ArrayList<ArrowObj> arrows = barObj_selection.getIncidentArrow();
            for (int j = 0; j < arrows.size(); j++) {
              if (arrows.get(j).getStartBar().getidDb().equals(barObj_selection.getidDb())) {
                System.out.println("Start");
                arrows.get(j).setXmin(e.getX());
                arrows.get(j).setXminHalo(e.getX() - 5);

              } else {
                System.out.println("end");
                arrows.get(j).setXmax(e.getX());
                arrows.get(j).setXmaxHalo(e.getX() + 5);
              }
            }

            String recherche = barObj_selection.getidDb();
            for (int j = 0; j < gestion_2.arrayarrow.size(); j++) {
              if (gestion_2.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)) {
                System.out.println("dfsdd");

                gestion_2.arrayarrow.get(j).setXmin(e.getX());
                gestion_2.arrayarrow.get(j).setXminHalo(e.getX() - 5);
                gestion_2.arrayarrow.get(j).setShiftMax(GetGreatShift());
              }
              if (gestion_2.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)) {
                System.out.println("zoby");
                gestion_2.arrayarrow.get(j).setXmax(e.getX());
                gestion_2.arrayarrow.get(j).setXmaxHalo(e.getX() + 5);
                gestion_2.arrayarrow.get(j).setShiftMax(GetGreatShift());

              }
            }
          }
          this.release_drag_barobj = true;
          repaint();
        }
      }
      /////////////////////////////////// FREELINEOBJECT
      /////////////////////////////////// DEPLACEMENT/////////////////
      if (selection_obj.equals("LINE")) {
        if (line_current_point_anchar) {
          if (line_selection.getStateSnapClock().equals("Snap")) {
            int tab[] = drag_vertices(e.getX(), line_selection.getAttachedClockName());
            int xnew = tab[0];
            int n = tab[1];
            if (line_current_point_anchar_selected == 1) {
              // A snapped end moves only once the new grid point is more than half a period from
              // the other end, so the line keeps at least one period. For example, grid unit 20 at
              // zoom 1 needs more than 10 px.
              int ecart = Math.abs(xnew - dragLine.getX1());
              if (ecart > line_selection.getGridUnit() * ChronoWindow.zoom_factor / 2.0) {
                this.line_P1_points_anchar = new Point(e.getX(), dragLine.getY0());
                System.out.println("TRACE anchar 1");
                line_selection.setX0(xnew);
                line_selection.setY0((int) this.line_P1_points_anchar.getY());
                line_selection.setNStart(n);

              }
            }

            if (line_current_point_anchar_selected == 2) {
              int ecart = Math.abs(xnew - dragLine.getX0());
              if (ecart > line_selection.getGridUnit() * ChronoWindow.zoom_factor / 2.0) {
                this.line_P2_points_anchar = new Point(e.getX(), dragLine.getY0());
                System.out.println("TRACE anchar 2");
                line_selection.setX1(xnew);
                line_selection.setY1((int) this.line_P2_points_anchar.getY());
                line_selection.setNEnd(n);
              }
            }

          } else {
            if (line_current_point_anchar_selected == 1) {
              // An unsnapped start may not go left of the wave area, and an unsnapped end may not
              // go past the panel width.
              this.line_P1_points_anchar = new Point(e.getX(), dragLine.getY0());
              System.out.println("TRACE anchar 1");
              if (e.getX() >= Signals.leftSpace) {
                line_selection.setX0(e.getX());
                line_selection.setY0((int) this.line_P1_points_anchar.getY());

              }
            }

            if (line_current_point_anchar_selected == 2) {
              this.line_P2_points_anchar = new Point(e.getX(), dragLine.getY0());
              System.out.println("TRACE anchar 2");

              if (e.getX() <= ChronoWindow.taille_panel) {
                line_selection.setX1(e.getX());
                line_selection.setY1((int) this.line_P2_points_anchar.getY());

              }
            }
          }

          this.release_drag_freeline = true;
          repaint();
        }

        if (deplacement_mode.equals("VERT")) {
          // Vertical moves keep the line between y 5 and 4000.
          if (e.getY() >= 5 && e.getY() <= 4000) {
            dragLine.setY0(e.getY());
            dragLine.setY1(e.getY());
            System.out.println("Deplace vertical");
            this.release_drag_freeline = true;
            repaint();
          }
        }

        System.out.println("Deplace horizontal ---> " + deplacement_mode);
        if (deplacement_mode.equals("HORIZ")) {
          if (line_selection.getStateSnapClock().equals("Snap")) {
            System.out.println("  WWWWWWWXXXXXXXXX grid  ");
            // A snapped line moves only while the pointer is between 5 and the panel width.
            if (e.getX() >= 5 && e.getX() <= ChronoWindow.taille_panel) {

              // The line's length in periods decides how it moves: an odd length steps one period,
              // and an even length is recentred.
              int rangeN = dragLine.getNEnd() - dragLine.getNStart();
              // An odd length moves by one period each time the pointer is within half a period of
              // a grid point: left when the pointer is left of the line's middle, right otherwise.
              // The start never goes below 0.
              if (rangeN % 2 != 0) {
                int[] array_grid_snap = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj
                    .get(signal_choice_indice).getGridSnap();
                System.out.println("Mode impaire");
                int milieu = (dragLine.getX0() + dragLine.getX1()) / 2;
                int xnew = 0;
                int n = 0;
                for (int i = 0; i < array_grid_snap.length; i++) {
                  if (e.getX() >= array_grid_snap[i]) {
                    int delta = e.getX() - array_grid_snap[i];
                    if (delta <= signals_2.get(signal_choice_indice).widthUnit * ChronoWindow.zoom_factor / 2.0) {
                      xnew = array_grid_snap[i];
                      n = i;
                      if (e.getX() < milieu) {
                        int tmp_val = dragLine.getNStart() - 1;
                        System.out.println(" Situation deplacement horizontal " + tmp_val);
                        if (tmp_val >= 0) {
                          line_selection.setNStart(dragLine.getNStart() - 1);
                          line_selection.setNEnd(dragLine.getNEnd() - 1);
                        }
                      } else {
                        line_selection.setNStart(dragLine.getNStart() + 1);
                        line_selection.setNEnd(dragLine.getNEnd() + 1);
                      }
                      break;
                    } else {
                      xnew = array_grid_snap[Math.min(i + 1, array_grid_snap.length - 1)];
                      n = Math.min(i + 1, array_grid_snap.length - 1);
                    }
                  } else {
                    xnew = array_grid_snap[0];
                    n = 0;
                  }
                }
              } else {
                System.out.println("Mode paire");

                // An even length is centred on the nearest grid count. For example, counts 6..10
                // (length 4) with the pointer nearest 12 become 10..14. The move is refused if the
                // start would be negative.
                int tab[] = drag_vertices(e.getX(), line_selection.getAttachedClockName());
                int nCentre = tab[1];
                if (nCentre - rangeN / 2 >= 0) {
                  line_selection.setNStart(nCentre - rangeN / 2);
                  line_selection.setNEnd(nCentre + rangeN / 2);
                }
              }
              this.release_drag_freeline = true;
              repaint();
            }

          } else { // No SNAP grid
            System.out.println("  No grid  ");
            if (e.getX() >= 5 && e.getX() <= ChronoWindow.taille_panel) {

              int newX0 = 0;
              int newX1 = 0;
              // An unsnapped line keeps its length, centred on the pointer. The move is refused if
              // it would leave the wave area or the panel.
              int longueur = dragLine.getX1() - dragLine.getX0();
              int milieu = longueur / 2;
              newX0 = e.getX() - milieu;
              newX1 = e.getX() + milieu;
              if (newX0 >= Signals.leftSpace && newX1 <= ChronoWindow.taille_panel) {
                line_selection.setX0(newX0);
                line_selection.setX1(newX1);

                this.release_drag_freeline = true;
                repaint();
              }

            }
          }
        }
      }
    }

    // Permet le déplacement des signaux de haut en bas de la fenetrea
    if (moveSelection) {
      // During a row drag the row follows the pointer one target at a time. selected tracks it,
      // and the tab's list is rebuilt from the active chart's names, each prefixed with three
      // spaces.
      modifToSave = true;
      this.setCursor(moveCursor);
      // Same row formula as the release: (y − Yspace) / (heightUnit + Yspace).
      int nbr = (int) (((float) e.getY() - Signals.Yspace) / ((float) Signals.heightUnit + Signals.Yspace));

      if (nbr >= 0 && nbr < signals_2.size()) {
        moveTo(nbr - selected);
        selected = nbr;
        int index = ChronoWindow.tabs.getSelectedIndex();
        ChronoWindow.array_list.get(index).clearJList();
        for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
          String panel_signal_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name;
          ChronoWindow.array_list.get(index).getJlistModel()
              .addElement(new StringBuilder("   ").append(panel_signal_name).toString());
        }
        repaint();
      }
    }
    /////////////////////////////////////// DEPLACEMENT
    /////////////////////////////////////// TIRETS//////////////////////////////
    if (tiretIndex > -1) {
      // A dash's height follows the pointer. Only the last assignment to ymouse counts.
      ArrayList<Signals> obj_signals = signals_2;
      for (int i = 0; i < obj_signals.size(); i++) {
        String type_obj = obj_signals.get(i).type_obj;
        if (type_obj.equals("SyncSignal")) {
          Signals s = obj_signals.get(i);
          ArrayList<Tiret> obj = s.getSynchroTiret();
          for (int j = 0; j < obj.size(); j++) {
            if (obj.get(j).getSelected()) {
              int indice = obj.get(j).getIndice();
              int selection_spinner = obj.get(j).getSelectionSpinner();
              int gap = obj.get(j).getY1() - obj.get(j).getY0();
              gap = signals_2.get(i).dragged_gap;
              int ymouse = e.getY() - selection_spinner * 20 - 45 * indice + gap;
              ymouse = e.getY() - 45 * indice - gap;
              // y1 = pointer − 65 × indice_signal + 45, with indice_signal set by mouseMoved to
              // the hovered row plus one. For example, row 1 (indice 2) with the pointer at 200
              // gives 115.
              ymouse = e.getY() - 65 * indice_signal + 45;
              obj.get(j).setY1(ymouse);
              obj.get(j).setYminHalo(ymouse - 5);
              obj.get(j).setYmaxHalo(ymouse + 5);
              repaint();
            }
          }
        }
      }
    }
    /////////////////////////////////////////// DEPLACEMENT
    /////////////////////////////////////////// l-TIRETS//////////////////////////////
    if (verticeLeft > -1) {
      // A dash's left vertex snaps to the grid of its row's clock and takes that grid count as its
      // start.
      for (int i = 0; i < signals_2.size(); i++) {
        String type_obj = signals_2.get(i).type_obj;
        if (type_obj.equals("SyncSignal")) {
          Signals s = signals_2.get(i);
          ArrayList<Tiret> obj = s.getSynchroTiret();
          for (int j = 0; j < obj.size(); j++) {
            if (obj.get(j).get_vertice_left_selected()) {
              int tab[] = drag_vertices(e.getX(), signals_2.get(i).clock_name);
              int xnew = tab[0];
              int n = tab[1];
              obj.get(j).updateX0(xnew);
              obj.get(j).setNStart(n);
              System.out.println(" Vertice gauche position " + n);
              obj.get(j).set_vertice_left_xmin_halo(xnew - 5);
              obj.get(j).set_vertice_left_xmax_halo(xnew + 5);
              repaint();
            }
          }
        }
      }
    }
    /////////////////////////////////////// r- DEPLACEMENT
    /////////////////////////////////////// TIRETS///////////////////////////////////////////////
    if (verticeRight > -1) {
      // The right vertex snaps the same way and sets the end count.
      for (int i = 0; i < signals_2.size(); i++) {
        String type_obj = signals_2.get(i).type_obj;
        if (type_obj.equals("SyncSignal")) {
          Signals s = signals_2.get(i);
          ArrayList<Tiret> obj = s.getSynchroTiret();
          for (int j = 0; j < obj.size(); j++) {
            if (obj.get(j).get_vertice_right_selected()) {
              int tab[] = drag_vertices(e.getX(), signals_2.get(i).clock_name);
              int xnew = tab[0];
              int n = tab[1];
              obj.get(j).updateX1(xnew);
              obj.get(j).setNEnd(n);
              System.out.println(" Vertice droite position " + n);
              obj.get(j).set_vertice_right_xmin_halo(xnew - 5);
              obj.get(j).set_vertice_right_xmax_halo(xnew + 5);
              repaint();
            }
          }
        }
      }
    }
    /////////////////////////////////////// DEPLACEMENT DES
    /////////////////////////////////////// Arrow//////////////////////////////
    if (attractionArrowObj > -1 && gestion_2.arrayarrow.size() != 0) {
      // A hovered arrow moves vertically, but only inside the range where its two bars overlap,
      // given by arrowYRange.
      for (int i = 0; i < gestion_2.arrayarrow.size(); i++) {
        if (gestion_2.arrayarrow.get(i).getSelected()) {

          BarObj barStart = gestion_2.arrayarrow.get(attractionArrowObj).getStartBar();
          BarObj barEnd = gestion_2.arrayarrow.get(attractionArrowObj).getEndBar();
          int ylow = 0;
          int yhigh = 0;
          int val[] = arrowYRange(barStart, barEnd);
          ylow = val[0];
          yhigh = val[1];

          if (e.getY() >= ylow && e.getY() <= yhigh) {
            for (int n = 0; n < gestion_2.arrayarrow.size(); n++) {
              // The arrow that moves is found by idArrawSelected.
              if (gestion_2.arrayarrow.get(n).getidDb().equals(idArrawSelected)) {
                gestion_2.arrayarrow.get(n).setY(e.getY());
                gestion_2.arrayarrow.get(n).setYminHalo(e.getY() - 5);
                gestion_2.arrayarrow.get(n).setYmaxHalo(e.getY() + 5);
                System.out.println("Deplace arrow " + e.getY());
                repaint();
              }
            }
          }

        }
      }
    }

    /////////////////////////////////////// DEPLACEMENT DES
    /////////////////////////////////////// BarObjet//////////////////////////////
    if (attractionBarObj > -1 && gestion_2.arraybar.size() != 0) {

      for (int i = 0; i < gestion_2.arraybar.size(); i++) {
        if (gestion_2.arraybar.get(i).getSelected()) {
          gestion_2.arraybar.get(i).setX(e.getX());
          gestion_2.arraybar.get(i).setXminHalo(e.getX() - 5);
          gestion_2.arraybar.get(i).setXmaxHalo(e.getX() + 5);
          System.out.println("Deplace bar " + e.getX());
          repaint();
        }
      }
    }

    // The lapse end follows the drag in raw panel x.
    if (getTimeLapseWidth) {
      modifToSave = true;
      this.timeLapse[nbrTimeLapse][3] = e.getX();
      repaint();
    }

    // The grabbed control point of the curve follows the pointer.
    if (dragIndex != NOT_DRAGGING) {
      gestion_2.arraycurve.get(dragIndex).curve_points.set(dragPoint, e.getPoint());
      repaint();
    }
  }


	
	
	private void adjustCursor(MouseEvent e) {
		
	     ui = ChronoWindow.tabs.getUI();
	     int index = ((TabbedPaneUI) ui).tabForCoordinate(ChronoWindow.tabs, e.getX(), e.getY());
	     if (index >= 0) // we are over a tab
	     {
	            ChronoWindow.tabs.setCursor(new Cursor(Cursor.HAND_CURSOR));
	     }else{// we are off the tab
	            ChronoWindow.tabs.setCursor(null);
	     }
	 
	 
	}

	/**
	 * Returns the index of the tab whose bounds contain p, or −1 when p is over no tab.
	 */
	private static int findTabPaneIndex(Point p, JTabbedPane tabbedPane)
	{
	    for (int i = 0; i < tabbedPane.getTabCount(); i++)
	    {
	        if (tabbedPane.getBoundsAt(i).contains(p.x, p.y)){
	            return i;
	        }
	    }
	    return -1;
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		// Kept for showPopup, which opens the menu at this event's position.
		save_evt=e;
		mouseCurrentX=e.getX();
		mouseCurrentY=e.getY();
		// The label is blank when no tab exists, shows x from the wave start when there are rows,
		// and raw x otherwise.
		int nb_tab       = ChronoWindow.tabs.getTabCount();
		
		if(nb_tab==0){
			
			ChronoWindow.toolbar_xymouse_label.setText("");
			
		}else{
			if (signals_2.size()!=0) {
				int x_less_leftSpace=e.getX()-Signals.leftSpace;
				ChronoWindow.toolbar_xymouse_label.setText(x_less_leftSpace+" "+e.getY());
			}else{
				ChronoWindow.toolbar_xymouse_label.setText(e.getX()+" "+e.getY());
			}
		}
		
		
		// While a line is drawn, the end follows the pointer. A snapped end uses the chosen
		// clock's grid, or the first clock of the active chart before one is chosen.
		if (action_draw_objLine) {
			
			if(freeMarker_selection_snap.equals("No")){
				pointEnd   = e.getPoint();
				pointEnd.x = e.getX();
				pointEnd.y = e.getY();
				System.out.println("Moved free");
				
			}else{
				int xnew=0;
				if(signal_choice_name.length()==0){
					xnew=findXInGridObj(e.getX(),ChronoWindow.chrono.get(ChronoWindow.active).array_clock.get(0).name);
					System.out.println(" Default "+signal_choice_name);
				}else{
					xnew = findXInGridObj(e.getX(),signal_choice_name);
					System.out.println(" Attached "+signal_choice_name);
				}
				pointEnd   = e.getPoint();
				pointEnd.x = xnew;
				pointEnd.y = e.getY();
			}
			repaint(); 
		}

		
		
		// The bar's end follows the pointer vertically once the start is set.
		if (action_draw_objBar) {
			if (pointStart!=null) {
				System.out.println("DRAG FREE");
				pointEnd   = e.getPoint();
				pointEnd.x = pointStart.x;
				pointEnd.y = e.getY();
				repaint(); 
			}
		}
		
		
		
				// Hovering the name column highlights that row and makes it the edited row
				// (selected). Edit commands therefore act on the last hovered row.
				int nbr = (int)((e.getY()-Signals.Yspace/2.0f)/(float)(Signals.heightUnit+Signals.Yspace));
				
				
				// Hovering a row's waves clears elmt_to_edit, and hovering outside any row only
				// removes the highlight.
				if(nbr>=0 && nbr < signals_2.size() && !setTimeLapse) {
					if(e.getX()<Signals.leftSpace) {
						// selected may be past the end after a delete.
						if (selected < signals_2.size()) signals_2.get(selected).selected = false;
						signals_2.get(nbr).selected = true;
						elmt_to_edit = true;
						selected = nbr;
						this.setCursor(handCursor);
						}
					else elmt_to_edit = false;
					repaint();    
					}
				else
					if (selected>=0 && selected<signals_2.size()){ //!!! A valider
						// The highlight is removed from the last selected row when the pointer is
						// outside the rows.
						signals_2.get(selected).selected = false;
						repaint();
					}
					
				// Before its press, the lapse start follows the pointer with a 1-pixel band.
				if(setTimeLapse && !getTimeLapseWidth) {
					timeLapse[nbrTimeLapse][0] = e.getX();
					timeLapse[nbrTimeLapse][3] = e.getX()+1;
				}
				
				// Before the press, both capture edges follow the pointer.
				if(action_draw_zoom){
					x1capture = e.getX();
					x2capture = e.getX()+1;
					System.out.println("BOUGE");
				}
				
				
				
				//------Gestion du survol d'une assertion pour la selection de celle-ci-------
				int dMin = 8;
				// The nearest assertion within 8 px becomes selected, and all the others are
				// deselected.
				assertionIndex = -1;
				for(int i = 0; i < ArrayAssertion.size(); i++) {
					ArrayAssertion.get(i).selected = false;
					if(ArrayAssertion.get(i).getDistance(e.getX(),e.getY()) < dMin) {
						dMin = ArrayAssertion.get(i).getDistance(e.getX(),e.getY());
						assertionIndex = i;
					}
				
				}
	
				if(assertionIndex != -1)	ArrayAssertion.get(assertionIndex).selected = true;

				
				
				/*-----------Variables globales Selection Tiret----------------------*/

				tiretIndex   = -1 ;
				verticeLeft  = -1 ;
				verticeRight = -1 ;
				
				
				/*-----------Variables globales Selection Arrow----------------------*/
				if (signals_2.size()!=0) { 
					
					ArrayList<Signals> obj_signal = signals_2;
					
					// Local list: the field of the same name is left untouched here
					ArrayList<Tiret> obj_tiret_selection=null;
					// Every dash of every synchronous row is cleared first, then tested against
					// its body halo and both vertex halos.
					for (int i = 0; i < obj_signal.size(); i++) {
						
						String type_obj=obj_signal.get(i).type_obj;
					
						if(type_obj.equals("SyncSignal") ){
							Signals s2=obj_signal.get(i);
							ArrayList<Tiret> obj2 = s2.getSynchroTiret();
							for (int j = 0; j < obj2.size(); j++) {
								obj2.get(j).selected = false;
								obj2.get(j).vertice_left_selected = false;
								obj2.get(j).vertice_right_selected = false;
								int xmin_halo=obj2.get(j).getXminHalo();
								int ymin_halo=obj2.get(j).getYminHalo();
								int xmax_halo=obj2.get(j).getXmaxHalo();
								int ymax_halo=obj2.get(j).getYmaxHalo();
								
								
								// A body hit records the dash, its row and indice_signal, the row
								// index plus one, which the dash drag uses.
								if ((e.getY()>=ymin_halo && e.getY()<=ymax_halo) && ( e.getX()>=xmin_halo && e.getX()<=xmax_halo ) ){
									tiretIndex=j;
									obj_tiret_selection=obj2;
									signal_link_tiret=s2;
									indice_signal=i+1;
									System.out.println("Inside Halo synchro "+ymin_halo+" "+ymax_halo+" "+indice_signal);
								}
								
								int vertice_left_xmin_halo =obj2.get(j).get_vertice_left_xmin_halo();
								int vertice_left_xmax_halo =obj2.get(j).get_vertice_left_xmax_halo();
								int vertice_left_ymin_halo =obj2.get(j).get_vertice_left_ymin_halo();
								int vertice_left_ymax_halo =obj2.get(j).get_vertice_left_ymax_halo();
								
								
								if ((e.getY()>=vertice_left_ymin_halo && e.getY()<=vertice_left_ymax_halo) && ( e.getX()>=vertice_left_xmin_halo && e.getX()<=vertice_left_xmax_halo ) ){
									verticeLeft=j;
									obj_tiret_selection=obj2;
									System.out.println("Inside LEFT halo "+vertice_left_xmin_halo+" "+vertice_left_xmax_halo);
									
								}
								
								int vertice_right_xmin_halo = obj2.get(j).get_vertice_right_xmin_halo();
								int vertice_right_xmax_halo = obj2.get(j).get_vertice_right_xmax_halo();
								int vertice_right_ymin_halo = obj2.get(j).get_vertice_right_ymin_halo();
								int vertice_right_ymax_halo = obj2.get(j).get_vertice_right_ymax_halo();
								
								if ((e.getY()>=vertice_right_ymin_halo && e.getY()<=vertice_right_ymax_halo) && ( e.getX()>=vertice_right_xmin_halo && e.getX()<=vertice_right_xmax_halo ) ){
									verticeRight=j;
									obj_tiret_selection=obj2;
									System.out.println("Inside RIGHT halo "+vertice_right_xmin_halo+" "+vertice_right_xmax_halo);
								}	
								System.out.println(" ++++ "+vertice_left_xmin_halo+" "+vertice_left_xmax_halo+" "+vertice_right_xmin_halo+" "+vertice_right_xmax_halo);
							}
							
							
							
							
						}
						
					}
					
					
					// The flags are set on the list of the last row with a hit. The indices come
					// from the last hit of each kind.
					if (tiretIndex != -1)   obj_tiret_selection.get(tiretIndex).selected = true;
					if (verticeLeft != -1)  obj_tiret_selection.get(verticeLeft).vertice_left_selected = true;
					if (verticeRight != -1) obj_tiret_selection.get(verticeRight).vertice_right_selected = true;

					/*-----------Gestion des Arrow Marker----------------------*/
					
					attractionArrowObj   = -1 ;
					idArrawSelected="";
					arrowObj_selection=null;
					
					
					
					if(!gestion_2.arrayarrow.isEmpty()) { 
						for (int i = 0; i < gestion_2.arrayarrow.size(); i++) {
							gestion_2.arrayarrow.get(i).setSelected(false);
							
							int xmin_halo=gestion_2.arrayarrow.get(i).getXminHalo();
							int ymin_halo=gestion_2.arrayarrow.get(i).getYminHalo();
							int xmax_halo=gestion_2.arrayarrow.get(i).getXmaxHalo();
							int ymax_halo=gestion_2.arrayarrow.get(i).getYmaxHalo();
							
							if (e.getX()>=xmin_halo){
								e.getX();
							}
							if (e.getY()>=ymin_halo){
								e.getY();
							}
							
							if ((e.getY() >= ymin_halo && e.getY() <= ymax_halo) 
							&&  (e.getX() >= xmin_halo && e.getX() <= xmax_halo) ){
								attractionArrowObj=i;
								arrowObj_selection=gestion_2.arrayarrow.get(i);
								
								System.out.println("<- ARROW DETECTED -> "+arrowObj_selection);
							}
						}
					}
				
					if (attractionArrowObj   != -1){
						// The arrows were all deselected above, so toggling leaves just this one
						// selected. Its id is kept for the drag.
						gestion_2.arrayarrow.get(attractionArrowObj).toggleSelected();
						ChronoWindow.add_text_to_console(true,"Selection Arrow marker");
						idArrawSelected=gestion_2.arrayarrow.get(attractionArrowObj).getidDb();
						String        text=gestion_2.arrayarrow.get(attractionArrowObj).getText();
						System.out.println("<-> "+idArrawSelected+" "+text);
					}
				
				
				}
		
	}



	public void popUpMenuInit() {
		
		// Set Name asks for a name and writes it to the bus cell at bus_offset. A cancelled dialog
		// with no name changes nothing.
		bus_name.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent arg0) {
				DialogBox db = new DialogBox(null, "Set bus data name");
				db.showDialog();
				if (db.name != null) signals_2.get(selected_bus).setBusName(bus_offset, db.name);			
				repaint();
			}
		});
		
        // Fill calls setBusFill with false at the stored offset. Clean clears the name and calls
        // setBusFill with true.
        bus_fill.addActionListener(new ActionListener() {	
            public void actionPerformed(ActionEvent arg0) {
                signals_2.get(selected_bus).setBusFill(bus_offset, false);              
                repaint();
            }
        });
        
        bus_clean.addActionListener(new ActionListener() {	
            public void actionPerformed(ActionEvent arg0) {
                signals_2.get(selected_bus).setBusName(bus_offset, null);        
                signals_2.get(selected_bus).setBusFill(bus_offset, true);
                repaint();
            }
        });

        // Writes the box's state to the row's bold flag and closes the menu.
        signal_style_bold.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).bold  = signal_style_bold.isSelected();
				signalMenu.setVisible(false);
				repaint();
			}
		});
		
		// The colour dialog starts from the row's current colour and applies the new one only on
		// "ok".
		signal_style_color_custom.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event){
				Object[] obj_array = new Object[1];		
				obj_array[0] = signals_2.get(selected_signal).color;
				DialogBox db = new DialogBox(null, "Custom color","model_custom_color_window", 0,0, null, obj_array);
				db.showDialog();
				if (db.valid) {
					locked_action = true;
					if(db.action.equals("ok")){
						Color selected_color = db.ObjColor;				
						signals_2.get(selected_signal).color = selected_color;
						System.out.println("Salut mon gars ..."+selected_color);
					}
				}
				repaint();
			}
		});
		

		signal_style_color_red.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(180,0,0);
				repaint();
			}
		});
		
		signal_style_color_blue.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(0,0,180);
				repaint();
			}
		});

		signal_style_color_orange.addActionListener (new ActionListener() {
			
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(255, 102, 50);
				repaint();
			}
		});
		
		signal_style_color_green.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(0,180,0);
				repaint();
			}
		});

		signal_style_color_black.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = Color.black;
				repaint();
			}
		});
		

        // Properties goes through editSignalProperties, which needs the row to be in edit mode.
        signal_properties.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                editSignalProperties();
                repaint();
            }
        });
        
        // Each character of the dialog's string is read as a digit and written to the wave from
        // cell 0. For example, "0110" sets cells 0–3 to 0, 1, 1, 0, and a non-digit throws
        // NumberFormatException.
        signal_repeat_string.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event){
                DialogBox db = new DialogBox(null, "Repeat motif","repeat" ,null,signals_2.get(selected),"");		
    			db.showDialog();			
    			if (db.valid){
    				String repeat_motif = db.repeated1;
    				String []ary = repeat_motif.split("");
    				for (int i=0;i<repeat_motif.length();i++){
    					int result = Integer.parseInt(ary[i]);
    					signals_2.get(selected).wave[i] = result;
    				}
    				repaint();
    			}	
    		}
        });
        
        // Duplicate motif needs both tracer points. It copies the picked cells nstart..nend−1 n
        // times after the cells before nstart and clears the rest of the wave.
        signal_capture_motif.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event){
                 if((x1_point_tracer !=0) && (x2_point_tracer !=0)){
                    Object[] options = { "2", "3", "4", "5","6","7","8","9","10"};
                    JComboBox  optionList = new JComboBox (options); 
                    optionList.setSelectedIndex(0);
                    int result = JOptionPane.showConfirmDialog(null, optionList, "Motif repetition", JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
                    if(result == JOptionPane.OK_OPTION){
                        String nb_repeat = optionList.getSelectedItem().toString();
                        // The picked indices come from the pick results. Swapping them keeps
                        // nstart ≤ nend.
                        int nstart   = (int)obj_array_start[6];
                        int nend = (int) obj_array_end[6];
                        if(nend<nstart){
                            int provi =nstart;nstart=nend; nend=provi;
                        }
                        // The row comes from the pick, not from the hovered row, and this local
                        // hides the field selected.
                        int selected = (int)obj_array_start[2];
                        
                        //Copy Motif         
                        int dimension = nend - nstart;     
                        // For example, cells 2..4 (dimension 3) repeated 3 times fill 9 cells. The
                        // wave becomes cells 0–1, then the motif three times up to cell 10, then
                        // zeros.
                        buffer_motif    = new int[dimension*Integer.parseInt(nb_repeat)];

                        int cpt = 0;
                        for(int i=0;i<Integer.parseInt(nb_repeat);i++){
                            for(int j=0;j<signals_2.get(selected).wave.length;j++){
                                if((j>=nstart) && (j<(nend))){
                                    buffer_motif[cpt] = signals_2.get(selected).wave[j];
                                    cpt++;
                                }
                            }
                        }
                        // A motif made only of zeros is refused.
                        boolean allzero = true;
                        for(int i=0;i<buffer_motif.length;i++){
                            if(buffer_motif[i]!=0){
                                allzero = false;
                                break;
                            }
                        }
                        if(allzero){
                            JOptionPane.showMessageDialog(null, "No modif defined... !", "Error", JOptionPane.ERROR_MESSAGE);   
                        }else{
                            System.out.println("Copy motif ... "+buffer_motif);
                                int []valeur_signal      = signals_2.get(selected).wave;
                                int []before_motif = Arrays.copyOfRange(valeur_signal, 0, nstart);          
                                int []tmp_concatenate = combine(before_motif,buffer_motif);
                                for(int i=0;i<signals_2.get(selected).wave.length;i++){
                                    if(i<tmp_concatenate.length){
                                        signals_2.get(selected).wave[i] = tmp_concatenate[i];
                                        System.out.println("Status +++ "+i);
                                    }else{
                                        signals_2.get(selected).wave[i] = 0;
                                    }
                                }

                            ChronoWindow.add_text_to_console(true,"Motif repetion : "+nb_repeat+"times");
                            repaint();
                        
                            //reset tracer points
                            x1_point_tracer = 0; y1min_point_tracer = 0;  y1max_point_tracer = 0;
                            x2_point_tracer = 0; y2min_point_tracer = 0;  y2max_point_tracer = 0;                            
                            mouseclicCount = 0;
                        }
                    }
                }else{
                    JOptionPane.showMessageDialog(null, "No selection ... !", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        
        // Copy signal builds a synchronous signal with the dialog's name in the source's clock
        // domain. It adds it to the active chart and its list, copies every wave cell, and
        // recomputes the grids.
        signal_copy.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event)
                {
                    DialogBox db = new DialogBox(null, "Signal name","model_copy_signal_window", 0,0, null, null);
                    db.showDialog();                
                    if(db.valid)
                    {
                        if(db.action.equals("ok")){
                          System.out.println("Copy signal .. "+signals_2.get(selected).name);
                          SyncSignal copy_signal = new  SyncSignal(db.textMarker,signals_2.get(selected).clockDomainId,signals_2.get(selected).clock_name); 
                          
                          
                          ChronoWindow.chrono.get(ChronoWindow.active).add(copy_signal);
                          ChronoWindow.add_signal_jlist(db.textMarker);
                          int indice_position   = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
                          for(int i=0;i<signals_2.get(selected).wave.length;i++){
                              ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(indice_position).wave[i] = signals_2.get(selected).wave[i];                  
                          }
      
                          //ajout signal ORIGIN
                          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1).signal_origin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
                          ChronoWindow.chrono.get(ChronoWindow.active).GridSnapCalculation();
                        }else{
                            System.out.println("mode cancel  ...");
                        }
                    }
                   repaint();
                }
        });
        
        // Clear asks for confirmation before resetting the row's values.
        signal_clear.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent event)
            {
                System.out.println("Clear signals values (all reset to 0).");
                int reponse = JOptionPane.showConfirmDialog(null, "Do you want reset this signal ?.", "Confirmation", JOptionPane.YES_NO_OPTION);
                if (reponse == JOptionPane.YES_OPTION) {
                    System.out.println("Signal choisi ->  "+signals_2.get(selected).name);
                    signals_2.get(selected).clear();
                }
                repaint();
            }
        });

        // Set wave values copies the dialog's waveSet into the wave, one value per cell.
        signal_set_values.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                DialogBox db = new DialogBox(null, "Set Wave Values", signals_2.get(selected), true);
                db.showDialog();
                if (db.valid) {
                    for (int i=0; i<signals_2.get(selected).wave.length; i++) {
                        signals_2.get(selected).wave[i] = db.waveSet[i];                      
                    }
                }
                repaint();
            }
        });
        
        // Delete runs removeSelected and then raises flag_delete.
        signal_delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                removeSelected();
                flag_delete =true;
                repaint();
            }
        });

        // The selection box decides whether clicks may edit this row's wave.
        signal_select_state.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (signal_select_state.isSelected()) {
                	signals_2.get(selected_signal).signal_selection  = true;         	
                	System.out.println("press "+signals_2.get(selected_signal).name);
                } else {
                	signals_2.get(selected_signal).signal_selection  = false;  
                	System.out.println("No "+signals_2.get(selected_signal).name);
                }
            }
        });
        
        // The show box sets signal_show and repaints.
        signal_clock_hide.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (signal_clock_hide.isSelected()) {
                	signals_2.get(selected_signal).signal_show  = true;
                	System.out.println("press "+signals_2.get(selected_signal).name);
                	repaint();
                } else {
                	signals_2.get(selected_signal).signal_show  = false;
                	System.out.println("No "+signals_2.get(selected_signal).name);
                	repaint();
                }
            }
        });
	}

	
	//repeat function
	public void repeatCalculation(int repetition, int nStart, int nEnd) {
		// Rewrites the selected row's wave with cells nStart..nEnd−1 repeated repetition times. It
		// needs at least one cell equal to 1.
		int []wave       = signals_2.get(selected).wave;
    	boolean detection = false;
    	for (int i=0;i<wave.length;i++){
    		if(wave[i]==1){
    			detection = true;
    			break;
    		}
    	}
    	if(!detection){
    		JOptionPane.showMessageDialog(null, "You must be draw repeat profil !", "Error", JOptionPane.ERROR_MESSAGE);   
    	}else{
        // The wave is split into the cells before, inside and after the motif.
        int []before_motif    = Arrays.copyOfRange(wave, 0, nStart);
        int []int_motif       = Arrays.copyOfRange(wave, nStart, nEnd);
        int []after_motif     = Arrays.copyOfRange(wave, nEnd, wave.length);
        StringBuilder build   = new StringBuilder();
		for (int i=0;i<int_motif.length;i++)build.append(int_motif[i]);
		String transforme =  build.toString();
		// A string of repetition NUL characters, each replaced by the motif's digits, holds the
		// motif repeated. For example, "01" three times gives "010101".
		String repeated_motif = new String(new char[repetition]).replace("\0", transforme);
		//Decode String
		String [] ary = repeated_motif.split("");
		//completing        
		int len = repeated_motif.length();
		System.out.println("xxxxx -> "+len+" "+Arrays.toString(ary));
		// Each character is read back as a digit, so cell values must be single digits.
		int []repeat_frame  = new int [len];//list of integer (0-1) for frame repeat

		for (int i=0;i<len;i++){
			int result = Integer.parseInt(ary[i]);
			repeat_frame[i] = result;		
		}
		//concatenation

	 	int [] tmp_concatenate 		  = combine(before_motif,repeat_frame);
	 	// Before + repeated + after is cut to the wave length. For example, with 10 cells, nStart
	 	// 2, nEnd 4 and 3 repetitions, 2 + 6 + 6 = 14 values are built and the first 10 are kept.
	 	int []	final_concatenate = combine(tmp_concatenate,after_motif);
		for(int i=0;i<signals_2.get(selected).wave.length;i++){
			signals_2.get(selected).wave[i] = final_concatenate[i];
			System.out.println("Status +++ "+i);
		}
    	}
   }


	/**
	 * Returns a new array with a's values followed by b's. For example, {1,2} and {3} give
	 * {1,2,3}.
	 */
	public static int[] combine(int[] a, int[] b){
	      int length = a.length + b.length;
	      int[] result = new int[length];
	      System.arraycopy(a, 0, result, 0, a.length);
	      System.arraycopy(b, 0, result, a.length, b.length);
	      return result;
	   }
	
	/**
	 * Turns the first assertion into a dash or a bar. A horizontal assertion becomes a dash on its
	 * start row after a dialog, and a vertical one becomes a bar spanning y 10..1000.
	 */
	public void save_assertion(){
		int pos_signal =0;
		String name_signal = "";
	// Save assertion
	    if (ArrayAssertion.size() != 0){
   		 		int x0,y0,x1,y1;
   		 		x0 =ArrayAssertion.get(0).getX0();
   		 		y0 =ArrayAssertion.get(0).getY0();
   		 		x1 =ArrayAssertion.get(0).getX1();
   		 		y1 =ArrayAssertion.get(0).getY1();
   		 		System.out.println(" &&&& "+x0+" "+y0+" "+x1+" "+y1);
   		 		// Different x ends count as horizontal, and equal x ends as vertical.
   		 		if(x0!=x1){
   		 			System.out.println("HORIZONTAL");
   		 			Signals signal1  = ArrayAssertion.get(0).getFromSignal();
   		 			Signals signal2  = ArrayAssertion.get(0).getToSignal();
   		 			String FromName = signal1.name;
   		 			String ToName   = signal2.name;
   		 			// The row name is set only when both ends are on the same signal. Otherwise no
   		 			// row matches below and no dash is stored.
   		 			if (signal1 == signal2){
   		 				name_signal=FromName;
   		 			}
   		 			// pos_signal is the row of the signal the assertion starts on.
   		 			for(int i=0;i<signals_2.size();i++){
   		 				if(signals_2.get(i) == signal1){
   		 					pos_signal=i;
   		 				}
   		 			}		
   		 			DialogBox db = new DialogBox(null, "Add attach Timing", 777, FromName);
   		 			db.showDialog();
   		 			//Add attach
   		 			if(db.valid){
   		 				// The time unit is taken from the row the mark goes to.
   		 				int period_val = signals_2.get(pos_signal).widthUnit;
   		 				// The ends are ordered so that x0 ≤ x1.
   		 				if (x0>x1){
   		 					int x0_save = x0;
   		 					x0 =x1;
   		 					x1 =x0_save;
   		 				}
   		 				Tiret obj = new Tiret(GetGreatShift(),x0, x1, period_val, db.name, pos_signal, name_signal, 0, db.selection_spinner,"mode_assertion");
   		 				for(int i=0;i<signals_2.size();i++){
   		 					String retour_name = signals_2.get(i).name;
   		 					String type_obj	  = signals_2.get(i).type_obj;
   		 					// The dash goes only to the start row, and only if that row is a
   		 					// synchronous signal with the expected name.
   		 					if (i == pos_signal && retour_name.equals(name_signal) && type_obj.equals("SyncSignal")){
   		 						signals_2.get(i).addSynchroTiret(obj);
   		 						repaint();
   		 					}
   		 				}
   		 				// A confirmed horizontal assertion is removed. A cancelled one stays in
   		 				// the list.
   		 				ArrayAssertion.remove(0);
   		 			}		
   		 			return;
   		 		}
   		 		System.out.println("VERTICAL");
	   	 		// The new bar's id is one more than the current number of bars in
	   	 		// gestion_2.arraybar.
	   	 		int indice = gestion_2.arraybar.size();
	   	 		indice++;
	   	 		// The vertical case makes a bar at x0 with clock "none" and mode "nada", and
	   	 		// removes the assertion at once.
	   	 		gestion_2.addBarObj(new BarObj (x0,0,0,"none",0,"nada",indice,10,1000));		
	   	 		ArrayAssertion.remove(0);
	   	 		repaint();
	    }
	}


	
	/**
	 * A properties dialog in "clock_edition" mode for the edited row. It applies the name, the
	 * period through changePeriod, the start and stop values, the info text and, for clocks, the
	 * clock type, symbol and duty cycle.
	 */
	public void xxxxxeditSignalProperties() {
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Dev properties", signals_2.get(selected), "clock_edition", 0, 0, 0, 0, 0);
			db.showDialog();
			if (db.valid) {
				modifToSave = true;
				signals_2.get(selected).name = db.name;
				changePeriod(db.freq);
				if (db.start_value != null && db.stop_value != null) {
					signals_2.get(selected).start_value = db.start_value;
					signals_2.get(selected).stop_value = db.stop_value;
				}
				if (db.text_info != null) {
					signals_2.get(selected).text_info = db.text_info;
				}
				if (signals_2.get(selected).clock) {
					signals_2.get(selected).clock_type = db.next_clock_type;
					signals_2.get(selected).clock_symbol = db.next_clock_symbol;
					signals_2.get(selected).clock_duty_cycle = db.next_clock_duty_cycle;
				}
			}
		}
	}

	/**
	 * Applies the Properties dialog to the edited row in a fixed order: rename, period, clock
	 * domain, texts, values, clock settings, delay and set-up time. Then grids, sub-lists and
	 * halos are recomputed while the rename and period flags still hold.
	 */
	public void editSignalProperties() {
		
		// The change flags start cleared, so only this edit's changes drive the updates at the
		// end.
		clock_name_changed = false;
		clock_period_changed = false;
		signalChangedIsClock =false;
		
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Properties", signals_2.get(selected));
			db.showDialog();
			if (db.valid) {
				modifToSave = true;
				// A new name is applied only if it differs and no other signal already has it. A
				// clock rename is remembered for the updates below.
				if (db.name != null) {
					if (signals_2.get(selected).name.equals(db.name) == false) {
						//verifier que le signal n'existe pas deja 
						boolean retour = ChronoWindow.check_signal_exists(db);
						if (retour == false) {
							if (signals_2.get(selected).type_obj.equals("Clock")) {
								signalChangedIsClock = true;
							}
							mem_old_name = signals_2.get(selected).name;
							mem_new_name = db.name;
							signals_2.get(selected).name = db.name;
							
							// The signal list of the selected tab shows the new name at the same
							// position.
							int index = ChronoWindow.tabs.getSelectedIndex();
							JListSignal signal_list = ChronoWindow.array_list.get(index);
							signal_list.setElementJList(db.name,selected);
							
							repaint(); 
						}
					}
					// A period differing from the current width raises clock_period_changed.
					mem_old_width = signals_2.get(selected).widthUnit;
					mem_new_width = db.freq;
					if (mem_old_width != mem_new_width) {
						clock_period_changed = true;
					}
					
				}
				if (db.freq != -1) {
					changePeriod(db.freq);
				}
				repaint();
				// A non-clock row moves to the chosen clock domain when one was given.
				if (signals_2.get(selected).clock == false && db.clockDomain != -1) {
					changeSelClockDomain(db.clockDomain);
				}
				repaint();
				if (db.text_info != null) {
					signals_2.get(selected).text_info = db.text_info;
				}
				repaint();
				if (db.start_value != null && db.stop_value != null) {
					signals_2.get(selected).start_value = db.start_value;
					signals_2.get(selected).stop_value = db.stop_value;
				}
				repaint();
				// A clock takes its rising-edge display and regenerates its wave from the chosen
				// starting edge.
				if (signals_2.get(selected).clock) {
					signals_2.get(selected).displayRisingEdges = db.displayRisingEdges;
					signals_2.get(selected).generate(db.beginOnRisingEdge);
					if (db.clockDomain != -1 && db.clkDependency) {
						//verifier qu'elle n'est de pas utilisee comme domaine d'horloge
						boolean independent = checkIfSignalIndependent(signals_2.get(selected).id);
						if(independent) {
						signals_2.get(selected).ratio = db.ratio;
						signals_2.get(selected).dependsOnClk = true;
						changeSelClockDomain(db.clockDomain);
						}
						else {
							JOptionPane.showMessageDialog(null,
									signals_2.get(selected).name+" can not depend on "+db.selection_clock_name+" as other clocks depend on "+signals_2.get(selected).name,
									"Warning",
									JOptionPane.WARNING_MESSAGE);
						}
					} else {
						// Without a dependency the clock becomes its own domain with ratio 1 and
						// takes the new period.
						signals_2.get(selected).ratio = 1;
						changeSelClockDomain(signals_2.get(selected).id);
						signals_2.get(selected).dependsOnClk = false;
						if (db.freq != -1) {
							changePeriod(db.freq);
						}
					}
					updateClockDomain();
					
				}

				signals_2.get(selected).clkToQdelay = db.clkToQdelay;
				repaint();
				// A plain row's set-up time is 8 with the set-up option and 0 without it.
				if (signals_2.get(selected).bus == false) {
					if (db.setUp == false) {
						signals_2.get(selected).setUpTime = 0;
					}
					if (db.setUp == true) {
						signals_2.get(selected).setUpTime = 8;
					}
					repaint();
				}
				
				// After a clock rename, every non-clock row that named the old clock takes the new
				// name.
				if (signalChangedIsClock) {
					//verifier tous les signaux associes a cette clock
					for (int  i=0 ; i<signals_2.size();i++) {
						if (signals_2.get(i).type_obj.equals("Clock") ==false) {
							//signal non horloge
							if (mem_old_name.equals(signals_2.get(i).clock_name)) {
								signals_2.get(i).clock_name=mem_new_name;
							}
						}
					}
				}
				
				// Grids go first, then the sub-lists, then the line, bar, dash and text halos. All
				// of them read the flags set above.
				updateGridObj();
				
				update_signals_array();
				updateObjLineHalo();
				updateBarObj();
				updateTiretHalo();
				updateTextHalo();
				repaint();
			}
			// These are cleared whether the dialog was confirmed or cancelled, the rename flag so
			// that a later add, delete or list edit renames nothing by it.
			elmt_to_edit = false;
			signalChangedIsClock = false;
		}
	}
	
	/**
	 * Rebuilds both sub-lists from signals_2 in row order: clocks in one and every other type in
	 * the other.
	 */
	public void update_signals_array() {
		array_clock.clear();
		array_signal.clear();
		for (int i=0;i<signals_2.size();i++) {
			if (signals_2.get(i).type_obj.equals("Clock")) {
				array_clock.add(signals_2.get(i));
			}
			else {
				array_signal.add(signals_2.get(i));
			}
		}
	}

	/**
	 * Moves every dash of a clock-dependent row to shift + N × clock width × zoom, using its start
	 * and end counts, and puts the vertex and body halos ±5 px around those ends.
	 */
	public void updateTiretHalo() {
		int width;
		String type_obj = "";
		int shift_max = GetGreatShift();
		
		// After a clock rename, the signals on the renamed clock are placed using its width.
		// Otherwise each signal on a clock uses its clock's width.
		if (signalChangedIsClock) {
			width = findClockWidth(mem_new_name);

			for (int i=0;i<signals_2.size();i++) {
				type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock") ==false && signals_2.get(i).dependsOnClk && mem_new_name.equals(signals_2.get(i).clock_name)) {
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();
					for (int j=0;j<obj.size();j++) {
						int NStart = obj.get(j).getNStart();
						int NEnd = obj.get(j).getNEnd();
						// For example, shift 40 with N 3, width 20 and zoom 1 gives 100, so the
						// left vertex halo spans 95–105.
						int newX0 = (int) (shift_max+  NStart * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_left_xmin_halo(newX0 - 5);
						obj.get(j).set_vertice_left_xmax_halo(newX0 + 5);
						int newX1 = (int) (shift_max+  NEnd * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_right_xmin_halo(newX1 - 5);
						obj.get(j).set_vertice_right_xmax_halo(newX1 + 5);
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);
						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}
			}
		}
		else {
			String pipo = "autre choix ....";
			System.out.println(pipo);
			
			for (int i=0;i<signals_2.size();i++) {
				type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock") ==false && signals_2.get(i).dependsOnClk) {
					width = findClockWidth(signals_2.get(i).clock_name);
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();
					for (int j=0;j<obj.size();j++) {
						int NStart = obj.get(j).getNStart();
						int NEnd = obj.get(j).getNEnd();
						int newX0 = (int) (shift_max+  NStart * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_left_xmin_halo(newX0 - 5);
						obj.get(j).set_vertice_left_xmax_halo(newX0 + 5);
						int newX1 = (int) (shift_max+  NEnd * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_right_xmin_halo(newX1 - 5);
						obj.get(j).set_vertice_right_xmax_halo(newX1 + 5);
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);
						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}
			}
		}
		// A period change repeats the placement with each row's clock width.
		if (clock_period_changed) {
			for (int i=0;i<signals_2.size();i++) {
				type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock") ==false && signals_2.get(i).dependsOnClk) {
					width = findClockWidth(signals_2.get(i).clock_name);
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();
					for (int j=0;j<obj.size();j++) {
						int NStart = obj.get(j).getNStart();
						int NEnd = obj.get(j).getNEnd();
						int newX0 = (int) (shift_max+  NStart * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_left_xmin_halo(newX0 - 5);
						obj.get(j).set_vertice_left_xmax_halo(newX0 + 5);
						int newX1 = (int) (shift_max+  NEnd * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_right_xmin_halo(newX1 - 5);
						obj.get(j).set_vertice_right_xmax_halo(newX1 + 5);
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);
						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}
			}
		}
	}
	
	/**
	 * Places every dash of synchronous and asynchronous rows from leftSpace and the row's own
	 * width, not the shift, at the current zoom.
	 */
	public void Refresh_updateTiretHalo() {
		String type_obj="";
		ArrayList<Tiret> obj;
		
		for (int i=0;i<signals_2.size();i++) {
			type_obj = signals_2.get(i).type_obj;
			if ((type_obj.equals("SyncSignal")) ||(type_obj.equals("AsyncSignal"))) {
				Signals s = signals_2.get(i);
				obj = s.getSynchroTiret();
				
				for (int j=0;j<obj.size();j++) {
					System.out.println("Halo tiret updated "+j);
					obj.get(j).getClockId();
					int NStart = obj.get(j).getNStart();
					int NEnd = obj.get(j).getNEnd();
					 // For example, leftSpace 63 with N 2, width 20 and zoom 2 gives 63 + 80 =
					 // 143.
					 int newX0 = (int) (Signals.leftSpace+
					 NStart*(s.widthUnit*ChronoWindow.zoom_factor));
					 obj.get(j).set_vertice_left_xmin_halo(newX0-5);
					 obj.get(j).set_vertice_left_xmax_halo(newX0+5);
					 int newX1 = (int) (Signals.leftSpace+
					 NEnd*(s.widthUnit*ChronoWindow.zoom_factor));
					 obj.get(j).set_vertice_right_xmin_halo(newX1-5);
					 obj.get(j).set_vertice_right_xmax_halo(newX1+5);
					 
					 obj.get(j).setX0(newX0);
					 obj.get(j).setX1(newX1);
					 obj.get(j).setXminHalo(newX0-5);
					 obj.get(j).setXmaxHalo(newX1+5);
				}
			}
		}
		
	}
	
	/**
	 * Rebuilds each marker line's x from its grid counts: shift + N × grid unit × zoom. Renames
	 * and period changes are applied first.
	 */
	public void updateObjLineHalo() {
		int width;
		int max_shift = GetGreatShift();
		
		for (int i=0;i<ArrayObjLine.size();i++) {
			if (signalChangedIsClock) {
				if (ArrayObjLine.get(i).getAttachedClockName().equals(mem_old_name)) {
					ArrayObjLine.get(i).setAttachedClockName(mem_new_name);
				}
			}
			if (clock_period_changed) {
				width = findClockWidth(ArrayObjLine.get(i).getAttachedClockName());
				ArrayObjLine.get(i).setGridUnit(width);
			}
			
			// As in scale_update, an unsnapped line keeps its place in its no-snap steps.
			boolean noSnap = ArrayObjLine.get(i).getStateSnapClock().equals("No");
			int NStart = noSnap ? ArrayObjLine.get(i).getNStartNoSnap() : ArrayObjLine.get(i).getNStart();
			int NEnd = noSnap ? ArrayObjLine.get(i).getNEndNoSnap() : ArrayObjLine.get(i).getNEnd();
			// For example, shift 63 with counts 2..6, unit 20 and zoom 1 gives 103..183, with the
			// halo from 98 to 188.
			int newX0 = (int) (max_shift+  NStart *(ArrayObjLine.get(i).getGridUnit()*ChronoWindow.zoom_factor));
			int newX1 = (int) (max_shift+  NEnd *(ArrayObjLine.get(i).getGridUnit()*ChronoWindow.zoom_factor));
			
			ArrayObjLine.get(i).setX0(newX0);
			ArrayObjLine.get(i).setX1(newX1);
			ArrayObjLine.get(i).setXminHalo(newX0-5);
			ArrayObjLine.get(i).setXmaxHalo(newX1+5);
		}
	}
	
	/**
	 * Each grid follows a clock rename and a period change, is moved to the current shift and
	 * recomputed.
	 */
	public void updateGridObj() {
		int width;
		int max_shift = GetGreatShift();
		
		for (int i=0;i<arrayGridObj.size();i++) {
			if (signalChangedIsClock) {
				if (arrayGridObj.get(i).clock_name.equals(mem_old_name)) {
					arrayGridObj.get(i).setClockname(mem_new_name);
				}
			}
			if (clock_period_changed) {
				width = findClockWidth(arrayGridObj.get(i).getClockname());
				arrayGridObj.get(i).time = width;
			}
			arrayGridObj.get(i).xorigin = max_shift;
			arrayGridObj.get(i).computeGrid();
		}
		
		
	}
	
	public void updateArrow() {
	}

	/**
	 * Places bars and their incident arrows at shift + N × clock width, without the zoom factor.
	 */
	public void update_zoom_arraow() {
		int max_shift = GetGreatShift();
		
		String attached_clock="";
		int x;
		
		int xmin=0;
		int xmax=0;
		
		for (int j=0;j<gestion_2.arraybar.size();j++) {
			attached_clock = gestion_2.arraybar.get(j).getAttachedClockName();
			x = max_shift + gestion_2.arraybar.get(j).getN()*findClockWidth(attached_clock);
			gestion_2.arraybar.get(j).setX(x);
		}
		for (int j=0;j<gestion_2.arraybar.size();j++) {
			ArrayList<ArrowObj> arrows = gestion_2.arraybar.get(j).getIncidentArrow();
			for (int k=0;k<arrows.size();k++) {
				// An arrow's width is its start clock's width, and each end uses the width of its
				// own bar's clock.
				arrows.get(k).setWidth(findClockWidth(arrows.get(k).getStartBar().getAttachedClockName()));
				
				xmin = max_shift + (arrows.get(k).getNstart())*(findClockWidth(arrows.get(k).getStartBar().getAttachedClockName()));
				xmax = max_shift +(arrows.get(k).getNend())*(findClockWidth(arrows.get(k).getEndBar().getAttachedClockName()));
				arrows.get(k).setXmin(xmin);
				arrows.get(k).setXmax(xmax);
				arrows.get(k).setXminHalo(xmin-5);
				arrows.get(k).setXmaxHalo(xmax+5);
			}
		}
	}
	
	/**
	 * Places each bar at shift + N × clock width × zoom, after following a clock rename or a new
	 * period, then rebuilds its incident arrows. Each arrow in gestion_2.arrayarrow then takes its
	 * x range from its copy in its start bar's incident list.
	 */
	public void updateBarObj() {
		int max_shift = GetGreatShift();
		for (int j=0;j<gestion_2.arraybar.size();j++) {
			// As for lines and grids: only a bar of the renamed clock is renamed, and after a
			// period change each bar takes the width of its own clock.
			if (signalChangedIsClock && gestion_2.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
				gestion_2.arraybar.get(j).setAttachedClockName(mem_new_name);
			}
			if (clock_period_changed) {
				gestion_2.arraybar.get(j).setGridUnit(findClockWidth(gestion_2.arraybar.get(j).getAttachedClockName()));
			}
			String attached_clock ="";
			int x;
			attached_clock = gestion_2.arraybar.get(j).getAttachedClockName();
			// For example, shift 63 with N 4, width 20 and zoom 1.5 gives 63 + 120 = 183, with a
			// 5-pixel halo on each side.
			x = (int) (max_shift+ gestion_2.arraybar.get(j).getN()*findClockWidth(attached_clock)*ChronoWindow.zoom_factor);
			gestion_2.arraybar.get(j).setX(x);
			gestion_2.arraybar.get(j).setXminHalo(gestion_2.arraybar.get(j).getX()-5);
			gestion_2.arraybar.get(j).setXmaxHalo(gestion_2.arraybar.get(j).getX()+5);
			
			//verifier si pas lié a une fleche
			int val1 = gestion_2.arraybar.get(j).getX()-5;
			int val2 = gestion_2.arraybar.get(j).getX()+5;
			System.out.println(" INFOS : "+x+" "+val1+" "+val2);
			ArrayList<ArrowObj> arrows = gestion_2.arraybar.get(j).incidentArrow();
			findClockWidth(attached_clock);
			// Each incident arrow is rebuilt from the indices of its start and end bars, scaled by
			// the width of each bar's own clock and by the zoom.
			for (int k =0;k<arrows.size();k++) {
				int Ns = arrows.get(k).getStartBar().getN();
				int Ne = arrows.get(k).getEndBar().getN();
				int x0 = (int) (max_shift + Ns*(findClockWidth(arrows.get(k).getStartBar().getAttachedClockName())*ChronoWindow.zoom_factor));
				int x1 = (int) (max_shift + Ne*(findClockWidth(arrows.get(k).getEndBar().getAttachedClockName())*ChronoWindow.zoom_factor));
				arrows.get(k).setXmin(x0);
				arrows.get(k).setXmax(x1);
				arrows.get(k).setXminHalo(x0-5);
				arrows.get(k).setXmaxHalo(x1+5);
			}
		}
		// Arrow j is paired with itself among the incident arrows of its start bar. Its x range
		// is copied only when their idDb values match.
		for (int j=0;j<gestion_2.arrayarrow.size();j++) {
			String recherche = gestion_2.arrayarrow.get(j).getidDb();
			ArrayList<ArrowObj> start_arrows = gestion_2.arrayarrow.get(j).getStartBar().getIncidentArrow();
			// Each arrow must be among its start bar's incident arrows, or indexOf gives −1 and
			// get throws.
			ArrowObj same_arrow = start_arrows.get(start_arrows.indexOf(gestion_2.arrayarrow.get(j)));
			if (same_arrow.getidDb().equals(recherche)) {
				int xmin = same_arrow.getXmin();
				int xmax = same_arrow.getXmax();
				gestion_2.arrayarrow.get(j).setWidth1(gestion_2.arrayarrow.get(j).getStartBar().getGridUnit());
				gestion_2.arrayarrow.get(j).setWidth2(gestion_2.arrayarrow.get(j).getEndBar().getGridUnit());
				gestion_2.arrayarrow.get(j).setXmin(xmin);
				gestion_2.arrayarrow.get(j).setXmax(xmax);
				
				gestion_2.arrayarrow.get(j).setXminHalo(xmin-5);
				gestion_2.arrayarrow.get(j).setXmaxHalo(xmax+5);
			}
		}
	}
	
	
	/**
	 * Repositions the bars: a bar on the renamed clock takes the new name, and a bar whose unit
	 * equals the old width takes the new one. The x is shift + N × clock width, without zoom.
	 */
	public void _28mai2020updateBarObj() {
		int max_shift = GetGreatShift();
		String attached_clock ="";
		int widthunit=0;
		int x=0;
		
		for (int j=0;j<gestion_2.arraybar.size();j++) {
			if (gestion_2.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
				gestion_2.arraybar.get(j).setAttachedClockName(mem_new_name);
			}
			if (gestion_2.arraybar.get(j).getGridUnit()==mem_old_width) {
				gestion_2.arraybar.get(j).setGridUnit(mem_new_width);
			}
			attached_clock = gestion_2.arraybar.get(j).getAttachedClockName();
			widthunit = findClockWidth(attached_clock);
			gestion_2.arraybar.get(j).incidentArrow();
			
			if (action_draw_zoom) {
				gestion_2.arraybar.get(j).setGridUnit(widthunit);
				x = max_shift + gestion_2.arraybar.get(j).getN()*widthunit;
				gestion_2.arraybar.get(j).setX(x);
				gestion_2.arraybar.get(j).setXminHalo(gestion_2.arraybar.get(j).getX()-5);
				gestion_2.arraybar.get(j).setXmaxHalo(gestion_2.arraybar.get(j).getX()+5);
			}
			else {
				x = max_shift + gestion_2.arraybar.get(j).getN()*findClockWidth(attached_clock);
				gestion_2.arraybar.get(j).setX(x);
				gestion_2.arraybar.get(j).setXminHalo(gestion_2.arraybar.get(j).getX()-5);
				gestion_2.arraybar.get(j).setXmaxHalo(gestion_2.arraybar.get(j).getX()+5);
				int val1 = gestion_2.arraybar.get(j).getX()-5;
				int val2 = gestion_2.arraybar.get(j).getX()+5;
				System.out.println(" INFOS : "+x+" "+val1+" "+val2);
			}
			
		}
	}
	
	/**
	 * Rescales every text with the width of the row at signal_choice_indice, which must be a valid
	 * row.
	 */
	public void updateTextHalo() {
		for (int i=0;i<Arraytext.size();i++) {
			Arraytext.get(i).ObjTextUpdateScale(signals_2.get(signal_choice_indice).widthUnit);
		}
	}
	
	// sorts the time lapses by their start value (column 0)
	public void sortTimeLapseArray() {
		// Copies the lapses, ranks them by start, and writes each copy back at its rank.
		int temp[][] = new int[9][4];
		int rank[] = new int[nbrTimeLapse];
		for (int i = 0; i < nbrTimeLapse; i++) {
			temp[i][0] = timeLapse[i][0];
			temp[i][1] = timeLapse[i][1];
			temp[i][2] = timeLapse[i][2];
			temp[i][3] = timeLapse[i][3];
		}
		// Each pair whose later entry starts earlier swaps one rank between them. For example,
		// starts 300, 100, 200 give ranks 2, 0, 1, which write back 100, 200, 300. Equal starts
		// keep their order.
		for (int i = 0; i < nbrTimeLapse; i++) {
			rank[i] = i;
			for (int j = 0; j < i; j++) {
				if (timeLapse[i][0] < timeLapse[j][0]) {
					rank[i]--;
					rank[j]++;
				}
			}
		}
		for (int i = 0; i < nbrTimeLapse; i++) {
			timeLapse[rank[i]][0] = temp[i][0];
			timeLapse[rank[i]][1] = temp[i][1];
			timeLapse[rank[i]][2] = temp[i][2];
			timeLapse[rank[i]][3] = temp[i][3];
		}
	}
	
	/**
	 * Adds a text with no geometry and arms text_action, so the next press places and measures it.
	 */
	public void Text(String stext) {
		Text text_obj = new Text(stext, 0,0,0,0,false);
		Arraytext.add(text_obj);
		Text tmp = Arraytext.get(Arraytext.size()-1);
		tmp.getText();
		text_action = true;
	}


    /**
     * Adds a text that has already been placed and measured, with its font settings, then restores
     * the normal cursor.
     */
    public void Text2(String stext, int x, int y, int nlines, int height_line, int yspace, int xmin, int ymin, int xmax,
            int ymax, int textwidth, int textheight, String fontName, int fontSize, Color fontColor, int fontStyle) {
        Text text_obj = new Text(stext, x, y, nlines, height_line, yspace, xmin, ymin, xmax, ymax, textwidth, textheight,
                false);
        text_obj.setFontName(fontName);
        text_obj.setFontSize(fontSize);
        text_obj.setFontColor(fontColor);
        text_obj.setFontStyle(fontStyle);

        Arraytext.add(text_obj);

        // mode normal
        setCursor(normalCursor);

        // action finie
        repaint();

    }

    // change le curseur selon le type demande
    public void Cursor(String type_cursor) {

        // Only "type_cross" and "type_normal" are known. Any other name leaves the cursor as it
        // is.
        if (type_cursor.equals("type_cross")) {
            Cursor normalCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
            setCursor(normalCursor);
        }

        if (type_cursor.equals("type_normal")) {
            Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
            setCursor(normalCursor);
        }

    }

    /**
     * Cancels every pending tool: drawing, lapses, zoom, text, assertion, bar and copy modes, and
     * clears captures, clicks and tracers. An assertion still being placed is removed from the
     * list.
     */
    public void abort_action() {

        // pour les transferts d'objet
        ChronoWindow.transfert_set(false);

        // marker object line
        action_draw_objLine = false;

        action_draw_objBar = false;

        // time lapse
        getTimeLapseWidth = false;

        setTimeLapse = false;

        // bar
        zoomBar = false;

        // simple text
        activeAddText = false;

        // Add assertion
        if (placeAssertionFrom || placeAssertionTo) ArrayAssertion.remove(ArrayAssertion.size() - 1);
        placeAssertionFrom = false;
        placeAssertionTo = false;
        actionAddBar = false;
        action_copy_obj = false;

        copy_obj_line_indice = -1;

        // zoom
        action_draw_zoom = false;

        x1capture = 0;
        y1capture = 0;
        x2capture = 0;
        y2capture = 0;
        mouseclicCount = 0;

        // seconde phase de l'assertion
        action_attach_timming = false;

        // Measure - ObjLine

        mouseXClicP1 = 0;
        mouseYClicP1 = 0;
        mouseXClicP2 = 0;
        mouseYClicP2 = 0;

        x1_point_tracer = 0;
        y1min_point_tracer = 0;
        y1max_point_tracer = 0;
        x2_point_tracer = 0;
        y2min_point_tracer = 0;
        y2max_point_tracer = 0;

        Cursor("type_normal");

        ChronoWindow.toolbar_marker_label.setText("");
        ChronoWindow.status_label.setText(" [CMD] : ");

        ChronoWindow.add_text_to_console(true, "Abort action");
        repaint();
    }

    /**
     * Lets the user pick the move direction for marker lines and shows it on the toolbar.
     */
    public void SetDirectionBox() {

        DialogBox db = new DialogBox(null, "Settings Direction", "direction", null);
        db.showDialog();

        if (db.valid) {
            moving_direction = db.moving_direction;
            ChronoWindow.toolbar_move_label.setText(moving_direction);
            System.out.println("  +++++++  " + moving_direction);
        }

    }

    /**
     * Any value other than "HORIZONTAL" selects vertical.
     */
    public void SetDirection(String val) {
        if (val.equals("HORIZONTAL")) {
            ChronoWindow.toolbar_move_label.setText("HORIZONTAL");
            moving_direction = "HORIZONTAL";
            System.out.println("Keyboard H");
        } else {
            ChronoWindow.toolbar_move_label.setText("VERTICAL");
            moving_direction = "VERTICAL";
            System.out.println("Keyboard V");
        }

    }

    /**
     * Reopens the font dialog on a text of the active chart, which need not be this panel, and
     * writes back the text, its measured size, lines, spacing and font. Cancel or an empty text
     * changes nothing.
     */
    public void update_text(int indice, String text, String fontName, int fontSize, Color fontColor, int fontStyle) {
        String return_action = "";
        String change_text = "";
        String change_fontName = "";
        int change_fontSize = 0;
        Color change_fontColor = null;
        int change_fontStyle = 0;
        FontMetrics metrics;

        Container c = this.getParent();

        while (!(c instanceof JFrame) && c != null)
            c = c.getParent();

        if (c != null) {
            JFrame owner = (JFrame) c;
            FontChooser03 dialog_windows = new FontChooser03(owner);

            // The dialog starts from the text's current content and font.
            dialog_windows.initialise(new Object[] { 0, text, fontName, fontSize, fontColor, fontStyle });

            dialog_windows.setVisible(true);

            // Récupération des données
            Object[] retour = dialog_windows.getDonnees();
            return_action = (String) retour[0];
            if (return_action.equals("ok")) {
                change_text = (String) retour[1];
                change_fontName = (String) retour[2];
                change_fontSize = ((Integer) retour[3]).intValue();
                change_fontColor = ((Color) retour[4]);
                change_fontStyle = ((Integer) retour[5]).intValue();
                if (!change_text.equals("")) {

                    int yspace = 0;
                    int height_line = 0;
                    int nlines = 0;

                    // FONT passage
                    Font font = new Font(change_fontName, change_fontStyle, change_fontSize);
                    metrics = new FontMetrics(font) {
                    };

                    // The size is measured as in placement: the widest line, the sum of line
                    // heights, plus yspace once.
                    nlines = change_text.split("[\n|\r]").length;

                    String[] split_text = change_text.split("[\\n|\\r]");

                    int width = 0;
                    int height = 0;
                    for (int i = 0; i < nlines; i++) {
                        Rectangle2D boundx = metrics.getStringBounds(split_text[i], null);
                        width = Math.max(width, (int) boundx.getWidth());
                        height_line = (int) boundx.getHeight();
                        height += (int) boundx.getHeight();
                    }

                    yspace = height_line - metrics.getHeight();
                    height += yspace;
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setText(change_text);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setTextwidth(width);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setTextheight(height);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setHeight_line(height_line);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setYspace(yspace);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setLines(nlines);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontName(change_fontName);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontSize(change_fontSize);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontColor(change_fontColor);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontStyle(change_fontStyle);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setHalo();
                    return;

                }

            }
        }
    }

    // detection du TIRET selectionne
    public String[] findSelectedTiret() {
        // Returns the row name and text of the first selected dash on a synchronous row. When none
        // is selected, both entries are null.
        String ar[] = new String[2];
        Signals s;

        for (int i = 0; i < signals_2.size(); i++) {

            String type_obj = signals_2.get(i).type_obj;
            if (type_obj.equals("SyncSignal")) {
                s = signals_2.get(i);
                ArrayList<Tiret> obj = s.getSynchroTiret();

                for (int j = 0; j < obj.size(); j++) {

                    // test Selection
                    if (obj.get(j).getSelected()) {

                        ar[0] = s.name;
                        ar[1] = obj.get(j).getText();
                        // Setting i to the size also ends the outer loop after the first hit.
                        i = signals_2.size();
                        break;
                    }
                }
            }
        }
        return ar;
    }

    public void insideTransition(int xmouse, int ymouse) {
        // Toggles the selection of every measure whose halo contains the point.
        for (int i = 0; i < ArrayMeasure.size(); i++) {

            if (ArrayMeasure.get(i).insideHalo(xmouse, ymouse)) {

                System.out.println("xxxxxxDETECTION");
                ArrayMeasure.get(i).toggleSelected();
            }
        }
    }

    /**
     * Returns the first line whose halo contains the point, toggles its selection and records its
     * index. It returns null and records −1 when nothing is hit.
     */
    public ObjLine insideObjLine(int xmouse, int ymouse) {

        SelectionObjLine = -1;
        for (int i = 0; i < ArrayObjLine.size(); i++) {

            if (ArrayObjLine.get(i).insideHalo(xmouse, ymouse)) {

                SelectionObjLine = i;
                ArrayObjLine.get(i).toggleSelected();
                System.out.println("DETECTION objline : " + ArrayObjLine.get(i).getX0() + " " + ArrayObjLine.get(i).getX1());
                return ArrayObjLine.get(i);

            }
        }
        return null;
    }

    public MeasureLines insideObjMeasure(int xmouse, int ymouse) {
        SelectionObjMeasure = -1;
        for (int i = 0; i < ArrayMeasure.size(); i++) {

            if (ArrayMeasure.get(i).insideHalo2(xmouse, ymouse)) {

                System.out.println("DETECTION Measure");
                SelectionObjMeasure = i;
                ArrayMeasure.get(i).toggleSelected();
                return ArrayMeasure.get(i);

            }
        }
        return null;
    }

    /**
     * Same as insideObjLine for bars, but hidden bars are never hit.
     */
    public BarObj insideBarObj(int xmouse, int ymouse) {
        SelectionBarObj = -1;
        for (int i = 0; i < gestion_2.arraybar.size(); i++) {
            if (gestion_2.arraybar.get(i).insideHalo(xmouse, ymouse) && gestion_2.arraybar.get(i).getVisible()) {

                System.out.println("DETECTION bar " + xBarShift + "  " + gestion_2.arraybar.get(i).getX());
                SelectionBarObj = i;
                gestion_2.arraybar.get(i).toggleSelected();
                return gestion_2.arraybar.get(i);
            }
        }
        return null;
    }

    /**
     * Same rule for curves, with the curve's own detection test.
     */
    public ObjCurve insideObjCurve(int xmouse, int ymouse) {

        SelectionObjCurve = -1;

        for (int i = 0; i < gestion_2.arraycurve.size(); i++) {
            if (gestion_2.arraycurve.get(i).detection_ObjCurve(xmouse, ymouse)) {
                System.out.println("DETECTION objcurve");
                SelectionObjCurve = i;
                gestion_2.arraycurve.get(i).toggleSelected();
                return gestion_2.arraycurve.get(i);
            }
        }

        return null;
    }

    /**
     * Asks for the clock, snap mode and y of the new bars, then arms add-bar mode with a
     * crosshair.
     */
    public void addBar() {
        DialogBox db = new DialogBox(null, "BarObj clock domain", "model_dialog_BarObj_clock_domain", 0, 0, null, null);

        db.showDialog();

        if (db.valid) { BarObjSelection_y = db.selection_y;
        	signal_choice_indice = db.selection_clock_indice;
        	signal_choice_name = db.selection_clock_name;

        	objBar_selection_snap = db.selection_snap;
        	System.out.println("Create bar");
        	actionAddBar = true;

        	Cursor("type_cross");

        }
    }

    /**
     * Makes a timing arrow between exactly two selected bars, ordered left to right. It passes a
     * random int in [10, 400) to addArrowObj, and both bars are deselected afterwards.
     */
    public void addTimeMarker() {

        System.out.println("Create arrow");

        ArrayList<Integer> selectedBarObj = new ArrayList<Integer>();

        for (int i = 0; i < gestion_2.arraybar.size(); i++) {
            if (gestion_2.arraybar.get(i).getSelected()) {

                selectedBarObj.add(i);
            }
        }

        // Any count other than two is refused with a message.
        if (selectedBarObj.size() == 2) {

            DialogBox db = new DialogBox(null, "Add Time Measure ", "type_arrow_obj", null);
            db.showDialog();
            if (db.valid) {

                int result;
                Random r = new Random();
                int low = 10;
                int high = 400;
                int elem1 = selectedBarObj.get(0);
                int elem2 = selectedBarObj.get(1);
                BarObj bar_start = null;
                BarObj bar_stop = null;
                int xinf = 0;
                int xsup = 0;

                if (gestion_2.arraybar.get(elem1).getX() < gestion_2.arraybar.get(elem2).getX()) {
                    bar_start = gestion_2.arraybar.get(elem1);
                    bar_stop = gestion_2.arraybar.get(elem2);
                    xinf = gestion_2.arraybar.get(elem1).getX();
                    xsup = gestion_2.arraybar.get(elem2).getX();
                    System.out.println("GOOD " + xinf + " " + xsup);
                } else {
                    bar_start = gestion_2.arraybar.get(elem2);
                    bar_stop = gestion_2.arraybar.get(elem1);
                    xinf = gestion_2.arraybar.get(elem2).getX();
                    xsup = gestion_2.arraybar.get(elem1).getX();
                    System.out.println("INVERT" + xinf + " " + xsup);
                }

                result = r.nextInt(high - low) + low;
                gestion_2.addArrowObj("", bar_start, bar_stop, bar_start.getAttachedClockName(), bar_stop.getAttachedClockName(), result, GetGreatShift());
                // A free bar has no grid count: its end of the arrow is its x
                ArrowObj arrow = gestion_2.arrayarrow.get(gestion_2.arrayarrow.size() - 1);
                if (!bar_start.getStateSnapClock().equals("Snap")) arrow.setXmin(xinf);
                if (!bar_stop.getStateSnapClock().equals("Snap")) arrow.setXmax(xsup);
                System.out.println("ARROW ADDED...");

                gestion_2.arraybar.get(elem1).setSelected(false);
                gestion_2.arraybar.get(elem2).setSelected(false);
                repaint();

            }
        } else {
            JOptionPane.showMessageDialog(null, "Two bareline must be selected  !", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    public int getMax(int[] inputArray) {
        // 0 for an empty array: no grids or no signals left.
        int maxValue = inputArray.length == 0 ? 0 : inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    /**
     * Returns the smallest value. An empty array throws.
     */
    public int getMin(int[] inputArray) {
        int minValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] < minValue) {
                minValue = inputArray[i];
            }
        }
        return minValue;
    }

    // calcul du decalage x selon la largeur des noms de signaux, puis realignement des BarObj
    public void update_BarObj_xalign() {
        // Recomputes the shift from the names, refills the snap tables from the first row's width
        // and moves the bars to shift + N × grid unit. It needs at least one row.
        System.out.println("Une nouvelle .........");
        int length = 0;
        int newshift = 0;

        for (int i = 0; i < signals_2.size(); i++) {
            length = metrics.stringWidth((signals_2.get(i)).name);
            if (length > newshift) {
                newshift = Math.max(length + 13, 30);
            }
        }

        xBarShift = newshift;

        // UPDATE grille - snap
        for (int i = 0; i < grid_table.length; i++) {
            // For example, shift 63 with width 20 and zoom 1 gives grid_table 63, 73, 83, … and
            // grid_snap 63, 83, 103, ….
            grid_table[i] = (int) (newshift + (signals_2.get(0).widthUnit * ChronoWindow.zoom_factor / 2.) * i);
            grid_snap[i] = (int) (newshift + (signals_2.get(0).widthUnit * ChronoWindow.zoom_factor) * i);
        }

        for (int i = 0; i < gestion_2.arraybar.size(); i++) {
            int gridUnit = gestion_2.arraybar.get(i).getGridUnit();
            // The bars' x here carries no zoom factor.
            int x = newshift + gestion_2.arraybar.get(i).getN() * gridUnit;
            gestion_2.arraybar.get(i).setX(x);
            gestion_2.arraybar.get(i).setXminHalo(gestion_2.arraybar.get(i).getX() - 5);
            gestion_2.arraybar.get(i).setXmaxHalo(gestion_2.arraybar.get(i).getX() + 5);
        }

    }

    /**
     * Sets the shared metrics from the panel's font, which the methods measuring names rely on.
     */
    public void PASGLOUPGridSnapCalculation() {
        int length = 0;
        int XBarOrign = 0;

        metrics = getFontMetrics(myFont);
        for (int i = 0; i < signals_2.size(); i++) {
            length = metrics.stringWidth((signals_2.get(i)).name);
            if (length > XBarOrign) {

                XBarOrign = Math.max(length + 13, 30);
            }

        }

    }

    // Return Max XShift definie x origine de la grille + le premiere barobject
    public int findGreatShift() {
        // Returns the largest grid origin, or 0 when there are no grids.
        int array_shift[] = new int[arrayGridObj.size()];
        int max = 0;

        for (int i = 0; i < arrayGridObj.size(); i++) {
            array_shift[i] = arrayGridObj.get(i).xorigin;

        }
        max = getMax(array_shift);

        return max;
    }

    // déterminer le maximum de decalage
    public int GetGreatShift() {
        int length = 0;
        // The largest max(name width + 13, 30) over the rows, the same rule as updateLeftSpace.
        // For example, names of 40 and 50 px give 63. With no rows it is 0, where leftSpace would
        // be 30.
        int array_shift[] = new int[signals_2.size()];
        int max = 0;

        for (int i = 0; i < signals_2.size(); i++) {
            length = metrics.stringWidth((signals_2.get(i)).name);

            array_shift[i] = Math.max(length + 13, 30);
        }

        max = getMax(array_shift);

        return max;

    }

    /**
     * Recomputes every grid of the active chart, twice when it has other than exactly one clock,
     * and resets xBarShift to 0.
     */
    public void GridSnapCalculation() {
        int XBarOrign = 0;

        if (array_clock.size() != 1) {// plusieurs horloges
            for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).computeGrid();
            }

        }

        // update
        for (int i = 0; i < (ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.size(); i++) {
            System.out.println(" UPDATE GRID - ZOOM ");
            (ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.get(i).computeGrid();

        }

        xBarShift = XBarOrign;

    }

    /**
     * Measures each grid's clock name against the same margin rule and keeps only the last result
     * locally.
     */
    public void xxxGridSnapCalculation() {
        int length = 0;
        int newshift = 0;

        for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {

            System.out.println(" UPDATE GRID - ZOOM ");

            String attached_clock = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name;
            length = metrics.stringWidth((ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name));
            newshift = Math.max(length + 13, 30);

        }

    }

    /**
     * Snaps xmouse to the nearest grid point of clock_name and returns {x, count}. A clock without
     * a grid throws, because the snap array stays null.
     */
    public int[] drag_vertices(int xmouse, String clock_name) {
        System.out.println("+++++ DRAG VERTICE ........");
        int array_grid_snap[] = null;
        int widthUnit = 0;

        for (int i = 0; i < (ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.size(); i++) {
            if (clock_name.equals((ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.get(i).clock_name)) {
                array_grid_snap = (ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.get(i).getGridSnap();
                widthUnit = signals_2.get(i).widthUnit;
            }
        }

        // Algo
        int xnew = 0;
        int n = 0;
        // The first grid point no more than half a period left of the pointer wins. A pointer left
        // of the first point gets the first point, count 0.
        if (xmouse >= array_grid_snap[0]) {
            for (int i = 0; i < array_grid_snap.length; i++) {
                // dans quel positionnement se trouve la souris
                if (xmouse >= array_grid_snap[i]) {
                    int delta = xmouse - array_grid_snap[i];

                    if (delta <= widthUnit * ChronoWindow.zoom_factor / 2.) {
                        xnew = array_grid_snap[i];
                        n = i;
                        break;
                    } else {
                        xnew = array_grid_snap[Math.min(i + 1, array_grid_snap.length - 1)];
                        n = Math.min(i + 1, array_grid_snap.length - 1);
                    }

                }
            }

        } else {
            xnew = array_grid_snap[0];
            n = 0;
        }

        int[] ar = { xnew, n };

        return ar;
    }

    /**
     * The shift from the names: max(width + 13, 30) for each name that is wider than the value so
     * far.
     */
    public int computeXshift() {
        int length = 0;
        int newshift = 0;

        for (int i = 0; i < signals_2.size(); i++) {
            length = metrics.stringWidth((signals_2.get(i)).name);
            if (length > newshift) {
                newshift = Math.max(length + 13, 30);
            }
        }
        return newshift;
    }

    public void newCurve() {

        drawCurve = true;
        // dessiner ou non
        Cursor("type_cross");

    }

    /**
     * Blocks click edits on every signal and bus row. Clocks, time lines and empty rows are
     * untouched.
     */
    public void locked() {

        for (int i = 0; i < signals_2.size(); i++) {

            String obj = signals_2.get(i).type_obj;
            if (obj.equals("SyncSignal") || obj.equals("AsyncSignal") || obj.equals("SyncBus")
                    || obj.equals("AsyncBus")) {
                signals_2.get(i).signal_selection = false;
            }

        }

    }

    /**
     * Allows click edits again on every signal and bus row.
     */
    public void unlocked() {

        for (int i = 0; i < signals_2.size(); i++) {

            String obj = signals_2.get(i).type_obj;
            if (obj.equals("SyncSignal") || obj.equals("AsyncSignal") || obj.equals("SyncBus")
                    || obj.equals("AsyncBus")) {
                signals_2.get(i).signal_selection = true;
            }

        }

    }

    // impression du panneau
    public void imprimer_fichier() {

        // The chart's image is written where reduction reads it. reduction runs before the
        // dialog, so it happens even when printing is cancelled.
        BufferedImage chart = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        // The panel is painted into an image, saved as pipo.png in the temp folder, then reduced
        // to pipo_new.png. The print job draws the reduced file.
        paintComponent(chart.createGraphics());
        try {
            ImageIO.write(chart, "png", new File(System.getProperty("java.io.tmpdir"), "pipo.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        reduction();

        // Printing goes through this panel's print method after the system dialog. Print errors
        // are dropped.
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
            try {
                job.print();
            } catch (PrinterException ex) {
            }
        }

    }

	/**
 * Chronogram panel: image reduction and resizing, printing, copying the panel
 * to the clipboard, key events, and rescaling of the bars, arrows, lines and
 * texts when the zoom changes.
 */

	



	
/****************************************
 * 
 *           reduction du png
 * 
 ****************************************/
  public void reduction()
  {
    // Reads pipo.png and writes a copy at 70 % of the width and 60 % of the height. For example,
    // 1000×500 becomes 700×300. A missing or unreadable file stops here.
    File input = new File(System.getProperty("java.io.tmpdir"), "pipo.png");
    BufferedImage image = null;
    try
    {
      image = ImageIO.read(input);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    if (image == null)
    {
      return;
    }

    int width = image.getWidth(this);
    int height = image.getHeight(this);
    int w, h;

    w = (int) (width * 0.7);
    h = (int) (height * 0.6);
    BufferedImage tempPNG = null;
    tempPNG = resizeImage(image, w, h);
    File output = new File(System.getProperty("java.io.tmpdir"), "pipo_new.png");
    try
    {
      ImageIO.write(tempPNG, "png", output);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

/****************************************
 * 
 *         sous rotine resize image
 * 
 ****************************************/
  // redimension image
  public BufferedImage resizeImage(Image image, int width, int height)
  {
    // Scales the image into a new RGB image of the given size with bilinear, quality and
    // antialiasing hints.
    BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics2D = bufferedImage.createGraphics();
    // Src composite replaces the target pixels instead of blending into them.
    graphics2D.setComposite(AlphaComposite.Src);

    // below three lines are for avoiding jagged and distorted images.
    graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // image scaled to the target size.
    graphics2D.drawImage(image, 0, 0, width, height, null);
    graphics2D.dispose();

    return bufferedImage;
  }
  
/****************************************
 * 
 *         sous rotine print image
 * 
 ****************************************/  
  public void xxxximprimer_fichier()
  {
    // Opens the print dialog under a fixed job name and prints this panel when the user accepts.
    // Errors are dropped.
    PrinterJob printJob = PrinterJob.getPrinterJob();
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    Date currentDate = new Date();
    String date = dateFormat.format(currentDate);
    printJob.setJobName("Chrono_appli_Printout");
    printJob.setPrintable(this);
    if (printJob.printDialog())
    {
      try
      {
        printJob.print();
      }
      catch (PrinterException e)
      {
      }
    }

  }

  @Override
  public int print(Graphics g, PageFormat pf, int page) throws PrinterException
  {

    // Only page 0 exists. It is the reduced image drawn at the page's imageable origin.
    if (page > 0)
    {
      /* We have only one page, and 'page' is zero-based */
      return NO_SUCH_PAGE;
    }

    /*
     * User (0,0) is typically outside the imageable area, so we must translate
     * by the X and Y values in the PageFormat to avoid clipping.
     */
    Graphics2D g2d = (Graphics2D) g;
    g2d.translate(pf.getImageableX(), pf.getImageableY());

    BufferedImage bim = null;
    try
    {
      // A failed read is reported on the error stream, and bim stays null.
      bim = ImageIO.read(new File(System.getProperty("java.io.tmpdir"), "pipo_new.png"));
    }
    catch (Exception ex)
    {
       System.err.println("error in bim "+ex);
    }
    g.drawImage(bim, 0, 0, null);

    /* tell the caller that this page is part of the printed document */
    return PAGE_EXISTS;
  }

  /**
   * Prints two pages, 0 and 1, each with a frame and its number centred in red.
   */
  public int print_panel(Graphics g, PageFormat pf, int pi)
  {

    if (pi >= 2)
    {
      return Printable.NO_SUCH_PAGE;
    }
    g.setFont(new Font("arial", Font.BOLD, 30));
    FontMetrics fm = g.getFontMetrics();
    // Get the imageable X, Y, width, and height
    int X = (int) pf.getImageableX();
    int Y = (int) pf.getImageableY();
    int W = (int) pf.getImageableWidth();
    int H = (int) pf.getImageableHeight();
    Rectangle2D r = fm.getStringBounds("" + pi, g);
    // For debugging -- draw a rectangle around the area.
    g.drawRect(X + 1, Y + 1, W - 2, H - 2);
    // Center the page number on all 4 sides
    int x = (int) (W - r.getWidth()) / 2;
    int y = (int) ((H - r.getHeight()) / 2);
    g.setColor(Color.red);
    g.drawString("" + pi, X + x, (int) (Y + y + r.getHeight()));
    return (Printable.PAGE_EXISTS);
  }
  
/****************************************
 * 
 *         sous rotine  image zoom
 * 
 ****************************************/
  private double determineImageScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight)
  {
    // Returns the scale that fits the source inside the target. For example, 1000×500 into 800×600
    // gives min(0.8, 1.2) = 0.8.
    double scalex = (double) targetWidth / sourceWidth;
    double scaley = (double) targetHeight / sourceHeight;
    return Math.min(scalex, scaley);
  }

  /**
   * The height comes before the width in the parameters, and the scaled copy is drawn into an ARGB
   * image.
   */
  public BufferedImage resize(BufferedImage img, int height, int width) {
      Image tmp = img.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2d = resized.createGraphics();
      g2d.drawImage(tmp, 0, 0, null);
      g2d.dispose();
      return resized;
  }
  
/****************************************
 * 
 *         sous rotine copy clipboard
 * 
 ****************************************/
  // copie content panel dans clipboard
  public void clipboard(int w, int h)
  {
   
    // Paints the panel into a w×h RGB image and puts it on the system clipboard as an image.
    repaint();
    
    int setWidth = 1200;
    int setHeight = 400;
    
    Frame[] frames = ChronoWindow.getFrames();
    int frameWidth = frames[0].getSize().width;
    int frameHeight = frames[0].getSize().height;
    
    setWidth = ChronoWindow.mypanel.getSize().width;
    setHeight = ChronoWindow.mypanel.getSize().height;
    

    // creation image
    BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

    // acces structure graphique du panel
    Graphics2D tempG = bufferedImage.createGraphics();
    // appel fonction print graphique
    paintComponent(tempG);

    // placement image dans clipboard
    new ImageToClip(bufferedImage);

    System.out.println(" [ INFO ]: Clipboard OK : ctrl + v to past on windows\n");
    this.repaint();
  }

/****************************************
 * 
 *         sous classe copy image to clipboard
 * 
 ****************************************/
  class ImageToClip implements ClipboardOwner
  {
    /**
     * Placing the image makes this object the clipboard owner. Losing ownership needs no action.
     */
    private Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();

    public ImageToClip(BufferedImage bi)
    {
      BiToClip clipIm = new BiToClip(bi);
      clip.setContents(clipIm, this);
    }

    @Override
    public void lostOwnership(Clipboard arg0, Transferable arg1)
    {
      // perte clipboard image

    }

  }

/****************************************
 * 
 *         sous classe copy image to clipboard
 * 
 ****************************************/
  class BiToClip implements Transferable
  {
    /**
     * The image flavor is the only flavor offered. Any other flavor requested throws
     * UnsupportedFlavorException.
     */
    private DataFlavor[] myFlavors =
    { DataFlavor.imageFlavor };
    private BufferedImage image;

    public BiToClip(BufferedImage bi)
    {
      image = bi;
    }

    @Override
    public Object getTransferData(DataFlavor arg0) throws UnsupportedFlavorException, IOException
    {
      if (arg0 != DataFlavor.imageFlavor)
        throw new UnsupportedFlavorException(arg0);
      return image;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
      return myFlavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor arg0)
    {
      if (arg0 == DataFlavor.imageFlavor)
        return true;
      return false;
    }
  }

/****************************************
 * 
 *         routine affichage elements repetes
 * 
 ****************************************/
  void printRepeating(int arr[], int size)
  {
    // Initialize count array with all zeros
    int count[] = new int[size];

    // Count each element and store
    // the count in the count array
    System.out.println("Repeated elements are : ");
    // Prints each value seen before. Every value must lie in 0..size−1 to index count. For
    // example, {1, 2, 1, 1} prints "1 1".
    for (int i = 0; i < size; i++)
    {
      if (count[arr[i]] == 1)
        System.out.print(arr[i] + " ");
      else
        count[arr[i]]++;
    }
  }

/****************************************
 * 
 *        Keyboard
 * 
 ****************************************/
  @Override
  // Invoked when a key has been pressed.
  public void keyPressed(KeyEvent e)
  {
    // The key handlers only write trace lines. G and Q are detected and nothing else happens.
    System.out.println("zoulou");
    if (e.getKeyCode() == KeyEvent.VK_G)
    {
      System.out.println("appui touche G");
    }

  }

  @Override
  // Invoked when a key has been released.
  public void keyReleased(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_Q)
    {
      System.out.println("zoulou");
    }

  }

  @Override
  // Invoked when a key has been typed.
  public void keyTyped(KeyEvent e)
  {
    System.out.println("zoulou");
  }

  /** The zoom is one for all charts: a chart drawn at another factor is rescaled to it. */
  public void follow_zoom()
  {
    if (scaled_factor != ChronoWindow.zoom_factor)
    {
      // Texts are placed from the name column, which is still the last painted tab's: use this one's.
      updateLeftSpace();
      scale_update();
    }
  }

/**********************************************
 * 
 *   c)  Appui bouton pop_in_out
 * 
 ***************************************/
  public void scale_update()
  {


    
    // The shift is taken and the current factor recorded, so follow_zoom later sees this chart as
    // up to date.
    int max_shift = GetGreatShift();
    scaled_factor = ChronoWindow.zoom_factor;

    // Grids are recomputed at the new zoom before anything is placed on them.
    for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++)
    {
      System.out.println(" UPDATE GRID - ZOOM ");
      arrayGridObj.get(i).computeGrid();
    }

    ArrayList bar_positions = new ArrayList();

    for (int i = 0; i < gestion_2.arraybar.size(); i++)
    {
      int newXref = 0;
      int start_shift = 0;
      int Nref = 0;
      int N = 0;

      // An unsnapped bar is placed from a grid count and its stored offset, so that it keeps its
      // spot between grid points.
      if (gestion_2.arraybar.get(i).getStateSnapClock().equals("No"))
      {
        
        // The count is getN at zoom 1 and N_nosnap otherwise, and N_nosnap whenever the zoom-in
        // state is "OFF".
        if(ChronoWindow.zoom_factor==1)
        {
          N = gestion_2.arraybar.get(i).getN();
          System.out.println(" ZOOM == 1");
          
        }
        else
        {
          N = gestion_2.arraybar.get(i).getN_nosnap();
          System.out.println(" ZOOM > 1");
          
        }
        
        if(ChronoWindow.state_detection_zoom_in.equals("OFF"))
        {
          N = gestion_2.arraybar.get(i).getN_nosnap();
          System.out.println("RETOUR ZOOM 1 ");
          
        }
        
       
        
        // Case 1 lies left of its grid point and case 2 right, with the offset scaled by the zoom.
        // For example, shift 40 with N 5, unit 20, zoom 2 and offset 7 in case 2 gives 40 + 200 +
        // 14 = 254.
        if (gestion_2.arraybar.get(i).getNoSnapCas1() == true)
        {
          newXref = (int) (max_shift + N * (gestion_2.arraybar.get(i).getGridUnit() * ChronoWindow.zoom_factor));
          
          start_shift = (int) (gestion_2.arraybar.get(i).getNoSnapXBarDelta() * ChronoWindow.zoom_factor);
          newXref = newXref -start_shift;
        }
        if (gestion_2.arraybar.get(i).getNoSnapCas2()==true)
        {
          newXref = (int) (max_shift + N * (gestion_2.arraybar.get(i).getGridUnit() * ChronoWindow.zoom_factor));
          
          start_shift = (int) (gestion_2.arraybar.get(i).getNoSnapXBarDelta() * ChronoWindow.zoom_factor);
          newXref = newXref + start_shift;
        }
        // A bar with no offset takes its clock's current width and sits on its grid point.
        if ((gestion_2.arraybar.get(i).getNoSnapCas1() == false) && (gestion_2.arraybar.get(i).getNoSnapCas2()== false))
        {
          int width = findClockWidth(gestion_2.arraybar.get(i).getAttachedClockName());
          gestion_2.arraybar.get(i).setGridUnit(width);
          Nref = gestion_2.arraybar.get(i).getN();
          newXref = (int) (max_shift + Nref * (width*ChronoWindow.zoom_factor));
        }
        System.out.println("------> " + newXref);

        gestion_2.arraybar.get(i).setX(newXref);
        gestion_2.arraybar.get(i).setXminHalo(newXref - 5);
        gestion_2.arraybar.get(i).setXmaxHalo(newXref + 5);

        ArrayList<String> bar_position = new ArrayList<String>();
        List list = new ArrayList();
        bar_position.add(gestion_2.arraybar.get(i).getidDb());
        bar_position.add(String.valueOf(newXref));
        list.add(bar_position);
        bar_positions.add(bar_position);

      }

      // A snapped bar sits at shift + N × clock width × zoom.
      if (gestion_2.arraybar.get(i).getStateSnapClock().equals("Snap"))
      {
        int width = findClockWidth(gestion_2.arraybar.get(i).getAttachedClockName());
        Nref = gestion_2.arraybar.get(i).getN();
        newXref = (int) (max_shift + Nref * (width*ChronoWindow.zoom_factor));

        gestion_2.arraybar.get(i).setX(newXref);
        gestion_2.arraybar.get(i).setXminHalo(newXref - 5);
        gestion_2.arraybar.get(i).setXmaxHalo(newXref + 5);

      }

    }

    // Arrow ends follow the x of their start and end bars, placed just above.
    for (int j = 0; j < gestion_2.arrayarrow.size(); j++)
    {
      int x = gestion_2.arrayarrow.get(j).getStartBar().getX();
      gestion_2.arrayarrow.get(j).setXmin(x);
      gestion_2.arrayarrow.get(j).setXminHalo(x - 5);

      x = gestion_2.arrayarrow.get(j).getEndBar().getX();
      gestion_2.arrayarrow.get(j).setXmax(x);
      gestion_2.arrayarrow.get(j).setXmaxHalo(x + 5);

    }

    // An unsnapped line is placed from its counts plus offsets. Cases 1 and 2 shift the start left
    // or right, and cases 3 and 4 shift the end left or right.
    for (int i = 0; i < ArrayObjLine.size(); i++)
    {
      int NStart = ArrayObjLine.get(i).getNStart();
      int NEnd = ArrayObjLine.get(i).getNEnd();
      int newX0 = 0;
      int newX1 = 0;

      if (ArrayObjLine.get(i).getStateSnapClock().equals("No"))
      {
        
        if(ChronoWindow.zoom_factor==1)
        {
          NStart = ArrayObjLine.get(i).getNStart();
          NEnd = ArrayObjLine.get(i).getNEnd();
          System.out.println(" ZOOM == 1");
          
        }
        else
        {
          NStart = ArrayObjLine.get(i).getNStartNoSnap();
          NEnd = ArrayObjLine.get(i).getNEndNoSnap();
          System.out.println(" ZOOM > 1");
          
        }
        
        // The zoom-in state "OFF" picks the no-snap counts, whatever the factor.
        if(ChronoWindow.state_detection_zoom_in.equals("OFF"))
        {
          NStart = ArrayObjLine.get(i).getNStartNoSnap();
          NEnd = ArrayObjLine.get(i).getNEndNoSnap();
          System.out.println("RETOUR ZOOM 1 ");
          
        }
        
        // ssi pas de changement (pas de drag, pas de delta)
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          // A line never moved keeps its plain counts and has no offset.
          NStart = ArrayObjLine.get(i).getNStart();
          NEnd = ArrayObjLine.get(i).getNEnd();
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

          System.out.println("Zoom with no change ");

        }

        // marker (Nstart) deplace sur axe x
        if ((ArrayObjLine.get(i).getNoSnapCas1() == true) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          // For example, counts 2..6 with unit 20, zoom 2, shift 40 and start offset 5 give 120 −
          // 10 = 110 to 280.
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 - start_shift;
          System.out.println(" Zoom marker CAS1");
        }

        // marker (Nstart) deplace sur axe y
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == true) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));


          newX0 = newX0 + start_shift;
          System.out.println(" Zoom marker CAS2");
        }

        // arrow (Nend) deplace sur axe x
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == true) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // arrow-end
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));


          newX1 = newX1 - end_shift;
          System.out.println(" Zoom marker CAS3");
        }
        // marker (Nend) deplace sur axe y
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX1 = newX1 + end_shift;
          System.out.println(" Zoom marker CAS4");
        }

        // marker (Nstart) & (Nend) deplace sur axe X
        if ((ArrayObjLine.get(i).getNoSnapCas1() == true) && (ArrayObjLine.get(i).getNoSnapCas3() == true))
        {
          // The combined cases come after the single ones and overwrite them when two offsets are
          // set.
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 - start_shift;
          newX1 = newX1 - end_shift;
          System.out.println(" Zoom marker double CAS1 & CAS3");
        }

        // marker (Nstart) X & (Nend) deplace sur axe Y
        if ((ArrayObjLine.get(i).getNoSnapCas1() == true) && (ArrayObjLine.get(i).getNoSnapCas4() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // marker (Nstart) X
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          // marker (Nend) Y
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 - start_shift;
          newX1 = newX1 + end_shift;
          System.out.println(" Zoom marker double CAS1 & CAS4");
        }



        // marker (Nstart) Y  & (Nend) X
        if ((ArrayObjLine.get(i).getNoSnapCas2() == true) && (ArrayObjLine.get(i).getNoSnapCas3() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // marker (Nstart) Y
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          // arrow-end X
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 + start_shift;
          newX1 = newX1 - end_shift;
          System.out.println(" Zoom marker double CAS2 & CAS3");
        }
        // marker (Nstart) & (Nend) deplace sur axe Y
        if ((ArrayObjLine.get(i).getNoSnapCas2() == true) && (ArrayObjLine.get(i).getNoSnapCas4() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // marker (Nstart) Y
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          // marker (Nend) Y
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 + start_shift;
          newX1 = newX1 + end_shift;
          System.out.println(" Zoom marker double CAS2 & CAS4");
        }

      }

      if (ArrayObjLine.get(i).getStateSnapClock().equals("Snap"))
      {
        System.out.println("SNAP ZOOM");
        // The clock width is stored as the grid unit first so that the two positions below use it.
        int width = findClockWidth(ArrayObjLine.get(i).getAttachedClockName());
        ArrayObjLine.get(i).setGridUnit(width);
        newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
        newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

      }

      // re-positionnement finale de la box OL et du selectHalo
      ArrayObjLine.get(i).setX0(newX0);
      ArrayObjLine.get(i).setX1(newX1);
      ArrayObjLine.get(i).setXminHalo(newX0 - 5);
      ArrayObjLine.get(i).setXmaxHalo(newX1 + 5);

    }

    
    // repositionne les tirets et halo
    Refresh_updateTiretHalo();

    
    // ajustement des nouveaux text
    for (int i = 0; i < Arraytext.size(); i++)
    {
      // Texts are rescaled with the first row's width.
      Arraytext.get(i).ObjTextUpdateScale(signals_2.get(0).widthUnit);
    }

    // refresh 
    repaint();

  }

	
	

	/**
	 * Rescales through the objects' own halo routines: grids, bars by their clock index, lines,
	 * dashes, texts from the first row's width, and arrows.
	 */
	public void xxxxscale_update() {
		
		GridSnapCalculation();
		

		for (int i=0 ; i<gestion_2.arraybar.size(); i++) {
			
			 System.out.println("xxxxxxxx");
			 int clockId=gestion_2.arraybar.get(i).getAttachedClockIndice();
			 gestion_2.arraybar.get(i).ObjBarUpdateHalo(signals_2.get(clockId).widthUnit);
			 
		 }
		
		
		for (int i=0;i<ArrayObjLine.size(); i++) {
			
			
			ArrayObjLine.get(i).ObjLineUpdateHalo();
		}
		
		
		Refresh_updateTiretHalo();
		
		for (int i=0; i<Arraytext.size(); i++) {
               
               Arraytext.get(i).ObjTextUpdateScale(signals_2.get(0).widthUnit);
               
        }
		
		
		 updateArrowHalo() ;
		 
	
		 repaint();
		
		
	}
	
	
	
	
	/**
	 * Two-step pick on a synchronous row, called once per step with the last pointer position. The
	 * first call marks a red tracer, and the second must fall on the same row to raise
	 * action_attach_timming.
	 */
	public void PickPoint222()  {
		 
	 	 
			
			Cursor("type_cross") ;
			
			
			
			// -------  clic 1  ---------------------------------------------------------------------
			if (mouseclicCount< 1) {
				
				
				mouseXClicP1 = mouseCurrentX ;									
				mouseYClicP1 = mouseCurrentY ; 										
				
				
				Object[] obj_array =  find_sync_signal(  mouseXClicP1,   mouseYClicP1) ;
				
						
						Boolean found = (Boolean) obj_array[0] ;
						
						
						if (found) {
							
							x1_point_tracer 		= (int) obj_array[3] ;
							
							// The tracer spans ymax = 65 + 65 × row + 20 down to ymax − 45. For
							// example, row 2 gives 215 to 170.
							y1max_point_tracer  	= 65 + (65* (int) obj_array[2]) + 20 ; 
							
						    y1min_point_tracer      = y1max_point_tracer - 25  - 20  ; 
							
							
							pass_check = true ;
					    
							
							mouseclicCount ++ ; 
							
							
							
							ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
							
							
							
							
							repaint() ;
						}
					
								
						else {	
							
							JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
							
							x1_point_tracer 			= 0   ;
							y1min_point_tracer 			= 0   ;
							y1max_point_tracer  		= 0   ;
							
							Cursor("type_normal") ;
											
						}
			
			
			}
				
				
				// -------  clic 2  ---------------------------------------------------------------------
				else if (pass_check ) {
					
							mouseXClicP2 = mouseCurrentX ;
							
							mouseYClicP2 = mouseCurrentY ; 
							
							
							Object[] obj_array =  find_sync_signal(  mouseXClicP2,   mouseYClicP2) ;
							
							
							Boolean found = (Boolean)obj_array[0] ;
							
							
							
							if (found) {
								
								x2_point_tracer 			= (int) obj_array[3] ;
								
								y2max_point_tracer  		= 65 + (65* (int) obj_array[2])  + 20 ; 
								
								y2min_point_tracer      	= y2max_point_tracer - 25 - 20 ; 
								
								
								
								
								// Both tracers must span the same y range, which means the same
								// row. Otherwise the second pick is refused.
								if ((y1min_point_tracer ==	  y2min_point_tracer) && (y1max_point_tracer ==	  y2max_point_tracer))	{
									
								 
									 action_attach_timming   = true    ;
									
									 
									 array_obj = obj_array ;
									 
									 
									 
									Cursor("type_normal") ;
									pass_check = false ;
									ChronoWindow.toolbar_marker_label.setText("");
									
									
									
									repaint() ;
									
									
								
								}
								else {
									
									JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
									
									
									x2_point_tracer 			= 0   ;
									y2min_point_tracer 			= 0   ;
									y2max_point_tracer  		= 0   ;
									
									Cursor("type_normal") ;
									
								}
									
							}
							else {
								
								
								JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
								
								x2_point_tracer 			= 0   ;
								y2min_point_tracer 			= 0   ;
								y2max_point_tracer  		= 0   ;
								
								Cursor("type_normal") ;
								
								
							}
					
				}
	
	}     // picpoint
	
	
	
	
	
/**
 * Same two-step pick over synchronous and asynchronous rows through find_signal. When both picks
 * share a row, they are copied to obj_array_start and obj_array_end for newAssertion and the motif
 * copy.
 */
public void PickPoint_avril_2020()  {
			
			
			Cursor("type_cross") ;
			// -------  clic 1  ---------------------------------------------------------------------
			if (mouseclicCount< 1) {
				
				
				mouseXClicP1 = mouseCurrentX ;									
				mouseYClicP1 = mouseCurrentY ; 										
				
				
				tmp_obj_array_start =  find_signal(  mouseXClicP1,   mouseYClicP1) ;
				
	
				// Index 0 of the result says whether a row was found.
				if ((boolean) tmp_obj_array_start[0]) {
							
							x1_point_tracer 		= (int) tmp_obj_array_start[3] ;
							
							y1max_point_tracer  	= 65 + (65* (int) tmp_obj_array_start[2]) + 20 ; 
							
						    y1min_point_tracer      = y1max_point_tracer - 25  - 20  ; 
							
						    
							pass_check = true ;
					    
							
							mouseclicCount ++ ; 
							
							
							ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
							
							repaint() ;
						}
					
								
						else {	
							
							JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
							
							x1_point_tracer 			= 0   ;
							y1min_point_tracer 			= 0   ;
							y1max_point_tracer  		= 0   ;
							
							Cursor("type_normal") ;
											
						}
			
			
			}
			
			
			// -------  clic 2  ---------------------------------------------------------------------
				else if (pass_check ) {
					
							mouseXClicP2 = mouseCurrentX ;
							
							mouseYClicP2 = mouseCurrentY ; 
							
							
							tmp_obj_array_end =  find_signal(  mouseXClicP2,   mouseYClicP2) ;
							
							
							if ((boolean) tmp_obj_array_end[0]) {
								
								x2_point_tracer 			= (int) tmp_obj_array_end[3] ;
								
								y2max_point_tracer  		= 65 + (65* (int) tmp_obj_array_end[2])  + 20 ; 
								
								y2min_point_tracer      	= y2max_point_tracer - 25 - 20 ; 
								
								
								
								if ((y1min_point_tracer ==	  y2min_point_tracer) && (y1max_point_tracer ==	  y2max_point_tracer))	{
									
								 
									 action_attach_timming   = true    ;
									 
									 
									Cursor("type_normal") ;
									pass_check = false ;
									ChronoWindow.toolbar_marker_label.setText("");
									
									
									obj_array_start	= null	;
									obj_array_end   = null	;
									
									
									// The picks are kept only once both are known to be on one
									// row.
									obj_array_start	= tmp_obj_array_start ;
									obj_array_end	= tmp_obj_array_end	  ;
									
									
									
									
									ChronoWindow.add_text_to_console  (true, "Marker zone created ") ;
									
									
									repaint() ;
									
									
								
								}
								else {
									
									JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
									
									
									x2_point_tracer 			= 0   ;
									y2min_point_tracer 			= 0   ;
									y2max_point_tracer  		= 0   ;
									
									Cursor("type_normal") ;
									
								}
									
							}
							else {
								
								
								JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
								
								x2_point_tracer 			= 0   ;
								y2min_point_tracer 			= 0   ;
								y2max_point_tracer  		= 0   ;
								
								Cursor("type_normal") ;
								
								
							}
					
				}
	 	
	}     // picpoint
	
	
	
	
	
	 /**
	  * Finds the signal row under the point and the nearest period index. It returns {found, name,
	  * row, x, 0, 0, index, leftSpace}, and indices 4 and 5 always stay 0.
	  */
	 public Object[] find_signal(int xmouse , int ymouse) {
		 
		    
		    Object obj_array[]                          = new Object[8];
		    
		    boolean  find_signal  						= false ;
		    int indice                                  =0;
		    
		    Signals s = null  ;
			String signal_name  	      				= "" ;
		     										
			int pos_signal 								= 0 ;
			int x0 										= 0 ;
			int clockId 								= 0 ;
			int widthUnit 								= 0 ;
			String type_obj								= "";
			
			
			int    shift_max =GetGreatShift() ;
			
			for (int i=0;i< signals_2.size();i++) {
				
				 type_obj=signals_2.get(i).type_obj;
					
											
                      if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal")) {
						
										// Row i is hit between ymax = 65 + 65 × i and 25 px above
										// it. For example, row 1 spans 105–130.
										int ymax = 65 + (65*i) ; 
										int ymin = ymax - 25 ; 
										
										
										
										if ((ymouse >= ymin) && (ymouse <= ymax)) {
											
											s=signals_2.get(i);
											
											find_signal=true;
											
											signal_name = s.name ;
											pos_signal    = i  ; 
											
											// round the mouse position to the nearest time unit
											int indice_entier=(int)(( xmouse-shift_max )                                                    /( signals_2.get(i).widthUnit* ChronoWindow.zoom_factor));
											// The index is rounded to the nearest period, with
											// halves going down. For example, shift 40 with width
											// 20, zoom 1 and x 95 gives 2.75, which becomes 3 and
											// x0 100.
											float indice_reel=(( xmouse-shift_max )                                                  /( signals_2.get(i).widthUnit* ChronoWindow.zoom_factor));
										    float diff=indice_reel- indice_entier;


										    if (diff <=0.5) {

										        indice=indice_entier;
										    }

										    else {

										        indice=indice_entier+1;
										    }
											
											
										   x0     					=    shift_max +  (int)(                  (indice)                    * signals_2.get(i).widthUnit       * ChronoWindow.zoom_factor);
												
										}
					
                      }
			
	 } 
	 
				 
	 
	 obj_array[0]=find_signal ;
	 obj_array[1]=signal_name ;
	 obj_array[2]=pos_signal;
	 obj_array[3]=x0;
	 obj_array[4]=widthUnit;
	 obj_array[5]=clockId;
	 obj_array[6]=indice;
	 obj_array[7]=Signals.leftSpace;
		
	return obj_array ;				
	 
	 }
	 
	
	
	 /**
	  * Like find_signal for synchronous rows only. x is snapped with xfind on the grid of the
	  * row's clock. It returns {found, name, row, x, period, clockId}.
	  */
	 public Object[] find_sync_signal(int xmouse , int ymouse) {
		 
		    String signal_name  	      				= "" ;
		     										
		    String clock_name 				    		= "";
			int pos_signal 								= 0 ;
			int period = 0 ; 
			int[] val1 									= null ;
			int x0 										= 0 ;
			int clockId 								= 0 ;
			
			String type_obj								= "";
			
			boolean  find_signal  						= false ;
			
			
			for (int i=0;i< signals_2.size();i++) {
				
				 type_obj=signals_2.get(i).type_obj;
					
											
                      if (type_obj.equals("SyncSignal")) {
					
						
						Signals s = signals_2.get(i) ;
					
						  clockId 		= s.clockDomainId ;
						  // period is the width of the row whose index equals the signal's clock
						  // domain id.
						  period  		= signals_2.get(clockId).widthUnit;
									
										int ymax = 65 + (65*i) ; 
										int ymin = ymax - 25 ; 
										
										
										
										if ((ymouse >= ymin) && (ymouse <= ymax)) {
											
											find_signal=true;
											
											signal_name = s.name ;
											pos_signal    = i  ; 
											clock_name = s.clock_name ;
											
											
											for (int j=0 ; j<signals_2.size(); j++) {
												
												
												  type_obj=signals_2.get(j).type_obj;
												  
												  
												  if (type_obj.equals("Clock")) {
														
													   for (int k=0 ; k<ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); k++) {  
										                   
										                   if (clock_name.equals(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name)) {
										                	  
										                	   System.out.println(" --->  " + ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name);
										                	    
										                   
										                	  	// xfind is given the index of the grid whose clock
										                	  	// name matches.
										                	  	val1 = xfind(  xmouse ,   k) ;
										                	   
										                	 	x0     					 =val1[0]; 
										                  
										                   }
										                   
										               }
												  }
													   
										 }
												
										}
					
                      }
			
	 } 
	 
					Object obj_array[]= new Object[6];
	 
					obj_array[0]=find_signal ;
					obj_array[1]=signal_name ;
					obj_array[2]=pos_signal;
					obj_array[3]=x0;
					obj_array[4]=period;
					obj_array[5]=clockId;
						
					return obj_array ;				
	 
	}
	 
	
	
	// chercher l'abscisse x correspondant aux fronts dont l'indice est clockId
	
	public int[] xfind(int x, int clockId) {
					// permet de caler les points dans des grilles (clock grid)
					int xnew 										= 0 	;
					
					int[] array_grid_snap 							= null 	;
					
					
					// clockId indexes both the active chart's grids and this panel's rows, for the
					// snap array and the period width.
					array_grid_snap=ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(clockId).getGridSnap();
					
					
					if (x>=array_grid_snap[0]){
							
						for (int i=0 ; i< array_grid_snap.length ; i++) {
							
							if (x >= array_grid_snap[i])  {
								
							   
								int delta       = x - array_grid_snap[i]  ;
			                     
			                    // Snaps to grid point i when x is at most half a clock period
			                    // (widthUnit times zoom) past it, then stops; otherwise it takes
			                    // the next point for now and keeps scanning. With grid 50, 70, 90
			                    // and period 20, x=79 gives 70 and x=81 gives 90. x more than
			                    // half a period past the last grid point gets that last point.
			                    if (delta <= ((1.0*signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor) / 2.0) ) {
			             	           xnew = array_grid_snap[i] ;
			             	           break;
			             	           
			             		}
			                    
			                    else   { 
			             		  
			                    	xnew = array_grid_snap[Math.min(i+1, array_grid_snap.length-1)] ;
			       					 
			             		}
									
							}
						
						}
					}
					
					else {
					        xnew=array_grid_snap[0];
					}
					
					
								
					 int diff=0;
					 
				
					// abscice du debut du signal d'horloge ;
					
					diff = xnew - Signals.leftSpace   ;
					
					int n=0 ;
					
					
					
					// The count is the distance from the wave start in periods. For example, xnew
					// 110 with leftSpace 30, width 20 and zoom 1 gives 80 / 20 = 4. A remainder
					// shows an error, and the count stays 0.
					if ((double) (diff) % (signals_2.get(clockId).widthUnit* ChronoWindow.zoom_factor) == 0)  {
						
						n = (int) (( ( (double)(diff) )) / ((signals_2.get(clockId).widthUnit* ChronoWindow.zoom_factor )))	;
					
					}
					
					
					else {
						System.out.println(" MISMATCH ");
						
						JOptionPane.showMessageDialog(null, " Probl\u00e9me avec la grille !!!",  "Error", JOptionPane.ERROR_MESSAGE);
					}
					
					

					int[] ar = new int[2]; 
							
							ar[0]=xnew;
							ar[1]=n;
							
				System.out.println("SNAP >>> " + xnew + " " + n);
					
							return ar;
		
	}
	
	
	
	
	/**
	 * Snaps x to the grid at index clockId and returns only the x.
	 */
	public int findXInGridObj(int x, int clockId) {
			// permet de caler les points dans des grilles (clock grid)
			int xnew 										= 0 	;
			
			int[] array_grid_snap 							= null 	;
			
			
			array_grid_snap=ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(clockId).getGridSnap();
			
			
			if (x>=array_grid_snap[0]){
					
				// Without a break, the last grid point at or left of x decides, which gives the
				// nearest point with ties going left. For example, grid 50, 70, 90 with x 81 gives
				// 90.
				for (int i=0 ; i< array_grid_snap.length ; i++) {
					  
					
					if (x >= array_grid_snap[i])  {
						
					   
						int delta       = x - array_grid_snap[i]  ;
						
					    if (delta <= ((signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor / 2.0))) {
	             	        xnew = array_grid_snap[i] ;
         	           
					    } else   { 
             		  
					    	xnew = array_grid_snap[Math.min(i+1, array_grid_snap.length-1)] ;
       					 
					    }
						
					}
				
				}
			}
			
			else {
						xnew=array_grid_snap[0];
		    }
		
			
		return xnew ;
	}
	
	
	
	
	/**
	 * The same snap, with the width and grid found by clock name.
	 */
	public int findXInGridObj(int x, String clockname) {
		
			int width= this.findClockWidth(clockname);
			
			// findGridSnap gives null for an unknown clock, and reading its first point then
			// throws.
			int[] array_grid_snap = this.findGridSnap(clockname);
			
			
		 int xnew 										= 0 	;
		
		 if (x>=array_grid_snap[0]){
				
				for (int i=0 ; i< array_grid_snap.length ; i++) {
					  
					
					if (x >= array_grid_snap[i])  {
						
					   
						int delta       = x - array_grid_snap[i] ;
	                     
	                    if (delta <= ( (width * ChronoWindow.zoom_factor) / 2.0) ) {
	             	           xnew = array_grid_snap[i] ;
	             	           
	                    }
	                    
	                    else   { 
	             		  
	                    	xnew = array_grid_snap[Math.min(i+1, array_grid_snap.length-1)] ;
	       					 
	             		}
						
					}
				
			}
		}
		else {
			
					xnew=array_grid_snap[0];
		}
		
		return xnew ;
		 
	}
	
	
	
	
	/**
	 * Snaps by clock name and also returns the grid count measured from leftSpace, with the same
	 * remainder check as the index version.
	 */
	public int[] xfind(int x, String clockname) {
		
				// permet de caler les points dans des grilles (clock grid)
		
		 	    int width= this.findClockWidth(clockname);
		
				int[] array_grid_snap = this.findGridSnap(clockname);
			
				int xnew = 0;
		
				if (x>=array_grid_snap[0]){
					
					for (int i=0 ; i< array_grid_snap.length ; i++) {
						  
						
						if (x >= array_grid_snap[i])  {
							
						   
							int delta       = x - array_grid_snap[i] ;
		                    
		                    if (delta <= ( (width * ChronoWindow.zoom_factor) / 2.0) ) {
		             	           xnew = array_grid_snap[i] ;
		             	           
		                    }
		                    
		                    else   { 
		             		  
		                    	xnew = array_grid_snap[Math.min(i+1, array_grid_snap.length-1)] ;
		       					 
		             		}
								
						}
					
				}
			}
			
			else {
				
						xnew=array_grid_snap[0];
			}
			
			
		    int diff=0;
			 
			
			// abscice du debut du signal d'horloge ;
			
			diff = xnew -  Signals.leftSpace    ; 
			
		
			int n=0 ;
			
			
			
			if ((double)(diff) % (width* ChronoWindow.zoom_factor) == 0)  {
				
				n = (int) ( (double)(diff) / (width* ChronoWindow.zoom_factor) ) ;
			
			}
			
			
			else {
				System.out.println(" MISMATCH ");
				
				JOptionPane.showMessageDialog(null, " Probl\u00e9me avec la grille !!!",  "Error", JOptionPane.ERROR_MESSAGE);
			}
			
							
		   System.out.println("SNAP >>> " + xnew + " " + n);
		
		
		     int[] tab_return =   new int[2] ;
		 
		     tab_return[0]       = xnew ;
		     tab_return[1]       = n ;
		
		
		return tab_return;
					
	}
	
	
	
	
	/**
	 * Snaps x to the named clock's grid and returns the grid x with its index in the snap array,
	 * not a count from leftSpace.
	 */
	public int[] xfindbis(int x, String clockname) {
		
		// permet de caler les points dans des grilles (clock grid)
		
		
		int width= this.findClockWidth(clockname);
		
		int[] array_grid_snap = this.findGridSnap(clockname);
	
		int xnew = 0;
		int found_index=0;
		
		
		if (x>=array_grid_snap[0]){
			
			for (int i=0 ; i< array_grid_snap.length ; i++) {
				  
				
				if (x >= array_grid_snap[i])  {
					
				   
					int delta       = x - array_grid_snap[i] ;
					
					
					if (delta <= ( (width * ChronoWindow.zoom_factor) / 2.0) ) {
			             	           xnew = array_grid_snap[i] ;
			             	           found_index=i;
			             	           break;
			             	           
			                    }
			                    
			                    else   { 
			             		  
			                    	xnew = array_grid_snap[Math.min(i+1, array_grid_snap.length-1)] ;
			       					 
			             		}
						
				}
			
		    }
		}
		
		else {
			xnew=array_grid_snap[0];
		}
		
		
		 
		// search the index of the clock that is on the left the selected point
		
		for (int i=0 ; i< array_grid_snap.length ; i++) {
			
			// The index is found again by looking up the snapped value in the grid.
			if (array_grid_snap[i]==xnew) {
				
				found_index=i;
				break;
			}
			
		}
		
		
		  // Called for its side effect: Signals.leftSpace is set from this clock's name until the
		  // next paint, which calls updateLeftSpace.
		  compute_specific_leftsapce(clockname);
	
		  
		  int[] tab_return =   new int[2] ;
		 
		     tab_return[0]       = xnew ;
		     tab_return[1]       = found_index ;
	
	
	return tab_return;
				
}
	
	
	
	 
	 /**
	  * Returns the width of the last row that is a clock with this name. 0 means no match and also
	  * shows an error dialog.
	  */
	 public int findClockWidth(String clockname) {
		 
		 
		    int width=0;
		 
		 
		 	String clock_reference= null;
		 
		 
		 	for (int i=0 ; i< signals_2.size(); i++) {
			 
			 	String  type_obj= signals_2.get(i).type_obj;
		 
		 
		 		if (type_obj.equals("Clock")) {
		 
		 			 boolean s =signals_2.get(i).clock;
			
					if (s) {
					
								 	clock_reference = signals_2.get(i).name;
									 
									 		if (clock_reference.equals(clockname)){
										 								 
										 	 width = signals_2.get(i).widthUnit ;
									 
									 		}
					}
			   } 
		 	}
		 
		
		 	if (width==0)  {
		 		JOptionPane.showMessageDialog(null, "WIDTHUNIT ERROR ",  "Error", JOptionPane.ERROR_MESSAGE);
		 	
		 	}
		
		
		return width;
		 
	 }
	 
	 
	 
	 /**
	  * Returns the first position with this name, or −1.
	  */
	 public int findSignalInArray(String findname ,  ArrayList<Signals> obj_arraylist ) {
		 
		 
		 int  position = -1;
		 
		 for (int i=0, iSize=obj_arraylist.size() ; i<iSize; i++) {
			 
			 
			 String s= obj_arraylist.get(i).name;
			 
			
			 if (s.equals(findname)) {
				 
				 position =i;
				 break;
			 }
			 
		 } 
		 
		 
		 return position;
		 
	 }
	 
	 
	 
	 
	 /**
	  * Returns the snap array of the last grid with this clock name, or null.
	  */
	 public int[] findGridSnap(String clockname) {
		 
		 
		 int[] array_grid_snap = null;
		 
		 
		 for (int i=0; i<arrayGridObj.size(); i++) {
			 
			 
			 if (arrayGridObj.get(i).clock_name.equals(clockname)) {
				 
				 
			 		array_grid_snap=arrayGridObj.get(i).getGridSnap();
			 }
		 }	 
		 
		 
		 return array_grid_snap;
		 
	 }
	 
	 
	 /**
	  * Collects the ids first, then removes each matching line.
	  */
	 public void deleteObjLineAttachedToClock(String findname) {
		 
		 
		  ArrayList<String> arrayId= findObjLineAttachedToClock(findname);
		  
		  for (int i=0; i<arrayId.size(); i++) {
			 
			 
		  
		  
			   for (int j=0; j<ArrayObjLine.size(); j++) { 
			  
					  
					   if (ArrayObjLine.get(j).getidDb().equals(arrayId.get(i))) {
						  
						  // delete the item
						  
						  ArrayObjLine.remove(j) ;
						  
					   }
			   }
		  
		  }
		 
	 }
	 
	 
	 
	 
public void deleteObjBarAttachedToClock(String findname) {
		 
	
		 // Bars are gathered into a separate list first, so the deletions happen outside the scan
		 // of gestion_2.arraybar.
		 ArrayList<BarObj> arrayBarObjToDelete=findObjBarAttachedToClock( findname)  ;
		 
	
		 
		 for ( int i=0 ;i<arrayBarObjToDelete.size(); i++) {
			 
				 gestion_2.deleteBarObj(arrayBarObjToDelete.get(i) );
	   
		 }
		 
	 }
	 
	 
	 
	 /**
	  * Ids of every line attached to this clock name.
	  */
	 public ArrayList<String> findObjLineAttachedToClock(String findname) {
		 
		
		 ArrayList<String> arrayIdDetectedObjLine = new  ArrayList<String>()  ;
		 
		 for (int i=0; i<ArrayObjLine.size(); i++) {
			 
			 if (ArrayObjLine.get(i).getAttachedClockName().equals(findname)) {
				 
				 arrayIdDetectedObjLine.add(ArrayObjLine.get(i).getidDb());
			 }
			 
		  } 
		 
		 
		 return arrayIdDetectedObjLine;
		 
	 }
	 
	 
	 
	 
	 /**
	  * Every bar attached to this clock name, in list order.
	  */
	 public  ArrayList<BarObj> findObjBarAttachedToClock(String findname) {
		 
		
		 ArrayList<BarObj> arrayDetectedObjBar = new  ArrayList<BarObj>()  ;
		 
		 
		 for (int i=0; i<gestion_2.arraybar.size(); i++) {
			 
			 if (gestion_2.arraybar.get(i).getAttachedClockName().equals(findname)) {
				 
				 arrayDetectedObjBar.add(gestion_2.arraybar.get(i));
			 }
			 
		  } 
		 
		 
		 return arrayDetectedObjBar;
		 
	 }
	 
	 
	   
   /**
    * Toggles the time reference shown on the rows and stores the first grid's snap position and
    * count for the last pointer position.
    */
   public void TimeReference() {
		   
	   
	   active_time_reference = !active_time_reference ;
	   
	   
	   JOptionPane.showMessageDialog(null, " ++++ " +  mouseCurrentX + " " + mouseCurrentY , "Info",JOptionPane.INFORMATION_MESSAGE);
	   
	   
	   
	   int[] val = xfind( mouseCurrentX, 0) ;
	   
	   timeReference= val[0];
	   nReference=val[1];
	   
	   repaint();
	   
   }
   
   
   
   /**
    * Renders the active chart into a 5000×2000 image, bufImg, and arms the capture tool. The
    * release later cuts the dragged rectangle out of this image.
    */
   public void screenCapture() {
	   
	   active_screenCapture = true ;
	   
	   int setWidth 			= 5000; 
	   int setHeight		    = 2000;
	   
	   // buffered image   TYPE_3BYTE_BGR
	   bufImg = new BufferedImage(setWidth, setHeight, BufferedImage.TYPE_3BYTE_BGR);
	   
	   Graphics g = bufImg.getGraphics(); 
	   
	   ChronoWindow.chrono.get(ChronoWindow.active).paint(g);
	   
   }
   
   

/**
 * The capture rectangle's first corner. setEndPoint sets the second.
 */
public void setStartPoint(int x, int y)
{
    x1capture = x;
    y1capture = y;
}
public void setEndPoint(int x, int y)
{
    x2capture = x;
    y2capture = y;
}

/**
 * Draws the normalised capture rectangle from the capture fields. Its x and y arguments are not
 * read.
 */
public void drawPerfectRect(Graphics g, int x, int y, int x2, int y2)
{
 int px = Math.min(x1capture,x2capture);
 int py = Math.min(y1capture, y2capture);
 int pw = Math.abs(x1capture - x2capture);
 int ph = Math.abs(y1capture - y2capture);
 g.drawRect(px, py, pw, ph);
 
 g.drawRect(100, 125, 250, 300);
 
}



	/**
	 * Applies the bar properties dialog: clock, y range and snap mode. A snapped bar is snapped
	 * again through findgrid, and incident arrows take its new x, clock and count.
	 */
	public void xxxxxqueryObjBar() {
		int val[] = null;
		if (barObj_selection != null) {

			System.out.println("Query BarObj");
			Object selected_bar = barObj_selection;
			DialogBox db = new DialogBox(null, "Properties",
					"model_properties_barobj_window", 0, 0, selected_bar, null);
			db.showDialog();

			if (db.valid) {
				if (db.action.equals("ok")) {
					if (db.selection_snap.equals("Snap")) {
						int bar_offset = barObj_selection.getN()
								* findClockWidth(barObj_selection
										.getAttachedClockName());
						int x = bar_offset + GetGreatShift();
						barObj_selection
								.setAttachedClockIndice(db.selection_clock_indice);
						barObj_selection
								.setAttachedClockName(db.selection_clock_name);
						barObj_selection.setYmin(db.selection_ymin);
						barObj_selection.setYmax(db.selection_ymax);
						barObj_selection
								.setStateSnapClock(db.selection_snap);
						for (int i = 0; i < ChronoWindow.chrono
								.get(ChronoWindow.active).arrayGridObj
								.size(); i++) {
							if (ChronoWindow.chrono
									.get(ChronoWindow.active).arrayGridObj
									.get(i).clock_name
									.equals(db.selection_clock_name)) {
								val = ChronoWindow.chrono
										.get(ChronoWindow.active).arrayGridObj
										.get(i).findgrid(x,
												db.selection_clock_name);
								barObj_selection.setX(val[0]);
								barObj_selection.setN(val[2]);
								barObj_selection
										.setXminHalo(barObj_selection
												.getX() - 5);
								barObj_selection
										.setXmaxHalo(barObj_selection
												.getX() + 5);
								barObj_selection
										.setYminHalo(barObj_selection
												.getY0() - 5);
								barObj_selection
										.setYmaxHalo(barObj_selection
												.getY1() + 5);
								barObj_selection
										.setGridUnit(findClockWidth(db.selection_clock_name));
							}
						}
						ArrayList<ArrowObj> arrows = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < arrows.size(); j++) {
							if (arrows.get(j).getStartBar()
									.getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								arrows.get(j).setXmin(
										barObj_selection.getX());
								arrows.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								arrows.get(j).setXmax(
										barObj_selection.getX());
								arrows.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}

					} else {

						barObj_selection
								.setAttachedClockIndice(db.selection_clock_indice);
						barObj_selection
								.setAttachedClockName(db.selection_clock_name);
						barObj_selection.setYmin(db.selection_ymin);
						barObj_selection.setYmax(db.selection_ymax);
						barObj_selection
								.setStateSnapClock(db.selection_snap);

						ArrayList<ArrowObj> arrows = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < arrows.size(); j++) {
							if (arrows.get(j).getStartBar()
									.getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								arrows.get(j).setXmin(
										barObj_selection.getX());
								arrows.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								arrows.get(j).setXmax(
										barObj_selection.getX());
								arrows.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}
					}
					// Update the ArrowObj attached to the current bar
					String recherche = barObj_selection.getidDb();
					// The arrows take the bar's cell number, snapped or kept as it was.
					for (int j = 0; j < gestion_2.arrayarrow.size(); j++) {
						if (gestion_2.arrayarrow.get(j).getStartBar()
								.getidDb().equals(recherche)) {
							System.out.println("dfsdd");
							gestion_2.arrayarrow
									.get(j)
									.getStartBar()
									.setAttachedClockName(
											barObj_selection
													.getAttachedClockName());
							gestion_2.arrayarrow.get(j).setAttachedClock1(
									barObj_selection.getAttachedClockName());
							gestion_2.arrayarrow.get(j).setNstart(barObj_selection.getN());
							gestion_2.arrayarrow.get(j).setWidth1(
									findClockWidth(barObj_selection
											.getAttachedClockName()));
						}
						if (gestion_2.arrayarrow.get(j).getEndBar().getidDb()
								.equals(recherche)) {
							System.out.println("zoby");

							gestion_2.arrayarrow
									.get(j)
									.getEndBar()
									.setAttachedClockName(
											barObj_selection
													.getAttachedClockName());
							gestion_2.arrayarrow.get(j).setAttachedClock2(
									barObj_selection.getAttachedClockName());
							gestion_2.arrayarrow.get(j).setNend(barObj_selection.getN());
							gestion_2.arrayarrow.get(j).setWidth2(
									findClockWidth(barObj_selection
											.getAttachedClockName()));
						}
					}
					repaint();

				}
			}
		}
	}

	/**
	 * Applies the bar properties dialog: clock, y range and snap mode. A snapped bar is snapped
	 * again at its current x and its arrows marked snapped, while an unsnapped bar keeps its x and
	 * its arrows are marked "No".
	 */
	public void queryObjBar() {
		if (barObj_selection != null) {

			System.out.println("Query BarObj");
			Object selected_bar = barObj_selection;
			DialogBox db = new DialogBox(null, "Properties",
					"model_properties_barobj_window", 0, 0, selected_bar, null);
			db.showDialog();

			if (db.valid) {
				if (db.action.equals("ok")) {

					// Used to update the ArrowObj coordinate if temporal or
					// space modifification
					int x = barObj_selection.getX();
					int N = barObj_selection.getN();
					int width = findClockWidth(barObj_selection
							.getAttachedClockName());
					int xcompute = (int) (GetGreatShift() + N
							* (width * ChronoWindow.zoom_factor));

					barObj_selection
							.setAttachedClockName(db.selection_clock_name);
					barObj_selection.setYmin(db.selection_ymin);
					barObj_selection.setYmax(db.selection_ymax);
					barObj_selection.setStateSnapClock(db.selection_snap);

					if (db.selection_snap.equals("Snap")) {

						array_storage_result = null;
						// Snapping uses the bar's current x on the newly chosen clock's grid.
						array_storage_result = xfindbis(x,
								db.selection_clock_name);

						barObj_selection
								.setGridUnit(findClockWidth(barObj_selection
										.getAttachedClockName()));
						barObj_selection.setX(array_storage_result[0]);
						barObj_selection.setN(array_storage_result[1]);
						barObj_selection.setXminHalo(barObj_selection
								.getX() - 5);
						barObj_selection.setXmaxHalo(barObj_selection
								.getX() + 5);
						barObj_selection.setYminHalo(barObj_selection
								.getY0() - 5);
						barObj_selection.setYmaxHalo(barObj_selection
								.getY1() + 5);
						ArrayList<ArrowObj> arrows = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < arrows.size(); j++) {
							if (arrows.get(j).getStartBar().getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								arrows.get(j).setStateSnapClockStart("Snap");
								arrows.get(j).setXmin(barObj_selection.getX());
								arrows.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								arrows.get(j).setStateSnapClockEnd("Snap");
								arrows.get(j).setXmax(barObj_selection.getX());
								arrows.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}

						// Arrows in gestion_2.arrayarrow that start or end at this bar take its
						// clock, its new index and that clock's width.
						String recherche = barObj_selection.getidDb();
						for (int j = 0; j < gestion_2.arrayarrow.size(); j++) {
							if (gestion_2.arrayarrow.get(j).getStartBar()
									.getidDb().equals(recherche)) {
								gestion_2.arrayarrow.get(j)
										.setStateSnapClockStart("Snap");
								gestion_2.arrayarrow
										.get(j)
										.getStartBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow
										.get(j)
										.setAttachedClock1(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow.get(j).setNstart(
										array_storage_result[1]);
								gestion_2.arrayarrow.get(j).setWidth1(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
							if (gestion_2.arrayarrow.get(j).getEndBar()
									.getidDb().equals(recherche)) {
								gestion_2.arrayarrow.get(j)
										.setStateSnapClockEnd("Snap");
								gestion_2.arrayarrow
										.get(j)
										.getEndBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow
										.get(j)
										.setAttachedClock2(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow.get(j).setNend(
										array_storage_result[1]);
								gestion_2.arrayarrow.get(j).setWidth2(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
						}

					} else {

						ArrayList<ArrowObj> arrows = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < arrows.size(); j++) {
							if (arrows.get(j).getStartBar().getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								arrows.get(j).setStateSnapClockStart("No");
								arrows.get(j).setXmin(barObj_selection.getX());
								arrows.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								arrows.get(j).setStateSnapClockEnd("No");
								arrows.get(j).setXmax(barObj_selection.getX());
								arrows.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}
						// we update the arrow no Snap

						String recherche = barObj_selection.getidDb();
						for (int j = 0; j < gestion_2.arrayarrow.size(); j++) {
							if (gestion_2.arrayarrow.get(j).getStartBar()
									.getidDb().equals(recherche)) {
								gestion_2.arrayarrow.get(j)
										.setStateSnapClockStart("No");
								gestion_2.arrayarrow
										.get(j)
										.getStartBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow
										.get(j)
										.setAttachedClock1(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow.get(j).setWidth1(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
							if (gestion_2.arrayarrow.get(j).getEndBar()
									.getidDb().equals(recherche)) {
								gestion_2.arrayarrow.get(j)
										.setStateSnapClockEnd("No");
								gestion_2.arrayarrow
										.get(j)
										.getEndBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow
										.get(j)
										.setAttachedClock2(
												barObj_selection
														.getAttachedClockName());
								gestion_2.arrayarrow.get(j).setWidth2(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
						}
					}
				}
			}
		}

		repaint();
	}

	/**
	 * Returns {low, high, valid}: the y range where the two bars overlap, or valid 0 when they do
	 * not. Later cases overwrite earlier ones. For example, start 100..300 and end 150..400 give
	 * 150..300, and touching ends give one y.
	 */
	public int[] arrowYRange(BarObj barStart, BarObj barEnd) {

		int barStartYmin = barStart.getYmin();
		int barStartYmax = barStart.getYmax();

		int barEndYmin = barEnd.getYmin();
		int barEndYmax = barEnd.getYmax();

		int ylow = 0;
		int yhigh = 0;
		int valid_arrow = 1;

		// Case a)
		if ((barStartYmin <= barEndYmin) && (barEndYmax <= barStartYmax)) {
			ylow = barEndYmin;
			yhigh = barEndYmax;
		}

		// Case b)
		if ((barEndYmin <= barStartYmin) && (barEndYmax <= barStartYmax)) {
			ylow = barStartYmin;
			yhigh = barEndYmax;
		}

		// Case c)
		if ((barStartYmin <= barEndYmin) && (barStartYmax <= barEndYmax)) {
			ylow = barEndYmin;
			yhigh = barStartYmax;
		}

		// Case d)
		if (barEndYmax < barStartYmin) {
			ylow = 0;
			yhigh = 0;
			valid_arrow = 0;
		}

		// Case e)
		if (barStartYmax < barEndYmin) {
			ylow = 0;
			yhigh = 0;
			valid_arrow = 0;
		}

		// Case f)
		if (barStartYmax == barEndYmin) {
			ylow = barStartYmax;
			yhigh = barStartYmax;
		}

		// Case g)
		if (barStartYmin == barEndYmax) {
			ylow = barStartYmin;
			yhigh = barStartYmin;
		}

		// Case h)
		if ((barEndYmin <= barStartYmin) && (barStartYmax <= barEndYmax)) {
			ylow = barStartYmin;
			yhigh = barStartYmax;
		}

		// Case i)
		if ((barStartYmin <= barEndYmin) && (barStartYmax <= barEndYmax)) {
			ylow = barEndYmin;
			yhigh = barStartYmax;
		}

		// Case j)
		if ((barEndYmin <= barStartYmin) && (barEndYmax <= barStartYmax)) {
			ylow = barStartYmin;
			yhigh = barEndYmax;
		}

		// Case k)
		if ((barEndYmin <= barStartYmin) && (barStartYmax <= barEndYmax)) {
			ylow = barStartYmin;
			yhigh = barStartYmax;
		}

		// Case l)
		if ((barStartYmin <= barEndYmin) && (barStartYmax <= barEndYmax)) {
			ylow = barEndYmin;
			yhigh = barStartYmax;
		}

		// Case m)
		if ((barEndYmin <= barStartYmin) && (barEndYmax <= barStartYmax)) {
			ylow = barStartYmin;
			yhigh = barEndYmax;
		}

		// Case n)
		if ((barStartYmin <= barEndYmin) && (barEndYmax <= barStartYmax)) {
			ylow = barEndYmin;
			yhigh = barEndYmax;
		}

		// Case o)
		if ((barEndYmin <= barStartYmin) && (barEndYmax <= barStartYmax)) {
			ylow = barStartYmin;
			yhigh = barEndYmax;
		}

		// Case p)
		if ((barStartYmin <= barEndYmin) && (barStartYmax <= barEndYmax)) {
			ylow = barEndYmin;
			yhigh = barStartYmax;
		}

		int[] arr = new int[3];
		arr[0] = ylow;
		arr[1] = yhigh;
		arr[2] = valid_arrow;

		return arr;

	}

	/**
	 * Arms the Draw-text tool. The next press opens the font dialog and places the text there.
	 */
	public void addText() {
		activeAddText = true;
	}

	public void aze() {
	}

	/**
	 * Edits a marker line's text, clock, snap mode and colour. A clock change places its ends at N
	 * × the new width, and a switch to snap re-snaps both ends and their counts.
	 */
	public void editMarker(ObjLine obj, int indice) {
			DialogBox db = new DialogBox(null, "Edit text marker",
					"model_freemarker_window", 0, 0, obj, null);
			db.showDialog();
			if (db.valid) {
				if (db.action.equals("ok")) {

					// The old clock and mode are read from line_selection, so the edited line
					// should be the one last pressed.
					String mem_attached_clock = line_selection
							.getAttachedClockName();
					String mem_snap_mode = line_selection.getStateSnapClock();

					signal_choice_name = db.selection_clock_name;
					freeMarker_selection_snap = db.selection_snap;
					freeMarker_textMarker = db.textMarker;
					// Update the informations
					ArrayObjLine.get(indice).setText(db.textMarker);
					ArrayObjLine.get(indice).setStateSnapClock(
							db.selection_snap);
					ArrayObjLine.get(indice).setAttachedClockName(
							db.selection_clock_name);
					ArrayObjLine.get(indice).setGridUnit(
							findClockWidth(db.selection_clock_name));

					// The ends are placed at N × width, without the shift.
					if (mem_attached_clock.equals(signal_choice_name) == false) {
						// Compute the new x and x1 coordonate
						int x0 = ArrayObjLine.get(indice).getNStart()
								* findClockWidth(signal_choice_name);
						int x1 = ArrayObjLine.get(indice).getNEnd()
								* findClockWidth(signal_choice_name);

						ArrayObjLine.get(indice).setX0(x0);
						ArrayObjLine.get(indice).setX1(x1);
					}

					if (mem_snap_mode.equals(freeMarker_selection_snap) == false) {
						// The mode has changed
						if (freeMarker_selection_snap.equals("Snap")) {
							System.out.println("Snap");
							// The new mode is snap
							// Compute x and N associated to the new clock width

							int[] val1 = xfind(ArrayObjLine.get(indice)
									.getX0(), db.selection_clock_name);
							int[] val2 = xfind(ArrayObjLine.get(indice)
									.getX1(), db.selection_clock_name);
							int x0 = val1[0];
							int x1 = val2[0];
							int nStart = val1[1];
							int nEnd = val2[1];
							ArrayObjLine.get(indice).setX0(x0);
							ArrayObjLine.get(indice).setX1(x1);
							ArrayObjLine.get(indice).setNStart(nStart);
							ArrayObjLine.get(indice).setNEnd(nEnd);
							// The new counts are then worked out from leftSpace and the new width.
							ArrayObjLine.get(indice).calc(Signals.leftSpace, findClockWidth(db.selection_clock_name));

						} else {
							// The new mode is No
							System.out.println("No");
							ArrayObjLine.get(indice).setNoSnapCas1(false);
							ArrayObjLine.get(indice).setNoSnapCas2(false);
							ArrayObjLine.get(indice).setNoSnapCas3(false);
							ArrayObjLine.get(indice).setNoSnapCas3(false);
						}
					}

					ArrayObjLine.get(indice).ObjLineUpdateHalo();
					ArrayObjLine.get(indice).setColor(db.ObjColor);
					repaint();
				}
			}

		
	}


	// Function update arrow after zoom in and zoom out
	public void updateArrowHalo() {

		// Global xmax
		int max_shift = GetGreatShift();
		// Moves every bar's incident arrow ends to shift + N × clock width × zoom.
		for (int i = 0; i < gestion_2.arraybar.size(); i++) {
			// for all bar

			ArrayList<ArrowObj> arrows = gestion_2.arraybar.get(i).incidentArrow();
			for (int j = 0; j < arrows.size(); j++) {
				// for all arrows incident to the current bar

				// compute the computed N number
				int Ns = arrows.get(j).getStartBar().getN();
				int Ne = arrows.get(j).getEndBar().getN();
				// Example: shift 40, N 3, width 20 and zoom 1.5 give 40 + 3 * 30 = 130. Each end
				// of the arrow uses the width of the clock of its own bar.
				int x0 = (int) (max_shift
						+ Ns
						* (findClockWidth(arrows.get(j).getStartBar().getAttachedClockName())
								* ChronoWindow.zoom_factor));
				int x1 = (int) (max_shift
						+ Ne
						* (findClockWidth(arrows.get(j).getEndBar().getAttachedClockName())
								* ChronoWindow.zoom_factor));
				arrows.get(j).setStartBarX(x0);
				arrows.get(j).setEndBarX(x1);

			}
		}
	}

	/**
	 * Same as the Paste menu item: an armed copy becomes a pending paste, and the crosshair is
	 * shown.
	 */
	public void PasteObj() {
		if (action_copy_obj == true) {
			action_paste_obj = true;
			action_copy_obj = false;
			Cursor("type_cross");
		}
	}

	/**
	 * Lines up the selected marker lines after the first one selected. Each follows at the
	 * reference's height, starting at the previous end plus its own spacing.
	 */
	public void aligner() {
			int nstart = 5;
			int nend = 0;
			int y = -1;
			ArrayObjLine_selected.clear();
			ArrayObjLine_indice.clear();
			
			// Collect the selected objects and their indices
			for (int i = 0; i < ArrayObjLine.size(); i++) {
				if (ArrayObjLine.get(i).getSelected() == true) {
					ArrayObjLine_selected.add(ArrayObjLine.get(i));
					ArrayObjLine_indice.add(i);
					}	
			}
			
			// The first selected object is the reference: its y0 and its
			// end cell are used to place the following ones
			for (int i = 0; i < ArrayObjLine_selected.size(); i++) {
				if(i==0)
				{
					y=ArrayObjLine_selected.get(0).getY0();
					nstart = ArrayObjLine_selected.get(0).getNEnd();
				}
				
				if(i!=0)
				{
							// For example, a reference ending at 10 and a line with spacing 3 give
							// 10..13, and the next line starts at 16.
							ArrayObjLine_selected.get(i).setNStart(nstart);
							nend = nstart
									+ ArrayObjLine_selected.get(i).getNSpace();
							ArrayObjLine_selected.get(i).setNEnd(nend);
							ArrayObjLine_selected.get(i).setY0(y);
							ArrayObjLine_selected.get(i).setY1(y);
							// updated the halo
							ArrayObjLine_selected.get(i).ObjLineUpdateHalo();
							// start of the next item
							nstart = nend
									+ ArrayObjLine_selected.get(i)
											.getNSpace();
				}
			}

				repaint();
			

	}

	/**
	 * Places the selected markers left to right, five periods each from count 5, all at y 250. It
	 * requires at least two lines in the list, selected or not.
	 */
	public void ordonner() {
		if (ArrayObjLine.size() >= 2) {
			// Create a new hash table
			Hashtable<Integer, ObjLine> HashObjLine = new Hashtable<Integer, ObjLine>();
			for (int i = 0; i < ArrayObjLine.size(); i++) {
				// Add the selected markers, keyed by x0 and then by their index, so markers
				// sharing an x0 are all kept
				if (ArrayObjLine.get(i).getSelected() == true) {
					HashObjLine.put(ArrayObjLine.get(i).getX0() * ArrayObjLine.size() + i,
							ArrayObjLine.get(i));
				}
			}

			// Sort the markers by x0
			Map<Integer, ObjLine> map = new TreeMap<Integer, ObjLine>(HashObjLine);

			System.out.println("After Sorting:");
			Set set2 = map.entrySet();
			Iterator iterator2 = set2.iterator();

			ObjLine marker = null;
			int nstart = 5;
			int nend = 0;

			while (iterator2.hasNext()) {
				Map.Entry me2 = (Map.Entry) iterator2.next();
				marker = (ObjLine) me2.getValue();
				// For example, three markers get 5..10, 10..15 and 15..20.
				marker.setNStart(nstart);

				nend = nstart + 5;
				marker.setNEnd(nend);
				System.out.println("::: " + nstart + " " + nend + " " + marker);
				nstart = nend;
				marker.setY0(250);
				marker.setY1(250);
				marker.ObjLineUpdateHalo();

			}

			repaint();

		} else {
			JOptionPane
					.showMessageDialog(null, "au moins deux obj !", "Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Deselects every selected line and bar.
	 */
	public void unselectall() {

		for (int i = 0; i < ArrayObjLine.size(); i++) {
			if (ArrayObjLine.get(i).getSelected() == true) {
				ArrayObjLine.get(i).toggleSelected();

			}
		}

		for (int i = 0; i < gestion_2.arraybar.size(); i++) {
			if (gestion_2.arraybar.get(i).getSelected() == true) {
				gestion_2.arraybar.get(i).toggleSelected();

			}
		}
		repaint();

	}

	public void getSelectedObj() {
	}


    /**
     * Sets Signals.leftSpace from this clock's name: max(width + 13, 30). For example, 40 px gives
     * 53. It stays unchanged when no clock has the name, and returns the value.
     */
    public int compute_specific_leftsapce(String attached_clock_name) {
        int lengthMax =0;
        for (int i = 0 ; i < signals_2.size();i++){
            //calcul du max des noms de signaux
            String type_obj = signals_2.get(i).type_obj;
            // marge gauche calculee uniquement pour l'horloge attachee
            if (type_obj.equals("Clock")  && attached_clock_name.equals(signals_2.get(i).name)) {
                if (metrics.stringWidth(signals_2.get(i).name)> lengthMax){
                    lengthMax=metrics.stringWidth(signals_2.get(i).name);}

                Signals.leftSpace = Math.max((lengthMax + 13),30)  ;
            }
           
        }
        return Signals.leftSpace;
    }


	// termine la selection de zone : normalise le rectangle trace et l'ajoute aux objets graphiques
	public void endAreaSelection() {
		// Stores the dragged area as a rectangle with a top-left corner and a positive size, then
		// ends the area tool.
		String toolbar_action_selected = ChronoWindow.toolbar_get_action_selected() ;
		if ( (toolbar_action_selected.equals("MOUSE_AREA_SELECTION")) &&  (drag_interactive_rectangle)){
			//Ecriture de l'operations sur les rectangles


            // determination des 4 quadrants
            int p1x = 0 ;int p1y = 0 ;int p2x = 0 ;int p2y = 0 ;int h = 0;int w = 0;
            // A drag down-right keeps its corners and only fixes the size. The other three
            // directions move the top-left corner to the smaller x and y.
            if ( (StartPoint2D.getX() < EndPoint2D.getX()) && ( StartPoint2D.getY() < EndPoint2D.getY())     )          {  
                currentShapeObject.setWidth((int) (EndPoint2D.getX() - StartPoint2D.getX()));
                currentShapeObject.setHeight((int) (EndPoint2D.getY() - StartPoint2D.getY()));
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
            // The rectangle joins the kept ones drawn on each paint.
            Obj.addRect(currentShapeObject);
            drag_interactive_rectangle= false;
            currentShapeObject = null;
            ChronoWindow.toolbar_stop_action_selected();
        }

	}

	/**
	 * Edits the hovered arrow's text and y through a dialog. The y comes back as text and is
	 * parsed with Integer.valueOf, which throws on a non-number.
	 */
	public void queryObjArrow()   
	{
		if (arrowObj_selection!= null)
		{
			System.out.println("Query ArrowObj");
			// attractionArrowObj must be a valid index into gestion_2.arrayarrow whenever
			// arrowObj_selection is set; get(-1) would throw.
			Object o = gestion_2.arrayarrow.get(attractionArrowObj);
			DialogBox db = new DialogBox(null, "Arrow properties", "model_properties_arrowobj_window", 0, 0, o,null);
			db.showDialog();
			if (db.valid && db.action.equals("ok"))
			{
                gestion_2.arrayarrow.get(attractionArrowObj).setText(db.textArrow);
                gestion_2.arrayarrow.get(attractionArrowObj).setY(Integer.valueOf(db.arrow_y));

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
	}
}
