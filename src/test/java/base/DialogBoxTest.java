package base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import signals.Clock;
import signals.SyncSignal;

class DialogBoxTest {

	@Test
	void cancelAndWindowCloseLeaveTheChartUnchanged() {
		ChronoPanel panel = Gui.newChart();
		Gui.edt(() -> {
			Clock clk = new Clock("CLK", 20, 0, 1f);
			clk.clockDomainId = clk.id;
			panel.add(clk);
			panel.add(new SyncSignal("DATA", clk.id, "CLK"));
		});
		int row = 1 * (signals.Signals.heightUnit + signals.Signals.Yspace) + 42;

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
