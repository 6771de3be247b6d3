/*
 * A small non-resizable dialog asks for a start value, a stop value and a text for a horizontal
 * timeline. OK copies the three fields as typed into string fields; Cancel and closing the window
 * both set them to empty strings. Either way the dialog is only hidden, not disposed, and the
 * caller reads the result afterwards through getDonnees. Nothing here parses or checks the entered
 * text.
 */
package tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class timing extends JDialog{

	private JTextField champ_start_value;
	private JTextField champ_stop_value;
	private JTextField champ_text_value;
	
	private boolean close_Jdialog = false;
	private String start_value;
	private String stop_value;
	private String text_value;

	public timing(JFrame f) {
		super(f);
		// Closing from the window frame takes the cancel path, so the stored values end up empty
		// instead of holding what was typed.
		this.addWindowListener(
				new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						closeAndCancel();
					}
				}
		);
		init();
	}

	private void init() {
		setResizable(false);
		setTitle("Horizontal timelines");

		setBounds(100, 100, 526, 403);
		// With no layout manager, every component is placed by setBounds in absolute pixels inside
		// the 526 by 403 window.
		getContentPane().setLayout(null);

		ImageIcon icon = null;
		ClassLoader classLoader = getClass().getClassLoader();
		// The icon is read from a classpath resource, turned into a file path and then a URL. On
		// MalformedURLException the stack trace is printed and the dialog keeps its default icon.
		File file = new File(classLoader.getResource("resources/processor.png").getFile());
		URI uri = file.toURI();
		URL imgURL;
		try {
			imgURL = uri.toURL();
			icon = new ImageIcon(imgURL, "");
			setIconImage(icon.getImage());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		
		
		JLabel lbl_start = new JLabel("Start  :");
		lbl_start.setBounds(27, 24, 100, 14);
		getContentPane().add(lbl_start);
		champ_start_value = new JTextField();
		champ_start_value.setBounds(120, 21, 120, 20);
		getContentPane().add(champ_start_value);
		champ_start_value.setColumns(10);
		champ_start_value.setText("");

		JLabel lbl_stop = new JLabel("Stop:");
		lbl_stop.setBounds(27, 58, 100, 14);
		getContentPane().add(lbl_stop);
		champ_stop_value = new JTextField();
		champ_stop_value.setBounds(120, 55, 120, 20);
		getContentPane().add(champ_stop_value);
		champ_stop_value.setColumns(10);
		champ_stop_value.setText("");
		
		JLabel lbl_text = new JLabel("Text:");
		lbl_text.setBounds(27, 100, 100, 14);
		getContentPane().add(lbl_text);
		champ_text_value = new JTextField();
		champ_text_value.setBounds(120, 96, 120, 20);
		getContentPane().add(champ_text_value);
		champ_text_value.setColumns(10);
		champ_text_value.setText("");		

		JSeparator separator = new JSeparator();
		separator.setBounds(1, 384, 580, 2);
		getContentPane().add(separator);

		JButton btn_ok = new JButton("OK");
		btn_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				closeAndSave();
			}
		});
		btn_ok.setBounds(135, 250, 89, 23);
		getContentPane().add(btn_ok);

		JButton btn_cancel = new JButton("Cancel");
		btn_cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close_Jdialog = false;
				closeAndCancel(); 
			}
		});
		btn_cancel.setBounds(359, 250, 89, 23);
		getContentPane().add(btn_cancel);				
	}
	
	/**
	 * Start, stop and text are null until OK or Cancel is used. After Cancel they are empty
	 * strings, which look the same as OK with empty fields.
	 */
	public Object[] getDonnees() {
		return new Object[]{start_value,stop_value,text_value};
	}
	/**
	 * The text is taken exactly as typed, without trimming. The text fields keep their content, so
	 * showing the dialog again shows the same input.
	 */
	public void closeAndSave() {
		start_value = champ_start_value.getText();
		stop_value = champ_stop_value.getText();
		text_value = champ_text_value.getText();
		setVisible(false);
	}

	/**
	 * Only the stored values are blanked; the text fields keep what was typed and show it if the
	 * dialog is opened again.
	 */
	public void closeAndCancel() {
		start_value = "";
		stop_value = "";
		text_value = "";
		setVisible(false);
	}	

}
