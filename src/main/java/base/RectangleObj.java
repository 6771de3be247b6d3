/*
 * Holds one rectangle's corners, size, colour and selection flag, and turns it into a single
 * space-separated text line and back. saveTo writes eight fields in a fixed order and loadFrom
 * reads them by position, so the two must change together. The constructor derives width and
 * height from the corners. The setters change one field each and recompute nothing.
 */
package base;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * A rectangle drawn by the area selection; GraphObj keeps them and saves them line by line.
 */
public class RectangleObj {

	/**
	 * The corners are kept exactly as given and are not reordered, so x2 may be smaller than x1.
	 */
	private int x1, y1, x2, y2;
	private int width, height;
	private Color color;
	private boolean selected = false;

	public RectangleObj(int x1, int y1, int x2, int y2, Color color) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		// Absolute differences keep the size positive whatever the drag direction: corners 400,360
		// and 300,300 give width 100 and height 60.
		this.width = Math.abs(x2 - x1);
		this.height = Math.abs(y2 - y1);
		this.color = color;
	}

	public int getX1() { return x1; }
	public int getY1() { return y1; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public boolean isSelected() { return selected; }
	public Color getColor() { return color; }

	/**
	 * Moving a corner leaves width and height as they were; a caller that moves a corner must set
	 * them too.
	 */
	public void setX1(int x1) { this.x1 = x1; }
	public void setY1(int y1) { this.y1 = y1; }
	public void setX2(int x2) { this.x2 = x2; }
	public void setY2(int y2) { this.y2 = y2; }
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) { this.height = height; }

	/**
	 * One line: x1 y1 x2 y2 width height rgb selected.
	 */
	public void saveTo(PrintWriter aFile) {
		aFile.println(x1 + " " + y1 + " " + x2 + " " + y2 + " " + width + " " + height + " " + color.getRGB() + " " + selected);
	}

	public static RectangleObj loadFrom(BufferedReader aFile) throws IOException {
		String[] v = aFile.readLine().trim().split(" ");
		// The true flag keeps the alpha byte that getRGB wrote into field 6.
		RectangleObj r = new RectangleObj(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]),
				Integer.parseInt(v[3]), new Color(Integer.parseInt(v[6]), true));
		// The stored size replaces the one derived from the corners, because the two may differ
		// after the setters.
		r.setWidth(Integer.parseInt(v[4]));
		r.setHeight(Integer.parseInt(v[5]));
		r.selected = Boolean.parseBoolean(v[7]);
		return r;
	}
}
