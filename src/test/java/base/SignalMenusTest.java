/*
 * Runs the same signal-menu checks through two ways of opening a row's popup: a right click in the
 * canvas name column and a right click on the active window's signal list. style and waveItems
 * take the opener as an IntConsumer of the row index, so each check runs once per way. Other tests
 * cover Properties renaming a clock and carrying the name to its signals, grids and bars, and row
 * reordering by Up and Down, by list drag and drop, and by dragging a name on the canvas. After
 * each test, noDialogLeft checks that no dialog remains.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

import javax.swing.JColorChooser;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import signals.Signals;

/** The signal menus of the canvas name column and of the list, and the list's reordering. */
class SignalMenusTest {

	@AfterEach
	void noDialogLeft() {
		Gui.noDialogLeft();
	}

	/**
	 * x 10 lies in the name column, left of the waves.
	 */
	private static void canvasMenu(ChronoPanel panel, int row) {
		Gui.click(panel, 10, Gui.row(row), MouseEvent.BUTTON3);
	}

	private static JList<?> jlist() {
		return ChronoWindow.array_list.get(ChronoWindow.active).jlist;
	}

	private static void listMenu(int row) {
		// List rows are taken as 65 pixels high, so 65 * row + 30 hits the middle of a row.
		Gui.click(jlist(), 50, 65 * row + 30, MouseEvent.BUTTON3);
	}

	private static int[] start(Signals s) {
		// Only the first six units are compared, which covers every edit made here.
		return Arrays.copyOf(s.wave, 6);
	}

	/** Bold, red and a custom colour through the menu that open opens. */
	private static void style(IntConsumer open, Signals s, Color red) {
		open.accept(1);
		assertTrue(Gui.popupButton("Style").isEnabled());
		Gui.edt(Gui.popupButton("Style", "Bold")::doClick);
		assertTrue(s.bold);
		open.accept(1);
		Gui.edt(Gui.popupButton("Style", "Color", "Red")::doClick);
		assertEquals(red, s.color);
		open.accept(1);
		// Custom opens a modal dialog, so the click goes through Gui.later.
		Gui.later(Gui.popupButton("Style", "Color", "Custom"));
		Dialog d = Gui.dialog("Change color");
		JColorChooser chooser = Gui.find(d, JColorChooser.class, x -> true).get(0);
		Gui.edt(() -> chooser.setColor(new Color(1, 2, 3)));
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals(new Color(1, 2, 3), s.color);
		// Selection off, then hidden
		open.accept(1);
		Gui.edt(Gui.popupButton("Selection (Yes/No)")::doClick);
		assertFalse(s.signal_selection);
		open.accept(1);
		Gui.edt(Gui.popupButton("Signal Show/Hide")::doClick);
		assertFalse(s.signal_show);
	}

