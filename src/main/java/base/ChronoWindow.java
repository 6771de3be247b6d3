package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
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

import signals.Signals;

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
		bar.add(file);

		JMenu edit = new JMenu("Edit");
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
		item(view, "Back lines", null, true, e -> chart(p -> p.displayBackLines = !p.displayBackLines));
		bar.add(view);

		JMenu signals = new JMenu("Signals");
		bar.add(signals);

		JMenu objects = new JMenu("Objects");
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
	private static void select_tab() {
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
		myToolbar.zoomIn_btn.setEnabled(false);
		myToolbar.zoomOut_btn.setEnabled(false);
		myToolbar.capture_btn.setEnabled(false);
		myToolbar.text_btn.setEnabled(false);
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
	public static void toto_get(String stext, int x, int y, int nlines, int height_line, int yspace, int xmin, int ymin,
			int xmax, int ymax, int textwidth, int textheight, String fontName, int fontSize, Color fontColor,
			int fontStyle) {
		chrono.get(active).Text2(stext, x, y, nlines, height_line, yspace, xmin, ymin, xmax, ymax, textwidth,
				textheight, fontName, fontSize, fontColor, fontStyle);
	}

	public static void file_open() {
	}

	public static boolean save(boolean saveAs, int tab) {
		return false;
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
