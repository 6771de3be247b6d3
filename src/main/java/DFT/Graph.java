package DFT;

import javax.swing.JPanel;

/**
 * Plots the spectrum bins handed over by Tools.
 */
public class Graph extends JPanel {

	private static final long serialVersionUID = 1L;
}
