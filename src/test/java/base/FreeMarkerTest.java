package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import tools.ObjLine;

class FreeMarkerTest {

	/** Objects > Free marker, a press at (x0, y) answered in "Marker settings", then a drag to x1. */
	static ObjLine marker(ChronoPanel panel, int x0, int x1, int y, String text) {
		return marker(panel, x0, x1, y, text, "Snap");
	}

	/** The same, with snap ("Snap" or "No") chosen in the dialog. */
	static ObjLine marker(ChronoPanel panel, int x0, int x1, int y, String text, String snap) {
		Gui.menu("Objects", "Free marker");
		Gui.later(() -> {
			Gui.mouse(panel, MouseEvent.MOUSE_MOVED, x0, y);
			Gui.mouse(panel, MouseEvent.MOUSE_PRESSED, x0, y);
		});
		Dialog settings = Gui.dialog("Marker settings");
		Gui.type(settings, 0, text);
		snap(settings, snap);
		Gui.click(settings, "OK");
		Gui.edt(() -> {
			Gui.mouse(panel, MouseEvent.MOUSE_DRAGGED, x1, y);
			Gui.mouse(panel, MouseEvent.MOUSE_RELEASED, x1, y);
		});
		return panel.ArrayObjLine.get(panel.ArrayObjLine.size() - 1);
	}

	/** Chooses "Snap" or "No" in a marker dialog. */
	static void snap(Dialog d, String snap) {
		Gui.edt(() -> Gui.find(d, JComboBox.class, c -> true).get(1).setSelectedItem(snap));
	}

	/** A right click below the signal rows, then the item of the "Options" popup that it shows. */
	static JMenuItem popup(ChronoPanel panel, String item) {
		Gui.click(panel, 600, 500, MouseEvent.BUTTON3);
		for (Window w : Window.getWindows()) {
			for (JMenuItem i : Gui.find(w, JMenuItem.class, x -> item.equals(x.getText()) && x.getParent().isVisible())) {
				return i;
			}
		}
		throw new AssertionError("no popup shown");
	}

	@Test
	void snappedMarkerIsPlacedEditedAndDragged() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		// from unit 3 to unit 9 of CLK (20 pixels a unit)
		ObjLine m = marker(panel, s + 64, s + 174, 300, "tsu");
		assertEquals(s + 60, m.getX0());
		assertEquals(s + 180, m.getX1());
		assertEquals("tsu", m.getText());

		Gui.click(panel, s + 100, 300, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Edit marker");
		Dialog edit = Gui.dialog("Edit text marker");
		Gui.type(edit, 0, "thold");
		Gui.click(edit, "OK");
		Gui.settle();
		assertEquals("thold", m.getText());

		// the middle moves it up and down (VERTICAL), an end moves along the grid
		Gui.drag(panel, s + 120, 300, s + 120, 350);
		assertEquals(350, m.getY0());
		Gui.drag(panel, s + 180, 350, s + 243, 350);
		assertEquals(s + 240, m.getX1());
	}

	@Test
	void copyPasteAlignAndOrderMarkers() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		// a bar on the chart: pasting a marker must not paste it
		Gui.menuLater("Objects", "Add bars");
		Gui.click(Gui.dialog("BarObj clock domain"), "OK");
		Gui.click(panel, s + 400, 300, MouseEvent.BUTTON1);
		Gui.menu("Edit", "Abort");
		ObjLine a = marker(panel, s + 60, s + 120, 300, "a");
		marker(panel, s + 200, s + 240, 360, "b");

		// two selected markers: one object is copied at a time
		Gui.click(panel, s + 70, 300, MouseEvent.BUTTON1);
		Gui.click(panel, s + 210, 360, MouseEvent.BUTTON1);
		Gui.later(popup(panel, "Copy"));
		Dialog error = Gui.dialog("Error");
		assertFalse(Gui.find(error, JLabel.class, l -> "One object copied at a time !".equals(l.getText())).isEmpty());
		Gui.click(error, "OK");

		Gui.click(panel, s + 210, 360, MouseEvent.BUTTON1);
		Gui.edt(popup(panel, "Copy")::doClick);
		Gui.edt(popup(panel, "Paste")::doClick);
		Gui.click(panel, s + 300, 420, MouseEvent.BUTTON1);
		assertEquals(3, panel.ArrayObjLine.size());
		assertEquals(1, panel.gestion_2.arraybar.size());
		ObjLine c = panel.ArrayObjLine.get(2);
		assertEquals("a", c.getText());
		assertEquals(s + 270, c.getX0());
		assertEquals(s + 330, c.getX1());
		assertEquals(420, c.getY0());

		// Align puts the copy after the first selected marker, on its line, however often
		Gui.click(panel, s + 280, 420, MouseEvent.BUTTON1);
		int start = a.getNStart();
		Gui.edt(popup(panel, "Align")::doClick);
		Gui.edt(popup(panel, "Align")::doClick);
		assertEquals(300, c.getY0());
		assertEquals(a.getNEnd(), c.getNStart());
		assertEquals(start, a.getNStart());

