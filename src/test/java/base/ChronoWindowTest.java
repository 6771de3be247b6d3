/*
 * Drives the real main window through Gui to check two things: that starting the program shows the
 * window, its File menu, the toolbar and the console with its start message, and that File > New
 * and the toolbar's new-tab button each add a tab whose canvas, signal list, active index and
 * header title stay in step.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import useful.ButtonTabComponent;

class ChronoWindowTest {

	@Test
	void startShowsTheWindowAndTheConsole() {
		ChronoWindow w = Gui.window();
		assertTrue(w.isShowing());
		assertEquals("File", w.getJMenuBar().getMenu(0).getText());
		assertTrue(ChronoWindow.myToolbar.isShowing());
		assertTrue(ChronoWindow.console.isShowing());
		assertTrue(ChronoWindow.console.textarea_console.getText().contains("Appli started"));
	}

	@Test
	void newTabFromMenuAndToolbar() {
		Gui.window();
		// Counting from the tabs already open keeps this valid whatever earlier tests left behind,
		// since Gui.window starts the program only once per run.
		int before = ChronoWindow.tabs.getTabCount();
		Gui.menu("File", "New");
		Gui.edt(ChronoWindow.myToolbar.new_tab_btn::doClick);
		int n = ChronoWindow.tabs.getTabCount();
		assertEquals(before + 2, n);
		assertEquals(n, ChronoWindow.chrono.size());
		assertEquals(n, ChronoWindow.array_list.size());
		assertEquals(n - 1, ChronoWindow.active);
		ButtonTabComponent header = (ButtonTabComponent) ChronoWindow.tabs.getTabComponentAt(n - 1);
		assertEquals("New" + n, header.getTitle().getText());
		assertTrue(ChronoWindow.chrono.get(n - 1).signals_2.isEmpty());
		assertTrue(Gui.menuItem("File", "Save").isEnabled());
	}
}
