/*
 * Tests Edit > Undo and Redo on a chart. The chart is built with toggled wave units, markers, bars
 * joined by an arrow, a curve and a timing mark. The tests check which state each step restores
 * and that the signal list shown for the active window matches the canvas. They also cover
 * snapshots taken at another zoom factor, stepping past either end of the history, and undo right
 * after File > Open. The helpers toggle units by clicking the canvas and read back the data
 * signal's wave and the list model as text.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import signals.Clock;
import signals.Signals;
import signals.SyncSignal;
import tools.ArrowObj;
import tools.BarObj;
import tools.ObjLine;
import tools.Tiret;

class UndoRedoTest {

	/** A new chart with a clock and a sync signal on it, built as the Signals menu builds them. */
	private static ChronoPanel chart() {
		// Both signals and their list entries are added in one event-thread task, each name right
		// after its signal, so the list holds clk then data, the same order as signals_2.
		ChronoPanel panel = Gui.newChart();
		Gui.edt(() -> {
			Clock clock = new Clock("clk", 20, "");
			panel.add(clock);
			ChronoWindow.add_signal_jlist("clk");
			panel.add(new SyncSignal("data", clock.id, "clk"));
			ChronoWindow.add_signal_jlist("data");
		});
		return panel;
	}

	/** Left click on a unit of the sync signal's row: the canvas toggles it. */
	private static void toggle(ChronoPanel panel, int unit) {
		Signals s = panel.signals_2.get(1);
		// The y goes half a Yspace down, past one Yspace for the clock row, then one and a half
		// heightUnit into the data row. The x is the middle of the unit: leftSpace + unit *
		// widthUnit + widthUnit / 2.
		int y = Signals.Yspace / 2 + Signals.Yspace + Signals.heightUnit * 3 / 2;
		Gui.click(panel, Signals.leftSpace + unit * s.widthUnit + s.widthUnit / 2, y, MouseEvent.BUTTON1);
	}

	/**
	 * Reads one unit of the data signal's wave, 0 or 1.
	 */
	private static int unit(ChronoPanel panel, int unit) {
		return panel.signals_2.get(1).wave[unit];
	}

	/**
	 * The active window's list model printed as text, so a single assert checks both names and
	 * their order.
	 */
	private static String list() {
		return ChronoWindow.array_list.get(ChronoWindow.active).getJlistModel().toString();
	}

	@Test
	void undoRestoresAToggledUnitAndRedoTogglesItAgain() {
		ChronoPanel panel = chart();
		toggle(panel, 2);
		toggle(panel, 5);
		assertEquals(1, unit(panel, 5));
		Gui.menu("Edit", "Undo");
		assertEquals(0, unit(panel, 5));
		assertEquals(1, unit(panel, 2));
		assertEquals("[   clk,    data]", list());
		Gui.menu("Edit", "Redo");
		assertEquals(1, unit(panel, 5));
		// an edit after an undo leaves the snapshot that was put back as it was
		Gui.menu("Edit", "Undo");
		// Undo took back unit 5; this new toggle of unit 7 must stack on that state, so undoing it
		// gives 5 and 7 both at 0.
		toggle(panel, 7);
		Gui.menu("Edit", "Undo");
		assertEquals(0, unit(panel, 7));
		assertEquals(0, unit(panel, 5));
	}

	@Test
	void undoKeepsMarkersBarsWithTheirArrowCurvesAndTimingMarks() {
		ChronoPanel panel = chart();
		// The objects are added directly, not through menus, so only the two toggles below take
		// snapshots.
		Gui.edt(() -> {
			panel.ArrayObjLine.add(new ObjLine(100, 200, 30, 30, "m", 20, 0, "clk", "No"));
			BarObj start = new BarObj(120, 0, 0, "", 0, "No", 0, 10, 90);
			BarObj end = new BarObj(220, 0, 0, "", 0, "No", 0, 10, 90);
			panel.gestion_2.addBarObj(start);
			panel.gestion_2.addBarObj(end);
			panel.gestion_2.addArrowObj("t", start, end, 60, 0);
			panel.gestion_2.addObjCurve(1, new ArrayList<Point>(Arrays.asList(new Point(100, 300),
					new Point(150, 250), new Point(200, 350), new Point(250, 300))));
			panel.addMeas(new Tiret());
		});
		int bars = panel.gestion_2.arraybar.size();
		int arrows = panel.gestion_2.arrayarrow.size();
		toggle(panel, 2);
		toggle(panel, 5);
		Gui.menu("Edit", "Undo");
		assertEquals(1, panel.ArrayObjLine.size());
		assertEquals(bars, panel.gestion_2.arraybar.size());
		assertEquals(arrows, panel.gestion_2.arrayarrow.size());
		ArrowObj arrow = panel.gestion_2.arrayarrow.get(arrows - 1);
		// The restored arrow must point at one of the restored bars, not at a bar left from before
		// the undo.
		assertTrue(panel.gestion_2.arraybar.contains(arrow.getStartBar()));
		// The end bar lists the restored arrow as its first incident arrow, so the bar-to-arrow
		// links are rebuilt as well.
		assertSame(arrow, arrow.getEndBar().incidentArrow().get(0));
		assertEquals(1, panel.gestion_2.arraycurve.size());
		assertEquals(1, panel.ArrayTiret.size());
	}

	@Test
	void undoAfterAZoomChangeDrawsTheChartAtTheCurrentZoom() {
		ChronoPanel panel = Gui.clockChart();
		int s = panel.GetGreatShift();
		FreeMarkerTest.marker(panel, s + 40, s + 100, 300, "m");
		Gui.menu("View", "Zoom in");
		Gui.click(panel, s + 150, Gui.row(1), MouseEvent.BUTTON1);
		Gui.click(panel, s + 250, Gui.row(1), MouseEvent.BUTTON1);
		Gui.menu("View", "Zoom out");
		// both snapshots were taken at factor 2
		Gui.menu("Edit", "Undo");
		// The marker was placed at factor 1 at s + 40; after zooming out, the undone state must be
		// drawn back at that factor-1 x.
		assertEquals(s + 40, panel.ArrayObjLine.get(0).getX0());
		Gui.menu("Edit", "Redo");
		assertEquals(s + 40, panel.ArrayObjLine.get(0).getX0());
		assertEquals(s + 100, panel.ArrayObjLine.get(0).getX1());
	}

	@Test
	void undoPastTheFirstSnapshotBlanksTheChartAndRedoPastTheLastChangesNothing() {
		ChronoPanel panel = chart();
		toggle(panel, 2);
		// Nothing has been undone yet, so this Redo leaves unit 2 and the list as they are.
		Gui.menu("Edit", "Redo");
		assertEquals(1, unit(panel, 2));
		assertEquals("[   clk,    data]", list());
		Gui.menu("Edit", "Undo");
		Gui.menu("Edit", "Undo");
		// The second Undo steps past the first snapshot: all signals and all list entries are
		// gone.
		assertTrue(panel.signals_2.isEmpty());
		assertEquals("[]", list());
		Gui.menu("Edit", "Redo");
		assertEquals(1, unit(panel, 2));
		assertEquals("[   clk,    data]", list());
	}

	@Test
	void undoRightAfterOpenKeepsTheOpenedChart(@TempDir Path dir) {
		chart();
		Gui.menuLater("File", "Save");
		SaveOpenTest.choose(dir.resolve("u.chr").toFile());
		Gui.menuLater("File", "Open...");
		SaveOpenTest.choose(dir.resolve("u.chr").toFile());
		// After Open, the opened chart is the active tab's panel; Undo must not go back to the
		// unsaved chart.
		ChronoPanel panel = ChronoWindow.chrono.get(ChronoWindow.active);
		Gui.menu("Edit", "Undo");
		assertEquals("[   clk,    data]", list());
		assertEquals(2, panel.signals_2.size());
		// an edit is undone back to the opened chart, and no further
		toggle(panel, 2);
		Gui.menu("Edit", "Undo");
		Gui.menu("Edit", "Undo");
		assertEquals(0, unit(panel, 2));
		assertEquals("[   clk,    data]", list());
	}
}
