/*
 * Checks that File > Copy to clipboard puts an image of the active chart on the system clipboard,
 * as wide and as high as its canvas.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.junit.jupiter.api.Test;

class ClipboardTest {

	@Test
	void chartIsCopiedAsAnImage() throws Exception {
		ChronoPanel panel = Gui.clockChart();
		Gui.menu("File", "Copy to clipboard");
		Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(panel.getWidth(), image.getWidth(null));
		assertEquals(panel.getHeight(), image.getHeight(null));
	}
}