		Gui.menu("Edit", "Order markers");
		assertEquals(5, a.getNStart());
		assertEquals(10, c.getNStart());
		assertEquals(250, c.getY0());
		Gui.menu("Edit", "Unselect all");
		assertFalse(a.getSelected() || c.getSelected());
	}

	@Test
	void orderKeepsEveryMarkerThatSharesItsStart() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		ObjLine a = marker(panel, s + 60, s + 120, 300, "a");
		// both start on unit 3
		ObjLine b = marker(panel, s + 60, s + 100, 360, "b");
		Gui.click(panel, s + 90, 300, MouseEvent.BUTTON1);
		Gui.click(panel, s + 80, 360, MouseEvent.BUTTON1);
		Gui.menu("Edit", "Order markers");
		assertEquals(5, a.getNStart());
		assertEquals(10, b.getNStart());
		assertEquals(250, b.getY0());
	}

	@Test
	void pasteGivesOnlyWhatCopyTook() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		BarTest.bar(panel, s + 300);
		BarTest.bar(panel, s + 400);
		marker(panel, s + 60, s + 120, 300, "a");
		marker(panel, s + 200, s + 240, 360, "b");
		// two bars are refused, so only the marker is copied
		Gui.click(panel, s + 300, 300, MouseEvent.BUTTON1);
		Gui.click(panel, s + 400, 300, MouseEvent.BUTTON1);
		Gui.click(panel, s + 210, 360, MouseEvent.BUTTON1);
		Gui.later(popup(panel, "Copy"));
		Gui.click(Gui.dialog("Error"), "OK");
		Gui.edt(popup(panel, "Paste")::doClick);
		Gui.click(panel, s + 500, 420, MouseEvent.BUTTON1);
		assertEquals(3, panel.ArrayObjLine.size());
		assertEquals(2, panel.gestion_2.arraybar.size());

		// b copied, then undone away: the paste still gives b
		Gui.menu("Edit", "Unselect all");
		Gui.click(panel, s + 210, 360, MouseEvent.BUTTON1);
		Gui.edt(popup(panel, "Copy")::doClick);
		Gui.menu("Edit", "Undo");
		Gui.edt(popup(panel, "Paste")::doClick);
		Gui.click(panel, s + 500, 420, MouseEvent.BUTTON1);
		assertEquals(2, panel.ArrayObjLine.size());
		assertEquals("b", panel.ArrayObjLine.get(1).getText());

		// a bar and a marker are refused, and the copy made before is dropped
		Gui.menu("Edit", "Unselect all");
		Gui.click(panel, s + 70, 300, MouseEvent.BUTTON1);
		Gui.edt(popup(panel, "Copy")::doClick);
		Gui.click(panel, s + 300, 250, MouseEvent.BUTTON1);
		Gui.later(popup(panel, "Copy"));
		Gui.click(Gui.dialog("Error"), "OK");
		Gui.edt(popup(panel, "Paste")::doClick);
		Gui.click(panel, s + 600, 420, MouseEvent.BUTTON1);
		assertEquals(2, panel.ArrayObjLine.size());
		assertEquals(2, panel.gestion_2.arraybar.size());
	}

	@Test
	void aMarkerPastTheLastGridPointSnapsToItAndDragsThere() {
		ChronoPanel panel = Gui.newChart();
		// a one-pixel unit: the clock's grid ends before the canvas does
		Gui.addSignal("Clock...", "Add clock", "CLK", "1");
		int s = panel.GetGreatShift();
		ObjLine m = marker(panel, s + 100, s + 5500, 300, "m", "No");
		Gui.click(panel, s + 200, 300, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Edit marker");
		Dialog edit = Gui.dialog("Edit text marker");
		snap(edit, "Snap");
		Gui.click(edit, "OK");
		Gui.settle();
		assertEquals(s + 4999, m.getX1());
		// its span is odd: a horizontal drag past the grid leaves it in place
		Gui.key(panel, java.awt.event.KeyEvent.VK_H);
		Gui.edt(() -> {
			Gui.mouse(panel, MouseEvent.MOUSE_PRESSED, (m.getX0() + m.getX1()) / 2, 300);
			Gui.mouse(panel, MouseEvent.MOUSE_DRAGGED, s + 5800, 300);
			Gui.mouse(panel, MouseEvent.MOUSE_RELEASED, s + 5800, 300);
		});
		assertEquals(s + 4999, m.getX1());
	}

	@Test
	void alignKeepsTheLengthOfAMarkerSwitchedFromNoToSnap() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		ObjLine a = marker(panel, s + 60, s + 120, 300, "a");
		ObjLine b = marker(panel, s + 200, s + 280, 360, "b", "No");
		Gui.click(panel, s + 240, 360, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Edit marker");
		Dialog edit = Gui.dialog("Edit text marker");
		snap(edit, "Snap");
		Gui.click(edit, "OK");
		Gui.click(panel, s + 70, 300, MouseEvent.BUTTON1);
		Gui.edt(popup(panel, "Align")::doClick);
		assertEquals(300, b.getY0());
		assertEquals(a.getNEnd(), b.getNStart());
		assertEquals(b.getNStart() + 4, b.getNEnd());
	}
}
