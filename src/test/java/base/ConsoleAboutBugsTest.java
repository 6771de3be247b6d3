/*
 * Checks two things: that text sent to the console is there once View > Console shows it, and that
 * Help > About and Help > Bugs each open a dialog that its Close button hides.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;

import org.junit.jupiter.api.Test;

class ConsoleAboutBugsTest {

	@Test
	void consoleShowsMessages() {
		Gui.window();
		Gui.edt(() -> ChronoWindow.add_text_to_console(true, "hello from the test"));
		Gui.menu("View", "Console");
		assertTrue(ChronoWindow.console.isShowing());
		assertTrue(ChronoWindow.console.textarea_console.getText().contains("hello from the test"));
	}

	@Test
	void aboutAndBugsOpen() {
		Gui.menu("Help", "About");
		Dialog about = Gui.dialog("Application infos");
		Gui.click(about, "Close");
		Gui.menu("Help", "Bugs");
		Dialog bugs = Gui.dialog("Tracking bug, on going ...");
		Gui.click(bugs, "Close");
		assertTrue(!about.isShowing() && !bugs.isShowing());
	}
}
