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

	/** Closes a dialog with its window button. */
	static void close(Window w) {
		edt(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
	}

	/**
	 * A new chart holding a clock CLK of period 20 with its grid, and a sync signal DATA on it,
	 * both listed, as the program builds them.
	 */
	static ChronoPanel clockChart() {
		ChronoPanel panel = newChart();
		edt(() -> {
			signals.Clock clk = new signals.Clock("CLK", 20, 0, 1f);
			panel.add(clk);
			panel.add(new GridObj(ChronoWindow.active, "CLK"));
			ChronoWindow.add_signal_jlist("CLK");
			panel.add(new signals.SyncSignal("DATA", clk.id, "CLK"));
			ChronoWindow.add_signal_jlist("DATA");
		});
		return panel;
	}

	/** The y of the middle of signal row n on the canvas. */
	static int row(int n) {
		return n * (signals.Signals.heightUnit + signals.Signals.Yspace) + 42;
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
