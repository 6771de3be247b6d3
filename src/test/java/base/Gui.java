package base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the real program for the tests: the window that principale.main opens (once per test
 * run), its menus, the canvas and the modal dialogs.
 */
class Gui {

	/** Starts the program once, as the README's command does, and returns its window. */
	static synchronized ChronoWindow window() {
		if (principale.window == null) {
			principale.main(new String[0]);
		}
		return principale.window;
	}

	/** Opens a new chronogram through File > New and returns its canvas. */
	static ChronoPanel newChart() {
		window();
		menu("File", "New");
		return ChronoWindow.chrono.get(ChronoWindow.active);
	}

	static void edt(Runnable r) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				r.run();
			} else {
				SwingUtilities.invokeAndWait(r);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static JMenuItem menuItem(String... path) {
		window();
		JMenu menu = null;
		for (int i = 0; i < principale.window.getJMenuBar().getMenuCount(); i++) {
			if (principale.window.getJMenuBar().getMenu(i).getText().equals(path[0])) {
				menu = principale.window.getJMenuBar().getMenu(i);
			}
		}
		if (menu == null) {
			throw new AssertionError("no menu " + path[0]);
		}
		for (int i = 1; i < path.length; i++) {
			JMenuItem found = null;
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JMenuItem && path[i].equals(((JMenuItem) c).getText())) {
					found = (JMenuItem) c;
				}
			}
			if (found == null) {
				throw new AssertionError("no menu item " + path[i]);
			}
			if (i == path.length - 1) {
				return found;
			}
			menu = (JMenu) found;
		}
		return menu;
	}

	/** Clicks a menu item and waits for what it does. */
	static void menu(String... path) {
		JMenuItem item = menuItem(path);
		edt(item::doClick);
	}

	/** Clicks a button or menu item without waiting: for actions that open a modal dialog. */
	static void later(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static void menuLater(String... path) {
		later(menuItem(path));
	}

	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Waits for the showing modal dialog with this title. */
	static Dialog dialog(String title) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
					return (Dialog) w;
				}
			}
			sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	static <T extends Component> List<T> find(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type, test));
			}
		}
		return found;
	}

	/** Clicks the button with this text inside a dialog. */
	static void click(Container root, String text) {
		List<AbstractButton> b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
		if (b.isEmpty()) {
			throw new AssertionError("no button " + text);
		}
		edt(b.get(0)::doClick);
	}

	/** Types into the n-th text field of a dialog. */
	static void type(Container root, int n, String text) {
		JTextComponent field = find(root, JTextComponent.class, x -> x.isEditable()).get(n);
		edt(() -> field.setText(text));
	}

	/** Moves the pointer to (x, y), then sends a press, release and click, as the mouse does. */
	static void click(Component c, int x, int y, int button) {
		int mask = button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK;
		edt(() -> {
			long t = System.currentTimeMillis();
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, t, 0, x, y, 0, false, MouseEvent.NOBUTTON));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, mask, x, y, 1, button == MouseEvent.BUTTON3, button));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, button));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, 0, x, y, 1, false, button));
		});
	}

	/** Waits until the event thread has handled what is queued. */
	static void settle() {
		edt(() -> { });
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The showing item of a popup menu, wherever the popup is shown. */
	static JMenuItem popup(String text) {
		for (Window w : Window.getWindows()) {
			for (JMenuItem item : find(w, JMenuItem.class, x -> x.isShowing() && text.equals(x.getText()))) {
				return item;
			}
		}
		throw new AssertionError("no popup item " + text);
	}

	/** Right-clicks the name column of a row, chooses an item of its menu and waits for the dialog it opens. */
	static Dialog rowItem(ChronoPanel panel, int row, String item, String title) {
		click(panel, 10, row(row), MouseEvent.BUTTON3);
		later(popup(item));
		return dialog(title);
	}

	/** Closes a dialog with its window button. */
	static void close(Window w) {
		edt(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
	}

	/**
	 * A new chart holding a clock CLK of period 20 with its grid, and a sync signal DATA on it,
	 * both listed, built through the Signals menu.
	 */
	static ChronoPanel clockChart() {
		ChronoPanel panel = newChart();
		addSignal("Clock...", "Add clock", "CLK", "20");
		addSignal("Sync signal...", "Add sync signal", "DATA");
		return panel;
	}

	/** The y of the middle of signal row n on the canvas. */
	static int row(int n) {
		return n * (signals.Signals.heightUnit + signals.Signals.Yspace) + 42;
	}

	/**
	 * Sends one left-button mouse event (MOUSE_MOVED, MOUSE_PRESSED, MOUSE_DRAGGED or
	 * MOUSE_RELEASED) at (x, y); call it on the event thread, through edt or later.
	 */
	static void mouse(Component c, int id, int x, int y) {
		boolean down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED;
		boolean button = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), down ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y,
				1, false, button ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON));
	}

	/** Signals > item, then its dialog answered with these texts in its first fields, and OK. */
	static void addSignal(String item, String title, String... fields) {
		menuLater("Signals", item);
		Dialog d = dialog(title);
		for (int i = 0; i < fields.length; i++) {
			type(d, i, fields[i]);
		}
		click(d, "OK");
		settle();
	}

	/** The names of the active signal list, as the user reads them. */
	static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		edt(() -> {
			javax.swing.DefaultListModel<?> model = ChronoWindow.array_list.get(ChronoWindow.active).getJlistModel();
			for (int i = 0; i < model.size(); i++) {
				rows.add(model.get(i).toString().trim());
			}
		});
		return rows;
	}

	/** The names of the chart's signals, in their order. */
	static List<String> names(ChronoPanel panel) {
		List<String> names = new ArrayList<String>();
		edt(() -> panel.signals_2.forEach(s -> names.add(s.name)));
		return names;
	}

	/**
	 * A check box or item of the showing popup menu, or of its submenus along the path:
	 * popupButton("Style", "Color", "Red").
	 */
	static AbstractButton popupButton(String... path) {
		for (Window w : Window.getWindows()) {
			for (AbstractButton b : find(w, AbstractButton.class, x -> x.isShowing() && path[0].equals(x.getText()))) {
				for (int i = 1; i < path.length; i++) {
					AbstractButton in = null;
					for (Component c : ((JMenu) b).getMenuComponents()) {
						if (c instanceof AbstractButton && path[i].equals(((AbstractButton) c).getText())) {
							in = (AbstractButton) c;
						}
					}
					b = in;
				}
				return b;
			}
		}
		throw new AssertionError("no popup item " + path[0]);
	}

	/** Fails, after closing it, when a dialog was left open, such as an unexpected error. */
	static void noDialogLeft() {
		settle();
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				close(w);
				throw new AssertionError("dialog left open: " + ((Dialog) w).getTitle());
			}
		}
	}

	/** Moves the pointer over a component. */
	static void move(Component c, int x, int y) {
		edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0,
				false, MouseEvent.NOBUTTON)));
	}

	/** Moves to (x0, y0), presses the left button, drags to (x1, y1) in four steps and releases there. */
	static void drag(Component c, int x0, int y0, int x1, int y1) {
		move(c, x0, y0);
		edt(() -> {
			long t = System.currentTimeMillis();
			int down = MouseEvent.BUTTON1_DOWN_MASK;
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, down, x0, y0, 1, false, MouseEvent.BUTTON1));
			for (int i = 1; i <= 4; i++) {
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, down, x0 + (x1 - x0) * i / 4,
						y0 + (y1 - y0) * i / 4, 0, false, MouseEvent.NOBUTTON));
			}
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** Presses and releases a key on a component: its window's menu accelerators answer it. */
	static void key(Component c, int keyCode) {
		edt(() -> {
			long t = System.currentTimeMillis();
			c.dispatchEvent(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_PRESSED, t, 0, keyCode,
					java.awt.event.KeyEvent.CHAR_UNDEFINED));
			c.dispatchEvent(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_RELEASED, t, 0, keyCode,
					java.awt.event.KeyEvent.CHAR_UNDEFINED));
		});
	}

	/** Paints the area (x, y, w, h) of a component into an image. */
	static java.awt.image.BufferedImage paint(javax.swing.JComponent c, int x, int y, int w, int h) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			java.awt.Graphics2D g = image.createGraphics();
			g.translate(-x, -y);
			g.setClip(x, y, w, h);
			c.paint(g);
			g.dispose();
		});
		return image;
	}
}
