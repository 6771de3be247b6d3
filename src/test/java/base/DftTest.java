package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import DFT.Tools;
import signals.Clock;
import signals.Signals;

class DftTest {

	/** Adds a clock of period 20 to a new chart, selects it in the name column, opens its DFT window. */
	private static Dialog openOnClock() {
		ChronoPanel panel = Gui.newChart();
		Gui.edt(() -> {
			panel.add(new Clock("clk", 20, 0f));
			ChronoWindow.add_signal_jlist("clk");
		});
		// The pointer over a name selects its row.
		pointAndClick(panel, 5, 40);
		Gui.menu("View", "DFT of the selected signal");
		return Gui.dialog("DFT of clk");
	}

	private static Tools tools(Dialog d) {
		return Gui.find(d, Tools.class, t -> true).get(0);
	}

	private static float[] dft(Tools tools) throws Exception {
		Field f = Tools.class.getDeclaredField("dft");
		f.setAccessible(true);
		return (float[]) f.get(tools);
	}

	/** Moves the pointer to (x, y), then clicks there. */
	private static void pointAndClick(Component c, int x, int y) {
		Gui.edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false)));
		Gui.click(c, x, y, MouseEvent.BUTTON1);
	}

	/** The highest bin past the continuous part. */
	private static int peak(float[] dft) {
		int peak = 1;
		for (int k = 1; k < dft.length; k++)
			if (dft[k] > dft[peak])
				peak = k;
		return peak;
	}

	@Test
	void spectrumOfAClockOverTheClickedSpan() throws Exception {
		Dialog d = openOnClock();
		Tools tools = tools(d);
		assertNotEquals(10, peak(dft(tools)));
		// 7 px past the end of unit 20 snaps back to it: the span is 20 units, 10 clock periods.
		pointAndClick(tools, Signals.leftSpace + 20 * 20 + 7, 80);
		assertEquals(10, peak(dft(tools)));
		Gui.type(tools, 0, "200");
		Gui.click(tools, "Ok");
		float[] dft = dft(tools);
		assertEquals(100, dft.length);
		assertEquals(10, peak(dft));
		// Bin 0 is the sum of the samples, N times their mean: 200 samples of mean 1/2 give 100.
		assertEquals(100, dft[0], 1e-3);
		// A click left of the signal leaves the span.
		pointAndClick(tools, 5, 80);
		assertSame(dft, dft(tools));
		Gui.edt(d::dispose);
	}

	@Test
	void removeContinousPartZeroesBinZero() throws Exception {
		Dialog d = openOnClock();
		Tools tools = tools(d);
		float[] with = dft(tools);
		Gui.click(tools, "Remove continous part");
		float[] without = dft(tools);
		assertNotEquals(0, with[0]);
		assertEquals(0, without[0]);
		assertArrayEquals(Arrays.copyOfRange(with, 1, with.length), Arrays.copyOfRange(without, 1, without.length));
		Gui.edt(d::dispose);
	}

	@Test
	void noSelectedSignalIsAnError() {
		Gui.newChart();
		Gui.menuLater("View", "DFT of the selected signal");
		Gui.click(Gui.dialog("Error"), "OK");
	}
}
