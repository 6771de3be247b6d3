package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import tools.ArrowObj;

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
}
