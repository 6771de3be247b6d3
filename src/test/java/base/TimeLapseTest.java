/*
 * Tests time lapses drawn by a drag after Objects > Time lapse. It checks their count, the four
 * values each one stores relative to the left shift, their removal, and the refusal of a sixth
 * one.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(60)
class TimeLapseTest {

	@Test
	void aDraggedTimeLapseIsKeptUntilRemoved() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		Gui.menu("Objects", "Time lapse");
		Gui.drag(panel, ls + 100, 300, ls + 180, 300);
		assertEquals(1, panel.nbrTimeLapse);
		// A drag from 100 to 180 stores its two ends and two inner points, each a quarter of the
		// width (20) in from an end: 100, 120, 160, 180.
		assertArrayEquals(new int[] { 100, 120, 160, 180 }, panel.timeLapse[0]);
		assertFalse(panel.setTimeLapse);

		Gui.menu("Objects", "Remove time lapses");
		assertEquals(0, panel.nbrTimeLapse);
		// Removing the lapses also zeroes their stored values.
		assertArrayEquals(new int[4], panel.timeLapse[0]);
	}

	@Test
	void aSixthTimeLapseIsRefused() {
		ChronoPanel panel = Gui.clockChart();
		int ls = panel.GetGreatShift();
		// Five lapses, each 40 wide and 100 pixels apart.
		for (int i = 0; i < 5; i++) {
			Gui.menu("Objects", "Time lapse");
			Gui.drag(panel, ls + 100 * i + 40, 300, ls + 100 * i + 80, 300);
		}
		// The sixth request is refused with an Error before any drag.
		Gui.menuLater("Objects", "Time lapse");
		Gui.click(Gui.dialog("Error"), "OK");
		Gui.settle();
		assertFalse(panel.setTimeLapse);
		assertEquals(5, panel.nbrTimeLapse);
		// The fifth drag, from 440 to 480, stores points 10 in from each end: a quarter of its
		// 40-pixel width.
		assertArrayEquals(new int[] { 440, 450, 470, 480 }, panel.timeLapse[4]);
	}
}
