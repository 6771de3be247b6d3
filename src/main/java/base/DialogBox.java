/*
 * Builds each form by stacking labelled rows at fixed pixel positions, and sets an accept closure
 * that copies the widgets into the public fields. Each constructor must end with buttons(), which
 * places OK and Cancel under the last row and sizes the window from y_row. OK runs accept: a false
 * return or a NumberFormatException keeps the dialog open after an error message, and true closes
 * it. Most forms read the signals_2 of ChronoWindow.chrono.get(ChronoWindow.active), both while
 * building and when OK is pressed, so the same tab must stay active meanwhile.
 */
package base;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import signals.Signals;
import tools.ArrowObj;
import tools.BarObj;
import tools.ObjLine;

/**
 * Modal dialogs of the chronogram editor. The constructor builds the form for its mode and fills
 * it from what it is given, showDialog() blocks until OK, Cancel or the window's close button,
 * then the caller reads the public fields. valid is false when the window is closed with its
 * button; OK sets it, and so does Cancel in the model_* forms (with action "cancel").
 */
public class DialogBox extends JDialog {

	private static final long serialVersionUID = 1L;

	public boolean valid = false;
	public String action = "cancel";

	public String name;
	/**
	 * Stays -1 unless a period field is shown and its text differs from the signal's widthUnit;
	 * add_clock and add_signal take -1 as keeping the model's unit.
	 */
	public int freq = -1;
	/**
	 * -1 when no clock is picked or the name matches no Clock row; add_signal refuses a
	 * clock-dependent signal in that case.
	 */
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
	/**
	 * Index in signals_2 of the chosen clock; clock() never resets it, so it stays -1 or its
	 * earlier value when nothing matches.
	 */
	public int selection_clock_indice = -1;
	public String selection_snap;
	public Color selection_color;
	public int selection_y;
	public int selection_ymin;
	public int selection_ymax;
	public String textArrow;
	public String arrow_y;

	private String mode = "";
	/**
	 * Top of the next row in pixels; row() moves it down 30, and buttons() places the buttons and
	 * sizes the window from it.
	 */
	private int y_row = 20;
	private Object[] args;
	/** Reads the form into the fields; false keeps the dialog open. */
	private Accept accept = () -> true;

	private interface Accept {
		boolean read() throws NumberFormatException;
	}

	/** "Set bus data name". */
	public DialogBox(Frame owner, String title) {
		super(owner, title, true);
		JTextField field_name = row("Name :", new JTextField());
		accept = () -> {
			name = field_name.getText();
			return true;
		};
		buttons();
	}

	/** Signal "Properties". */
	public DialogBox(Frame owner, String title, Signals s) {
		super(owner, title, true);
		properties(s);
		buttons();
	}

	/** "Properties" plus the clock's type, symbol and duty cycle. */
	public DialogBox(Frame owner, String title, Signals s, String mode, int a, int b, int c, int d, int e) {
		super(owner, title, true);
		this.mode = mode;
		properties(s);
		JTextField field_type = row("Clock type :", new JTextField(s.clock_type));
		JComboBox<String> combo_symbol = row("Clock symbol :", new JComboBox<String>(new String[] { "vide", "Rising", "Falling" }));
		combo_symbol.setSelectedItem(s.clock_symbol);
		JTextField field_duty = row("Duty cycle :", new JTextField(String.valueOf(s.clock_duty_cycle)));
		// The clock fields are read first, then the saved properties reader runs; a bad duty cycle
		// throws before the name or period is read.
		Accept properties = accept;
		accept = () -> {
			next_clock_type = field_type.getText();
			next_clock_symbol = (String) combo_symbol.getSelectedItem();
			next_clock_duty_cycle = Float.parseFloat(field_duty.getText());
			return properties.read();
		};
		buttons();
	}

