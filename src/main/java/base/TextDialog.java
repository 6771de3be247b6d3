/*
 * Shows a text area prefilled with the constructor argument, plus OK and Cancel buttons. OK copies
 * the text into text_saisie for getText and then closes the dialog, while Cancel only closes it,
 * so text_saisie keeps its previous value.
 */
package base;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

class TextDialog extends JDialog {

	public String text_saisie;
	public String text_previous;
	public String btn_clicked;

	public TextDialog() {

	}

	public TextDialog(String textdata) {

		// Calling setLocationRelativeTo(null) after setBounds keeps the 296 by 300 size but
		// centres the dialog on the screen.
		setBounds(100, 100, 296, 300);
		setTitle("zone de saisie");
		setLocationRelativeTo(null);
		// With a null layout, every child is placed by the absolute bounds set on it.
		getContentPane().setLayout(null);

		JTextArea textArea = new JTextArea();
		textArea.setBounds(10, 30, 200, 200);
		textArea.setText(textdata);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);

		getContentPane().add(textArea);

		btn_clicked = "sdqsfdfsqsqdOK";

		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				text_saisie = textArea.getText();

				

				dispose();

			}
		});

		btnOK.setBounds(70, 250, 78, 23);
		getContentPane().add(btnOK);

		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				dispose();

			}
		});

		btnCancel.setBounds(158, 250, 74, 23);
		getContentPane().add(btnCancel);

	}

	public String getText() {

		return text_saisie;
	}

	public String get_btn_clicked() {

		return btn_clicked;
	}

}
