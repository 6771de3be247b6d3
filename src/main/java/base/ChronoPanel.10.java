package base;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Random;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import signals.Signals;
import tools.BarObj;
import tools.MeasureLines;
import tools.ObjCurve;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener,
        Printable {

    /**
     * Curves are read through this instance. Bars are read through the class-wide
     * gestion.arraybar, so bars are shared across panels.
     */
    public gestion gestion_2;

    // Components
    public ArrayList<Signals> signals_2 = new ArrayList<Signals>();

    ArrayList<Signals> array_clock = new ArrayList<Signals>();

    public boolean setTimeLapse = false;
    public boolean getTimeLapseWidth = false;
    public boolean zoomBar = false;
    public boolean placeAssertionFrom = false;
    public boolean placeAssertionTo = false;
    public boolean actionAddBar = false;
    public boolean activeAddText = false;
    public boolean action_draw_zoom = false;
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
    public boolean action_draw_objLine = false;
    public boolean action_draw_objBar = false;
    public int copy_obj_line_indice = -1;
    public boolean action_copy_obj = false;
    private int SelectionObjCurve = -1;
    public int x1_point_tracer = 0;
    public int y1min_point_tracer = 0;
    public int y1max_point_tracer = 0;
    public int x2_point_tracer = 0;
    public int y2min_point_tracer = 0;
    public int y2max_point_tracer = 0;
    private boolean action_attach_timming = false;
    public ArrayList<MeasureLines> ArrayMeasure = new ArrayList<MeasureLines>();
    public ArrayList<Text> Arraytext = new ArrayList<Text>();

    // objects selection

    public int SelectionObjLine = -1;
    public int SelectionObjMeasure = -1;
    public int SelectionBarObj = -1;

    public int xBarShift;

    public int signal_choice_indice;
    public String signal_choice_name;

    /**
     * Fixed at 2000 entries, so grid indices run from 0 to 1999.
     */
    private int grid_table[] = new int[2000];
    private int grid_snap[] = new int[2000];

    // cursors
    private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    // Text
    public static Font myFont = new Font("Arial", Font.PLAIN, 12);
    /**
     * Shared by every panel. Assigned in PASGLOUPGridSnapCalculation.
     */
    public static FontMetrics metrics;

    public String moving_direction = "VERTICAL";

    boolean locked = false;
    boolean drawCurve = false;

    // mouse draw
    public int mouseclicCount = 0;
    public int mouseXClicP1 = 0;
    public int mouseYClicP1 = 0;
    public int mouseXClicP2 = 0;
    public int mouseYClicP2 = 0;
    public int x1capture;
    public int y1capture;
    public int x2capture;
    public int y2capture;
    public int BarObjSelection_y = 0;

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

        // The local Cursor shadows the field, so the stored normalCursor is never replaced. Any
        // other type leaves the cursor as it is.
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
     * Clears every pending mode flag and captured point, so the next click starts a fresh action.
     * mouseclicCount returns to 0.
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
        // Click counting restarts for multi-click actions.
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

    public void SetDirectionBox() {

        DialogBox db = new DialogBox(null, "Settings Direction", "direction", null);
        db.showDialog();

        // On cancel the current direction is kept.
        if (db.valid) {
            moving_direction = db.moving_direction;
            ChronoWindow.toolbar_move_label.setText(moving_direction);
            System.out.println("  +++++++  " + moving_direction);
        }

    }

    public void SetDirection(String val) {
        // The match is case-sensitive. Any value but "HORIZONTAL" selects vertical.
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

    public void update_text(int indice, String text, String fontName, int fontSize, Color fontColor, int fontStyle) {
        String return_action = "";
        String change_text = "";
        String change_fontName = "";
        int change_fontSize = 0;
        Color change_fontColor = null;
        int change_fontStyle = 0;
        int change_textwidth = 0;
        int change_textheight = 0;
        FontMetrics metrics;

        Container c = this.getParent();

        // Walks up to the enclosing frame to own the dialog. If the panel has no frame, nothing is
        // shown or changed.
        while (!(c instanceof JFrame) && c != null)
            c = c.getParent();

        if (c != null) {
            JFrame owner = (JFrame) c;
            FontChooser03 dialog_windows = new FontChooser03(owner);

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
                // Cancelling, or confirming with empty text, leaves the text object unchanged.
                if (!change_text.equals("")) {

                    int yspace = 0;
                    int height_line = 0;
                    int nlines = 0;

                    // FONT passage
                    Font font = new Font(change_fontName, change_fontStyle, change_fontSize);
                    // An empty anonymous subclass, so text can be measured from the chosen font
                    // without a component or Graphics.
                    metrics = new FontMetrics(font) {
                    };

                    // The character class splits on newline, carriage return and also '|'. A
                    // "\r\n" pair therefore yields an empty line between its parts.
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

                    // height_line and yspace come from the last line measured. yspace is added
                    // once to the total height.
                    yspace = height_line - metrics.getHeight();
                    height += yspace;
                    // indice indexes the active panel's text list, which may not be this panel's.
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
    public String[] blabla() {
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
                        // Setting i past the end plus break leaves both loops. The first selected
                        // tiret wins. If none is selected, both entries stay null.
                        i = signals_2.size();
                        break;
                    }
                }
            }
        }
        return ar;
    }

    public void insideTransition(int xmouse, int ymouse) {
        for (int i = 0; i < ArrayMeasure.size(); i++) {

            if (ArrayMeasure.get(i).insideHalo(xmouse, ymouse)) {

                System.out.println("xxxxxxDETECTION");
                ArrayMeasure.get(i).toggleSelected();
            }
        }
    }

    public ObjLine insideObjLine(int xmouse, int ymouse) {

        // The index is reset before the search. The first hit wins and its selection is toggled,
        // so a second click on it deselects it.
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

    public BarObj insideBarObj(int xmouse, int ymouse) {
        SelectionBarObj = -1;
        for (int i = 0; i < gestion.arraybar.size(); i++) {
            // Hidden bars are skipped even when the mouse is inside their halo.
            if (gestion.arraybar.get(i).insideHalo(xmouse, ymouse) && gestion.arraybar.get(i).getVisible()) {

                System.out.println("DETECTION bar " + xBarShift + "  " + gestion.arraybar.get(i).getX());
                SelectionBarObj = i;
                gestion.arraybar.get(i).toggleSelected();
                return gestion.arraybar.get(i);
            }
        }
        return null;
    }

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

    public void addBar() {
        DialogBox db = new DialogBox(null, "BarObj clock domain", "model_dialog_BarObj_clock_domain", 0, 0, null, null);

        db.showDialog();

        // Bar placement is armed, and the crosshair shown, only when the dialog is confirmed.
        if (db.valid) { BarObjSelection_y = db.selection_y;
        	signal_choice_indice = db.selection_clock_indice;
        	signal_choice_name = db.selection_clock_name;

        	System.out.println("Create bar");
        	actionAddBar = true;

        	Cursor("type_cross");

        }
    }

    public void addTimeMarker() {

        System.out.println("Create arrow");

        ArrayList<Integer> selectedBarObj = new ArrayList<Integer>();

        for (int i = 0; i < gestion.arraybar.size(); i++) {
            if (gestion.arraybar.get(i).getSelected()) {

                selectedBarObj.add(i);
            }
        }

        // Needs exactly two selected bars. Any other count only shows the error.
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

                // Orders the pair by x. With equal x, elem2 becomes the start.
                if (gestion.arraybar.get(elem1).getX() < gestion.arraybar.get(elem2).getX()) {
                    bar_start = gestion.arraybar.get(elem1);
                    bar_stop = gestion.arraybar.get(elem2);
                    xinf = gestion.arraybar.get(elem1).getX();
                    xsup = gestion.arraybar.get(elem2).getX();
                    System.out.println("GOOD " + xinf + " " + xsup);
                } else {
                    bar_start = gestion.arraybar.get(elem2);
                    bar_stop = gestion.arraybar.get(elem1);
                    xinf = gestion.arraybar.get(elem2).getX();
                    xsup = gestion.arraybar.get(elem1).getX();
                    System.out.println("INVERT" + xinf + " " + xsup);
                }

                // Falls in 10 to 399 inclusive.
                result = r.nextInt(high - low) + low;
                System.out.println("ARROW ADDED...");

                // Both bars are deselected only after a confirmed dialog. On cancel they stay
                // selected.
                gestion.arraybar.get(elem1).setSelected(false);
                gestion.arraybar.get(elem2).setSelected(false);

            }
        } else {
            JOptionPane.showMessageDialog(null, "Two bareline must be selected  !", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    public int getMax(int[] inputArray) {
        // An empty array throws here, so findGreatShift with no grids and GetGreatShift with no
        // signals fail.
        int maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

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
        System.out.println("Une nouvelle .........");
        int length = 0;
        int xnew = 0;
        int newshift = 0;

        for (int i = 0; i < signals_2.size(); i++) {
            // Uses the static metrics, which PASGLOUPGridSnapCalculation sets. It must have run
            // before this, GetGreatShift or computeXshift.
            length = metrics.stringWidth((signals_2.get(i)).name);
            if (length > newshift) {
                // The margin is the widest name plus 13, but never below 30. A name only counts if
                // it is wider than the current margin. Example: widths 10 then 50 give 30, then
                // 63. With no signals the margin stays 0.
                newshift = Math.max(length + 13, 30);
            }
        }

        xBarShift = newshift;

        // UPDATE grille - snap
        for (int i = 0; i < grid_table.length; i++) {
            // Both tables start at the name margin. grid_table steps by half a unit and grid_snap
            // by a full unit. Example: newshift 40, widthUnit 20, zoom 1 gives grid_table 40, 50,
            // 60… and grid_snap 40, 60, 80…. Needs at least one signal, since the unit comes from
            // signals_2.get(0).
            grid_table[i] = (int) (newshift + (signals_2.get(0).widthUnit * ChronoWindow.zoom_factor / 2.) * i);
            grid_snap[i] = (int) (newshift + (signals_2.get(0).widthUnit * ChronoWindow.zoom_factor) * i);
        }

        for (int i = 0; i < gestion.arraybar.size(); i++) {
            int zzzz = 0;

            zzzz++;
            int n = gestion.arraybar.get(i).getN();
            int lili = gestion.arraybar.get(i).getGridUnit();
            // The bar is placed from its grid index, not its old x. Example: shift 40, n 3, unit
            // 20 gives x 100. The halo then spans 95 to 105.
            int x = newshift + gestion.arraybar.get(i).getN() * lili;
            gestion.arraybar.get(i).setX(x);
            gestion.arraybar.get(i).setXminHalo(gestion.arraybar.get(i).getX() - 5);
            gestion.arraybar.get(i).setXmaxHalo(gestion.arraybar.get(i).getX() + 5);
        }

    }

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
        int array_shift[] = new int[arrayGridObj.size()];
        int max = 0;

        for (int i = 0; i < arrayGridObj.size(); i++) {
            array_shift[i] = arrayGridObj.get(i).xorigin;

        }
        max = (int) getMax(array_shift);

        return max;
    }

    // déterminer le maximum de decalage
    public int GetGreatShift() {
        int length = 0;
        int shift = 0;
        int array_shift[] = new int[signals_2.size()];
        int max = 0;

        for (int i = 0; i < signals_2.size(); i++) {
            length = metrics.stringWidth((signals_2.get(i)).name);

            // Same margin rule as update_BarObj_xalign, applied to every name, then the largest is
            // taken.
            array_shift[i] = Math.max(length + 13, 30);
        }

        max = getMax(array_shift);

        return max;

    }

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

    public int[] drag_vertices(int xmouse, String clock_name) {
        System.out.println("+++++ DRAG VERTICE ........");
        int array_grid_snap[] = null;
        int widthUnit = 0;

        // clock_name must match a grid, or array_grid_snap stays null. widthUnit is read from
        // signals_2 at the same index as the matching grid, so both lists must be kept in the same
        // order.
        for (int i = 0; i < (ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.size(); i++) {
            if (clock_name.equals((ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.get(i).clock_name)) {
                array_grid_snap = (ChronoWindow.chrono.get(ChronoWindow.active)).arrayGridObj.get(i).getGridSnap();
                widthUnit = signals_2.get(i).widthUnit;
            }
        }

        // Algo
        int xnew = 0;
        int n = 0;
        // Snaps xmouse to the nearest grid point. Left of the first point it snaps to index 0.
        // Otherwise each point at or left of the mouse is tried: within half a unit it wins and
        // the loop stops, else the next point is taken. Example: snap points 40, 60, 80, widthUnit
        // 20, zoom 1 (half = 10): xmouse 65 gives {60, 1}; xmouse 75 gives {80, 2}.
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
                        xnew = array_grid_snap[i + 1];
                        n = i + 1;
                    }

                }
            }

        } else {
            xnew = array_grid_snap[0];
            n = 0;
        }

        // Returns the snapped x and its grid index, in that order.
        int[] ar = { xnew, n };

        return ar;
    }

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

    public void locked() {

        // Only the four signal types are touched. Other objects keep their selection flag.
        for (int i = 0; i < signals_2.size(); i++) {

            String obj = signals_2.get(i).type_obj;
            if (obj.equals("SyncSignal") || obj.equals("AsyncSignal") || obj.equals("SyncBus")
                    || obj.equals("AsyncBus")) {
                signals_2.get(i).signal_selection = false;
            }

        }

    }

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

        // reduction runs before the dialog, so it happens even when printing is cancelled.
        reduction();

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
}