	/**
	 * Pattern sequence, Duplicate motif between two picked points, Copy signal, Set wave values,
	 * Clear values and Delete of the copy through the menu that open opens, on row 1 of a clock
	 * chart.
	 */
	private static void waveItems(ChronoPanel panel, IntConsumer open) {
		Signals data = panel.signals_2.get(1);
		open.accept(1);
		Gui.later(Gui.popup("Pattern sequence"));
		Dialog d = Gui.dialog("Repeat motif");
		Gui.type(d, 0, "0100");
		Gui.click(d, "OK");
		Gui.settle();
		assertArrayEquals(new int[] { 0, 1, 0, 0, 0, 0 }, start(data));

		// the pick point key, with the pointer on units 1 and 3 of the row
		IntConsumer pick = unit -> Gui.edt(() -> {
			// x is 2 pixels inside the given unit, counted from Signals.leftSpace at 20 pixels a
			// unit.
			int x = Signals.leftSpace + 20 * unit + 2;
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, x, Gui.row(1), 0, false));
			// PickPoint_avril_2020 is called directly, after the move event has put the pointer on
			// the unit.
			panel.PickPoint_avril_2020();
		});
		// Picking units 1 and 3 bounds the motif. After Duplicate motif, unit 3 also holds 1, the
		// value of unit 1.
		pick.accept(1);
		pick.accept(3);
		open.accept(1);
		Gui.later(Gui.popup("Duplicate motif"));
		Gui.click(Gui.dialog("Motif repetition"), "OK");
		Gui.settle();
		assertArrayEquals(new int[] { 0, 1, 0, 1, 0, 0 }, start(data));
		// and right after it, a new range
		pick.accept(2);
		// A pick made after a duplication starts a new range, so the first tracer point is set
		// again.
		assertTrue(panel.x1_point_tracer > 0);

		open.accept(1);
		Gui.later(Gui.popup("Copy signal"));
		d = Gui.dialog("Signal name");
		Gui.type(d, 0, "COPY");
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals(List.of("CLK", "DATA", "COPY"), Gui.rows());
		// The copy is appended as row 2 and starts with the same units as DATA.
		assertArrayEquals(start(data), start(panel.signals_2.get(2)));

		open.accept(1);
		Gui.later(Gui.popup("Set wave values"));
		d = Gui.dialog("Set Wave Values");
		Gui.type(d, 0, "11");
		Gui.click(d, "OK");
		Gui.settle();
		// After "11" the wave starts 1, 1, and the later units read 0.
		assertArrayEquals(new int[] { 1, 1, 0, 0, 0, 0 }, start(data));

		open.accept(1);
		Gui.later(Gui.popup("Clear values"));
		Gui.click(Gui.dialog("Confirmation"), "Yes");
		Gui.settle();
		assertArrayEquals(new int[6], start(data));

		// Row 2 is the copy, deleted through its own menu, which leaves the original two rows.
		open.accept(2);
		Gui.later(Gui.popup("Delete"));
		Gui.click(Gui.dialog("Confirmation"), "Yes");
		Gui.settle();
		assertEquals(List.of("CLK", "DATA"), Gui.names(panel));
		assertEquals(List.of("CLK", "DATA"), Gui.rows());
	}

	@Test
	void canvasStyleAndProperties() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Empty row...", "Add empty row", "GAP");
		// the empty row's menu has no Style; the next signal's has
		canvasMenu(panel, 2);
		assertFalse(Gui.popupButton("Style").isEnabled());
		// Red from the canvas menu gives (180, 0, 0), while Red from the list gives Color.red.
		style(row -> canvasMenu(panel, row), panel.signals_2.get(1), new Color(180, 0, 0));

		// a renamed clock takes its signals and its grid along
		Dialog d = Gui.rowItem(panel, 0, "Properties", "Properties");
		Gui.type(d, 0, "CK");
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals(List.of("CK", "DATA", "GAP"), Gui.names(panel));
		assertEquals(List.of("CK", "DATA", "GAP"), Gui.rows());
		assertEquals("CK", panel.signals_2.get(1).clock_name);
		assertEquals("CK", panel.arrayGridObj.get(0).getClockname());

		// Row 2 is GAP. Deleting it must leave the rows in the list and on the canvas in step.
		Gui.click(Gui.rowItem(panel, 2, "Delete", "Confirmation"), "Yes");
		Gui.settle();
		assertEquals(List.of("CK", "DATA"), Gui.rows());
		// the rows left keep their menu
		d = Gui.rowItem(panel, 1, "Properties", "Properties");
		Gui.type(d, 0, "DIN");
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals(List.of("CK", "DIN"), Gui.rows());
	}

	@Test
	void aNewClockNamedAsARenamedOneKeepsItsGridAndBars() {
		ChronoPanel panel = Gui.clockChart();
		Dialog d = Gui.rowItem(panel, 0, "Properties", "Properties");
		Gui.type(d, 0, "CK");
		Gui.click(d, "OK");
		// CLK was renamed CK, so this new clock named CLK gets its own grid at index 1.
		Gui.addSignal("Clock...", "Add clock", "CLK", "40");
		assertEquals("CLK", panel.arrayGridObj.get(1).getClockname());
		TimeMeasureTest.addBars(panel, "CLK", panel.GetGreatShift() + 80);
		// An accepted Properties on the new CLK must leave the bar attached to CLK.
		Gui.click(Gui.rowItem(panel, 1, "Properties", "Properties"), "OK");
		Gui.settle();
		assertEquals("CLK", panel.gestion_2.arraybar.get(0).getAttachedClockName());
	}

	@Test
	void canvasWaveItems() {
		ChronoPanel panel = Gui.clockChart();
		waveItems(panel, row -> canvasMenu(panel, row));
	}

	@Test
	void listStyleAndProperties() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Clock...", "Add clock", "SLOW", "40");
		Gui.menuLater("Signals", "Clock...");
		Dialog d = Gui.dialog("Add clock");
		Gui.type(d, 0, "FAST");
		// Field 2 takes the ratio 0.5, used with Depends on clock.
		Gui.type(d, 2, "0.5");
		Gui.click(d, "Depends on clock");
		Gui.click(d, "OK");
		Gui.settle();
		Signals clk = panel.signals_2.get(0), data = panel.signals_2.get(1), fast = panel.signals_2.get(3);
		style(SignalMenusTest::listMenu, data, Color.red);

		// the period of CLK reaches the signals of its domain
		listMenu(0);
		Gui.later(Gui.popup("Properties"));
		d = Gui.dialog("Properties");
		Gui.type(d, 0, "CK");
		Gui.type(d, 1, "40");
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals("CK", clk.name);
		assertEquals("CK", Gui.rows().get(0));
		assertEquals("CK", data.clock_name);
		assertEquals("CK", panel.arrayGridObj.get(0).getClockname());
		assertEquals(40, clk.widthUnit);
		assertEquals(40, data.widthUnit);
		// FAST runs at ratio 0.5 of the clock it depends on, so CK's new 40 becomes 20 for FAST.
		// SLOW is independent and is not checked.
		assertEquals(20, fast.widthUnit);
		// a bar snaps to the new grid of CK
		int s = panel.GetGreatShift();
		// A bar at 64 pixels past the shift is 1.6 units of 40, and it lands on unit 2, at s + 80.
		assertEquals(s + 80, BarTest.bar(panel, s + 64).getX());

		// CK cannot depend on SLOW while FAST depends on CK
		listMenu(0);
		Gui.later(Gui.popup("Properties"));
		d = Gui.dialog("Properties");
		// Setting Depends on clock on CK is refused with a Warning, so dependsOnClk stays false.
		Gui.click(d, "Depends on clock");
		Gui.click(d, "OK");
		Gui.click(Gui.dialog("Warning"), "OK");
		Gui.settle();
		assertFalse(clk.dependsOnClk);
	}

	@Test
	void listWaveItems() {
		waveItems(Gui.clockChart(), SignalMenusTest::listMenu);
	}

	@Test
	void listUpDownAndDropReorderTheChart() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Async signal...", "Add async signal", "X", "20");
		// a right click selects no row, and Down with none selected moves none
		listMenu(1);
		Gui.edt(Gui.popup("Down")::doClick);
		assertEquals(List.of("CLK", "DATA", "X"), Gui.rows());
		// X is selected at index 2, so Up swaps it with DATA.
		Gui.edt(() -> jlist().setSelectedIndex(2));
		listMenu(2);
		Gui.edt(Gui.popup("Up")::doClick);
		Gui.settle();
		assertEquals(List.of("CLK", "X", "DATA"), Gui.names(panel));
		assertEquals(List.of("CLK", "X", "DATA"), Gui.rows());
		listMenu(1);
		Gui.edt(Gui.popup("Down")::doClick);
		Gui.settle();
		assertEquals(List.of("CLK", "DATA", "X"), Gui.names(panel));

		// rows that already match leave the chart alone
		panel.modifToSave = false;
		Gui.edt(ChronoWindow::reorder_signals);
		Gui.settle();
		assertFalse(panel.modifToSave);

		// CLK dragged with the mouse below X, through the list's transfer handler
		Gui.edt(javax.swing.MenuSelectionManager.defaultManager()::clearSelectedPath);
		Point p = jlist().getLocationOnScreen();
		Robot robot = new Robot();
		robot.setAutoDelay(30);
		robot.mouseMove(p.x + 60, p.y + 30);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The pointer moves in 8-pixel steps from row 0 to 10 pixels above the end of row 2, so
		// the drop lands on the last row.
		for (int y = p.y + 35; y <= p.y + 65 * 3 - 10; y += 8) {
			robot.mouseMove(p.x + 60, y);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(0, 0);
		// The wait and the two settles let the drop's queued events run before the checks.
		Gui.sleep(300);
		Gui.settle();
		Gui.settle();
		assertEquals(List.of("DATA", "X", "CLK"), Gui.rows());
		assertEquals(List.of("DATA", "X", "CLK"), Gui.names(panel));
	}

	@Test
	void draggingANameOnTheCanvasMovesTheRow() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Async signal...", "Add async signal", "X", "20");
		// Dragging the name from row 0 to row 2 moves CLK to the end.
		Gui.drag(panel, 10, Gui.row(0), 10, Gui.row(2));
		assertEquals(List.of("DATA", "X", "CLK"), Gui.names(panel));
		assertEquals(List.of("DATA", "X", "CLK"), Gui.rows());
	}
}
