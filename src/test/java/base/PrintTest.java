/*
 * Checks that printing a clock chart puts ink on the page. The Print menu item is run first and
 * any print dialog it shows is closed. panel.print is then called directly on a white image the
 * size of a default PageFormat, and the dark pixels near the top of the imageable area are
 * counted.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import org.junit.jupiter.api.Test;

class PrintTest {

	@Test
	void printedPageShowsTheChart() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		new File(System.getProperty("java.io.tmpdir"), "pipo.png").delete();
		new File(System.getProperty("java.io.tmpdir"), "pipo_new.png").delete();
		Gui.menuLater("File", "Print...");
		Gui.settle();
		// Where a print service exists, the print dialog is showing: cancel it.
		for (Window w : Window.getWindows()) {
			// A print dialog only shows where a print service exists, so the loop may close
			// nothing.
			if (w instanceof Dialog && w.isShowing() && "Print".equals(((Dialog) w).getTitle())) {
				Gui.close(w);
			}
		}
		PageFormat pf = new PageFormat();
		BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		// Page index 0 must report PAGE_EXISTS, or nothing was drawn.
		assertEquals(Printable.PAGE_EXISTS, panel.print(g, pf, 0));
		// The clock and signal rows lie in the top 100 points of the imageable area.
		int dark = 0;
		for (int x = (int) pf.getImageableX(); x < pf.getImageableX() + pf.getImageableWidth(); x++) {
			for (int y = (int) pf.getImageableY(); y < pf.getImageableY() + 100; y++) {
				// Only the low byte, blue, is read: on the white background, blue below 128 marks
				// drawn ink.
				if ((page.getRGB(x, y) & 0xff) < 128) {
					dark++;
				}
			}
		}
		// More than 200 such pixels show that the rows were drawn. The count goes into the failure
		// message.
		assertTrue(dark > 200, "dark pixels: " + dark);
	}
}