	/** "Set Wave Values": the wave as digits, one a unit, up to its last non-zero unit. */
	public DialogBox(Frame owner, String title, Signals s, boolean values) {
		super(owner, title, true);
		// Trailing zero units are cut: a wave {1,0,1,0,0} shows "101", and an all-zero wave shows
		// an empty text.
		int last = s.wave.length - 1;
		while (last >= 0 && s.wave[last] == 0) {
			last--;
		}
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i <= last; i++) {
			digits.append(s.wave[i]);
		}
		JTextArea area = new JTextArea(digits.toString());
		area.setLineWrap(true);
		row(s.name + " :", new JScrollPane(area));
		// The scroll pane is 80 px high but row() advanced only 30, so 60 more keeps the buttons
		// clear of it.
		y_row += 60;
		accept = () -> {
			String text = area.getText().trim();
			// An empty text matches too and gives an all-zero waveSet.
			if (!text.matches("[01]*")) {
				return refuse("Values are 0 or 1, one a unit.");
			}
			// waveSet keeps the signal's length: digits past it are dropped and missing units stay
			// 0, so for length 4 the text "11" gives {1,1,0,0}.
			waveSet = new int[s.wave.length];
			for (int i = 0; i < text.length() && i < waveSet.length; i++) {
				waveSet[i] = text.charAt(i) - '0';
			}
			return true;
		};
		buttons();
	}

	/** "Add attach Timing" on a signal: the mark's text and its level (0 to 3). */
	public DialogBox(Frame owner, String title, int code, String signal) {
		super(owner, title, true);
		row("Signal :", new JLabel(signal));
		JTextField field_name = row("Text :", new JTextField());
		// Starts at 1, bounded 0 to 3, step 1.
		JSpinner spinner = row("Level :", new JSpinner(new SpinnerNumberModel(1, 0, 3, 1)));
		accept = () -> {
			name = field_name.getText();
			selection_spinner = (Integer) spinner.getValue();
			return true;
		};
		buttons();
	}

	/** "direction": the move direction; "type_arrow_obj": confirms a time measure. */
	public DialogBox(Frame owner, String title, String mode, Object obj) {
		super(owner, title, true);
		this.mode = mode;
		if (mode.equals("direction")) {
			JComboBox<String> combo = row("Direction :", new JComboBox<String>(new String[] { "HORIZONTAL", "VERTICAL" }));
			combo.setSelectedItem(ChronoWindow.chrono.get(ChronoWindow.active).moving_direction);
			accept = () -> {
				moving_direction = (String) combo.getSelectedItem();
				return true;
			};
		} else {
			// No reader is set, so OK only confirms the measure.
			row("Time measure :", new JLabel("between the selected bars"));
		}
		buttons();
	}

	/** "Repeat motif": a sequence of digits written from the first unit of the signal. */
	public DialogBox(Frame owner, String title, String mode, Object obj, Signals s, String text) {
		super(owner, title, true);
		this.mode = mode;
		JTextField field = row("Pattern (" + s.name + ") :", new JTextField(text));
		accept = () -> {
			// An empty pattern passes, and any digit 0 to 9 is accepted, not only 0 and 1.
			if (!field.getText().matches("[0-9]*")) {
				return refuse("The pattern is a sequence of digits.");
			}
			repeated1 = field.getText();
			return true;
		};
		buttons();
	}

	/**
	 * The model_* forms: custom colour, copy of a signal, free marker, bar clock domain, bar and
	 * arrow properties, screen capture.
	 */
	public DialogBox(Frame owner, String title, String mode, int x, int y, Object obj, Object[] args) {
		super(owner, title, true);
		this.mode = mode;
		this.args = args;
		// The mode tests are separate ifs with distinct strings, so at most one form is built; the
		// custom colour mode builds no row and is handled in showDialog.
		if (mode.equals("model_copy_signal_window")) {
			JTextField field = row("New signal name :", new JTextField());
			accept = () -> {
				textMarker = field.getText();
				return true;
			};
		}
		if (mode.equals("model_freemarker_window")) {
			ObjLine line = (ObjLine) obj;
			JComboBox<String> clocks = clocks(line == null ? null : line.getAttachedClockName());
			JComboBox<String> snap = snap(line == null ? "Snap" : line.getStateSnapClock());
			JTextField field_text = row("Text :", new JTextField(line == null ? "" : line.getText()));
			// Kept in a field so the Choose button can change it; OK without choosing keeps the
			// marker's colour, or black for a new marker.
			selection_color = line == null ? Color.BLACK : line.getColor();
			JButton color = row("Color :", new JButton("Choose..."));
			color.setIcon(swatch(selection_color));
			color.addActionListener(e -> {
				FontChooser04 chooser = new FontChooser04(null);
				chooser.initialise(new Object[] { selection_color });
				chooser.setVisible(true);
				// A null first value means no colour came back, and the swatch and colour are left
				// as they were.
				if (chooser.getDonnees()[0] != null) {
					selection_color = (Color) chooser.getDonnees()[0];
					color.setIcon(swatch(selection_color));
				}
			});
			accept = () -> {
				clock(clocks);
				selection_snap = (String) snap.getSelectedItem();
				textMarker = field_text.getText();
				ObjColor = selection_color;
				return true;
			};
		}
		if (mode.equals("model_dialog_BarObj_clock_domain")) {
			JComboBox<String> clocks = clocks(null);
			JComboBox<String> snap = snap("Snap");
			// Default bottom: one row pitch per signal plus one gap, so 3 rows with heightUnit 20
			// and Yspace 10 give 3 * 30 + 10 = 100.
			int bottom = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size() * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace;
			JTextField field_y = row("Bottom y :", new JTextField(String.valueOf(bottom)));
			accept = () -> {
				selection_y = Integer.parseInt(field_y.getText().trim());
				clock(clocks);
				selection_snap = (String) snap.getSelectedItem();
				return true;
			};
		}
		if (mode.equals("model_properties_barobj_window")) {
			BarObj bar = (BarObj) obj;
			JComboBox<String> clocks = clocks(bar.getAttachedClockName());
			JComboBox<String> snap = snap(bar.getStateSnapClock());
			JTextField field_ymin = row("Top y :", new JTextField(String.valueOf(bar.getYmin())));
			JTextField field_ymax = row("Bottom y :", new JTextField(String.valueOf(bar.getYmax())));
			accept = () -> {
				selection_ymin = Integer.parseInt(field_ymin.getText().trim());
				selection_ymax = Integer.parseInt(field_ymax.getText().trim());
				clock(clocks);
				selection_snap = (String) snap.getSelectedItem();
				return true;
			};
		}
		if (mode.equals("model_properties_arrowobj_window")) {
			ArrowObj arrow = (ArrowObj) obj;
			JTextField field_text = row("Text :", new JTextField(arrow.getText()));
			JTextField field_y = row("Height y :", new JTextField(String.valueOf(arrow.getY())));
			accept = () -> {
				// Only digits pass, so a blank or negative height is refused; the height is handed
				// back as text.
				if (!field_y.getText().trim().matches("[0-9]+")) {
					return refuse("The height is a number of pixels.");
				}
				textArrow = field_text.getText();
				arrow_y = field_y.getText().trim();
				return true;
			};
		}
		if (mode.equals("model_capture_screen_window")) {
			// args must hold at least four values: x, y, width and height of the area.
			row("Area :", new JLabel("x " + args[0] + "  y " + args[1]));
			row("", new JLabel("width " + args[2] + "  height " + args[3]));
			row("", new JLabel("Save this area as a PNG file ?"));
		}
		buttons();
	}

	/**
	 * Shows the dialog and returns when it is closed. The custom colour mode hands the work to
	 * FontChooser04, which takes the current colour and gives back the chosen one.
	 */
	public void showDialog() {
		if (mode.equals("model_custom_color_window")) {
			FontChooser04 chooser = new FontChooser04(null);
			// An array so the anonymous listener can set the flag.
			boolean[] closed = { false };
			chooser.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					closed[0] = true;
				}
			});
			chooser.initialise(args);
			chooser.setLocationRelativeTo(null);
			chooser.setVisible(true);
			// Read once setVisible returns; valid is false only if the chooser was closed with its
			// window button, and action tells whether a colour came back.
			ObjColor = (Color) chooser.getDonnees()[0];
			valid = !closed[0];
			action = ObjColor == null ? "cancel" : "ok";
			return;
		}
		setLocationRelativeTo(null);
		setVisible(true);
	}

	// ---------------------
	// Signal properties
	// ---------------------

	private void properties(Signals s) {
		displayRisingEdges = s.displayRisingEdges;
		clkDependency = s.dependsOnClk;
		clkToQdelay = s.clkToQdelay;
		setUp = s.setUpTime > 0;
		ratio = s.ratio;
		clockName = s.clock_name == null ? "" : s.clock_name;

		JTextField field_name = row("Name :", new JTextField(s.name));
		// A period field appears only for a row that is its own clock domain and is not Empty;
		// add_clock sets clockDomainId to the id so a new clock gets one.
		JTextField field_period = s.clockDomainId == s.id && !s.type_obj.equals("Empty")
				? row("Period :", new JTextField(String.valueOf(s.widthUnit))) : null;
		JComboBox<String> clocks = null;
		JCheckBox check_dependency = null;
		JTextField field_ratio = null;
		JCheckBox check_edges = null;
		JCheckBox check_begin = null;
		String domain = null;
		// Finds the name of the other clock whose id is this signal's domain; the last match wins,
		// and null leaves the combo's first clock selected.
		for (Signals clk : ChronoWindow.chrono.get(ChronoWindow.active).signals_2) {
			if (clk.id == s.clockDomainId && clk != s && clk.type_obj.equals("Clock")) {
				domain = clk.name;
			}
		}
		if (s.type_obj.equals("Clock")) {
			check_edges = row("", new JCheckBox("Display rising edges", s.displayRisingEdges));
			check_begin = row("", new JCheckBox("Begin on rising edge", false));
			check_dependency = row("", new JCheckBox("Depends on clock", s.dependsOnClk));
			clocks = clocks(domain);
			// A clock can't depend on itself, so its own name is taken out of its list.
			clocks.removeItem(s.name);
			field_ratio = row("Ratio :", new JTextField(String.valueOf(s.ratio)));
		} else if (s.dependsOnClk) {
			clocks = clocks(domain);
		}
		JTextField field_info = null;
		JTextField field_start = null;
		JTextField field_stop = null;
		if (s.type_obj.equals("TimeLine")) {
			field_info = row("Text :", new JTextField(s.text_info));
			field_start = row("Start :", new JTextField(s.start_value));
			field_stop = row("Stop :", new JTextField(s.stop_value));
		}
		JCheckBox check_delay = row("", new JCheckBox("Clock to Q delay", s.clkToQdelay));
		JCheckBox check_setup = s.bus ? null : row("", new JCheckBox("Set-up time", s.setUpTime > 0));

		// Final copies so the closure can capture widgets that stay null for some signal types.
		JComboBox<String> c_clocks = clocks;
		JCheckBox c_dependency = check_dependency, c_edges = check_edges, c_begin = check_begin;
		JTextField c_ratio = field_ratio, c_info = field_info, c_start = field_start, c_stop = field_stop;
		accept = () -> {
			if (field_name.getText().trim().isEmpty()) {
				return refuse("The name is empty.");
			}
			// An untouched period leaves freq at -1; a non-number throws to the OK handler, which
			// shows "A number is expected."
			if (field_period != null && !field_period.getText().trim().equals(String.valueOf(s.widthUnit))) {
				freq = Integer.parseInt(field_period.getText().trim());
			}
			if (c_ratio != null) {
				// Parsed before name is assigned, so a bad ratio leaves name unread.
				ratio = Float.parseFloat(c_ratio.getText().trim());
			}
			name = field_name.getText().trim();
			if (c_clocks != null && c_clocks.getSelectedIndex() >= 0) {
				clock(c_clocks);
				clockDomain = clock_id(selection_clock_name);
				// For a clock the picked clock is the one it depends on, so clockName keeps the
				// clock's own value.
				if (!s.type_obj.equals("Clock")) {
					clockName = selection_clock_name;
				}
			}
			// These three checkboxes are built together, only for clocks, so one null test covers
			// them.
			if (c_dependency != null) {
				clkDependency = c_dependency.isSelected();
				displayRisingEdges = c_edges.isSelected();
				beginOnRisingEdge = c_begin.isSelected();
			}
			if (c_info != null) {
				text_info = c_info.getText();
				start_value = c_start.getText();
				stop_value = c_stop.getText();
			}
			clkToQdelay = check_delay.isSelected();
			if (check_setup != null) {
				setUp = check_setup.isSelected();
			}
			return true;
		};
	}

	// ---------------------
	// Form parts
	// ---------------------

	/** Adds a labelled row to the form and returns its component. */
	private <T extends JComponent> T row(String label, T component) {
		// The null layout leaves every row at the bounds set below.
		getContentPane().setLayout(null);
		JLabel lbl = new JLabel(label);
		lbl.setBounds(20, y_row, 130, 22);
		getContentPane().add(lbl);
		// Scroll panes are 80 px high and other widgets 22, but rows still advance by 30.
		component.setBounds(155, y_row, 230, component instanceof JScrollPane ? 80 : 22);
		getContentPane().add(component);
		y_row += 30;
		return component;
	}

	/** The clocks of the active chronogram, with the given one selected. */
	private JComboBox<String> clocks(String selected) {
		JComboBox<String> combo = new JComboBox<String>();
		for (Signals s : ChronoWindow.chrono.get(ChronoWindow.active).signals_2) {
			if (s.type_obj.equals("Clock")) {
				combo.addItem(s.name);
			}
		}
		if (selected != null) {
			// A non-editable combo ignores a name it doesn't hold, keeping its first item, or no
			// selection when it is empty.
			combo.setSelectedItem(selected);
		}
		return row("Clock :", combo);
	}

	private JComboBox<String> snap(String selected) {
		JComboBox<String> combo = new JComboBox<String>(new String[] { "Snap", "No" });
		combo.setSelectedItem(selected);
		return row("Snap to clock :", combo);
	}

	/** Reads the chosen clock's name and its index in signals_2. */
	private void clock(JComboBox<String> clocks) {
		// An empty combo gives index -1 and the name "".
		selection_clock_name = clocks.getSelectedIndex() < 0 ? "" : (String) clocks.getSelectedItem();
		ArrayList<Signals> signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2;
		// The last clock with that name wins.
		for (int i = 0; i < signals.size(); i++) {
			if (signals.get(i).type_obj.equals("Clock") && signals.get(i).name.equals(selection_clock_name)) {
				selection_clock_indice = i;
			}
		}
	}

	/**
	 * Id of the first Clock row with that name, or -1 if there is none.
	 */
	private int clock_id(String clock) {
		for (Signals s : ChronoWindow.chrono.get(ChronoWindow.active).signals_2) {
			if (s.type_obj.equals("Clock") && s.name.equals(clock)) {
				return s.id;
			}
		}
		return -1;
	}

	private static ImageIcon swatch(Color color) {
		// A 40 by 12 block of the colour, used as the button's icon.
		BufferedImage image = new BufferedImage(40, 12, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 40, 12);
		g.dispose();
		return new ImageIcon(image);
	}

	private boolean refuse(String message) {
		JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/**
	 * OK reads the form; Cancel gives valid true with action "cancel" in the model_* forms and
	 * valid false elsewhere; the window's close button gives valid false.
	 */
	private void buttons() {
		// The window's close button goes through close() as well, with valid false.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close(false, "cancel");
			}
		});
		JButton btn_ok = new JButton("OK");
		btn_ok.setBounds(100, y_row + 15, 89, 23);
		btn_ok.addActionListener(e -> {
			try {
				// A reader that returns false has already shown its own message.
				if (accept.read()) {
					close(true, "ok");
				}
			} catch (NumberFormatException ex) {
				refuse("A number is expected.");
			}
		});
		getContentPane().add(btn_ok);
		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.setBounds(230, y_row + 15, 89, 23);
		// Cancel gives valid true only in model_* modes, where callers then look at action.
		btn_cancel.addActionListener(e -> close(mode.startsWith("model_"), "cancel"));
		getContentPane().add(btn_cancel);
		getRootPane().setDefaultButton(btn_ok);
		setResizable(false);
		// Three rows starting at 20 leave y_row at 110: buttons at 125 and a window 210 high.
		setSize(420, y_row + 100);
	}

	private void close(boolean valid, String action) {
		this.valid = valid;
		this.action = action;
		setVisible(false);
		// Hiding the modal dialog lets setVisible(true) in showDialog return, so the caller reads
		// the fields only after this.
		dispose();
	}
}
