package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import save.Filter;
import save.Slot;
import signals.AsyncBus;
import signals.AsyncSignal;
import signals.Clock;
import signals.Empty;
import signals.Signals;
import signals.SyncBus;
import signals.SyncSignal;
import signals.TimeLine;

/**
 * Main window: menu bar, toolbar, one tab per chronogram (signal list beside its ChronoPanel) and
 * a status label. The state of the tabs is static, so every part of the program reaches the
 * active chronogram through chrono.get(active).
 */
public class ChronoWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	/** One ChronoPanel per tab, same index as tabs and array_list. */
	public static ArrayList<ChronoPanel> chrono = new ArrayList<ChronoPanel>();
	/** One signal list per tab. */
	public static ArrayList<JListSignal> array_list = new ArrayList<JListSignal>();
	/** Index of the selected tab. */
	public static int active = 0;
	public static JTabbedPane tabs;
	/** Scroll pane of the active canvas, and the tab panel that holds it. */
	public static JScrollPane scrollPane;
	public static JPanel mypanel;

	public static undo_redo Obj_undo_redo = new undo_redo();
	public static int indice_undo = 0;

	/** Multiplies every clock's unit width; 1 is no zoom. */
	public static float zoom_factor = 1;
	/** Zoom steps, 0 is none. */
	public static int pulse_zoom_in_out = 0;
	/** Extra pixels per unit used by timing marks and assertions. */
	public static int dilatation = 0;
	public static String action_zoom = "";
	public static String state_detection_zoom_in = "OFF";

	/** Drawing size of a canvas. */
	public static int taille_panel = 6000;
	public static int HEIGHT = 3000;

	public static Boolean option_selection_signals = false;
	public static boolean transfert = false;

	public static Toolbar myToolbar;
	public static String toolbar_action_selected = "";
	public static JLabel status_label;
	public static JLabel toolbar_xymouse_label;
	public static JLabel toolbar_marker_label;
	public static JLabel toolbar_move_label;
	public static JLabel toolbar_zoom_factor_label;

	public static WindowConsole console;

	/** Menu items that act on a chronogram: enabled only while a tab is open. */
	private static ArrayList<JMenuItem> chart_items = new ArrayList<JMenuItem>();

	public ChronoWindow() {
		super("Timing diagram");
		principale.window = this;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1200, 800);
		setLocationRelativeTo(null);

		console = new WindowConsole();

		myToolbar = new Toolbar();
		toolbar_xymouse_label = myToolbar.toolbar_xymouse_label;
		toolbar_marker_label = myToolbar.toolbar_marker_label;
		toolbar_move_label = myToolbar.toolbar_move_label;
		toolbar_zoom_factor_label = myToolbar.toolbar_zoom_factor_label;
		int pos = 0;
		for (javax.swing.JButton b : new javax.swing.JButton[] { myToolbar.new_tab_btn, myToolbar.open_file_btn,
				myToolbar.save_file_btn, myToolbar.save_as_btn, myToolbar.zoomIn_btn, myToolbar.zoomOut_btn,
				myToolbar.capture_btn, myToolbar.text_btn }) {
			myToolbar.add(b, pos++);
		}

		tabs = new JTabbedPane();
		tabs.addChangeListener(e -> select_tab());

		status_label = new JLabel(" [CMD] ");
		status_label.setForeground(Color.DARK_GRAY);

		setJMenuBar(create_menu_bar());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(myToolbar, BorderLayout.NORTH);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(status_label, BorderLayout.SOUTH);

		menu_desactive_elements();
		setVisible(true);
	}

	private JMenuBar create_menu_bar() {
		JMenuBar bar = new JMenuBar();

		JMenu file = new JMenu("File");
		item(file, "New", null, false, myToolbar.new_tab_btn.getActionListeners()[0]);
		item(file, "Open...", KeyStroke.getKeyStroke("control O"), false, myToolbar.open_file_btn.getActionListeners()[0]);
		item(file, "Save", KeyStroke.getKeyStroke("control S"), true, myToolbar.save_file_btn.getActionListeners()[0]);
		item(file, "Save as...", null, true, myToolbar.save_as_btn.getActionListeners()[0]);
		item(file, "Screenshot", null, true, myToolbar.capture_btn.getActionListeners()[0]);
		item(file, "Copy to clipboard", null, true,
				e -> chrono.get(active).clipboard(chrono.get(active).getWidth(), chrono.get(active).getHeight()));
		item(file, "Print...", null, true, e -> chart(ChronoPanel::imprimer_fichier));
		bar.add(file);

		JMenu edit = new JMenu("Edit");
		item(edit, "Undo", KeyStroke.getKeyStroke("control Z"), true, e -> undo(true));
		item(edit, "Redo", KeyStroke.getKeyStroke("control Y"), true, e -> undo(false));
		item(edit, "Paste", KeyStroke.getKeyStroke("control V"), true, e -> chart(ChronoPanel::PasteObj));
		item(edit, "Order markers", null, true, e -> chart(ChronoPanel::ordonner));
		item(edit, "Unselect all", null, true, e -> chart(ChronoPanel::unselectall));
		item(edit, "Pick point", KeyStroke.getKeyStroke("P"), true, e -> chart(ChronoPanel::PickPoint_avril_2020));
		item(edit, "Edit text...", null, true, e -> edit_text());
		item(edit, "Time reference", KeyStroke.getKeyStroke("T"), true, e -> chart(ChronoPanel::TimeReference));
		item(edit, "Move direction...", null, true, e -> chart(ChronoPanel::SetDirectionBox));
		item(edit, "Move horizontal", KeyStroke.getKeyStroke("H"), true, e -> chart(p -> p.SetDirection("HORIZONTAL")));
		item(edit, "Move vertical", KeyStroke.getKeyStroke("V"), true, e -> chart(p -> p.SetDirection("VERTICAL")));
		item(edit, "Lock signals", null, true, e -> chart(ChronoPanel::locked));
		item(edit, "Unlock signals", null, true, e -> chart(ChronoPanel::unlocked));
		item(edit, "Area selection", null, true, e -> myToolbar.set_action_selected("MOUSE_AREA_SELECTION"));
		item(edit, "Abort", KeyStroke.getKeyStroke("ESCAPE"), true, e -> chart(ChronoPanel::abort_action));
		bar.add(edit);

		JMenu view = new JMenu("View");
		item(view, "Console", null, false, e -> console.setVisible(true));
		item(view, "Zoom in", null, true, myToolbar.zoomIn_btn.getActionListeners()[0]);
		item(view, "Zoom out", null, true, myToolbar.zoomOut_btn.getActionListeners()[0]);
		item(view, "Zoom area", null, true, e -> chart(ChronoPanel::drawZoomArea));
		item(view, "DFT of the selected signal", null, true, e -> dft_window());
		item(view, "Back lines", null, true, e -> chart(p -> p.displayBackLines = !p.displayBackLines));
		bar.add(view);

		JMenu signals = new JMenu("Signals");
		item(signals, "Clock...", null, true, e -> add_clock());
		item(signals, "Sync signal...", null, true, e -> add_signal("Add sync signal", new SyncSignal("")));
		item(signals, "Sync bus...", null, true, e -> add_signal("Add sync bus", new SyncBus("")));
		item(signals, "Async signal...", null, true, e -> add_signal("Add async signal", new AsyncSignal("")));
		item(signals, "Async bus...", null, true, e -> add_signal("Add async bus", new AsyncBus("")));
		item(signals, "Empty row...", null, true, e -> add_empty());
		item(signals, "Time line...", null, true, e -> add_timeline());
		bar.add(signals);

		JMenu objects = new JMenu("Objects");
		item(objects, "Free marker", null, true, e -> chart(ChronoPanel::newObjLine));
		item(objects, "Edit marker", null, true, e -> edit_marker());
		item(objects, "Bar", null, true, e -> chart(ChronoPanel::newObjBar));
		item(objects, "Add bars", null, true, e -> chart(ChronoPanel::addBar));
		item(objects, "Bar properties", null, true, e -> chart(ChronoPanel::queryObjBar));
		item(objects, "Time measure", null, true, e -> chart(ChronoPanel::addTimeMarker));
		item(objects, "Arrow properties", KeyStroke.getKeyStroke("control shift A"), true, e -> chart(ChronoPanel::queryObjArrow));
		item(objects, "Simple text...", null, true, e -> simple_text());
		item(objects, "Attach timing", null, true, e -> chart(ChronoPanel::newAssertion));
		item(objects, "Assertion", null, true, e -> new_assertion());
		item(objects, "Remove timing marks", null, true, e -> chart(ChronoPanel::removeTirets));
		item(objects, "Remove assertions", null, true, e -> chart(ChronoPanel::removeAssertions));
		item(objects, "Time lapse", null, true, e -> chart(ChronoPanel::addTimeLapse));
		item(objects, "Remove time lapses", null, true, e -> chart(ChronoPanel::removeTimeLapse));
		item(objects, "Curve", null, true, e -> chart(ChronoPanel::newCurve));
		bar.add(objects);

		JMenu help = new JMenu("Help");
		item(help, "About", null, false, e -> new AboutDialog(this).setVisible(true));
		item(help, "Bugs", null, false, e -> new BugDialog(this).setVisible(true));
		bar.add(help);
		return bar;
	}

	/**
	 * Adds a menu item; a chart item is enabled only while a chronogram tab is open.
	 */
	static JMenuItem item(JMenu menu, String label, KeyStroke key, boolean chart, ActionListener action) {
		JMenuItem item = new JMenuItem(label);
		item.setAccelerator(key);
		item.addActionListener(action);
		menu.add(item);
		if (chart) {
			chart_items.add(item);
		}
		return item;
	}

	/**
	 * Follows the tab pane: the selected tab becomes the active chronogram.
	 */
	public static void select_tab() {
		active = Math.max(tabs.getSelectedIndex(), 0);
		if (tabs.getTabCount() == 0) {
			return;
		}
		mypanel = (JPanel) tabs.getSelectedComponent();
		scrollPane = (JScrollPane) ((BorderLayout) mypanel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		for (JMenuItem item : chart_items) {
			item.setEnabled(true);
		}
		myToolbar.save_file_btn.setEnabled(true);
		myToolbar.save_as_btn.setEnabled(true);
		// The markers, bars and texts follow the zoom here.
		chrono.get(active).follow_zoom();
	}

	/**
	 * Opens a new tab holding an empty chronogram and selects it.
	 */
	public static void newChrono(String name) {
		ChronoPanel panel = new ChronoPanel();
		panel.fileName = name;
		// Names are measured with these metrics before the first paint sets them.
		ChronoPanel.metrics = panel.getFontMetrics(ChronoPanel.myFont);
		panel.setPreferredSize(new Dimension(taille_panel, HEIGHT));
		JListSignal list = new JListSignal();
		chrono.add(panel);
		array_list.add(list);

		JPanel content = new JPanel(new BorderLayout());
		content.add(list.panel_list, BorderLayout.WEST);
		content.add(new JScrollPane(panel), BorderLayout.CENTER);
		tabs.addTab(name, content);
		int i = tabs.getTabCount() - 1;
		tabs.setTabComponentAt(i, new useful.ButtonTabComponent(name, i));
		tabs.setToolTipTextAt(i, name);
		tabs.setSelectedIndex(i);
		select_tab();
		add_text_to_console(true, "New chronogram " + name);
	}

	/**
	 * Shows a modified chronogram with a trailing asterisk on its tab title.
	 */
	public void checkModifToSave() {
		for (int i = 0; i < chrono.size() && i < tabs.getTabCount(); i++) {
			if (tabs.getTabComponentAt(i) instanceof useful.ButtonTabComponent) {
				JLabel title = ((useful.ButtonTabComponent) tabs.getTabComponentAt(i)).getTitle();
				String text = title.getText().replace("*", "");
				title.setText(chrono.get(i).modifToSave ? text + "*" : text);
			}
		}
	}

	public static void add_text_to_console(boolean option, String msg) {
		console.add_text_to_console(option, msg);
	}

	/**
	 * Adds a name to the active signal list, with the list's three-space indent.
	 */
	public static void add_signal_jlist(String name) {
		array_list.get(active).addElementJList("   " + name);
	}

	/**
	 * True, after telling the user, when a signal of the active chronogram already has the name
	 * asked for in the dialog.
	 */
	public static boolean check_signal_exists(DialogBox db) {
		for (Signals s : chrono.get(active).signals_2) {
			if (s.name.equals(db.name)) {
				JOptionPane.showMessageDialog(null, "Signal " + db.name + " already exists !", "Error",
						JOptionPane.ERROR_MESSAGE);
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts the active signals_2 in the order of the rows of its list; the chart is left alone
	 * when they already match.
	 */
	public static void reorder_signals() {
		SwingUtilities.invokeLater(() -> {
			if (chrono.isEmpty()) {
				return;
			}
			ChronoPanel panel = chrono.get(active);
			DefaultListModel model = array_list.get(active).getJlistModel();
			ArrayList<Signals> ordered = new ArrayList<Signals>();
			for (int i = 0; i < model.size(); i++) {
				for (Signals s : panel.signals_2) {
					if (s.name.equals(model.get(i).toString().trim()) && !ordered.contains(s)) {
						ordered.add(s);
						break;
					}
				}
			}
			if (ordered.size() == panel.signals_2.size() && !ordered.equals(panel.signals_2)) {
				panel.signals_2.clear();
				panel.signals_2.addAll(ordered);
				panel.modifToSave = true;
				panel.repaint();
			}
		});
	}

	public static String toolbar_get_action_selected() {
		return toolbar_action_selected;
	}

	public static void toolbar_stop_action_selected() {
		myToolbar.set_action_selected("");
	}

	/**
	 * Turns off the tools that need a clock.
	 */
	public static void toolbar_desactive_elements() {
		clock_tools(false);
	}

	/**
	 * Turns off what acts on a chronogram; selecting a tab turns it back on.
	 */
	public static void menu_desactive_elements() {
		for (JMenuItem item : chart_items) {
			item.setEnabled(false);
		}
		myToolbar.clear();
	}

	public static void transfert_set(boolean state) {
		transfert = state;
	}

	/**
	 * Hands a text chosen in the font dialog to the active chronogram.
	 */
	public static void add_text(String stext, int x, int y, int nlines, int height_line, int yspace, int xmin, int ymin,
			int xmax, int ymax, int textwidth, int textheight, String fontName, int fontSize, Color fontColor,
			int fontStyle) {
		chrono.get(active).Text2(stext, x, y, nlines, height_line, yspace, xmin, ymin, xmax, ymax, textwidth,
				textheight, fontName, fontSize, fontColor, fontStyle);
	}

	/**
	 * Opens a chosen .chr file in a new tab named after it.
	 */
	public static void file_open() {
		JFileChooser chooser = chooser();
		if (chooser.showOpenDialog(principale.window) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		newChrono(file.getName());
		ChronoPanel panel = chrono.get(active);
		panel.openedFile = file;
		Slot.load(file);
		// The loaded objects sit at the factor they were saved at: they follow the zoom as on a tab switch.
		panel.follow_zoom();
		// Ids come from one counter for every chart: move it past every id in use.
		int next = 0;
		for (ChronoPanel p : chrono) {
			for (Signals s : p.signals_2) {
				next = Math.max(next, s.id + 1);
			}
		}
		Signals.setIdBank(next);
		list_signals();
		// The opened chart is the first undo state: undo stops there.
		panel.opened = true;
		Obj_undo_redo.save_action(active);
		clock_tools(panel.signals_2.stream().anyMatch(s -> s.type_obj.equals("Clock")));
		panel.repaint();
		add_text_to_console(true, "File " + file.getPath() + " opened");
	}

	/**
	 * Writes the chart of this tab to its file, asking for one the first time or for Save as;
	 * false when the chooser is cancelled or the file can't be written.
	 */
	public static boolean save(boolean saveAs, int tab) {
		ChronoPanel panel = chrono.get(tab);
		File file = panel.openedFile;
		if (saveAs || file == null) {
			JFileChooser chooser = chooser();
			if (chooser.showSaveDialog(principale.window) != JFileChooser.APPROVE_OPTION) {
				return false;
			}
			file = chooser.getSelectedFile();
			if (!file.getName().endsWith(".chr")) {
				file = new File(file.getPath() + ".chr");
			}
		}
		// Slot.save writes the active chart.
		int selected = active;
		active = tab;
		boolean written = Slot.save(file);
		active = selected;
		if (!written) {
			JOptionPane.showMessageDialog(null, "File " + file.getPath() + " could not be saved !", "Error",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		panel.openedFile = file;
		panel.fileName = file.getName();
		panel.modifToSave = false;
		tabs.setTitleAt(tab, file.getName());
		tabs.setToolTipTextAt(tab, file.getPath());
		((useful.ButtonTabComponent) tabs.getTabComponentAt(tab)).changeTitle(file.getName());
		add_text_to_console(true, "File " + file.getPath() + " saved");
		return true;
	}

	private static JFileChooser chooser() {
		JFileChooser chooser = new JFileChooser(".");
		chooser.setFileFilter(new Filter(".chr", "Chronogram File"));
		return chooser;
	}

	/**
	 * Edit > Undo (or Redo): puts the previous (next) snapshot of the active chronogram back, lists
	 * its signals and repaints it.
	 */
	public static void undo(boolean undo) {
		if (undo) {
			Obj_undo_redo.undo();
		} else {
			Obj_undo_redo.redo();
		}
		list_signals();
		// The restored objects sit at their snapshot's factor: they follow the zoom as on a tab switch.
		chart(ChronoPanel::follow_zoom);
	}

	/**
	 * Lists the signals of the active chronogram, in their order, in its signal list.
	 */
	private static void list_signals() {
		array_list.get(active).clearJList();
		for (Signals s : chrono.get(active).signals_2) {
			add_signal_jlist(s.name);
		}
	}

	/**
	 * One zoom step in (+1) or out (-1) on the active chronogram, which needs a row as the zoom
	 * tools need a clock; zoom out stops at factor 1. The factor stays whole so every clock unit
	 * is a whole number of pixels, and dilatation is what the steps add to the first row's unit,
	 * the unit that timing marks and assertions count with.
	 */
	public static void zoom(int step) {
		ChronoPanel panel = chrono.get(active);
		if (pulse_zoom_in_out + step < 0 || panel.signals_2.isEmpty()) {
			return;
		}
		pulse_zoom_in_out += step;
		zoom_factor = 1 + pulse_zoom_in_out;
		dilatation = panel.signals_2.get(0).widthUnit * pulse_zoom_in_out;
		action_zoom = step > 0 ? "IN" : "OUT";
		state_detection_zoom_in = pulse_zoom_in_out > 0 ? "ON" : "OFF";
		toolbar_zoom_factor_label.setText("Factor : " + zoom_factor + " ");
		panel.scale_update();
	}

	/**
	 * Opens a window on the signal selected in the name column of the active chronogram: its DFT
	 * tools, sampling up to the last unit shown, over the spectrum.
	 */
	public static void dft_window() {
		ChronoPanel panel = chrono.get(active);
		if (!panel.elmt_to_edit) {
			JOptionPane.showMessageDialog(null, "No signal selected !", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Signals s = panel.signals_2.get(panel.selected);
		JDialog window = new JDialog(principale.window, "DFT of " + s.name);
		window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		window.setSize(900, 500);
		DFT.Graph graph = new DFT.Graph();
		DFT.Tools tools = new DFT.Tools(s, s.getLastDisplayed(900), graph);
		tools.setPreferredSize(new Dimension(900, 130));
		window.add(tools, BorderLayout.NORTH);
		window.add(graph, BorderLayout.CENTER);
		window.setLocationRelativeTo(principale.window);
		window.setVisible(true);
	}

	/**
	 * Opens the settings of the free marker that the last press on the canvas picked.
	 */
	private static void edit_marker() {
		ChronoPanel panel = chrono.get(active);
		if (panel.line_selection != null) {
			panel.editMarker(panel.line_selection, panel.SelectionObjLine);
		}
	}

	/**
	 * Signals > Clock: the name, period and options of the clock in the clock edition form, then
	 * the clock, its grid and its list row; the tools that need a clock are turned on.
	 */
	public static void add_clock() {
		Clock model = new Clock("");
		// A clock is its own domain, which gives the form its period field.
		model.clockDomainId = model.id;
		DialogBox db = new DialogBox(null, "Add clock", model, "clock_edition", 0, 0, 0, 0, 0);
		db.showDialog();
		if (!db.valid || check_signal_exists(db)) {
			return;
		}
		Clock clk = new Clock(db.name, db.freq == -1 ? model.widthUnit : db.freq, db.next_clock_type,
				db.next_clock_symbol, db.next_clock_duty_cycle);
		clk.displayRisingEdges = db.displayRisingEdges;
		clk.generate(db.beginOnRisingEdge);
		clk.clkToQdelay = db.clkToQdelay;
		clk.setUpTime = db.setUp ? 8 : 0;
		if (db.clkDependency && db.clockDomain != -1) {
			clk.dependsOnClk = true;
			clk.clockDomainId = db.clockDomain;
			clk.ratio = db.ratio;
		}
		add_row(clk);
		chrono.get(active).add(new GridObj(active, clk.name));
		clock_tools(true);
	}

	/**
	 * Signals > Sync/Async signal or bus: the Properties form of an empty signal of that type
	 * gives the name and the clock (sync) or the unit (async).
	 */
	public static void add_signal(String title, Signals model) {
		DialogBox db = new DialogBox(null, title, model);
		db.showDialog();
		if (!db.valid || check_signal_exists(db)) {
			return;
		}
		if (model.dependsOnClk && db.clockDomain == -1) {
			JOptionPane.showMessageDialog(null, "Add a clock first !", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		int unit = db.freq == -1 ? model.widthUnit : db.freq;
		Signals s = model instanceof SyncSignal ? new SyncSignal(db.name, db.clockDomain, db.clockName)
				: model instanceof SyncBus ? new SyncBus(db.name, db.clockDomain, db.clockName)
				: model instanceof AsyncSignal ? new AsyncSignal(db.name, unit, db.clockName)
				: new AsyncBus(db.name, unit, db.clockName);
		s.clkToQdelay = db.clkToQdelay;
		if (!s.bus) {
			s.setUpTime = db.setUp ? 8 : 0;
		}
		add_row(s);
	}

	/** Signals > Empty row: a named row with no wave. */
	public static void add_empty() {
		DialogBox db = new DialogBox(null, "Add empty row");
		db.showDialog();
		if (!db.valid || check_signal_exists(db)) {
			return;
		}
		Empty row = new Empty(db.name);
		// Empty(String) takes no id: its domain is kept off the clocks' ids.
		row.clockDomainId = row.id;
		add_row(row);
	}

	/**
	 * Signals > Time line: its name, then start, stop and text in the "Horizontal timelines"
	 * dialog; Cancel leaves the values empty and adds nothing.
	 */
	public static void add_timeline() {
		DialogBox db = new DialogBox(null, "Add time line");
		db.showDialog();
		if (!db.valid || check_signal_exists(db)) {
			return;
		}
		tools.timing form = new tools.timing(principale.window);
		form.setModal(true);
		form.setLocationRelativeTo(null);
		form.setVisible(true);
		form.dispose();
		Object[] values = form.getDonnees();
		try {
			add_row(new TimeLine(db.name, (String) values[2], (String) values[0], (String) values[1]));
		} catch (NumberFormatException e) {
			if (!values[0].equals("") || !values[1].equals("")) {
				JOptionPane.showMessageDialog(null, "Start and stop are numbers of units.", "Error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/** Adds a new signal to the active chronogram and its name to the list, as an undo step. */
	private static void add_row(Signals s) {
		chrono.get(active).add(s);
		add_signal_jlist(s.name);
		Obj_undo_redo.save_action(active);
	}

	/**
	 * Turns the tools that need a clock on or off.
	 */
	private static void clock_tools(boolean on) {
		myToolbar.zoomIn_btn.setEnabled(on);
		myToolbar.zoomOut_btn.setEnabled(on);
		myToolbar.capture_btn.setEnabled(on);
		myToolbar.text_btn.setEnabled(on);
	}

	/** Runs an action on the active chronogram and shows the result. */
	private static void chart(java.util.function.Consumer<ChronoPanel> action) {
		action.accept(chrono.get(active));
		chrono.get(active).repaint();
	}

	/** Asks for a simple text; the next press on the canvas places it. */
	private static void simple_text() {
		TextDialog dialog = new TextDialog("");
		dialog.setModal(true);
		dialog.setVisible(true);
		if (dialog.getText() != null) {
			chrono.get(active).Text(dialog.getText());
		}
	}

	/** Opens the font dialog on the selected text of the active chronogram. */
	private static void edit_text() {
		ArrayList<tools.Text> texts = chrono.get(active).Arraytext;
		for (tools.Text t : texts) {
			if (t.getSelected()) {
				chart(p -> p.update_text(texts.indexOf(t), t.getText(), t.getFontName(), t.getFontSize(),
						t.getFontColor(), t.getFontStyle()));
				return;
			}
		}
	}

	/** Starts an assertion: the next two presses on signal rows give its start and its end. */
	private static void new_assertion() {
		ChronoPanel panel = chrono.get(active);
		panel.ArrayAssertion.add(new tools.Assertion(panel));
		panel.placeAssertionFrom = true;
	}
}
