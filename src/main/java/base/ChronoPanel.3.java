package base;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import signals.Signals;
import tools.Assertion;
import tools.Tiret;

/**
 * Class ChronoPanel This class extends Jpanel which allows to process actions
 * in the main panel
 */

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {

	/**
	 * ArrayList of the name and the position of the signals in the panels
	 */
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();

	/** the number of the selected signal */
	public int selected,

			/* useful to handle timeLapse */
			timeLapse[][] = new int[5][4];
	public int nbrTimeLapse = 0;

	/** declares the assertions arrayList */
	public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();

	/**
	 * declares the assertion actually selected
	 */
	public int assertionIndex = -1;

	public boolean action_draw_zoom = false;
	public int array_draw_zoom[] = new int[4];

	/** flags for drawing objective lines and bars */

	public boolean action_draw_objLine = false, action_draw_objBar = false;

	public int x1_point_tracer = 0, y1min_point_tracer = 0, y1max_point_tracer = 0, x2_point_tracer = 0,
			y2min_point_tracer = 0, y2max_point_tracer = 0;
	private boolean action_attach_timming = false;
	/** declare the ArrayList for tirets */
	public boolean placeTiretFrom = false;
	public ArrayList<Tiret> ArrayTiret = new ArrayList<Tiret>();
	private boolean moveSelection = false;

	public int mouseclicCount = 0;
	public Object obj_array_start[] = null, obj_array_end[] = null;

	public void drawZoomArea() {
		action_draw_zoom = true;
		// Zoom starts from an empty rectangle.
		array_draw_zoom[0] = 0;
		array_draw_zoom[1] = 0;
		array_draw_zoom[2] = 0;
		array_draw_zoom[3] = 0;
	}

	public void removeTimeLapse() {
		// A new array replaces the old one, giving room for 5 time lapses of 4 ints each.
		timeLapse = new int[5][4];
		nbrTimeLapse = 0;
	}

	/**
	 * Create an attached timing between the selected start and end points
	 */
	public void newAssertion() {
		if (action_attach_timming == true) {

			// The start and end arrays hold the signal name at slot 1, signal position at 2, x at
			// 3, period at 4, clock id at 5 and sample index at 6. Casts fail if a slot holds
			// another type.
			String signal_name = (String) obj_array_start[1];
			int nstart, nend, x0, x1, pos_signal = 0, width, period = 0, clockId = 0;

			DialogBox db = new DialogBox(null, "Add attach Timing", 777, signal_name);
			db.showDialog();
			// The attach flag is cleared only on confirm, so cancelling leaves attach mode on for
			// another try.
			if (db.valid == true) {

				nstart = (Integer) obj_array_start[6];
				nend = (Integer) obj_array_end[6];

				// Swap so nstart is never above nend, whichever point was clicked first.
				if (nend < nstart) {
					int provi = nstart;
					nstart = nend;
					nend = provi;
				}
				pos_signal = (Integer) obj_array_start[2];
				width = signals_2.get(pos_signal).widthUnit;

				period = (Integer) obj_array_start[4];
				clockId = (Integer) obj_array_start[5];

				x0 = (Integer) obj_array_start[3];
				x1 = (Integer) obj_array_end[3];

				Tiret obj = new Tiret(GetGreatShift(), x0, x1, width, db.name, pos_signal, signal_name, clockId,
						db.selection_spinner, "mode_assertion");
				signals_2.get(pos_signal).addSynchroTiret(obj);

				action_attach_timming = false;
				repaint();

			}
		}
		// The tracer points and click count are reset on every call, confirmed or not, so the next
		// selection starts from a first click.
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
		// Objective lines need at least one signal; objective bars do not check.
		if (signals_2.size() != 0) {
			action_draw_objLine = true;

			Cursor("type_cross");
		} else
			JOptionPane.showMessageDialog(null, "You must have created a clock signal !", "Error",

					JOptionPane.ERROR_MESSAGE);
	}

	public void newObjBar() {
		action_draw_objBar = true;

		Cursor("type_cross");
	}

	public void newTiret() {
		ArrayTiret.add(new Tiret());

		placeTiretFrom = true;
	}

	/** return the position of the signal from the id. */
	public int getPosFromId(int id) {
		for (int i = 0; i < signals_2.size(); i++) {
			if (signals_2.get(i).id == id)
				return i;
		}
		// When no signal has this id, this returns 0, the same as the first position.
		return 0;
	}

	public void removeAssertions() {
		ArrayAssertion.clear();
	}

	public void removeTirets() {
		ArrayTiret.clear();
	}

	public void releaseSelection() {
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

		// selected is checked against the list size before use.
		if (selected >= 0 && selected < signals_2.size())
			signals_2.get(selected).selected = false;
		moveSelection = false;
		repaint();
	}

}
