/*
 * Adds each kind of signal from the Signals menu by typing into the dialog fields by index. Each
 * test checks the type, unit width, clock domain and first wave units of what was made, together
 * with the list rows and the grids. choose picks an item in whichever combo box of a dialog offers
 * it. Further tests cover dialogs that are refused or cancelled and add nothing, and a clock that
 * can be deleted only once nothing depends on it.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import signals.Signals;

class SignalsMenuTest {

	@AfterEach
	void noDialogLeft() {
		Gui.noDialogLeft();
	}

	/**
	 * Every combo box whose items include item gets it selected. A combo box without it is left
	 * alone.
	 */
	static void choose(Dialog d, String item) {
		for (JComboBox<?> combo : Gui.find(d, JComboBox.class, c -> true)) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (item.equals(combo.getItemAt(i))) {
					Gui.edt(() -> combo.setSelectedItem(item));
				}
			}
		}
	}

	@Test
	void clocksWithTheirGridsTurnTheToolsOn() {
		ChronoPanel panel = Gui.newChart();
		// The tools are turned off first, so that the enabled buttons checked later show that
		// adding the clock turned them on.
		Gui.edt(ChronoWindow::toolbar_desactive_elements);
		Gui.menuLater("Signals", "Clock...");
		Dialog d = Gui.dialog("Add clock");
		Gui.type(d, 0, "CK");
		Gui.type(d, 1, "30");
		Gui.type(d, 4, "0.5");
		choose(d, "Rising");
		Gui.click(d, "OK");
		Gui.settle();
		Signals ck = panel.signals_2.get(0);
		assertEquals("Clock", ck.type_obj);
		assertEquals(30, ck.widthUnit);
		assertEquals("Rising", ck.clock_symbol);
		// With Rising chosen, the 30-pixel clock starts 1, 0, 1.
		assertEquals(1, ck.wave[0]);
		assertEquals(0, ck.wave[1]);
		assertEquals(1, ck.wave[2]);
		assertEquals("CK", panel.arrayGridObj.get(0).getClockname());
		assertEquals(List.of("CK"), Gui.rows());
		assertTrue(ChronoWindow.myToolbar.zoomIn_btn.isEnabled());
		assertTrue(ChronoWindow.myToolbar.text_btn.isEnabled());

		// a clock that depends on CK runs at ratio times its period
		Gui.menuLater("Signals", "Clock...");
		d = Gui.dialog("Add clock");
		Gui.type(d, 0, "CK2");
		// A ratio of 2 on CK's period of 30 gives the dependent clock units of 60.
		Gui.type(d, 2, "2");
		Gui.type(d, 4, "0.25");
		Gui.click(d, "Depends on clock");
		Gui.click(d, "Begin on rising edge");
		Gui.click(d, "OK");
		Gui.settle();
		assertEquals(60, panel.signals_2.get(1).widthUnit);
		// The dependent clock begins on a rising edge, and its first five units read 1, 0, 0, 0,
		// 1.
		assertArrayEquals(new int[] { 1, 0, 0, 0, 1 }, java.util.Arrays.copyOf(panel.signals_2.get(1).wave, 5));
		assertEquals(ck.id, panel.signals_2.get(1).clockDomainId);
		// Each clock adds a grid, so two clocks give two grids.
		assertEquals(2, panel.arrayGridObj.size());
	}

	@Test
	void aClockBeginsOnARisingEdgeAndShowsItsEdges() {
		ChronoPanel panel = Gui.newChart();
		Gui.menuLater("Signals", "Clock...");
		Dialog d = Gui.dialog("Add clock");
		Gui.type(d, 0, "CK");
		Gui.click(d, "Display rising edges");
		Gui.click(d, "Begin on rising edge");
		Gui.click(d, "OK");
		Gui.addSignal("Sync signal...", "Add sync signal", "DATA");
		Signals ck = panel.signals_2.get(0);
		assertEquals(1, ck.wave[0]);
		assertEquals(0, ck.wave[1]);
		assertEquals(1, ck.wave[2]);
		// the dashed line below the clock stands on its rising edge, between units 1 and 2
		int edge = Signals.leftSpace + 2 * ck.widthUnit, y = Signals.heightUnit + Signals.Yspace;
		assertTrue(grey(Gui.paint(panel, edge, y, 1, 20)));
		// One unit to the left lies on no rising edge, so no grey pixel is found there.
		assertFalse(grey(Gui.paint(panel, edge - ck.widthUnit, y, 1, 20)));
	}

	/**
	 * Returns true as soon as any pixel of the one-pixel column equals grey (150, 150, 150).
	 */
	private static boolean grey(java.awt.image.BufferedImage column) {
		for (int i = 0; i < column.getHeight(); i++) {
			if (column.getRGB(0, i) == new java.awt.Color(150, 150, 150).getRGB()) {
				return true;
			}
		}
		return false;
	}

	@Test
	void syncSignalAndBusFollowTheChosenClock() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Clock...", "Add clock", "SLOW", "40");
		Gui.menuLater("Signals", "Sync bus...");
		Dialog d = Gui.dialog("Add sync bus");
		Gui.type(d, 0, "BUS");
		// SLOW is picked as the bus's clock. DATA keeps following CLK.
		choose(d, "SLOW");
		Gui.click(d, "OK");
		Gui.settle();
		Signals data = panel.signals_2.get(1), slow = panel.signals_2.get(2), bus = panel.signals_2.get(3);
		assertEquals("SyncSignal", data.type_obj);
		assertEquals(panel.signals_2.get(0).id, data.clockDomainId);
		assertEquals(20, data.widthUnit);
		assertEquals("SyncBus", bus.type_obj);
		assertEquals("SLOW", bus.clock_name);
		assertEquals(slow.id, bus.clockDomainId);
		assertEquals(40, bus.widthUnit);
		assertEquals(List.of("CLK", "DATA", "SLOW", "BUS"), Gui.rows());
	}

	@Test
	void asyncSignalAndBusHaveTheirOwnUnit() {
		ChronoPanel panel = Gui.newChart();
		Gui.addSignal("Async signal...", "Add async signal", "REQ", "15");
		Gui.addSignal("Async bus...", "Add async bus", "ADDR", "30");
		Signals req = panel.signals_2.get(0), addr = panel.signals_2.get(1);
		assertEquals("AsyncSignal", req.type_obj);
		assertEquals(15, req.widthUnit);
		// An async signal is its own clock domain.
		assertEquals(req.id, req.clockDomainId);
		assertEquals("AsyncBus", addr.type_obj);
		assertEquals(30, addr.widthUnit);
		assertTrue(addr.bus);
		assertEquals(List.of("REQ", "ADDR"), Gui.rows());
	}

	@Test
	void emptyRowAndTimeLine() {
		ChronoPanel panel = Gui.newChart();
		Gui.addSignal("Empty row...", "Add empty row", "GAP");
		Gui.menuLater("Signals", "Time line...");
		Dialog d = Gui.dialog("Add time line");
		Gui.type(d, 0, "PHASE");
		Gui.click(d, "OK");
		Dialog t = Gui.dialog("Horizontal timelines");
		// With fields 2 and 4, the line is high from unit 2 through unit 4, and units 1 and 5 stay
		// 0.
		Gui.type(t, 0, "2");
		Gui.type(t, 1, "4");
		Gui.type(t, 2, "boot");
		Gui.click(t, "OK");
		Gui.settle();
		assertEquals("Empty", panel.signals_2.get(0).type_obj);
		Signals line = panel.signals_2.get(1);
		assertEquals("TimeLine", line.type_obj);
		assertEquals("boot", line.text_info);
		assertEquals(0, line.wave[1]);
		assertEquals(1, line.wave[2]);
		assertEquals(1, line.wave[4]);
		assertEquals(0, line.wave[5]);
		assertEquals(List.of("GAP", "PHASE"), Gui.rows());
	}

	@Test
	void refusedAndCancelledDialogsAddNothing() {
		ChronoPanel panel = Gui.newChart();
		// a sync signal needs a clock
		Gui.menuLater("Signals", "Sync signal...");
		Dialog d = Gui.dialog("Add sync signal");
		Gui.type(d, 0, "S");
		Gui.click(d, "OK");
		// With no clock in the chart, the sync signal is refused with an Error.
		Gui.click(Gui.dialog("Error"), "OK");
		Gui.settle();
		assertTrue(panel.signals_2.isEmpty());

		// A fresh clock chart is used for the remaining refusals.
		panel = Gui.clockChart();
		// a name already used
		Gui.menuLater("Signals", "Clock...");
		d = Gui.dialog("Add clock");
		Gui.type(d, 0, "DATA");
		// DATA is already a name, so the clock is refused.
		Gui.click(d, "OK");
		Gui.click(Gui.dialog("Error"), "OK");
		// Cancel, the window button, and Cancel in the time line values
		Gui.menuLater("Signals", "Async bus...");
		d = Gui.dialog("Add async bus");
		Gui.type(d, 0, "B");
		Gui.click(d, "Cancel");
		Gui.menuLater("Signals", "Empty row...");
		// Closing with the window button must add nothing, as Cancel does.
		Gui.close(Gui.dialog("Add empty row"));
		Gui.menuLater("Signals", "Time line...");
		d = Gui.dialog("Add time line");
		Gui.type(d, 0, "T");
		Gui.click(d, "OK");
		Gui.click(Gui.dialog("Horizontal timelines"), "Cancel");
		Gui.settle();
		assertEquals(List.of("CLK", "DATA"), Gui.names(panel));
		assertEquals(List.of("CLK", "DATA"), Gui.rows());
		// No grid is added by any of the refused or cancelled dialogs.
		assertEquals(1, panel.arrayGridObj.size());
	}

	@Test
	void aClockIsDeletedOnlyWithoutDependants() {
		// ids from 0, as after opening a file: the first clock has id 0
		Signals.resetIdBank();
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Empty row...", "Add empty row", "GAP");
		Gui.addSignal("Clock...", "Add clock", "SLOW", "40");
		JListSignal list = ChronoWindow.array_list.get(ChronoWindow.active);
		// refused from the canvas and from the list
		Gui.click(panel, 10, Gui.row(0), MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Delete"));
		Gui.click(Gui.dialog("Confirmation"), "Yes");
		Gui.click(Gui.dialog("Warning"), "OK");
		Gui.click(list.jlist, 50, 30, MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Delete"));
		Gui.click(Gui.dialog("Confirmation"), "Yes");
		Gui.click(Gui.dialog("Warning"), "OK");
		Gui.settle();
		assertEquals(List.of("CLK", "DATA", "GAP", "SLOW"), Gui.names(panel));

		// after an accepted Properties: SLOW from the list, then DATA, the last clock, which turns
		// the clock tools off, and the last row; each clock takes its grid along
		Gui.click(panel, 10, Gui.row(0), MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Properties"));
		Gui.click(Gui.dialog("Properties"), "OK");
		// List row 3 is SLOW, which has no dependants.
		Gui.click(list.jlist, 50, 65 * 3 + 30, MouseEvent.BUTTON3);
		Gui.later(Gui.popup("Delete"));
		Gui.click(Gui.dialog("Confirmation"), "Yes");
		// Rows 1, 0 and 0 delete DATA, then CLK, then GAP, each time the row then at that index.
		for (int row : new int[] { 1, 0, 0 }) {
			Gui.click(panel, 10, Gui.row(row), MouseEvent.BUTTON3);
			Gui.later(Gui.popup("Delete"));
			Gui.click(Gui.dialog("Confirmation"), "Yes");
			Gui.settle();
		}
		assertTrue(panel.signals_2.isEmpty());
		assertTrue(Gui.rows().isEmpty());
		assertTrue(panel.arrayGridObj.isEmpty());
		// With the last clock gone, the clock tools are disabled.
		assertFalse(ChronoWindow.myToolbar.zoomIn_btn.isEnabled());
		assertFalse(ChronoWindow.myToolbar.capture_btn.isEnabled());
	}
}
