/*
 * Tests File > Screenshot. A press and drag on the canvas mark a rectangle, the release brings up
 * a Capture screen dialog, and its OK writes a screenshot_*.png in the working directory. capture
 * plays that sequence. shots lists the matching files, so a test compares the lists from before
 * and after to find the new file. An empty area leads to an Error dialog instead of a file.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ScreenshotTest {

	/** Starts a capture from the File menu, then drags on the canvas from (x1, y1) to (x2, y2). */
	private static void capture(ChronoPanel panel, int x1, int y1, int x2, int y2) {
		Gui.menu("File", "Screenshot");
		Gui.move(panel, x1, y1);
		// The press and drag are dispatched together on the event thread.
		Gui.edt(() -> {
			long t = System.currentTimeMillis();
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, t, MouseEvent.BUTTON1_DOWN_MASK, x2, y2, 0, false, MouseEvent.NOBUTTON));
		});
		// The release goes through Gui.later because it leads to the modal dialog that the next
		// line answers.
		Gui.later(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x2, y2, 1, false, MouseEvent.BUTTON1)));
		Gui.click(Gui.dialog("Capture screen"), "OK");
	}

	private static List<File> shots() {
		return Arrays.asList(new File(System.getProperty("user.dir")).listFiles((d, n) -> n.startsWith("screenshot_") && n.endsWith(".png")));
	}

	@Test
	void draggedAreaIsSavedAsPng() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		List<File> before = shots();
		List<String> names = Gui.names(panel);
		// A drag from (30, 20) to (230, 100) must give a 200 by 80 image.
		capture(panel, 30, 20, 230, 100);
		Gui.click(Gui.dialog("Info"), "OK");
		// A capture leaves the signal names unchanged.
		assertEquals(names, Gui.names(panel));
		List<File> made = shots();
		// Removing the files present before leaves just the one this capture wrote. The file is
		// deleted once it has been read.
		made.removeAll(before);
		assertEquals(1, made.size());
		BufferedImage png = ImageIO.read(made.get(0));
		made.get(0).delete();
		assertEquals(200, png.getWidth());
		assertEquals(80, png.getHeight());
	}

	@Test
	void clickWithoutDragSaysTheCaptureFailed() {
		ChronoPanel panel = Gui.clockChart();
		List<File> before = shots();
		int[] wave = panel.signals_2.get(1).wave.clone();
		// A press and release on the same point of row 1 mark an empty area. An Error dialog
		// shows, no file is added, capture mode ends, and the press did not edit DATA's wave.
		capture(panel, 300, Gui.row(1), 300, Gui.row(1));
		Gui.click(Gui.dialog("Error"), "OK");
		assertArrayEquals(wave, panel.signals_2.get(1).wave);
		assertEquals(before.size(), shots().size());
		assertFalse(panel.active_screenCapture);
	}
}
