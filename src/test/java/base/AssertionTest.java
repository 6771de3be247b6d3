package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import signals.Signals;
import tools.Tiret;

@Timeout(60)
class AssertionTest {

	@Test
	void anAssertionAlongASignalBecomesATimingMark() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Signals data = panel.signals_2.get(1);
		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 2 * 20, Gui.row(1), MouseEvent.BUTTON1);
		assertTrue(panel.placeAssertionTo);
		Gui.later(() -> Gui.click(panel, ls + 6 * 20, Gui.row(1), MouseEvent.BUTTON1));
		Dialog db = Gui.dialog("Add attach Timing");
		Gui.type(db, 0, "ta");
		Gui.click(db, "OK");
		Gui.settle();
		assertTrue(panel.ArrayAssertion.isEmpty());
		Tiret mark = data.synchroTiret.get(0);
		assertEquals("ta", mark.getText());
		assertEquals(2, mark.getNStart());
		assertEquals(6, mark.getNEnd());
		assertEquals(0, data.wave[2] + data.wave[6]);
	}

	@Test
	void aVerticalAssertionBecomesABarAndACancelledOneStays() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		int bars = panel.gestion_2.arraybar.size();
		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 80, Gui.row(0), MouseEvent.BUTTON1);
		Gui.click(panel, ls + 80, Gui.row(1), MouseEvent.BUTTON1);
		assertEquals(bars + 1, panel.gestion_2.arraybar.size());
		assertEquals(ls + 80, panel.gestion_2.arraybar.get(bars).getX());
		assertTrue(panel.ArrayAssertion.isEmpty());
		Gui.edt(() -> panel.gestion_2.arraybar.remove(bars));

		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 40, Gui.row(1), MouseEvent.BUTTON1);
		Gui.later(() -> Gui.click(panel, ls + 100, Gui.row(1), MouseEvent.BUTTON1));
		Gui.click(Gui.dialog("Add attach Timing"), "Cancel");
		Gui.settle();
		assertTrue(panel.signals_2.get(1).synchroTiret.isEmpty());
		assertEquals(1, panel.ArrayAssertion.size());
		assertFalse(panel.placeAssertionTo);
		Gui.menu("Objects", "Remove assertions");
		assertTrue(panel.ArrayAssertion.isEmpty());
	}
}
