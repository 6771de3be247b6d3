package base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class DialogBoxTest {

	@Test
	void cancelAndWindowCloseLeaveTheChartUnchanged() {
		ChronoPanel panel = Gui.clockChart();
		int row = Gui.row(1);

		// model_* form: Cancel answers valid with action "cancel", and no copy is made
		Gui.click(panel, 10, row, MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Copy signal"));
		Dialog copy = Gui.dialog("Signal name");
		Gui.type(copy, 0, "COPY");
		Gui.click(copy, "Cancel");
		Gui.settle();
		assertEquals(2, panel.signals_2.size());

		// the window's close button: not valid, the name stays
		Gui.click(panel, 10, row, MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Properties"));
		Dialog properties = Gui.dialog("Properties");
		Gui.type(properties, 0, "RENAMED");
		Gui.close(properties);
		Gui.settle();
		assertEquals("DATA", panel.signals_2.get(1).name);
	}
}
