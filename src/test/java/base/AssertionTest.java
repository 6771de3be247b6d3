/*
 * Exercises Objects > Assertion on the clock chart, which is placed with two presses. Two presses
 * on one row at different x open the "Add attach Timing" dialog; OK turns the assertion into a
 * Tiret mark on that signal's synchroTiret, counted in clock units. Two presses at the same x on
 * two rows add a bar with no dialog. A cancelled dialog keeps the assertion in ArrayAssertion. The
 * Gui helpers drive menus, mouse and dialogs.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import signals.Signals;
import tools.Text;
import tools.Tiret;

@Timeout(60)
class AssertionTest {

	/** Objects > Assertion, a press at x0 on row r0, one at x1 on row r1, and OK in its dialog. */
	static void assertion(ChronoPanel panel, int x0, int r0, int x1, int r1) {
		Gui.menu("Objects", "Assertion");
		Gui.click(panel, x0, Gui.row(r0), MouseEvent.BUTTON1);
		// The second press opens the modal dialog, so it goes through Gui.later and the dialog is
		// then looked up by its title.
		Gui.later(() -> Gui.click(panel, x1, Gui.row(r1), MouseEvent.BUTTON1));
		Gui.click(Gui.dialog("Add attach Timing"), "OK");
		Gui.settle();
	}

	@Test
	void anAssertionAlongASignalBecomesATimingMark() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Signals data = panel.signals_2.get(1);
		Gui.menu("Objects", "Assertion");
		// With 20 pixels per clock unit after the left shift ls, ls+40 and ls+120 fall on units 2
		// and 6, which the mark records as start and end.
		Gui.click(panel, ls + 2 * 20, Gui.row(1), MouseEvent.BUTTON1);
		// After the first press the panel waits for the second.
		assertTrue(panel.placeAssertionTo);
		Gui.later(() -> Gui.click(panel, ls + 6 * 20, Gui.row(1), MouseEvent.BUTTON1));
		Dialog db = Gui.dialog("Add attach Timing");
		Gui.type(db, 0, "ta");
		Gui.click(db, "OK");
		Gui.settle();
		// An accepted assertion is not kept in ArrayAssertion; only the mark remains.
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
		// Both presses are at ls+80, so no dialog opens and the second click needs no Gui.later.
		Gui.click(panel, ls + 80, Gui.row(1), MouseEvent.BUTTON1);
		assertEquals(bars + 1, panel.gestion_2.arraybar.size());
		assertEquals(ls + 80, panel.gestion_2.arraybar.get(bars).getX());
		assertTrue(panel.ArrayAssertion.isEmpty());
		// The removal runs on the event thread and brings the bar list back to its starting size
		// for the second half.
		Gui.edt(() -> panel.gestion_2.arraybar.remove(bars));

		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 40, Gui.row(1), MouseEvent.BUTTON1);
		Gui.later(() -> Gui.click(panel, ls + 100, Gui.row(1), MouseEvent.BUTTON1));
		Gui.click(Gui.dialog("Add attach Timing"), "Cancel");
		Gui.settle();
		assertTrue(panel.signals_2.get(1).synchroTiret.isEmpty());
		// The cancelled assertion stays drawn, and the panel is no longer waiting for a second
		// press.
		assertEquals(1, panel.ArrayAssertion.size());
		assertFalse(panel.placeAssertionTo);
		Gui.menu("Objects", "Remove assertions");
		assertTrue(panel.ArrayAssertion.isEmpty());
	}

	@Test
	void aKeptAssertionDownToTheNextRowEndsAndPointsThere() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 40, Gui.row(1), MouseEvent.BUTTON1);
		Gui.later(() -> Gui.click(panel, ls + 100, Gui.row(1), MouseEvent.BUTTON1));
		Gui.click(Gui.dialog("Add attach Timing"), "Cancel");
		// a vertical one from CLK down to DATA, kept behind the cancelled one
		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 80, Gui.row(0), MouseEvent.BUTTON1);
		Gui.later(() -> Gui.click(panel, ls + 80, Gui.row(1), MouseEvent.BUTTON1));
		Gui.click(Gui.dialog("Add attach Timing"), "Cancel");
		Gui.settle();
		// Index 1 is the vertical one, because the cancelled horizontal one was added first.
		tools.Assertion down = panel.ArrayAssertion.get(1);
		int x = down.getX1(), y = down.getY1();
		// DATA is low: the end is at the foot of its row, and the head spreads above it
		assertEquals(2 * (Signals.heightUnit + Signals.Yspace), y);
		// The 17 by 19 patch is centred on the end point, which falls at column 8, row 9.
		java.awt.image.BufferedImage head = Gui.paint(panel, x - 8, y - 9, 17, 19);
		int above = 0, below = 0;
		for (int i = 0; i < 17; i++) {
			for (int j = 0; j < 19; j++) {
				// The centre column and row hold the line itself and are skipped; a blue byte
				// below 0xc0 marks a dark pixel.
				if (i != 8 && j != 9 && (head.getRGB(i, j) & 0xff) < 0xc0) {
					if (j < 9) above++; else below++;
				}
			}
		}
		assertTrue(above > 0);
		// Dark pixels only above the end mean the head opens upward and points down at the end.
		assertEquals(0, below);
	}

	@Test
	void anAssertionAcrossTwoRowsOrAbortedIsUsedUp() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		List<Tiret> marks = panel.signals_2.get(1).synchroTiret;
		assertion(panel, ls + 40, 0, ls + 100, 1);
		assertion(panel, ls + 40, 1, ls + 100, 1);
		// One mark only: the assertion from row 0 to row 1 adds nothing to DATA, while the one on
		// row 1 alone adds one.
		assertEquals(1, marks.size());

		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 40, Gui.row(1), MouseEvent.BUTTON1);
		// Escape abandons the assertion after its first press, so the next two presses start a
		// fresh one.
		Gui.key(panel, KeyEvent.VK_ESCAPE);
		assertion(panel, ls + 60, 1, ls + 120, 1);
		assertEquals(2, marks.size());
		assertTrue(panel.ArrayAssertion.isEmpty());
	}

	@Test
	void anAssertionOnOneOfTwoSignalsOfTheSameNameMarksThatOne() {
		ChronoPanel panel = Gui.clockChart();
		// a copy of DATA kept under its name
		Dialog d = Gui.rowItem(panel, 1, "Copy signal", "Signal name");
		Gui.type(d, 0, "DATA");
		Gui.click(d, "OK");
		Gui.settle();
		int ls = panel.GetGreatShift();
		assertion(panel, ls + 40, 1, ls + 100, 1);
		assertEquals(1, panel.signals_2.get(1).synchroTiret.size());
		// The mark goes to the row that was pressed, not to the first signal found by name.
		assertTrue(panel.signals_2.get(2).synchroTiret.isEmpty());
	}

	@Test
	void anAssertionOnAnotherClocksRowCountsItsUnits() {
		ChronoPanel panel = Gui.clockChart();
		// SLOW has a 40-pixel unit; D2, synced to it, becomes row 3.
		Gui.addSignal("Clock...", "Add clock", "SLOW", "40");
		Gui.menuLater("Signals", "Sync signal...");
		Dialog d = Gui.dialog("Add sync signal");
		Gui.type(d, 0, "D2");
		SignalsMenuTest.choose(d, "SLOW");
		Gui.click(d, "OK");
		int ls = panel.GetGreatShift();
		// The extra 10 pixels put the presses inside units 2 and 5 of the 40-pixel clock, which
		// the mark records.
		assertion(panel, ls + 2 * 40 + 10, 3, ls + 5 * 40 + 10, 3);
		Tiret mark = panel.signals_2.get(3).synchroTiret.get(0);
		assertEquals(2, mark.getNStart());
		assertEquals(5, mark.getNEnd());
	}

	@Test
	void aDragAfterAnAssertionEndedOnATextLeavesTheText() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Text text = TextTest.simpleText(panel, ls + 100, Gui.row(1) + 5);
		Gui.menu("Objects", "Assertion");
		Gui.click(panel, ls + 40, Gui.row(1), MouseEvent.BUTTON1);
		// the dialog takes the release of the press that ends it
		Gui.later(() -> Gui.mouse(panel, MouseEvent.MOUSE_PRESSED, ls + 102, Gui.row(1) + 3));
		Gui.click(Gui.dialog("Add attach Timing"), "OK");
		Gui.drag(panel, ls + 300, 500, ls + 400, 550);
		// The later drag, far from the text, leaves its left edge at ls+100.
		assertEquals(ls + 100, text.getXmin());
	}
}
