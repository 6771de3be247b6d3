package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JColorChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import tools.Text;

@Timeout(60)
class TextTest {

	/** Dark pixels painted inside a text's box, its red frame left out. */
	static int ink(ChronoPanel panel, Text t) {
		BufferedImage image = Gui.paint(panel, t.getXmin() + 1, t.getYmin() + 1, t.getTextwidth() - 2, t.getTextheight() - 2);
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				Color c = new Color(image.getRGB(x, y));
				n += c.getRed() + c.getGreen() + c.getBlue() < 300 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	void drawTextThenEditAndDragIt() {
		ChronoPanel panel = Gui.clockChart();
		// adding a clock through the Signals menu turned the text tool on
		Gui.later(ChronoWindow.myToolbar.text_btn);
		Gui.settle();
		// the release of the placing press goes to the font dialog
		Gui.later(() -> Gui.mouse(panel, MouseEvent.MOUSE_PRESSED, 300, 400));
		Dialog font = Gui.dialog("Add note");
		Gui.type(font, 0, "Hello");
		Gui.click(font, "Ok");
		// the next drag does not move the text
		Gui.drag(panel, 500, 500, 600, 550);
		assertEquals(1, panel.Arraytext.size());
		Text t = panel.Arraytext.get(0);
		assertEquals("Hello", t.getText());
		assertEquals(300, t.getXmin());
		assertEquals("Helvetica", t.getFontName());
		assertTrue(ink(panel, t) > 0);

		// a press selects it, Edit > Edit text... opens the font dialog filled from it
		Gui.click(panel, 302, 402, MouseEvent.BUTTON1);
		Gui.menuLater("Edit", "Edit text...");
		Dialog edit = Gui.dialog("Add note");
		assertEquals("Hello", Gui.find(edit, javax.swing.JTextArea.class, x -> true).get(0).getText());
		Gui.type(edit, 0, "Edited");
		Gui.edt(() -> Gui.find(edit, JColorChooser.class, x -> true).get(0).setColor(Color.RED));
		Gui.click(edit, "Ok");
		Gui.settle();
		assertEquals("Edited", t.getText());
		assertEquals(Color.RED, t.getFontColor());

		Gui.drag(panel, 302, 402, 402, 452);
		assertEquals(400, t.getXmin());
		assertEquals(450, t.getYmin());
		// a zoom there and back leaves it where it was dragged
		Gui.menu("View", "Zoom in");
		Gui.menu("View", "Zoom out");
		assertEquals(400, t.getXmin());
	}

	/** Objects > Simple text... answered with "note", then the press at (x, y) that places it. */
	static Text simpleText(ChronoPanel panel, int x, int y) {
		Gui.menuLater("Objects", "Simple text...");
		Dialog ask = Gui.dialog("zone de saisie");
		Gui.type(ask, 0, "note");
		Gui.click(ask, "OK");
		Gui.settle();
		Gui.click(panel, x, y, MouseEvent.BUTTON1);
		return panel.Arraytext.get(panel.Arraytext.size() - 1);
	}

	@Test
	void simpleTextIsPlacedByTheNextPressAndDrawn() {
		ChronoPanel panel = Gui.clockChart();
		Text t = simpleText(panel, 200, 500);
		assertEquals("note", t.getText());
		assertEquals(200, t.getXmin());
		assertEquals(500, t.getYmax());
		assertTrue(ink(panel, t) > 0);
	}

	@Test
	void cancelledDialogsAddNoText() {
		ChronoPanel panel = Gui.clockChart();
		Gui.menuLater("Objects", "Simple text...");
		Gui.click(Gui.dialog("zone de saisie"), "Cancel");
		Gui.settle();
		assertFalse(panel.text_action);

		Gui.later(ChronoWindow.myToolbar.text_btn);
		Gui.settle();
		Gui.later(() -> Gui.click(panel, 300, 400, MouseEvent.BUTTON1));
		Dialog font = Gui.dialog("Add note");
		// Ok with no text keeps the dialog open
		Gui.later(() -> Gui.click(font, "Ok"));
		Gui.click(Gui.dialog("Error"), "OK");
		assertTrue(font.isShowing());
		Gui.click(font, "Cancel");
		Gui.settle();
		assertTrue(panel.Arraytext.isEmpty());
		assertFalse(panel.activeAddText);
	}
}
