package base;

import java.awt.Graphics;

/**
 * An object that draws itself over the chronogram (ChronoPanel.ArrayTrace).
 */
public interface TraceObj {

	void draw(Graphics g);
}
