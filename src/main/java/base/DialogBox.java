package base;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;

import signals.Signals;

/**
 * Modal dialogs of the chronogram editor. The constructor builds the form, showDialog() blocks
 * until it closes, then the caller reads the public fields.
 */
public class DialogBox extends JDialog {

	private static final long serialVersionUID = 1L;

	public boolean valid = false;
	public String action = "cancel";

	public String name;
	public int freq = -1;
	public int clockDomain = -1;
	public String text_info;
	public String start_value;
	public String stop_value;
	public boolean displayRisingEdges;
	public boolean beginOnRisingEdge;
	public boolean clkDependency;
	public boolean clkToQdelay;
	public boolean setUp;
	public float ratio = 1;
	public String clockName = "";
	public String next_clock_type;
	public String next_clock_symbol;
	public float next_clock_duty_cycle;
	public int[] waveSet;
	public int selection_spinner;
	public String moving_direction;
	public String repeated1;
	public Color ObjColor;
	public String textMarker;
	public String selection_clock_name;
	public int selection_clock_indice;
	public String selection_snap;
	public Color selection_color;
	public int selection_y;
	public int selection_ymin;
	public int selection_ymax;
	public String textArrow;
	public String arrow_y;

	/** "Set bus data name". */
	public DialogBox(Frame owner, String title) {
		super(owner, title, true);
	}

	/** Signal "Properties". */
	public DialogBox(Frame owner, String title, Signals s) {
		super(owner, title, true);
	}

	public DialogBox(Frame owner, String title, Signals s, String mode, int a, int b, int c, int d, int e) {
		super(owner, title, true);
	}

	/** "Set Wave Values". */
	public DialogBox(Frame owner, String title, Signals s, boolean values) {
		super(owner, title, true);
	}

	/** "Add attach Timing". */
	public DialogBox(Frame owner, String title, int code, String signal) {
		super(owner, title, true);
	}

	public DialogBox(Frame owner, String title, String mode, Object obj) {
		super(owner, title, true);
	}

	/** "Repeat motif". */
	public DialogBox(Frame owner, String title, String mode, Object obj, Signals s, String text) {
		super(owner, title, true);
	}

	public DialogBox(Frame owner, String title, String mode, int x, int y, Object obj, Object[] args) {
		super(owner, title, true);
	}

	public void showDialog() {
	}
}
