/*
 * Drives a clock chart through the Gui helpers to check the canvas modes: the time reference
 * toggled with T, the move direction set from a dialog or the V and H keys, signal locking, Escape
 * cancelling a pending action, and back-line shading. Each test builds its own chart, acts with
 * synthetic mouse and key events, then reads the panel's fields or its painted pixels. The T key
 * opens a modal Info dialog, so it is pressed through Gui.later and that dialog is answered before
 * any check.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import signals.Signals;

@Timeout(60)
class ModesTest {

	@Test
	void timeReferenceShiftsTheWavesAndBackAgain() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Signals data = panel.signals_2.get(1);
		// The middle of unit 5 is the left shift plus 5 units of 20 pixels plus 10. A button-1
		// click there sets DATA's unit 5 to 1, which the time reference then moves.
		Gui.click(panel, ls + 5 * 20 + 10, Gui.row(1), MouseEvent.BUTTON1);
		assertEquals(1, data.wave[5]);
		int[] clock = panel.signals_2.get(0).wave.clone();
		int[] wave = data.wave.clone();
		Gui.addSignal("Sync bus...", "Add sync bus", "BUS");
		int[] bus = panel.signals_2.get(2).wave.clone();

		// The pointer over unit 3 sets where the reference falls. A y of 400 is below the rows, so
		// no signal is hit.
		Gui.move(panel, ls + 3 * 20, 400);
		Gui.later(() -> Gui.key(panel, KeyEvent.VK_T));
		Gui.click(Gui.dialog("Info"), "OK");
		Gui.paint(panel, 0, 0, 400, 200);
		assertEquals(3, panel.nReference);
		// With the reference at unit 3, the waves read shifted left by three units, so DATA's 1
		// from unit 5 is now at unit 2.
		assertEquals(1, data.wave[2]);
		assertEquals(0, data.wave[5]);

		// A second T switches the reference off. Every row, clock and bus included, must then
		// match the copies taken before it was switched on.
		Gui.later(() -> Gui.key(panel, KeyEvent.VK_T));
		Gui.click(Gui.dialog("Info"), "OK");
		Gui.paint(panel, 0, 0, 400, 200);
		assertFalse(panel.active_time_reference);
		assertArrayEquals(wave, data.wave);
		assertArrayEquals(clock, panel.signals_2.get(0).wave);
		assertArrayEquals(bus, panel.signals_2.get(2).wave);
	}

	@Test
	void editsMadeUnderTheTimeReferenceStayWhenItIsSwitchedOff() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Gui.addSignal("Sync bus...", "Add sync bus", "BUS");
		Gui.move(panel, ls + 3 * 20, 400);
		Gui.later(() -> Gui.key(panel, KeyEvent.VK_T));
		Gui.click(Gui.dialog("Info"), "OK");
		Gui.paint(panel, 0, 0, 400, 200);
		// unit 2 as shown is unit 5 of the waves
		Gui.click(panel, ls + 2 * 20 + 10, Gui.row(1), MouseEvent.BUTTON1);
		// The same column on row 2 edits the bus under the reference.
		Gui.click(panel, ls + 2 * 20 + 10, Gui.row(2), MouseEvent.BUTTON1);

		Gui.later(() -> Gui.key(panel, KeyEvent.VK_T));
		Gui.click(Gui.dialog("Info"), "OK");
		Gui.paint(panel, 0, 0, 400, 200);
		// With the reference off, both edits land at unit 5, three units right of where they were
		// clicked. The bus's unit 4 stays 0.
		assertEquals(1, panel.signals_2.get(1).wave[5]);
		assertEquals(0, panel.signals_2.get(2).wave[4]);
		assertEquals(1, panel.signals_2.get(2).wave[5]);
	}

	@Test
	void aTimeReferencePastTheLastGridPointTakesThatPoint() {
		ChronoPanel panel = Gui.newChart();
		// a one-pixel unit: the clock's grid ends before the canvas does
		Gui.addSignal("Clock...", "Add clock", "CLK", "1");
		int ls = panel.GetGreatShift();
		// 5500 pixels right of the shift lies past the last grid point of the one-pixel clock. The
		// reference is therefore clamped to point 4999, both as a pixel (ls + 4999) and as a unit
		// index.
		Gui.move(panel, ls + 5500, 400);
		Gui.later(() -> Gui.key(panel, KeyEvent.VK_T));
		Gui.click(Gui.dialog("Info"), "OK");
		Gui.settle();
		assertEquals(ls + 4999, panel.timeReference);
		assertEquals(4999, panel.nReference);
	}

	@Test
	void moveDirectionFromTheDialogAndTheKeys() {
		ChronoPanel panel = Gui.clockChart();
		Gui.menuLater("Edit", "Move direction...");
		Dialog db = Gui.dialog("Settings Direction");
		// The dialog's only combo box is found with an always-true filter and set on the event
		// thread.
		Gui.edt(() -> Gui.find(db, JComboBox.class, x -> true).get(0).setSelectedItem("HORIZONTAL"));
		Gui.click(db, "OK");
		Gui.settle();
		assertEquals("HORIZONTAL", panel.moving_direction);
		assertEquals("HORIZONTAL", ChronoWindow.toolbar_move_label.getText());

		// V and H change the direction with no dialog, and they update the toolbar label too.
		Gui.key(panel, KeyEvent.VK_V);
		assertEquals("VERTICAL", panel.moving_direction);
		assertEquals("VERTICAL", ChronoWindow.toolbar_move_label.getText());
		Gui.key(panel, KeyEvent.VK_H);
		assertEquals("HORIZONTAL", panel.moving_direction);
	}

	@Test
	void lockedSignalsKeepTheirWaves() {
		ChronoPanel panel = Gui.clockChart();
		// x is the middle of unit 4 on the 20-pixel grid.
		int x = panel.GetGreatShift() + 4 * 20 + 10;
		Signals data = panel.signals_2.get(1);
		Gui.menu("Edit", "Lock signals");
		Gui.click(panel, x, Gui.row(1), MouseEvent.BUTTON1);
		assertEquals(0, data.wave[4]);
		// Button 3 is tried as well, so that neither button edits a locked wave.
		Gui.click(panel, x, Gui.row(1), MouseEvent.BUTTON3);
		assertEquals(0, data.wave[4]);
		Gui.menu("Edit", "Unlock signals");
		Gui.click(panel, x, Gui.row(1), MouseEvent.BUTTON1);
		assertEquals(1, data.wave[4]);
	}

	@Test
	void escapeAbortsTheActionUnderWay() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Gui.menu("Objects", "Time lapse");
		// Escape right after Time lapse clears setTimeLapse, so the drag that follows records no
		// lapse.
		Gui.key(panel, KeyEvent.VK_ESCAPE);
		assertFalse(panel.setTimeLapse);
		Gui.drag(panel, ls + 100, 300, ls + 180, 300);
		assertEquals(0, panel.nbrTimeLapse);

		Gui.move(panel, ls + 60, Gui.row(1));
		// P starts a point pick. Escape then resets the first tracer point, the click count and
		// the status label to the bare command prompt.
		Gui.key(panel, KeyEvent.VK_P);
		Gui.key(panel, KeyEvent.VK_ESCAPE);
		assertEquals(0, panel.x1_point_tracer);
		assertEquals(0, panel.mouseclicCount);
		assertEquals(" [CMD] : ", ChronoWindow.status_label.getText());
	}

	@Test
	void backLinesShadeEverySecondRow() {
		ChronoPanel panel = Gui.clockChart();
		// y is just inside the second row: one row height plus one spacing, then half a spacing
		// and two pixels more.
		int y = Signals.heightUnit + Signals.Yspace + Signals.Yspace / 2 + 2;
		Gui.menu("View", "Back lines");
		assertTrue(panel.displayBackLines);
		// With back lines on, the pixel at x 5 of that row is light grey (230, 230, 230). With
		// them off, it is white.
		assertEquals(new Color(230, 230, 230).getRGB(), Gui.paint(panel, 5, y, 1, 1).getRGB(0, 0));
		Gui.menu("View", "Back lines");
		assertFalse(panel.displayBackLines);
		assertEquals(Color.WHITE.getRGB(), Gui.paint(panel, 5, y, 1, 1).getRGB(0, 0));
	}
}
