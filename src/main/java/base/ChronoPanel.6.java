package base;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JPanel;

import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

@SuppressWarnings("serial")
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener,
    Printable {
  public gestion gestion_2;
  public boolean modifToSave = false;

  public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
  public int selected;
  public int[][] timeLapse = new int[5][4];
  public int nbrTimeLapse = 0;
  public boolean getTimeLapseWidth = false;
  public boolean action_draw_zoom = false;
  public int preX = 0;
  public int preY = 0;
  public boolean action_draw_objLine = false;
  public boolean action_draw_objBar = false;
  public ObjLine line_selection = null;
  public BarObj barObj_selection = null;
  private boolean dragging_mode = false;
  private String selection_obj = "";
  private ObjLine dragLine;
  private String deplacement_mode = "";
  private int dragPoint;
  private int dragIndex = -1;
  private boolean line_current_point_anchar = false;
  private int line_current_point_anchar_selected;
  private Point line_P1_points_anchar;
  private Point line_P2_points_anchar;
  public Point pointStart = null;
  public Point pointEnd = null;
  public int tiretIndex = -1;
  public int verticeLeft = -1;
  public int verticeRight = -1;
  private int attractionBarObj = -1;
  public int attractionArrowObj = -1;
  public ArrayList<Text> Arraytext = new ArrayList<Text>();
  public int indice_signal;
  public int signal_choice_indice;
  public boolean release_drag_text = false;
  public boolean release_drag_barobj = false;
  public boolean release_drag_freeline = false;
  private Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
  private boolean moveSelection = false;
  private int indice_dragText;
  public int mouseCurrentX = 0;
  public int mouseCurrentY = 0;
  public int mousePressedY = 0;
  public boolean active_screenCapture = false;

  public int x1capture;
  public int x2capture;
  public String freeMarker_selection_snap = "";
  private boolean drag_interactive_rectangle = false;
  private Point2D EndPoint2D;
  private RectangleObj currentShapeObject;
  public String idArrawSelected = "";

  @Override
  public void mouseDragged(MouseEvent e) {
    // The pointer position is stored on every drag, even when no handler below acts on it.
    mouseCurrentX = e.getX();
    mouseCurrentY = e.getY();
    if (ChronoWindow.toolbar_action_selected.equals("MOUSE_AREA_SELECTION")) {
      // The selection rectangle's corner follows the pointer only after a press has started it.
      // The corner is not clamped.
      if (drag_interactive_rectangle) {
        int snap_x = e.getX();
        int snap_y = e.getY();
        EndPoint2D = new Point2D.Double(snap_x, snap_y);
        currentShapeObject.setX2(snap_x);
        currentShapeObject.setY2(snap_y);
      }
    }
    int x_less_leftSpace = e.getX() - Signals.leftSpace;
    // These checks are separate ifs, not else-ifs. One drag event can update several objects and
    // repaint more than once.
    if (active_screenCapture) {
      setEndPoint(e.getX(), e.getY());
      repaint();
    }
    if (action_draw_zoom) {
      setEndPoint(e.getX(), e.getY());
      // The coordinate label is updated only once both capture x values are nonzero.
      if (x1capture != 0 && x2capture != 0) {
        x_less_leftSpace = e.getX() - Signals.leftSpace;
        ChronoWindow.toolbar_xymouse_label.setText(new StringBuilder(String.valueOf(x_less_leftSpace)).append(" ")
            .append(e.getY()).toString());
      }
      repaint();
    }
    if (action_draw_objLine) {
      // "No" means the end point follows the pointer freely. Any other value snaps x to the grid
      // of the line's attached clock, while y always follows the pointer.
      if (freeMarker_selection_snap.equals("No")) {
        System.out.println("DRAG FREE");
        this.pointEnd = e.getPoint();
        this.pointEnd.x = e.getX();
        this.pointEnd.y = e.getY();
      } else {
        int xnew = 0;
        String objLine_clockname = line_selection.getAttachedClockName();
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
        // x is pinned to the start point so the bar being drawn stays vertical. Nothing happens
        // until pointStart has been set.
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
        // box keeps its size.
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
        if (deplacement_mode.equals("VERT")) {
          // Anchor 0 moves the whole bar. Anchor 1 moves only the top, and any other value moves
          // only the bottom.
          if (line_current_point_anchar_selected == 0) {
            if (e.getY() >= 10 && e.getY() < 2000) {

              barObj_selection.getYmin();
              barObj_selection.getYmax();

              // A vertical move keeps the bar's height. For Ymin 100 and Ymax 160, size is 60 and
              // milieu is 30. Dragging up to y 80 gives 50..110; dragging down to y 200 gives
              // 170..230.
              int size = barObj_selection.getYmax() - barObj_selection.getYmin();
              int milieu = size / 2;
              int newYmin = 0;
              int newYmax = 0;
              // The drag direction relative to the press point picks which edge is computed from
              // the pointer. Only that edge is range-checked: the top must stay at or above 10 and
              // the bottom below 2000.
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
            barObj_selection.setYmin(e.getY());
          } else {
            barObj_selection.setYmax(e.getY());
          }
          this.release_drag_barobj = true;
          repaint();
        }
        if (deplacement_mode.equals("HORIZ")) {

          if (barObj_selection.getStateSnapClock().equals("Snap")) {
            int i = 0;

            int tab[] = drag_vertices(e.getX(), barObj_selection.getAttachedClockName());
            int xnew = tab[0];
            int n = tab[1];
            System.out.println(" ****** " + n);
            barObj_selection.setX(xnew);
            barObj_selection.setN(n);
            // The halo is a 5-pixel band on each side, used as the hit area around the object.
            barObj_selection.setXminHalo(barObj_selection.getX() - 5);
            barObj_selection.setXmaxHalo(barObj_selection.getX() + 5);
            barObj_selection.setYminHalo(barObj_selection.getY0() - 5);
            barObj_selection.setYmaxHalo(barObj_selection.getY1() + 5);

            String recherche = barObj_selection.getidDb();
            // Arrows are matched to the bar by idDb, not by reference. An arrow whose start and
            // end bars share this id has both ends updated.
            for (int j = 0; j < gestion.arrayarrow.size(); j++) {
              if (gestion.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)) {
                System.out.println("dfsdd");

                gestion.arrayarrow.get(j).setXmin(xnew);
                gestion.arrayarrow.get(j).setXminHalo(xnew - 5);
                gestion.arrayarrow.get(j).setNstart(n);
                // The shift maximum is recomputed for every touched arrow, so it reflects the
                // bar's new position.
                gestion.arrayarrow.get(j).setShiftMax(GetGreatShift());
                gestion.arrayarrow.get(j).determinePolarity("Start", n);

              }

              if (gestion.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)) {
                System.out.println("zoby");
                gestion.arrayarrow.get(j).setXmax(xnew);
                gestion.arrayarrow.get(j).setXmaxHalo(xnew + 5);
                gestion.arrayarrow.get(j).setNend(n);
                gestion.arrayarrow.get(j).setShiftMax(GetGreatShift());
                gestion.arrayarrow.get(j).determinePolarity("End", n);

              }

            }
          } else {
            System.out.println("RECALCULATION");
            this.barObj_selection.setX(e.getX());
            this.barObj_selection.setXminHalo(barObj_selection.getX() - 5);
            this.barObj_selection.setXmaxHalo(barObj_selection.getX() + 5);
            this.barObj_selection.setYminHalo(barObj_selection.getY0() - 5);
            this.barObj_selection.setYmaxHalo(barObj_selection.getY1() + 5);
            // In free mode, arrows in the bar's incident list that do not start at this bar are
            // treated as ending at it.
            ArrayList<ArrowObj> ttt = barObj_selection.getIncidentArrow();
            for (int j = 0; j < ttt.size(); j++) {
              if (ttt.get(j).getStartBar().getidDb().equals(barObj_selection.getidDb())) {
                System.out.println("Start");
                ttt.get(j).setXmin(e.getX());
                ttt.get(j).setXminHalo(e.getX() - 5);

              } else {
                System.out.println("end");
                ttt.get(j).setXmax(e.getX());
                ttt.get(j).setXmaxHalo(e.getX() + 5);
              }
            }

            String recherche = barObj_selection.getidDb();
            for (int j = 0; j < gestion.arrayarrow.size(); j++) {
              if (gestion.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)) {
                System.out.println("dfsdd");

                gestion.arrayarrow.get(j).setXmin(e.getX());
                gestion.arrayarrow.get(j).setXminHalo(e.getX() - 5);
                gestion.arrayarrow.get(j).setShiftMax(GetGreatShift());
              }
              if (gestion.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)) {
                System.out.println("zoby");
                gestion.arrayarrow.get(j).setXmax(e.getX());
                gestion.arrayarrow.get(j).setXmaxHalo(e.getX() + 5);
                gestion.arrayarrow.get(j).setShiftMax(GetGreatShift());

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
              int ecart = Math.abs(xnew - dragLine.getX1());
              // An endpoint moves only when its snapped x is more than half a grid unit (times
              // zoom) away from the other endpoint. With gridUnit 20 and zoom 1.5 the threshold is
              // 15 pixels, which keeps the two ends from collapsing onto one grid point.
              if (ecart > line_selection.getGridUnit() * ChronoWindow.zoom_factor / 2.0) {
                // The y comes from dragLine's Y0, so a moved endpoint stays at the line's current
                // height.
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
              this.line_P1_points_anchar = new Point(e.getX(), dragLine.getY0());
              System.out.println("TRACE anchar 1");
              // A free endpoint is clamped on one side only. The left end may not go left of
              // leftSpace, and the right end may not pass taille_panel.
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
          // Both ends get the same y, so the line stays horizontal. The move is limited to
          // 5..4000.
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
            if (e.getX() >= 5 && e.getX() <= ChronoWindow.taille_panel) {

              // The parity of the grid span picks the move rule. For an odd span, the line steps
              // one grid index toward the side of the pointer. For an even span, the line is
              // recentred on the snapped index. For example, NStart 4 and NEnd 8 give rangeN 4; a
              // snapped centre of 10 moves it to 8..12.
              int rangeN = dragLine.getNEnd() - dragLine.getNStart();
              if (rangeN % 2 != 0) {
                int[] array_grid_snap = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj
                    .get(signal_choice_indice).getGridSnap();
                System.out.println("Mode impaire");
                int milieu = (dragLine.getX0() + dragLine.getX1()) / 2;
                int NStart = dragLine.getNStart();
                int NEnd = dragLine.getNEnd();
                int xnew = 0;
                int n = 0;
                for (int i = 0; i < array_grid_snap.length; i++) {
                  if (e.getX() >= array_grid_snap[i]) {
                    int delta = e.getX() - array_grid_snap[i];
                    // The snap tolerance is half a width unit scaled by the zoom. The first grid x
                    // at or left of the pointer within that distance ends the search.
                    if (delta <= signals_2.get(signal_choice_indice).widthUnit * ChronoWindow.zoom_factor / 2.0) {
                      xnew = array_grid_snap[i];
                      n = i;
                      // A pointer left of the current midpoint shifts both indices down by one,
                      // otherwise up by one. The downward shift is skipped when NStart would go
                      // below 0.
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
                      xnew = array_grid_snap[i + 1];
                      n = i + 1;
                    }
                  } else {
                    xnew = array_grid_snap[0];
                    n = 0;
                  }
                }
              } else {
                System.out.println("Mode paire");

                int tab[] = drag_vertices(e.getX(), line_selection.getAttachedClockName());
                int xnewcentre = tab[0];
                int nCentre = tab[1];
                // The recentre is skipped when the new start index would fall below 0.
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
              // A free horizontal move keeps the length, centred on the pointer. X0 100 and X1 180
              // give milieu 40, so a pointer at 300 gives 260..340.
              int longueur = dragLine.getX1() - dragLine.getX0();
              int milieu = longueur / 2;
              newX0 = e.getX() - milieu;
              newX1 = e.getX() + milieu;
              // The move is applied only if the whole line stays between leftSpace and
              // taille_panel; otherwise the line stays put.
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
      modifToSave = true;
      this.setCursor(moveCursor);
      // The row index is the pointer y, minus the top gap, divided by one row pitch (row height
      // plus gap), and the int cast truncates toward zero. With Yspace 10 and heightUnit 40, y =
      // 115 gives 105 / 50 = 2.1, so row 2. A y just above the top gap also lands on row 0,
      // because -0.4 truncates to 0.
      int nbr = (int) (((float) e.getY() - Signals.Yspace) / ((float) Signals.heightUnit + Signals.Yspace));

      if (nbr >= 0 && nbr < signals_2.size()) {
        // The offset is taken against the old selected row, so selected must be updated only after
        // moveTo.
        moveTo(nbr - selected);
        selected = nbr;
        int index = ChronoWindow.tabs.getSelectedIndex();
        // The list is cleared and refilled from the active chrono in its new order, so it mirrors
        // the reordered signals. Each name is prefixed with three spaces.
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
              ymouse = e.getY() - 65 * indice_signal + 45;
              // The tiret's end y depends on indice_signal. For indice_signal 2 and pointer y 300
              // it is 300 - 130 + 45 = 215.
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
      for (int i = 0; i < signals_2.size(); i++) {
        String type_obj = signals_2.get(i).type_obj;
        if (type_obj.equals("SyncSignal")) {
          Signals s = signals_2.get(i);
          ArrayList<Tiret> obj = s.getSynchroTiret();
          for (int j = 0; j < obj.size(); j++) {
            if (obj.get(j).get_vertice_left_selected()) {
              // Each left vertex snaps to the grid of its own signal's clock, and the returned
              // index becomes its start position.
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
      for (int i = 0; i < signals_2.size(); i++) {
        String type_obj = signals_2.get(i).type_obj;
        if (type_obj.equals("SyncSignal")) {
          Signals s = signals_2.get(i);
          ArrayList<Tiret> obj = s.getSynchroTiret();
          for (int j = 0; j < obj.size(); j++) {
            if (obj.get(j).get_vertice_right_selected()) {
              // Each right vertex snaps the same way, and the returned index becomes its end
              // position.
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
    if (attractionArrowObj > -1 && gestion.arrayarrow.size() != 0) {
      for (int i = 0; i < gestion.arrayarrow.size(); i++) {
        if (gestion.arrayarrow.get(i).getSelected()) {
          String none = "";
          none = "alpha";

          BarObj barStart = gestion.arrayarrow.get(attractionArrowObj).getStartBar();
          BarObj barEnd = gestion.arrayarrow.get(attractionArrowObj).getEndBar();
          int ylow = 0;
          int yhigh = 0;
          int valide_arrow = 0;
          int val[] = arrowYRange(barStart, barEnd);
          ylow = val[0];
          yhigh = val[1];
          valide_arrow = val[2];

          // The arrow's y is accepted only inside the range arrowYRange derives from its two bars.
          // It is applied to the arrow whose id matches idArrawSelected.
          if (e.getY() >= ylow && e.getY() <= yhigh) {
            for (int n = 0; n < gestion.arrayarrow.size(); n++) {
              if (gestion.arrayarrow.get(n).getidDb().equals(idArrawSelected)) {
                gestion.arrayarrow.get(n).setY(e.getY());
                gestion.arrayarrow.get(n).setYminHalo(e.getY() - 5);
                gestion.arrayarrow.get(n).setYmaxHalo(e.getY() + 5);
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
    if (attractionBarObj > -1 && gestion.arraybar.size() != 0) {

      for (int i = 0; i < gestion.arraybar.size(); i++) {
        if (gestion.arraybar.get(i).getSelected()) {
          gestion.arraybar.get(i).setX(e.getX());
          gestion.arraybar.get(i).setXminHalo(e.getX() - 5);
          gestion.arraybar.get(i).setXmaxHalo(e.getX() + 5);
          System.out.println("Deplace bar " + e.getX());
          repaint();
        }
      }
    }

    if (getTimeLapseWidth) {
      modifToSave = true;
      // Column 3 of the current time-lapse row takes the pointer x. nbrTimeLapse must stay below
      // 5, the array's row count.
      this.timeLapse[nbrTimeLapse][3] = e.getX();
      repaint();
    }

    if (dragIndex != -1) {
      // The dragged control point is replaced with the pointer position. A dragIndex of -1 means
      // no curve point is being dragged.
      gestion_2.arraycurve.get(dragIndex).curve_points.set(dragPoint, e.getPoint());
      repaint();
    }
  }
}
