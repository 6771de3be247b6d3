package base;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JViewport;

import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.ObjLine;
import tools.Tiret;

/**
 * Panel holding the signal list and the markers, bars and time lapses drawn over it. A single
 * mouseReleased call finishes whichever draw, drag, zoom, capture, move or vertex action the
 * earlier mouse events started, then clears the per-gesture flags.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {

	public gestion gestion_2;

	/**
	 * array of signals
	 */
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();

	/**
	 * selected variable.
	 */
	public int selected;

	/**
	 * Time lapses: four x positions each.
	 */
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

	/**
	 * zoomBar.
	 */
	public boolean zoomBar = false;

	/**
	 * action_draw_zoom.
	 */
	public boolean action_draw_zoom = false;

	/** The array obj line. */
	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();

	/**
	 * action_draw_objLine.
	 */
	public boolean action_draw_objLine = false;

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

	/** The rfv. */
	public ObjLine rfv;

	/**
	 * line_selection.
	 */
	public ObjLine line_selection = null;

	/**
	 * barObj_selection.
	 */
	public BarObj barObj_selection = null;

	/**
	 * dragging mode.
	 */
	private boolean dragging_mode = false;

	/**
	 * selection state, e.g. BAR.
	 */
	private String selection_obj = "";

	private String deplacement_mode = "";

	/**
	 * line_current_point_anchar.
	 */
	private boolean line_current_point_anchar = false;

	/**
	 * point.
	 */
	public Point pointStart = null;

	/**
	 * pointEnd.
	 */
	public Point pointEnd = null;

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
	public int tiretIndex = -1;
	/**
	 * A value of -1 means no vertex is picked. A release only reorders vertex endpoints when the
	 * index is above -1.
	 */
	public int verticeLeft = -1;
	public int verticeRight = -1;

	/** The locked action. */

	public boolean locked_action = false;

	/** The signal choice indice. */
	public int signal_choice_indice;

	/** The signal choice name. */
	public String signal_choice_name;

	/**
	 * Copied into every new free-marker line built on release.
	 */
	public String freeMarker_textMarker;
	public Color freeMarker_color;

	/**
	 * normalCursor.
	 */
	private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * moveSelection.
	 */
	private boolean moveSelection = false;

	/** The active screen capture. */
	public boolean active_screenCapture = false;

	/** The x 1 capture. */
	public int x1capture, y1capture, x2capture, y2capture;

	/** The buf img. */
	public BufferedImage bufImg = null;

	/** The freemarker selection snap. */
	public String freeMarker_selection_snap = "";

	/** The object bar selection snap. */
	public String objBar_selection_snap = "";

	/** The w panel. */
	public int w_panel = 0;

	/** The x min. */
	public int xmin = 0;

	/** The x max. */
	public int xmax = 0;

	/**
	 * The Class ZoomObj.
	 */
	class ZoomObj {

		/** The clockname. */
		String clockname;

		/** The widthunit. */
		int widthunit;

		/** The nstart. */
		int nstart;

		/** The nstop. */
		int nstop;

		/** The ratio. */
		float ratio;

		/**
		 * Instantiates a new zoom obj.
		 *
		 * @param clockname the clockname
		 * @param widthunit the widthunit
		 * @param nstart    the nstart
		 * @param nstop     the nstop
		 * @param ratio     the ratio
		 */
		ZoomObj(String clockname, int widthunit, int nstart, int nstop, float ratio) {
			this.clockname = clockname;
			this.widthunit = widthunit;
			this.nstart = nstart;
			this.nstop = nstop;
			this.ratio = ratio;
		}
	}

	/** The array zoom. */
	public ArrayList<ZoomObj> array_zoom = new ArrayList<ZoomObj>();

	/**
	 * Set to true by a zoom and never set back to false in this method.
	 */
	public boolean clock_period_changed = false;

	/** The freemarker. */
	public Freemarker Freemarker;

	/**
	 * mouseReleased.
	 *
	 * @param e e.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

		int new_ymin_halo = 0, new_ymax_halo = 0, new_y1 = 0;
		int old_gap = 0, new_gap = 0;
		String sens = "";

		// max Shift
		int shift_max = GetGreatShift();

		if (action_draw_zoom == true) {

			int xmin = 0, xmax = 0, xdelta = 0;

			// The corners are ordered so that xmin <= xmax whatever the drag direction. Both are
			// measured past the left shift.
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

			int widthUnit = 0;
			float div = 0;
			int Nstart = 0, Nstop = 0, nb_spacing = 0, x_display_utile = 0;
			float rrr = 0;
			int xshift = 0, tmp_xshift = 0;
			float ratio = 0;

			float mem_clock = 0;

			// ******************
			// ARRAY ZOOM
			// ******************

			for (int i = 0; i < signals_2.size(); i++) {
				String type_obj = (String) signals_2.get(i).type_obj;
				if (type_obj.equals("Clock")) {
					// This is the capture start counted in clock periods. For example, x1capture
					// 350, shift 150 and width 40 give 200/40 = 5, so Nstart is 5.
					div = (x1capture - shift_max) / signals_2.get(i).widthUnit;// ==> N start
					Nstart = (int) (Math.floor(div));// ==> N start inf
					div = (x2capture - shift_max) / signals_2.get(i).widthUnit;// ==> N stop
					Nstop = (int) (Math.ceil(div));// ==> N stop sup
					nb_spacing = Nstop - Nstart; // number of spacing => unit
					// Drawable width is the content pane minus 200 px minus the left shift.
					x_display_utile = principale.window.getContentPane().getSize().width - 200 - shift_max;
					// The entry at index 0 is the reference. Its old width is kept in mem_clock,
					// and its new width shares the drawable width out over the captured periods.
					if (i == 0) {
						mem_clock = (float) signals_2.get(0).widthUnit;
						// For example, 1000 px over Nstop - Nstart = 4 periods gives 250 px per
						// period.
						rrr = x_display_utile / nb_spacing;
						signals_2.get(0).widthUnit = (int) rrr;
						// The shift_max term is multiplied by zero, so xshift is Nstart * rrr. For
						// example, 5 * 250 = 1250. This is the view position used below, which
						// brings the captured start to the left edge.
						xshift = (shift_max) * 0 + Nstart * ((int) rrr);
					} else { // calcul du ratio
						// Other clocks keep their width ratio to the reference. For example, an
						// old width of 80 against 40 gives a ratio of 2, so the new width is 500.
						ratio = (float) signals_2.get(i).widthUnit / (float) (mem_clock);
						System.out.println(mem_clock + " " + signals_2.get(i).widthUnit);
						float changed = rrr * ratio;
						signals_2.get(i).widthUnit = (int) (((float) (changed)));
					}
					// array_zoom is only appended to here, so it holds one entry per clock for
					// every zoom so far. For the same clock name, later entries are applied after
					// earlier ones and their width wins.
					array_zoom.add(new ZoomObj(signals_2.get(i).name, signals_2.get(i).widthUnit, Nstart, Nstop, ratio));
				}
			}

			for (int i = 0; i < array_zoom.size(); i++) {
				String node = (String) array_zoom.get(i).clockname; // REF node
				for (int j = 0; j < signals_2.size(); j++) {
					String type_obj = (String) signals_2.get(j).type_obj;
					if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal") || type_obj.equals("SyncBus") || type_obj.equals("AsyncBus")) {
						if (signals_2.get(j).clock_name.equals(array_zoom.get(i).clockname)) {
							System.out.println(" AFFECTATION" + array_zoom.get(i).widthunit);
							// Each signal or bus tied to this clock takes the clock's new width
							// times the signal's own ratio.
							signals_2.get(j).widthUnit = (int) (array_zoom.get(i).widthunit * signals_2.get(j).ratio);
						}
					}
				}
			}

			// *****************************
			// Update GRID OBJ / Update_signals
			// ******************************
			clock_period_changed = true;
			updateGridObj();
			update_signals_array();

			// Mise a jour CL Obj Line HALO..
			updateObjLineHalo();

			// The shift is read again after the rebuild instead of reusing shift_max.
			int max_shift = GetGreatShift();

			for (int i = 0; i < gestion.arraybar.size(); i++) {
				int width = findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
				gestion.arraybar.get(i).setGridUnit(width);

				int Nref = gestion.arraybar.get(i).getN();
				// Bar x is shift + N * width * zoom_factor. For example, 150 + 3 * 250 * 1 = 900,
				// and the halo spans 895..905.
				int newXref = (int) (max_shift + Nref * (width * ChronoWindow.zoom_factor));
				System.out.println(" ++++ " + newXref);

				gestion.arraybar.get(i).setX(newXref);
				gestion.arraybar.get(i).setXminHalo(newXref - 5);
				gestion.arraybar.get(i).setXmaxHalo(newXref + 5);
				gestion.arraybar.get(i).getAttachedClockName();
				ArrayList<ArrowObj> aaa = gestion.arraybar.get(i).incidentArrow();
				for (int j = 0; j < aaa.size(); j++) {
					// Each incident arrow's ends are placed from the N of its start and end bars,
					// with the same formula as the bar.
					int Ns = aaa.get(j).getStartBar().getN();
					int Ne = aaa.get(j).getEndBar().getN();
					int x0 = (int) (max_shift + Ns * (width * ChronoWindow.zoom_factor));
					int x1 = (int) (max_shift + Ne * (width * ChronoWindow.zoom_factor));
					aaa.get(j).setXmin(x0);
					aaa.get(j).setXmax(x1);
					System.out.println(" ------ " + x0 + " " + x1);
					aaa.get(j).setXminHalo(x0 - 5);
					aaa.get(j).setXmaxHalo(x1 + 5);
				}
			}

			// **********************************************************************************
			// Calcul de l'ArrowObj
			// **********************************************************************************

			if (!gestion.arraybar.isEmpty()) {
				String attached_clock = gestion.arraybar.get(0).getAttachedClockName();
				for (int j = 0; j < gestion.arrayarrow.size(); j++) {
					// Every arrow here uses the clock of the first bar, and unlike the incident
					// arrows above, zoom_factor is not applied.
					xmin = (int) (max_shift + gestion.arrayarrow.get(j).getNstart() * (findClockWidth(attached_clock)));
					xmax = (int) (max_shift + gestion.arrayarrow.get(j).getNend() * (findClockWidth(attached_clock)));
					gestion.arrayarrow.get(j).setXmin(xmin);
					gestion.arrayarrow.get(j).setXmax(xmax);
					System.out.println(" ******* " + xmin + " " + xmax);
					gestion.arrayarrow.get(j).setXminHalo(xmin - 5);
					gestion.arrayarrow.get(j).setXmaxHalo(xmax + 5);
				}
			}

			// *********************************************************
			// update Halo...
			// *********************************************************

			updateTiretHalo();

			updateTextHalo();

			JViewport jvp = new JViewport();
			jvp = ChronoWindow.scrollPane.getViewport();
			jvp.setViewPosition(new Point(xshift, 0));

			setEndPoint(e.getX(), e.getY());

			action_draw_zoom = false;

			// Capture corners are cleared so the next drag starts fresh.
			x1capture = x2capture = y1capture = y2capture = 0;
			repaint();
		}

		if (active_screenCapture) {

			setEndPoint(e.getX(), e.getY());

			active_screenCapture = false;

			repaint();

			// Screen capture
			int px = Math.min(x1capture, x2capture);
			int py = Math.min(y1capture, y2capture);
			int pw = Math.abs(x1capture - x2capture);
			int ph = Math.abs(y1capture - y2capture);

			Object[] obj_array = new Object[4];
			obj_array[0] = px;
			obj_array[1] = py;
			obj_array[2] = pw;
			obj_array[3] = ph;

			DialogBox db = new DialogBox(null, "Capture screen", "model_capture_screen_window", 0, 0, null, obj_array);

			db.showDialog();

			if (db.valid) {
				if (db.action.equals("ok")) {

					// The rectangle must lie inside bufImg, or getSubimage throws
					// RasterFormatException.
					BufferedImage newImage = bufImg.getSubimage(px, py, pw, ph);

					// Chemin + Date + heure

					LocalDateTime myDateObj = LocalDateTime.now();
					System.out.println("Before formatting: " + myDateObj);
					DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("dd_MM_yyyy_HH:mm:ss");
					String formattedDate = myDateObj.format(myFormatObj);
					System.out.println("After formatting: " + formattedDate);

					// Chemin : execution Path...
					String dir = System.getProperty("user.dir");
					String executionPath = System.getProperty("user.dir");
					System.out.print("Executing at =>" + executionPath.replace("\\", "//"));

					// Date, heure
					Date date = new Date();
					// The time part uses hyphens, because a colon, as in the pattern above, is not
					// allowed in Windows file names.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
					new File(dateFormat.format(date) + ".tsv");

					dir = executionPath.replace("\\", "/");

					// The result is <working dir>/screenshot_<yyyy-MM-dd HH-mm-ss>.png, with
					// backslashes already turned into forward slashes.
					String chemin = dir + "/screenshot_" + dateFormat.format(date) + ".png";

					// Sauvegarde...
					File outfile = new File(chemin);
					try {
						ImageIO.write(newImage, "PNG", outfile);

						JOptionPane.showMessageDialog(null, "Successful screenshot :) ", "Info", JOptionPane.INFORMATION_MESSAGE);
						System.out.println(" Capture + save has been done ");
					} catch (IOException e1) {
						e1.printStackTrace();

						JOptionPane.showMessageDialog(null, "Capture process failed  :( !.", "Error", JOptionPane.ERROR_MESSAGE);

					}

				}
				// Corners are only cleared when the dialog returns valid. Otherwise they keep the
				// last capture.
				x1capture = x2capture = y1capture = y2capture = 0;
			}
		}

		if (action_draw_objLine == true) {

			// update LINE obj
			rfv = new ObjLine();
			ArrayObjLine.add(rfv);

			int width = findClockWidth(signal_choice_name);

			rfv.setAttachedClockName(signal_choice_name);
			rfv.setGridUnit(width);
			rfv.setStateSnapClock(freeMarker_selection_snap);
			rfv.setText(freeMarker_textMarker);
			rfv.setColor(freeMarker_color);
			// A click without a drag makes a default-length line: 100 px when unsnapped, or else
			// 10 clock periods at the current zoom. For example, width 40 at zoom 1 gives 400 px.
			if (pointStart.equals(pointEnd)) {
				if (freeMarker_selection_snap.equals("No")) {
					pointEnd.x = pointStart.x + 100;
				} else {
					pointEnd.x = (int) (pointStart.x + 10.0 * (ChronoWindow.zoom_factor * width));
				}
				pointEnd.y = pointStart.y;
				rfv.setX0(pointStart.x);
				rfv.setY0(pointStart.y);
				rfv.setX1(pointEnd.x);
				rfv.setY1(pointStart.y);

				rfv.setXminHalo(pointStart.x - 5);
				rfv.setXmaxHalo(pointEnd.x + 5);
				rfv.setYminHalo(pointStart.y - 5);
				rfv.setYmaxHalo(pointStart.y + 5);
				if (freeMarker_selection_snap.equals("Snap")) {
					int xshift = computeXshift();
					rfv.calc(xshift, width);
				}
				System.out.println("++++ " + pointStart.x + " " + pointEnd.x);
				System.out.println("++++ " + rfv.getXminHalo() + " " + rfv.getX0() + " " + rfv.getX1() + " " + rfv.getXmaxHalo());
				pointStart = null;
				action_draw_objLine = false;
				repaint();

			} else {

				// Endpoints are stored left to right. The line stays horizontal at the start y,
				// and the halo pads it by 5 px on each side.
				if (pointStart.x < pointEnd.x) {
					rfv.setX0(pointStart.x);
					rfv.setY0(pointStart.y);
					rfv.setX1(pointEnd.x);
					rfv.setY1(pointStart.y);

					rfv.setXminHalo(pointStart.x - 5);
					rfv.setXmaxHalo(pointEnd.x + 5);
					rfv.setYminHalo(pointStart.y - 5);
					rfv.setYmaxHalo(pointStart.y + 5);

				}

				if (pointStart.x > pointEnd.x) {
					rfv.setX0(pointEnd.x);
					rfv.setY0(pointStart.y);
					rfv.setX1(pointStart.x);
					rfv.setY1(pointStart.y);

					rfv.setXminHalo(pointEnd.x - 5);
					rfv.setXmaxHalo(pointStart.x + 5);
					rfv.setYminHalo(pointStart.y - 5);
					rfv.setYmaxHalo(pointStart.y + 5);

				}

				if (freeMarker_selection_snap.equals("Snap")) {
					int xshift = computeXshift();
					rfv.calc(xshift, width);
				}

				ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);

				System.out.println("++++ " + rfv.getX0() + " " + rfv.getX1());
				System.out.println("++++ " + rfv.getXminHalo() + " " + rfv.getX0() + " " + rfv.getX1() + " " + rfv.getXmaxHalo());
				pointStart = null;
				action_draw_objLine = false;
				repaint();
			}

			Freemarker.zoom_shift_calculation(rfv);

			Cursor("type_normal");

			// Cleared so the next marker needs a fresh signal choice.
			signal_choice_name = "";
		}

		// *****************************************************************
		// BarObj : action_draw_objBar
		// objBar_selection_snap
		// ****************************************************************
		if (action_draw_objBar == true && action_stop_objBar == true) {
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

			// The new bar's index is one past the current bar count.
			int indice = gestion.arraybar.size() + 1;

			// One bar is added for each grid object whose clock name matches. No match adds
			// nothing, and several matches add several bars.
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
				if (ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(signal_choice_name)) {

					if (objBar_selection_snap.equals("No")) {
						gestion_2.addBarObj(new BarObj(pointStart.x, 0, 0, "", 0, objBar_selection_snap, indice, ystart, ystop));
					} else {
						// Snapped bars take x and N from array_storage_result slots 0 and 1, which
						// must already be filled.
						gestion_2.addBarObj(new BarObj(array_storage_result[0], array_storage_result[1], findClockWidth(signal_choice_name), signal_choice_name, signal_choice_indice, objBar_selection_snap, indice, ystart, ystop));
					}
				}
			}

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

			// After an endpoint drag, the line is put back in X0 < X1 order.
			if (line_selection.getX0() < line_selection.getX1()) {
				System.out.println("CAS1");
				Freemarker.zoom_shift_calculation(line_selection);

			}
			// X and N are swapped together so that each N stays paired with its x. When X0 equals
			// X1, neither branch runs.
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

			// Snapped bars need no offset, so nothing is stored for them.
			if (barObj_selection.getStateSnapClock().equals("Snap")) {

				String s = "555";
			} else {

				// **************************************
				if (ChronoWindow.zoom_factor == 1) {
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

					array_storage_result = null;
					// When zoomed, N is found again from the mouse x rather than read from the
					// bar.
					array_storage_result = xfindbis(e.getX(), barObj_selection.getAttachedClockName());
					System.out.println("BAR " + array_storage_result[0] + "  " + array_storage_result[1]);
					barObj_selection.setX_nosnap(array_storage_result[0]); // NO SNAP
					barObj_selection.setN_nosnap(array_storage_result[1]); // NO SNAP

					int max_shift = GetGreatShift();
					int width = findClockWidth(barObj_selection.getAttachedClockName());
					width = (int) (width * ChronoWindow.zoom_factor);
					int xcalc = max_shift + width * array_storage_result[1];

					int xdraw = barObj_selection.getX();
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

				}
				// ************************************
			}
		}

		// MOVE Start...//////
		if (moveSelection) {
			moveSelection = false;
			this.setCursor(normalCursor);
			// Row index from the mouse y is (y - Yspace) / (heightUnit + Yspace). For example,
			// Yspace 20 and heightUnit 25 at y = 130 give 110/45 = 2.
			int nbr = (int) (((float) e.getY() - Signals.Yspace) / ((float) Signals.heightUnit + Signals.Yspace));
			// nbr may equal the signal count, meaning the slot after the last row. moveTo receives
			// an offset relative to the selected row.
			if (nbr >= 0 && nbr <= signals_2.size()){
				moveTo(nbr - selected);
				ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
				repaint();
			} 

			// *** *** **** *** *** *** **** *** *** *** ****
			// Signal Obj :: update HALO, (Horizontal)
			// *** *** **** *** *** *** **** *** *** *** ****
			for (int i = 0; i < signals_2.size(); i++) {
				Signals obj_signal = signals_2.get(i);
				ArrayList<Tiret> obj_tiret = obj_signal.getSynchroTiret();
				System.out.println("Refresh " + obj_signal.name + " " + i);
				for (int j = 0; j < obj_tiret.size(); j++) {
					int y0 = obj_tiret.get(j).getY0();
					int y1 = obj_tiret.get(j).getY1();
					// Halo rows here use a fixed 45 px pitch, independent of Signals.heightUnit.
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
			System.out.println("Barre");
			if (signals_2.size() != 0) {
				System.out.println("---------------");
				for (int i = 0; i < signals_2.size(); i++) {
					String type_obj = (String) signals_2.get(i).type_obj;
					String name = (String) signals_2.get(i).name;
					System.out.println(name);
					if (type_obj.equals("SyncSignal")) {
						Signals s2 = (Signals) signals_2.get(i);
						ArrayList<Tiret> obj2 = s2.getSynchroTiret();

						for (int j = 0; j < obj2.size(); j++) {
							if (obj2.get(j).getSelected() == true) {
								int y0 = (int) obj2.get(j).getY0();
								int y1 = (int) obj2.get(j).getY1();
								// This path uses a 65 px pitch and a -20 offset. For example, row
								// 1 with y0 10 and y1 30 gives yreel 150 and a halo of 125..135.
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
							String type_obj = (String) signals_2.get(i).type_obj;
							String name = (String) signals_2.get(i).name;
							System.out.println(name);
							if (type_obj.equals("SyncSignal")) {
								Signals s2 = (Signals) signals_2.get(i);
								ArrayList<Tiret> obj2 = s2.getSynchroTiret();

								for (int j = 0; j < obj2.size(); j++) {
									if (obj2.get(j).vertice_left_selected == true) {
										
										// A vertex drag can carry one end past the other. Swapping
										// keeps X0 <= X1 so the halo below is built the right way
										// round.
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
					String type_obj = (String) signals_2.get(i).type_obj;
					String name = (String) signals_2.get(i).name;
					System.out.println(name);
					if (type_obj.equals("SyncSignal")) {
						Signals s2 = (Signals) signals_2.get(i);
						ArrayList<Tiret> obj2 = s2.getSynchroTiret();

						for (int j = 0; j < obj2.size(); j++) {
							if (obj2.get(j).vertice_right_selected == true) {
								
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
			getTimeLapseWidth = false;
			setTimeLapse = false;
			xminZoom = 0;
			xmaxZoom = 0;
			if (zoomBar == false) {
				// The inner markers go at one quarter and three quarters of the span. For example,
				// ends 200 and 600 give 300 and 500, and all four values are then made relative to
				// leftSpace.
				timeLapse[(int) nbrTimeLapse][1] = timeLapse[nbrTimeLapse][0] + (timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4;
				timeLapse[(int) nbrTimeLapse][2] = timeLapse[nbrTimeLapse][0] + 3 * (timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4;
				timeLapse[nbrTimeLapse][0] = timeLapse[nbrTimeLapse][0] - Signals.leftSpace;
				timeLapse[nbrTimeLapse][1] = timeLapse[nbrTimeLapse][1] - Signals.leftSpace;
				timeLapse[nbrTimeLapse][2] = timeLapse[nbrTimeLapse][2] - Signals.leftSpace;
				timeLapse[nbrTimeLapse][3] = timeLapse[nbrTimeLapse][3] - Signals.leftSpace;
				// timeLapse has 5 rows, so nbrTimeLapse indexes at most five stored lapses.
				nbrTimeLapse++;
				// Sorted after the count is increased, so the new lapse is included.
				sortTimeLapseArray();
			} else { // ZoomBar on...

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
			ChronoWindow.Obj_undo_redo.save_action(ChronoWindow.active);
		}

		// redraw
		dragging_mode = false;
		line_current_point_anchar = false;
		deplacement_mode = "";
		repaint();
	}
}
