package tools;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A point clicked while a curve is being built; drawn as a small square until the curve is
 * complete.
 */
public class ObjPoint {

	private int x;
	private int y;

	public ObjPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void draw(Graphics g) {
		g.setColor(Color.RED);
		g.fillRect(x - 4, y - 4, 8, 8);
	}
}
