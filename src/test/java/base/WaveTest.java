/*
 * Tests how mouse clicks on signal rows edit waves. A left click toggles one unit, and a right
 * click on a sync signal sets a run. A bus segment is named, filled and cleaned through its
 * right-click popup. At zoom factor 2, clicks edit the unit under the pointer. The bus names and
 * fill flags are private fields of Signals, so the tests read them by reflection.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import signals.Signals;

class WaveTest {

	/**
	 * ZoomTest.factorOne zooms back out to factor 1 after each test, so the fixed 20 px unit
	 * helpers hold in the next test.
	 */
	@AfterEach
	void noDialogLeft() {
		Gui.noDialogLeft();
		ZoomTest.factorOne();
	}

	/** The x of the middle of unit n of a row of 20 px units. */
	private static int unit(int n) {
		// For example, unit 3 gives leftSpace + 70, 10 px into the 20 px unit.
		return Signals.leftSpace + 20 * n + 10;
	}

	/** The same at zoom factor 2, where units are 40 px. */
	private static int zoomed(int n) {
		// For example, unit 5 gives leftSpace + 220.
		return Signals.leftSpace + 40 * n + 20;
	}

	@Test
	void leftClickTogglesAUnitAndRightClickARun() {
		ChronoPanel panel = Gui.clockChart();
		int[] wave = panel.signals_2.get(1).wave;
		// Only unit 2 changes: units 1 and 3 stay 0.
		Gui.click(panel, unit(2), Gui.row(1), MouseEvent.BUTTON1);
		assertArrayEquals(new int[] { 0, 1, 0 }, Arrays.copyOfRange(wave, 1, 4));
		// A right click at unit 5 sets unit 5 and every unit up to 500, but not unit 4.
		Gui.click(panel, unit(5), Gui.row(1), MouseEvent.BUTTON3);
		assertEquals(0, wave[4]);
		assertEquals(1, wave[5]);
		assertEquals(1, wave[500]);
		// A right click on unit 2 clears it and leaves the run from unit 5 set.
		Gui.click(panel, unit(2), Gui.row(1), MouseEvent.BUTTON3);
		assertEquals(0, wave[2]);
		assertEquals(1, wave[5]);
	}

	@Test
	void thePressThatPlacesAMarkerLeavesTheWave() {
		ChronoPanel panel = Gui.clockChart();
		int[] wave = panel.signals_2.get(1).wave.clone();
		FreeMarkerTest.marker(panel, unit(3), unit(8), Gui.row(1), "t");
		assertArrayEquals(wave, panel.signals_2.get(1).wave);
	}

	@Test
	void busMenuNamesFillsAndCleansASegment() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Sync bus...", "Add sync bus", "BUS");
		Signals bus = panel.signals_2.get(2);
		// After these clicks, units 3 to 5 are 1, with 0 at units 2 and 6, which makes a segment
		// running from unit 3.
		Gui.click(panel, unit(3), Gui.row(2), MouseEvent.BUTTON1);
		Gui.click(panel, unit(6), Gui.row(2), MouseEvent.BUTTON1);
		assertArrayEquals(new int[] { 0, 1, 1, 1, 0 }, Arrays.copyOfRange(bus.wave, 2, 7));

		// busNames and busFill are private in Signals, so setAccessible lets the test read them.
		java.lang.reflect.Field names = Signals.class.getDeclaredField("busNames");
		java.lang.reflect.Field fill = Signals.class.getDeclaredField("busFill");
		names.setAccessible(true);
		fill.setAccessible(true);
		Gui.click(panel, unit(4), Gui.row(2), MouseEvent.BUTTON3);
		// Set Name opens a modal dialog, so its menu item is clicked through Gui.later; Fill and
		// Clean below open none and are clicked on the event thread.
		Gui.later(Gui.popup("Set Name"));
		Dialog d = Gui.dialog("Set bus data name");
		Gui.type(d, 0, "A0");
		Gui.click(d, "OK");
		Gui.settle();
		// A name typed on unit 4 is stored at index 3, the first unit of the segment that holds
		// unit 4.
		assertEquals("A0", ((String[]) names.get(bus))[3]);
		Gui.click(panel, unit(4), Gui.row(2), MouseEvent.BUTTON3);
		// Fill sets the flag at the same index 3, and Clean below clears both the name and the
		// flag.
		Gui.edt(Gui.popup("Fill")::doClick);
		assertTrue(((boolean[]) fill.get(bus))[3]);
		Gui.click(panel, unit(4), Gui.row(2), MouseEvent.BUTTON3);
		Gui.edt(Gui.popup("Clean")::doClick);
		assertNull(((String[]) names.get(bus))[3]);
		assertFalse(((boolean[]) fill.get(bus))[3]);
	}

	@Test
	void zoomedClicksEditTheUnitsUnderThePointer() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Sync bus...", "Add sync bus", "BUS");
		Gui.menu("View", "Zoom in");
		int[] wave = panel.signals_2.get(1).wave;
		// At factor 2 a unit is 40 px wide: these clicks leave units 5 to 8 at 1, with units 4 and
		// 9 at 0.
		Gui.click(panel, zoomed(8), Gui.row(1), MouseEvent.BUTTON1);
		Gui.click(panel, zoomed(5), Gui.row(1), MouseEvent.BUTTON3);
		assertArrayEquals(new int[] { 0, 1, 1, 1, 1, 0 }, Arrays.copyOfRange(wave, 4, 10));

		// two named segments of a bus, units 3..5 and 6..
		Gui.click(panel, zoomed(3), Gui.row(2), MouseEvent.BUTTON1);
		Gui.click(panel, zoomed(6), Gui.row(2), MouseEvent.BUTTON1);
		// Unit 7 is named before unit 4; each name still goes to its own segment's first unit, 6
		// and 3.
		for (int unit : new int[] { 7, 4 }) {
			Gui.click(panel, zoomed(unit), Gui.row(2), MouseEvent.BUTTON3);
			Gui.later(Gui.popup("Set Name"));
			Dialog d = Gui.dialog("Set bus data name");
			Gui.type(d, 0, "N" + unit);
			Gui.click(d, "OK");
			Gui.settle();
		}
		java.lang.reflect.Field names = Signals.class.getDeclaredField("busNames");
		names.setAccessible(true);
		assertEquals("N4", ((String[]) names.get(panel.signals_2.get(2)))[3]);
		assertEquals("N7", ((String[]) names.get(panel.signals_2.get(2)))[6]);
	}
}
