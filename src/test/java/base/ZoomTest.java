/*
 * Tests zoom in, zoom out and zoom area against one layout built by chart(): a clock of 20 px unit
 * with its grid, a sync signal on it, two snapped markers and a snapped bar. assertPlaced checks,
 * for an expected unit width, the grid step, the second marker on units 2 to 5, the bar on unit 3
 * and the width of both signals. The zoom state is static in ChronoWindow, so cleanUp zooms back
 * to factor 1 after each test. Other tests cover unsnapped markers and bars, simple texts, tabs
 * switched at another tab's zoom, and confirmed clock properties.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import signals.Clock;
import signals.SyncSignal;
import tools.BarObj;
import tools.ObjLine;
import tools.Text;

class ZoomTest {

	/**
	 * Set by chart() inside an event-thread task and read afterwards by the asserts.
	 */
	ChronoPanel p;
	ObjLine marker;
	BarObj bar;
	int shift;

	/**
	 * A chart with a clock (unit 20) and its one grid, a signal on it, two markers snapped, the
	 * second on units 2..5, and a bar on unit 3.
	 */
	void chart() {
		// Builds everything in one event-thread task; shift is read after the signals are added,
		// so the markers and bar are placed from the name column those signals give.
		p = Gui.newChart();
		Gui.edt(() -> {
			ChronoPanel.metrics = p.getFontMetrics(ChronoPanel.myFont);
			Clock ck = new Clock("CK", 20, 0f);
			p.add(ck);
			p.add(new GridObj(ChronoWindow.active, "CK"));
			p.add(new SyncSignal("D", ck.id, "CK"));
			shift = p.GetGreatShift();
			p.ArrayObjLine.add(new ObjLine(shift, shift + 20, 120, 120, "a", 20, 0, "CK", "Snap"));
			marker = new ObjLine(shift + 40, shift + 100, 150, 150, "m", 20, 0, "CK", "Snap");
			p.ArrayObjLine.add(marker);
			bar = new BarObj(shift + 60, 3, 20, "CK", 0, "Snap", 0, 10, 100);
			p.gestion_2.arraybar.add(bar);
		});
	}

	@AfterEach
	void cleanUp() {
		factorOne();
	}

	/** Zooms out back to factor 1. */
	static void factorOne() {
		Gui.edt(() -> {
			// pulse_zoom_in_out is 0 at factor 1, and each zoom(-1) steps one level down until it
			// reaches 0.
			while (ChronoWindow.pulse_zoom_in_out > 0) {
				ChronoWindow.zoom(-1);
			}
		});
	}

	/** Unit width drawn by the clock's grid. */
	int gridUnit() {
		// The gap between the first two snap x positions, for example 20 at factor 1.
		int[] snap = p.arrayGridObj.get(0).getGridSnap();
		return snap[1] - snap[0];
	}

	void assertPlaced(int unit) {
		assertEquals(unit, gridUnit());
		// At unit 60 the marker must run from shift + 120 to shift + 300, and the bar must sit at
		// shift + 180.
		assertEquals(shift + 2 * unit, marker.getX0());
		assertEquals(shift + 5 * unit, marker.getX1());
		assertEquals(shift + 3 * unit, bar.getX());
		assertEquals(unit, (int) (p.signals_2.get(1).widthUnit * ChronoWindow.zoom_factor));
		assertEquals(unit, p.signals_2.get(0).widthUnit + ChronoWindow.dilatation);
	}

	@Test
	void zoomInThenOutScalesAndComesBack() {
		chart();
		Gui.edt(() -> {
			// The toolbar button is enabled just for its own click; with the menu item below, that
			// is two zoom-ins, from factor 1 to 2 to 3, so the unit becomes 3 * 20 = 60.
			ChronoWindow.myToolbar.zoomIn_btn.setEnabled(true);
			ChronoWindow.myToolbar.zoomIn_btn.doClick();
			ChronoWindow.myToolbar.zoomIn_btn.setEnabled(false);
		});
		Gui.menu("View", "Zoom in");
		// The label shows the factor; two zoom-outs below bring it back to 1.0 and the unit back
		// to 20.
		assertEquals("Factor : 3.0 ", ChronoWindow.toolbar_zoom_factor_label.getText());
		assertPlaced(60);
		Gui.menu("View", "Zoom out");
		Gui.menu("View", "Zoom out");
		assertEquals("Factor : 1.0 ", ChronoWindow.toolbar_zoom_factor_label.getText());
		assertPlaced(20);
	}

	@Test
	void zoomOutAtFactorOneChangesNothing() {
		chart();
		Gui.menu("View", "Zoom out");
		assertEquals(1f, ChronoWindow.zoom_factor);
		assertEquals(0, ChronoWindow.pulse_zoom_in_out);
		assertEquals("Factor : 1.0 ", ChronoWindow.toolbar_zoom_factor_label.getText());
		assertPlaced(20);
	}

	@Test
	void zoomAreaFillsTheViewWithTheDraggedUnits() {
		chart();
		int width = principale.window.getContentPane().getWidth();
		Gui.menu("View", "Zoom area");
		// x1 = shift + 45 lies in unit 2 and x2 = shift + 95 in unit 4, so the box covers the
		// three units 2 to 4.
		int x1 = shift + 2 * 20 + 5, x2 = shift + 5 * 20 - 5;
		Gui.edt(() -> {
			long t = System.currentTimeMillis();
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, t, 0, x1, 200, 0, false));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, x1, 200, 1, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, t, MouseEvent.BUTTON1_DOWN_MASK, x2, 200, 0, false));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, t, 0, x2, 200, 1, false, MouseEvent.BUTTON1));
		});
		// Those three units are spread over the content width less 200 and the name column shift,
		// with integer division.
		int unit = (width - 200 - shift) / 3;
		assertEquals(unit, p.signals_2.get(0).widthUnit);
		assertPlaced(unit);
		// The view scrolls to unit 2's left edge, 2 * unit, so the boxed units start at the left
		// of the view.
		assertEquals(2 * unit, ChronoWindow.scrollPane.getViewport().getViewPosition().x);
		assertTrue(!p.action_draw_zoom);

		// zoomed in, a box with no drag fills the view with the unit under the pointer
		Gui.menu("View", "Zoom in");
		Gui.menu("View", "Zoom area");
		Gui.edt(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, x1, 200, 0, false)));
		Gui.click(p, x1, 200, MouseEvent.BUTTON1);
		assertTrue(!p.action_draw_zoom);
		// The expected width is the same span halved and rounded down to an even number: for a
		// span of 301 it is 301 / 2 * 2 = 300.
		assertPlaced((width - 200 - shift) / 2 * 2);
	}

	@Test
	void zoomAreaWithAnEmptyRowFirstWidensTheClock() {
		p = Gui.newChart();
		Gui.addSignal("Empty row...", "Add empty row", "GAP");
		Gui.addSignal("Clock...", "Add clock", "CLK", "20");
		shift = p.GetGreatShift();
		Gui.menu("View", "Zoom area");
		// The drag runs through Gui.later, then Gui.noDialogLeft is called; the clock sits in row
		// 1 behind the empty row and must still get three units over the view.
		Gui.later(() -> Gui.drag(p, shift + 45, 200, shift + 95, 200));
		Gui.noDialogLeft();
		assertEquals((principale.window.getContentPane().getWidth() - 200 - shift) / 3, p.signals_2.get(1).widthUnit);
	}

	@Test
	void aTabSwitchedToIsDrawnAtTheZoomOfAnother() {
		chart();
		ChronoPanel first = p;
		chart();
		// The zoom-in below acts on the first chart's tab; switching back to the second must draw
		// it at factor 2, a unit of 40.
		Gui.edt(() -> ChronoWindow.tabs.setSelectedIndex(ChronoWindow.chrono.indexOf(first)));
		Gui.menu("View", "Zoom in");
		Gui.edt(() -> ChronoWindow.tabs.setSelectedIndex(ChronoWindow.chrono.indexOf(p)));
		assertPlaced(40);
	}

	@Test
	void aTabSwitchedToPlacesItsTextsFromItsOwnNameColumn() {
		chart();
		ChronoPanel first = p;
		Text t = TextTest.simpleText(p, 400, 500);
		Gui.menu("View", "Zoom in");
		int zoomed = t.getX();
		Gui.menu("View", "Zoom out");
		Gui.newChart();
		// The long clock name gives this new chart its own wider name column, which must not shift
		// the first chart's text when its tab is selected again.
		Gui.addSignal("Clock...", "Add clock", "a_very_long_clock_name_here", "40");
		Gui.menu("View", "Zoom in");
		Gui.edt(() -> ChronoWindow.tabs.setSelectedIndex(ChronoWindow.chrono.indexOf(first)));
		assertEquals(zoomed, t.getX());
	}

	@Test
	void simpleTextKeepsItsPlaceThroughZoomInAndOut() {
		chart();
		Text t = TextTest.simpleText(p, 900, 500);
		Gui.menu("View", "Zoom in");
		// Zooming in moves the text right, and zooming out must put it back at exactly 900.
		assertTrue(t.getX() > 900);
		Gui.menu("View", "Zoom out");
		assertEquals(900, t.getX());
	}

	@Test
	void unsnappedMarkerKeepsItsLengthThroughZoomArea() {
		chart();
		ObjLine free = FreeMarkerTest.marker(p, shift + 40, shift + 100, 300, "m", "No");
		// 60 px is three 20 px units; after the zoom area the marker must stay three units long at
		// the new width.
		assertEquals(60, free.getX1() - free.getX0());
		Gui.menu("View", "Zoom area");
		Gui.drag(p, shift + 45, 200, shift + 95, 200);
		assertEquals(3 * p.signals_2.get(0).widthUnit, free.getX1() - free.getX0());
	}

	@Test
	void unsnappedBarComesBackToItsPlaceThroughZoomInAndOut() {
		chart();
		BarObj free = BarTest.bar(p, shift + 47, "No");
		Gui.menu("View", "Zoom in");
		// shift + 47 is 2.35 units of 20 px; at factor 2 the offset 47 doubles to 94.
		assertEquals(shift + 94, free.getX());
		// one placed while zoomed keeps its offset at factor 1
		BarObj zoomed = BarTest.bar(p, shift + 106, "No");
		Gui.menu("View", "Zoom out");
		assertEquals(shift + 47, free.getX());
		// A bar placed at offset 106 while zoomed halves to 53 at factor 1 and doubles back to 106
		// on the next zoom-in.
		assertEquals(shift + 53, zoomed.getX());
		Gui.menu("View", "Zoom in");
		assertEquals(shift + 106, zoomed.getX());
		Gui.menu("View", "Zoom out");
		Gui.menu("View", "Zoom area");
		Gui.drag(p, shift + 45, 200, shift + 95, 200);
		assertEquals(shift + 2 * p.signals_2.get(0).widthUnit, free.getX());
	}

	@Test
	void unsnappedBarKeepsItsClockUnitThroughPropertiesOfTheClocks() {
		ChronoPanel panel = Gui.clockChart();
		Gui.addSignal("Clock...", "Add clock", "CK2", "20");
		int s = panel.GetGreatShift();
		BarObj free = BarTest.bar(panel, s + 64, "No");
		// CLK confirmed as it is, then CK2, as wide as CLK, given a period of 40
		for (int row : new int[] { 0, 2 }) {
			Dialog d = Gui.rowItem(panel, row, "Properties", "Properties");
			if (row == 2) {
				Gui.type(d, 1, "40");
			}
			Gui.click(d, "OK");
		}
		Gui.menu("View", "Zoom in");
		// s + 128 is offset 64 doubled by the zoom-in, so giving CK2 a period of 40 changes
		// nothing for this bar.
		assertEquals(s + 128, free.getX());
	}
}
