/*
 * Checks the area-selection tool on the clock chart. A drag stores one RectangleObj with its
 * top-left corner and a positive size, and the mode is then cleared. The test reads the rectangles
 * through the panel's private Obj field. A drag up and to the left must give the same values.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(60)
class AreaSelectionTest {

	@Test
	void draggedAreasAreStoredTopLeftFirst() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		// Obj is private, so reflection is used to reach the rectangle list.
		Field field = ChronoPanel.class.getDeclaredField("Obj");
		field.setAccessible(true);
		List<RectangleObj> rects = ((GraphObj) field.get(panel)).getRects();

		Gui.menu("Edit", "Area selection");
		assertEquals("MOUSE_AREA_SELECTION", ChronoWindow.toolbar_get_action_selected());
		Gui.drag(panel, 300, 300, 400, 360);
		assertEquals(1, rects.size());
		RectangleObj r = rects.get(0);
		assertEquals(300, r.getX1());
		assertEquals(300, r.getY1());
		assertEquals(100, r.getWidth());
		assertEquals(60, r.getHeight());
		// The tool ends after one rectangle and the selected action becomes empty.
		assertEquals("", ChronoWindow.toolbar_get_action_selected());
		// its outline is drawn in blue
		java.awt.Color left = new java.awt.Color(Gui.paint(panel, 300, 330, 1, 1).getRGB(0, 0));
		assertTrue(left.getBlue() > left.getRed() + 60, left.toString());

		// a drag up and to the left gives the same rectangle; no mode, no rectangle
		Gui.menu("Edit", "Area selection");
		Gui.drag(panel, 400, 360, 300, 300);
		Gui.drag(panel, 300, 300, 400, 360);
		// Two rectangles: the first drag and the reversed one; the drag made after the mode ended
		// added nothing.
		assertEquals(2, rects.size());
		r = rects.get(1);
		assertEquals(300, r.getX1());
		assertEquals(300, r.getY1());
		assertEquals(100, r.getWidth());
		assertEquals(60, r.getHeight());
	}
}
