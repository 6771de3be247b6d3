package base;

import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class splash extends JDialog {
	private final JPanel contentPanel = new JPanel();
	JProgressBar progressBar;
	
	public splash(JFrame f) {
		super(f);
		
		addWindowListener(new WindowAdapter() { 
			@Override
			public void windowClosing(WindowEvent e) {
				dispose(); 
			}  
			@Override
			public void windowOpened(WindowEvent e) {
				new Thread(splash.this::fill).start();
			}
		  }); 
		   init();
	}

	public void init() {
		setBounds(100, 100, 450, 300);
		// With a null layout, every setBounds value is an absolute pixel position.
		getContentPane().setLayout(null);
		
		 progressBar = new JProgressBar();
		progressBar.setBounds(111, 101, 178, 35);
		progressBar.setValue(0);
		progressBar.setStringPainted(true); 
		getContentPane().add(progressBar);
		contentPanel.setLayout(new FlowLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setVisible(true);
	}
	
	/**
	 * Runs on its own thread once the dialog opens and sleeps 1 s for each of six steps (i = 0..100
	 * by 20), so the bar fills in about six seconds while the caller goes on.
	 */
	public void fill() {
		System.out.println("---->");
		 try { 
		        for (int i= 0; i<=100 ; i+=20) { 
		        	System.out.println("+++");
		          // Sets 10, 30, 50, 70, 90, 110. The default model clamps 110 to 100.
		          progressBar.setValue( i +10 ); 
		          Thread.sleep(1000); 
		        } 
		      } catch (Exception e) {}
	}

}
