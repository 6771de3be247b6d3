/*
 * Panel with a 2400 by 2000 preferred size that paints a red 100-pixel circle outline at
 * (300,300).
 */
package base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class appli_panel extends JPanel {
	
	public appli_panel() {
		setPreferredSize(new Dimension(2400, 2000));
	}
	
	public void paintComponent( Graphics g ) {
		
		g.setColor(Color.RED);
        g.drawOval(300, 300, 100, 100);
		
		
	}

}
