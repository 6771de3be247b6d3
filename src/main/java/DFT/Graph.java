package DFT;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Plots the spectrum bins handed over by Tools: one bar per bin, scaled to the highest one.
 */
public class Graph extends JPanel {

	private static final long serialVersionUID = 1L;

	private float dft[] = new float[0];

	/**
	 * Takes the bins to plot; Tools builds a new array for each spectrum, so a new array is
	 * repainted.
	 */
	public void setDft(float[] dft) {
		if (dft != this.dft) {
			this.dft = dft;
			repaint();
		}
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int left = 60;
		int top = 20;
		int bottom = getHeight() - 30;
		float max = 0;
		for (float v : dft)
			max = Math.max(max, v);
		// Each bin gets an equal slice of the axis, and a label every 30 px or so.
		float step = (getWidth() - 20 - left) / (float) Math.max(dft.length, 1);
		int every = Math.max(1, (int) Math.ceil(30 / step));
		g.setColor(Color.BLACK);
		g.drawLine(left, bottom, getWidth() - 20, bottom);
		g.drawLine(left, top, left, bottom);
		g.drawString(String.format("%.1f", max), 5, top + 5);
		g.drawString("0", left - 15, bottom);
		g.drawString("bin", getWidth() - 40, bottom + 25);
		for (int k = 0; k < dft.length; k++) {
			int x = left + (int) (k * step + step / 2);
			int h = (int) (dft[k] / max * (bottom - top));
			g.setColor(Color.BLUE);
			g.fillRect(x - Math.max(1, (int) (step / 3)), bottom - h, Math.max(2, (int) (step * 2 / 3)), h);
			if (k % every == 0) {
				g.setColor(Color.BLACK);
				g.drawString(String.valueOf(k), x - 4, bottom + 15);
			}
		}
	}
}
