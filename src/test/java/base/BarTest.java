package base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import tools.BarObj;

class BarTest {

	/** Objects > Bar: the first press, at (x, 200), asks the clock; the second gives the other end, at y 400. */
	static BarObj bar(ChronoPanel panel, int x) {
		return bar(panel, x, "Snap");
	}

	/** The same, with snap ("Snap" or "No") chosen in the dialog. */
	static BarObj bar(ChronoPanel panel, int x, String snap) {
		Gui.menu("Objects", "Bar");
		Gui.later(() -> {
			Gui.mouse(panel, MouseEvent.MOUSE_MOVED, x, 200);
			Gui.mouse(panel, MouseEvent.MOUSE_PRESSED, x, 200);
		});
		Dialog d = Gui.dialog("BarObj clock domain");
		Gui.edt(() -> Gui.find(d, JComboBox.class, c -> "Snap".equals(c.getSelectedItem())).get(0).setSelectedItem(snap));
		Gui.click(d, "OK");
		Gui.click(panel, x, 400, MouseEvent.BUTTON1);
		return panel.gestion_2.arraybar.get(panel.gestion_2.arraybar.size() - 1);
	}

	@Test
	void barsArePlacedAddedEditedAndDragged() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();

		BarObj bar = bar(panel, s + 64);
		assertEquals(s + 60, bar.getX());
		assertEquals(3, bar.getN());
		assertEquals(200, bar.getYmin());
		assertEquals(400, bar.getYmax());

		// Objects > Add bars: a bar a press, free of the grid as chosen, until Abort
		Gui.menuLater("Objects", "Add bars");
		Dialog add = Gui.dialog("BarObj clock domain");
		JComboBox<?> snap = Gui.find(add, JComboBox.class, c -> "Snap".equals(c.getSelectedItem())).get(0);
		Gui.edt(() -> snap.setSelectedItem("No"));
		Gui.type(add, 0, "500");
		Gui.click(add, "OK");
		Gui.click(panel, s + 204, 300, MouseEvent.BUTTON1);
		Gui.menu("Edit", "Abort");
		Gui.click(panel, s + 304, 300, MouseEvent.BUTTON1);
		assertEquals(2, panel.gestion_2.arraybar.size());
		assertEquals("No", panel.gestion_2.arraybar.get(1).getStateSnapClock());
		assertEquals(s + 200, panel.gestion_2.arraybar.get(1).getX());
		assertEquals(500, panel.gestion_2.arraybar.get(1).getYmax());

		// Objects > Bar properties on the bar picked by a press
		Gui.click(panel, s + 60, 300, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Bar properties");
		Dialog properties = Gui.dialog("Properties");
		Gui.type(properties, 0, "150");
		Gui.type(properties, 1, "450");
		Gui.click(properties, "OK");
		Gui.settle();
		assertEquals(150, bar.getYmin());
		assertEquals(450, bar.getYmax());

		// dragged by its body, it moves along the grid
		Gui.drag(panel, s + 60, 250, s + 104, 250);
		assertEquals(s + 100, bar.getX());
		assertEquals(5, bar.getN());
	}

	@Test
	void aBarAddedPastTheLastGridPointTakesThatPoint() {
		ChronoPanel panel = Gui.newChart();
		// a one-pixel unit: the clock's grid ends before the canvas does
		Gui.addSignal("Clock...", "Add clock", "CLK", "1");
		int s = panel.GetGreatShift();
		Gui.menuLater("Objects", "Add bars");
		Gui.click(Gui.dialog("BarObj clock domain"), "OK");
		Gui.click(panel, s + 5500, 300, MouseEvent.BUTTON1);
		Gui.menu("Edit", "Abort");
		assertEquals(s + 4999, panel.gestion_2.arraybar.get(0).getX());
	}
}
