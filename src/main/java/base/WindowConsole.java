/*
 * Shows a console frame as soon as it is built: a read-only, word-wrapping text area in a scroll
 * pane, with two start-up lines appended. add_text_to_console prefixes each message with [INFO]
 * and can add a timestamp. JTextAreaOutputStream turns stream writes into text appended to a given
 * area. writeLog prints numbered lines to standard output at a fixed pace.
 */
package base;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class WindowConsole extends JFrame {

	JTextArea console;
	JScrollPane sp_console;
	JTextArea textarea_console;

	WindowConsole() 
	{

	
		setSize(850, 450);
		setTitle("Console");
		setLocationRelativeTo(null);
		setMinimumSize(new Dimension(400, 200));
		
		
		
		/* Container */
		JPanel panel_container = new JPanel();
		panel_container.setLayout(new BorderLayout(50, 50));

		// The empty border leaves a 15-pixel inset on every side; the BorderLayout gaps of 50 have
		// no effect, since only the centre is used.
		panel_container.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
	
		/*-------------
		 * TEXT AREA CONSOLE
		 ////////////////////////////////////////*/
		
		textarea_console = new JTextArea();
		textarea_console.setLineWrap(true);
		textarea_console.setWrapStyleWord(true);
		textarea_console.setEditable(false);

		JScrollPane scroll_console = new JScrollPane(textarea_console);
		// The vertical scrollbar is always shown, and with no horizontal bar, long lines rely on
		// word wrapping.
		scroll_console.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scroll_console.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		panel_container.add(scroll_console, BorderLayout.CENTER);

		add(panel_container);

		
		/*-------------------------------------------------------------------
		//        TEXT DE BIENVENUE 
		--------------------------------------------------------------------*/
		
		     	add_text_to_console(false, "Timing diagram - by Nomad - revision 15 - Jan 2020");
				add_text_to_console(true, "Appli started ");
		   	
		/*--------------------------------------------
		 
		  WINDOWLISTENER -  EVENT CROSS CLOSE WINDOW
		--------------------------------------------*/

		
		  setVisible(true);
		  // Listeners run before JFrame applies its default close operation, so setting
		  // DO_NOTHING_ON_CLOSE here keeps the window open from the first close click onward.
		  addWindowListener(new WindowAdapter() {
		      @Override
		      public void windowClosing(WindowEvent windowEvent) {
		       
		        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		        
		      }
		  });

	}
	
	
	/**
	 * Without a timestamp the line is "[INFO] : msg"; with option true, the date formatted as
	 * HH:mm:ss - dd-MM-yyyy and " : " come between the prefix and msg. A null option throws
	 * NullPointerException when it is unboxed for the comparison.
	 */
	public void add_text_to_console(Boolean option,String msg) 
	{
		
		String header= "[INFO] : ";
		String appendText="";
		
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss - dd-MM-yyyy");
		
		if (option==false) 
		  {
		   appendText= header+msg +"\n";

		   }
		   else 
		   {
	       appendText= header+formatter.format(date) +" : "+ msg +"\n";
		   }
		

		textarea_console.append(appendText);

		
	}

	public class JTextAreaOutputStream extends OutputStream {

		JTextArea ta;

		public JTextAreaOutputStream(JTextArea t) {
			ta = t;
		}

		@Override
		public void write(int i) {
			// Each byte value becomes one char of the same numeric value.
			ta.append(Character.toString((char) i));
		}

		/**
		 * This overload is not an OutputStream override; byte-array writes still arrive through
		 * write(int), one byte at a time.
		 */
		public void write(char[] buf, int off, int len) {
			String s = new String(buf, off, len);
			ta.append(s);
		}

	}

	public void writeLog() {

		// 10000 lines at 50 ms each take about 500 seconds on the calling thread.
		for (int i = 0; i < 10000; i++) {

			System.out.println("Console output : " + i);
			// Moving the caret to the end of the document scrolls the view to the newest text.
			textarea_console.setCaretPosition(textarea_console.getDocument().getLength());

			// Short pause between lines.
			try {
				Thread.currentThread();
				Thread.sleep(50);
			} catch (Exception e) {
				System.out.println("Exception in Thread Sleep : " + e);
			}

			// Once the area holds more than 1000 lines, it is emptied.
			if (textarea_console.getLineCount() > 1000) {
				textarea_console.setText("");
			}
		}
	}

}
