/*
 * Tests the timing-mark feature through the GUI: two points picked with the P key on one signal
 * row, then Objects > Attach timing, which adds a Tiret to that signal's synchroTiret list. The
 * tests check the mark's units, its drag and its removal. They check that a mark on an async
 * signal keeps its x after a clock's properties are confirmed. They also check that a point on the
 * clock row, or a second point on another row, is refused with an Error dialog.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import signals.Signals;
import tools.Tiret;

/**
 * Applies to each test method, so one that hangs on a dialog fails after 60 seconds.
 */
@Timeout(60)
class TimingMarkTest {

	/** Picks a point with the "Pick point" key, the pointer at (x, y). */
	static void pick(ChronoPanel panel, int x, int y) {
		// The pointer is moved first so the point that P picks is the one under (x, y).
		Gui.move(panel, x, y);
		Gui.key(panel, KeyEvent.VK_P);
	}

	@Test
	void twoPickedPointsOnASyncSignalGiveATimingMark() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Signals data = panel.signals_2.get(1);
		// right to left: the mark still runs from unit 3 to unit 8
		pick(panel, ls + 8 * 20 + 4, Gui.row(1));
		pick(panel, ls + 3 * 20 - 4, Gui.row(1));
		Gui.menuLater("Objects", "Attach timing");
		Dialog db = Gui.dialog("Add attach Timing");
		Gui.type(db, 0, "tsu");
		Gui.click(db, "OK");
		Gui.settle();
		assertEquals(1, data.synchroTiret.size());
		Tiret mark = data.synchroTiret.get(0);
		assertEquals("tsu", mark.getText());
		assertEquals(3, mark.getNStart());
		assertEquals(8, mark.getNEnd());
		assertTrue(mark.getX0() < mark.getX1());
		// Attaching the mark leaves the first picked point cleared, ready for the next pick.
		assertEquals(0, panel.x1_point_tracer);

		// drag the mark down, then its left end two units to the left
		int mid = ls + 110;
		Gui.drag(panel, mid, 130, mid, 160);
		assertEquals(75, mark.getY1());
		// A drag from the left end at unit 3 (ls + 60) to ls + 20 covers 40 px, two 20 px units,
		// so NStart goes from 3 to 1 while NEnd stays 8.
		Gui.drag(panel, ls + 60, 140, ls + 20, 140);
		assertEquals(1, mark.getNStart());
		assertEquals(8, mark.getNEnd());

		Gui.menu("Objects", "Remove timing marks");
		assertTrue(data.synchroTiret.isEmpty());
	}

	@Test
	void aMarkOnAnAsyncSignalStaysWhenAClockIsRenamed() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Async signal...", "Add async signal", "X", "30");
		int ls = panel.GetGreatShift();
		// X has a 30 px period: ls + 34 and ls + 116 lie nearest edges ls + 30 and ls + 120, which
		// are the ends asserted below.
		pick(panel, ls + 30 + 4, Gui.row(2));
		pick(panel, ls + 4 * 30 - 4, Gui.row(2));
		Gui.menuLater("Objects", "Attach timing");
		Gui.click(Gui.dialog("Add attach Timing"), "OK");
		Gui.settle();
		Tiret mark = panel.signals_2.get(2).synchroTiret.get(0);
		assertEquals(ls + 30, mark.getX0());

		// Row 0 is the clock; typing "CK" into its first field and confirming must not move the
		// async mark.
		Dialog d = Gui.rowItem(panel, 0, "Properties", "Properties");
		Gui.type(d, 0, "CK");
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals(ls + 30, mark.getX0());
		assertEquals(ls + 120, mark.getX1());
	}

	@Test
	void pointsOffASignalOrOnTwoRowsAreRefused() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		// the clock row takes no marker
		Gui.later(() -> pick(panel, ls + 60, Gui.row(0)));
		Gui.click(Gui.dialog("Error"), "OK");
		assertEquals(0, panel.mouseclicCount);

		// ADDR adds a row 2 on the same clock, so the second pick lands on a different signal row
		// from the first.
		Gui.edt(() -> panel.add(new signals.SyncSignal("ADDR", panel.signals_2.get(0).id, "CLK")));
		pick(panel, ls + 60, Gui.row(1));
		assertEquals(1, panel.mouseclicCount);
		// The first point on row 1 counted; a second one on row 2 is refused, and no second x is
		// stored.
		Gui.later(() -> pick(panel, ls + 160, Gui.row(2)));
		Gui.click(Gui.dialog("Error"), "OK");
		Gui.settle();
		assertEquals(0, panel.x2_point_tracer);

		// Attach timing without two accepted points adds nothing
		Gui.menu("Objects", "Attach timing");
		assertTrue(panel.signals_2.get(1).synchroTiret.isEmpty());
		assertEquals(0, panel.x1_point_tracer);
	}
}
