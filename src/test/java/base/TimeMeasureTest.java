package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import tools.ArrowObj;
import tools.BarObj;

class TimeMeasureTest {

	@Test
	void timeMeasureBetweenTwoBarsIsEditedAndDragged() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		Gui.menuLater("Objects", "Add bars");
		Dialog add = Gui.dialog("BarObj clock domain");
		Gui.type(add, 0, "500");
		Gui.click(add, "OK");
		Gui.click(panel, s + 60, 300, MouseEvent.BUTTON1);
		Gui.click(panel, s + 160, 300, MouseEvent.BUTTON1);
		Gui.menu("Edit", "Abort");

		// one bar selected
		Gui.click(panel, s + 60, 300, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Time measure");
		Dialog error = Gui.dialog("Error");
		assertFalse(Gui.find(error, JLabel.class, l -> "Two bareline must be selected  !".equals(l.getText())).isEmpty());
		Gui.click(error, "OK");
		assertTrue(panel.gestion_2.arrayarrow.isEmpty());

		Gui.click(panel, s + 160, 300, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Time measure");
		Gui.click(Gui.dialog("Add Time Measure "), "OK");
		Gui.settle();
		assertEquals(1, panel.gestion_2.arrayarrow.size());
		ArrowObj arrow = panel.gestion_2.arrayarrow.get(0);
		assertEquals(s + 60, arrow.getXmin());
		assertEquals(s + 160, arrow.getXmax());
		assertFalse(panel.gestion_2.arraybar.get(0).getSelected() || panel.gestion_2.arraybar.get(1).getSelected());

		// Objects > Arrow properties on the arrow under the pointer
		int x = s + 110;
		Gui.edt(() -> Gui.mouse(panel, MouseEvent.MOUSE_MOVED, x, arrow.getY()));
		Gui.menuLater("Objects", "Arrow properties");
		Dialog properties = Gui.dialog("Arrow properties");
		Gui.type(properties, 0, "tcyc");
		Gui.type(properties, 1, String.valueOf(Gui.row(1)));
		Gui.click(properties, "OK");
		Gui.settle();
		assertEquals("tcyc", arrow.getText());
		assertEquals(Gui.row(1), arrow.getY());

		// dragged up or down between the bars' ends, leaving the wave of DATA under it
		int[] wave = panel.signals_2.get(1).wave.clone();
		Gui.drag(panel, x, Gui.row(1), x, 320);
		assertEquals(320, arrow.getY());
		assertArrayEquals(wave, panel.signals_2.get(1).wave);
	}

	/** Objects > Add bars on this clock, a bar a press at y 300, then Abort. */
	static void addBars(ChronoPanel panel, String clock, int... xs) {
		Gui.menuLater("Objects", "Add bars");
		Dialog add = Gui.dialog("BarObj clock domain");
		Gui.edt(() -> Gui.find(add, JComboBox.class, c -> true).get(0).setSelectedItem(clock));
		Gui.type(add, 0, "500");
		Gui.click(add, "OK");
		for (int x : xs) {
			Gui.click(panel, x, 300, MouseEvent.BUTTON1);
		}
		Gui.menu("Edit", "Abort");
	}

	@Test
	void aTimeMeasureBetweenBarsOfTwoClocksFollowsBothBars() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Clock...", "Add clock", "SLOW", "40");
		int s = panel.GetGreatShift();
		// a bar with no measure, then units 3 of CLK and 2 of SLOW joined by one
		addBars(panel, "CLK", s + 20, s + 60);
		addBars(panel, "SLOW", s + 80);
		BarObj start = panel.gestion_2.arraybar.get(1), end = panel.gestion_2.arraybar.get(2);
		Gui.click(panel, s + 60, 300, MouseEvent.BUTTON1);
		Gui.click(panel, s + 80, 300, MouseEvent.BUTTON1);
		Gui.menuLater("Objects", "Time measure");
		Gui.click(Gui.dialog("Add Time Measure "), "OK");
		Gui.settle();
		ArrowObj arrow = panel.gestion_2.arrayarrow.get(0);

		// Properties of DATA, from the canvas and from the list, leave each end on its bar
		Gui.click(Gui.rowItem(panel, 1, "Properties", "Properties"), "OK");
		Gui.settle();
		// the edit ran to its end, which unpicks DATA
		assertFalse(panel.elmt_to_edit);
		assertEquals(s + 60, arrow.getXmin());
		assertEquals(s + 80, arrow.getXmax());
		Gui.click(ChronoWindow.array_list.get(ChronoWindow.active).jlist, 50, 65 + 30, MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Properties"));
		Gui.click(Gui.dialog("Properties"), "OK");
		Gui.settle();
		assertEquals(s + 60, start.getX());
		assertEquals(s + 80, end.getX());

		Gui.menu("View", "Zoom area");
		Gui.drag(panel, s + 45, 200, s + 95, 200);
		assertEquals(start.getX(), arrow.getXmin());
		assertEquals(end.getX(), arrow.getXmax());
	}
}
