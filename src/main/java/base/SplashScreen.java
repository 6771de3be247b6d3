package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Start-up window shown for a fixed time before the main window opens.
 */
public class SplashScreen extends JWindow {

	private static final long serialVersionUID = 1L;
	private int duration;

	public SplashScreen(int duration) {
		this.duration = duration;
	}

	/**
	 * Shows the splash centred on the screen and blocks the caller for the duration, then closes
	 * it.
	 */
	public void showSplash() {
		JPanel content = new JPanel(new BorderLayout());
		content.setBackground(Color.white);
		content.setBorder(BorderFactory.createLineBorder(Color.BLUE, 5));
		JLabel title = new JLabel("Timing diagram", SwingConstants.CENTER);
		title.setFont(new Font("Arial", Font.BOLD, 28));
		content.add(title, BorderLayout.CENTER);
		content.add(new JLabel(principale.version, SwingConstants.CENTER), BorderLayout.SOUTH);
		JProgressBar progressBar = new JProgressBar(0, duration);
		content.add(progressBar, BorderLayout.NORTH);
		setContentPane(content);
		setSize(450, 300);
		setLocationRelativeTo(null);
		setVisible(true);
		try {
			for (int t = 0; t < duration; t += 100) {
				progressBar.setValue(t);
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		dispose();
	}
}
