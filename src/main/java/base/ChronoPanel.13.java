package base;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tools.ArrowObj;
import tools.BarObj;
import tools.ObjLine;

/**
 * Timing-diagram drawing panel. It holds the free markers and the current selection, and edits
 * bars and arrows through the gestion lists.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener,
		MouseListener, MouseMotionListener, Printable {
	// If true add a text marker
	public boolean activeAddText = false;

	// Array containg all free markers (text and lines)
	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>(); // Text
																		// Marker
																		// and
																		// Line

	// Indice of all selected free markers
	public ArrayList<Integer> ArrayObjLine_indice = new ArrayList<Integer>(); // Text
																				// Marker
																				// and
																				// Line

	// Array of ObjLine selected free markers
	public ArrayList<ObjLine> ArrayObjLine_selected = new ArrayList<ObjLine>(); // Text
																				// Marker
																				// and
																				// Line

	public int[] array_storage_result = null;

	public ObjLine line_selection = null;

	public boolean action_copy_obj = false;
	public boolean action_paste_obj = false;

	public BarObj barObj_selection = null;

	public String signal_choice_name;
	public String freeMarker_textMarker;

	int arr[] = new int[5];

	public String freeMarker_selection_snap = "";

	public void xxxxxqueryObjBar() {
		int val[] = null;
		if (barObj_selection != null) {

			System.out.println("Query BarObj");
			Object riri = barObj_selection;
			DialogBox db = new DialogBox(null, "Properties",
					"model_properties_barobj_window", 0, 0, riri, null);
			db.showDialog();

			if (db.valid) {
				if (db.action.equals("ok")) {
					if (db.selection_snap.equals("Snap")) {
						// The current x is found from the old cell number and the old clock width:
						// N 3, width 20 and shift 40 give 100.
						int ag = barObj_selection.getN()
								* findClockWidth(barObj_selection
										.getAttachedClockName());
						int x = ag + GetGreatShift();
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
								// findgrid returns x at index 0 and the cell number at index 2.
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
						ArrayList<ArrowObj> ttt = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < ttt.size(); j++) {
							if (ttt.get(j).getStartBar()
									.getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								ttt.get(j).setXmin(
										barObj_selection.getX());
								ttt.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								ttt.get(j).setXmax(
										barObj_selection.getX());
								ttt.get(j).setXmaxHalo(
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

						ArrayList<ArrowObj> ttt = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < ttt.size(); j++) {
							if (ttt.get(j).getStartBar()
									.getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								ttt.get(j).setXmin(
										barObj_selection.getX());
								ttt.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								ttt.get(j).setXmax(
										barObj_selection.getX());
								ttt.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}
					}
					// Update the ArrowObj attached to the current bar
					String recherche = barObj_selection.getidDb();
					// val is only set when a grid with the chosen clock name was found.
					for (int j = 0; j < gestion.arrayarrow.size(); j++) {
						if (gestion.arrayarrow.get(j).getStartBar()
								.getidDb().equals(recherche)) {
							System.out.println("dfsdd");
							gestion.arrayarrow
									.get(j)
									.getStartBar()
									.setAttachedClockName(
											barObj_selection
													.getAttachedClockName());
							gestion.arrayarrow.get(j).setAttachedClock1(
									barObj_selection.getAttachedClockName());
							gestion.arrayarrow.get(j).setNstart(val[2]);
							gestion.arrayarrow.get(j).setWidth1(
									findClockWidth(barObj_selection
											.getAttachedClockName()));
						}
						if (gestion.arrayarrow.get(j).getEndBar().getidDb()
								.equals(recherche)) {
							System.out.println("zoby");

							gestion.arrayarrow
									.get(j)
									.getEndBar()
									.setAttachedClockName(
											barObj_selection
													.getAttachedClockName());
							gestion.arrayarrow.get(j).setAttachedClock2(
									barObj_selection.getAttachedClockName());
							gestion.arrayarrow.get(j).setNend(val[2]);
							gestion.arrayarrow.get(j).setWidth2(
									findClockWidth(barObj_selection
											.getAttachedClockName()));
						}
					}
					repaint();

				}
			}
		}
	}

	public void queryObjBar() {
		int val[] = null;
		if (barObj_selection != null) {

			System.out.println("Query BarObj");
			Object riri = barObj_selection;
			DialogBox db = new DialogBox(null, "Properties",
					"model_properties_barobj_window", 0, 0, riri, null);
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

					// Only the exact string "Snap" re-snaps the bar. Any other value keeps x and N
					// as they are and only refreshes the arrows.
					if (db.selection_snap.equals("Snap")) {

						array_storage_result = null;
						// xfindbis returns {x, N} for the chosen clock. Both are written back to
						// the bar and N is copied into every arrow that ends on it.
						array_storage_result = xfindbis(x,
								db.selection_clock_name);

						barObj_selection
								.setGridUnit(findClockWidth(barObj_selection
										.getAttachedClockName()));
						barObj_selection.setX(array_storage_result[0]);
						barObj_selection.setN(array_storage_result[1]);
						// The halo is a 5-pixel margin on each side of the bar, used for hit
						// testing.
						barObj_selection.setXminHalo(barObj_selection
								.getX() - 5);
						barObj_selection.setXmaxHalo(barObj_selection
								.getX() + 5);
						barObj_selection.setYminHalo(barObj_selection
								.getY0() - 5);
						barObj_selection.setYmaxHalo(barObj_selection
								.getY1() + 5);
						ArrayList<ArrowObj> ttt = barObj_selection
								.getIncidentArrow();
						// An incident arrow whose start bar is not this bar is treated as ending
						// on it, so its end side is updated.
						for (int j = 0; j < ttt.size(); j++) {
							if (ttt.get(j).getStartBar().getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								ttt.get(j).setStateSnapClockStart("Snap");
								ttt.get(j).setXmin(barObj_selection.getX());
								ttt.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								ttt.get(j).setStateSnapClockEnd("Snap");
								ttt.get(j).setXmax(barObj_selection.getX());
								ttt.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}

						String recherche = barObj_selection.getidDb();
						// An arrow whose start and end are both this bar matches both tests, so
						// both of its sides are updated.
						for (int j = 0; j < gestion.arrayarrow.size(); j++) {
							if (gestion.arrayarrow.get(j).getStartBar()
									.getidDb().equals(recherche)) {
								gestion.arrayarrow.get(j)
										.setStateSnapClockStart("Snap");
								gestion.arrayarrow
										.get(j)
										.getStartBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow
										.get(j)
										.setAttachedClock1(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow.get(j).setNstart(
										array_storage_result[1]);
								gestion.arrayarrow.get(j).setWidth1(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
							if (gestion.arrayarrow.get(j).getEndBar()
									.getidDb().equals(recherche)) {
								gestion.arrayarrow.get(j)
										.setStateSnapClockEnd("Snap");
								gestion.arrayarrow
										.get(j)
										.getEndBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow
										.get(j)
										.setAttachedClock2(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow.get(j).setNend(
										array_storage_result[1]);
								gestion.arrayarrow.get(j).setWidth2(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
						}

					} else {

						ArrayList<ArrowObj> ttt = barObj_selection
								.getIncidentArrow();
						for (int j = 0; j < ttt.size(); j++) {
							if (ttt.get(j).getStartBar().getidDb()
									.equals(barObj_selection.getidDb())) {
								System.out.println("Start");
								ttt.get(j).setStateSnapClockStart("No");
								ttt.get(j).setXmin(barObj_selection.getX());
								ttt.get(j).setXminHalo(
										barObj_selection.getX() - 5);
							} else {
								System.out.println("end");
								ttt.get(j).setStateSnapClockEnd("No");
								ttt.get(j).setXmax(barObj_selection.getX());
								ttt.get(j).setXmaxHalo(
										barObj_selection.getX() + 5);
							}
						}
						// we update the arrow no Snap

						String recherche = barObj_selection.getidDb();
						// In this mode the arrows' Nstart and Nend are left as they were; only the
						// clock name, the width and the snap state change.
						for (int j = 0; j < gestion.arrayarrow.size(); j++) {
							if (gestion.arrayarrow.get(j).getStartBar()
									.getidDb().equals(recherche)) {
								gestion.arrayarrow.get(j)
										.setStateSnapClockStart("No");
								gestion.arrayarrow
										.get(j)
										.getStartBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow
										.get(j)
										.setAttachedClock1(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow.get(j).setWidth1(
										findClockWidth(barObj_selection
												.getAttachedClockName()));
							}
							if (gestion.arrayarrow.get(j).getEndBar()
									.getidDb().equals(recherche)) {
								gestion.arrayarrow.get(j)
										.setStateSnapClockEnd("No");
								gestion.arrayarrow
										.get(j)
										.getEndBar()
										.setAttachedClockName(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow
										.get(j)
										.setAttachedClock2(
												barObj_selection
														.getAttachedClockName());
								gestion.arrayarrow.get(j).setWidth2(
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
	 * Returns {ylow, yhigh, valid}. The cases run in order and a later match overwrites an earlier
	 * one, so the last matching case decides ylow and yhigh. For overlapping ranges the result is
	 * their intersection: start 0..10 and end 5..20 give 5..10 with valid 1.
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

	public void addText() {
		// Only sets the flag; no marker is created here.
		activeAddText = true;
	}

	public void aze() {
	}

	public void editMarker(ObjLine obj, int indice) {
			DialogBox db = new DialogBox(null, "Edit text marker",
					"model_freemarker_window", 0, 0, obj, null);
			db.showDialog();
			if (db.valid) {
				if (db.action.equals("ok")) {

					// The old clock and snap mode are read from line_selection, not from obj. They
					// must be the same marker as ArrayObjLine.get(indice), or the change checks
					// compare against the wrong object. line_selection must not be null.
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

					// A clock change rescales from cell numbers without a shift: NStart 2 on a
					// clock of width 15 gives x0 30.
					if (mem_attached_clock.equals(signal_choice_name) == false) {
						// Compute the new x and x1 coordonate
						int x0 = ArrayObjLine.get(indice).getNStart()
								* findClockWidth(signal_choice_name);
						int x1 = ArrayObjLine.get(indice).getNEnd()
								* findClockWidth(signal_choice_name);

						ArrayObjLine.get(indice).setX0(x0);
						ArrayObjLine.get(indice).setX1(x1);
					}

					// This runs after the rescale above, so a switch to Snap snaps the already
					// rescaled x0 and x1.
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

						} else {
							// The new mode is No
							System.out.println("No");
							ArrayObjLine.get(indice).setNoSnapCas1(false);
							ArrayObjLine.get(indice).setNoSnapCas2(false);
							ArrayObjLine.get(indice).setNoSnapCas3(false);
							ArrayObjLine.get(indice).setNoSnapCas3(false);
						}
					}

					// The halo is rebuilt last, after every coordinate change.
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
		for (int i = 0; i < gestion.arraybar.size(); i++) {
			// for all bar
			// get the attached clock name

			String attached_clock = gestion.arraybar.get(i).getAttachedClockName();
			// An arrow that joins two bars is reached once from each of them, and the later pass
			// sets its x0 and x1 last.
			ArrayList<ArrowObj> aaa = gestion.arraybar.get(i).incidentArrow();
			for (int j = 0; j < aaa.size(); j++) {
				// for all arrows incident to the current bar

				// compute the computed N number
				int Ns = aaa.get(j).getStartBar().getN();
				int Ne = aaa.get(j).getEndBar().getN();
				// Example: shift 40, N 3, width 20 and zoom 1.5 give 40 + 3 * 30 = 130. Both ends
				// of the arrow use the width of the clock of bar i.
				int x0 = (int) (max_shift
						+ Ns
						* (findClockWidth(attached_clock)
								* ChronoWindow.zoom_factor));
				int x1 = (int) (max_shift
						+ Ne
						* (findClockWidth(attached_clock)
								* ChronoWindow.zoom_factor));
				aaa.get(j).lolox0(x0);
				aaa.get(j).lolox1(x1);

			}
		}
	}

	public void PasteObj() {
		// Paste is armed only after a copy. The copy flag is cleared, so each paste needs a new
		// copy first.
		if (action_copy_obj == true) {
			action_paste_obj = true;
			action_copy_obj = false;
			Cursor("type_cross");
		}
	}

	public void aligner() {
			int nstart = 5;
			int nend = 0;
			int y = -1;
			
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

	public void ordonner() {
		// The check counts all markers, selected or not, so fewer than two selected markers can
		// still get through.
		if (ArrayObjLine.size() >= 2) {
			// Create a new hash table
			Hashtable<Integer, ObjLine> HashObjLine = new Hashtable<Integer, ObjLine>();
			for (int i = 0; i < ArrayObjLine.size(); i++) {
				// Add the selected markers, keyed by x0
				if (ArrayObjLine.get(i).getSelected() == true) {
					HashObjLine.put(ArrayObjLine.get(i).getX0(),
							ArrayObjLine.get(i));
				}
			}

			// Sort the markers by x0
			Map<Integer, ObjLine> map = new TreeMap<Integer, ObjLine>(HashObjLine);

			System.out.println("After Sorting:");
			Set set2 = map.entrySet();
			Iterator iterator2 = set2.iterator();

			boolean one_time = false;
			ObjLine gf = null;
			int xmin = -1;
			int nstart = 5;
			int nend = 0;
			int y = 0;

			// Each marker gets 5 cells from cell 5 onward and touches the next one: 5..10, 10..15,
			// 15..20, all on y 250.
			while (iterator2.hasNext()) {
				Map.Entry me2 = (Map.Entry) iterator2.next();
				gf = (ObjLine) me2.getValue();
				gf.setNStart(nstart);

				nend = nstart + 5;
				gf.setNEnd(nend);
				System.out.println("::: " + nstart + " " + nend + " " + gf);
				nstart = nend;
				gf.setY0(250);
				gf.setY1(250);
				gf.ObjLineUpdateHalo();

			}

			int lulu = 5;
			repaint();

		} else {
			JOptionPane
					.showMessageDialog(null, "au moins deux obj !", "Error", 0);
		}

	}

	public void unselectall() {

		for (int i = 0; i < ArrayObjLine.size(); i++) {
			// Only selected items are toggled, so every item ends up unselected.
			if (ArrayObjLine.get(i).getSelected() == true) {
				ArrayObjLine.get(i).toggleSelected();

			}
		}

		for (int i = 0; i < gestion.arraybar.size(); i++) {
			if (gestion.arraybar.get(i).getSelected() == true) {
				gestion.arraybar.get(i).toggleSelected();

			}
		}
		repaint();

	}

	public void getSelectedObj() {
	}

}
