/*
 * Checks Objects > Curve: four left presses make one curve from exactly those points, with no
 * loose points left and drawing mode ended, a point drags along, and two selected curves go with
 * one confirmed Delete.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * JUnit counts this in seconds, so a dialog wait or event that never ends fails the test instead
 * of stalling the run.
 */
@Timeout(60)
class CurveTest {

	@Test
	void fourPressesMakeACurveWhosePointsDrag() {
		ChronoPanel panel = Gui.clockChart();
		Gui.menu("Objects", "Curve");
		int[][] clicks = { { 200, 400 }, { 300, 300 }, { 500, 600 }, { 600, 400 } };
		for (int[] p : clicks) {
			Gui.click(panel, p[0], p[1], MouseEvent.BUTTON1);
		}
		assertEquals(1, panel.gestion_2.arraycurve.size());
		assertEquals(Arrays.asList(new Point(200, 400), new Point(300, 300), new Point(500, 600), new Point(600, 400)),
				panel.gestion_2.arraycurve.get(0).curve_points);
		assertEquals(0, panel.gestion_2.arraypoint.size());
		assertFalse(panel.drawCurve);

		// The press lands two pixels off the fourth point, (600, 400), yet still grabs it, and the
		// point ends where the release is.
		Gui.drag(panel, 602, 398, 700, 300);
		assertEquals(new Point(700, 300), panel.gestion_2.arraycurve.get(0).curve_points.get(3));
	}

	@Test
	void twoSelectedCurvesAreBothDeleted() {
		ChronoPanel panel = Gui.clockChart();
		for (int y : new int[] { 300, 500 }) {
			Gui.menu("Objects", "Curve");
			for (int x = 200; x <= 500; x += 100) {
				Gui.click(panel, x, y, MouseEvent.BUTTON1);
			}
		}
		// a press on a drawn curve selects it
		Gui.paint(panel, 0, 0, 600, 600);
		Gui.click(panel, 350, 300, MouseEvent.BUTTON1);
		Gui.click(panel, 350, 500, MouseEvent.BUTTON1);
		// Row 1's name-column popup asks for a Confirmation, and its Yes removes both selected
		// curves, not only the last one pressed.
		Gui.click(Gui.rowItem(panel, 1, "Delete", "Confirmation"), "Yes");
		Gui.settle();
		assertTrue(panel.gestion_2.arraycurve.isEmpty());
	}
}
