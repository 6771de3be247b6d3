/*
 * Modal dialog that lets the user pick a font family, size, bold and italic flags and a color, and
 * previews typed text in that style on a label. Each font control calls actionPerformed, which
 * copies the control values into the shared attribute set and rebuilds the label font, while the
 * color chooser sets the label's foreground. Ok copies the label's font and color into newFont and
 * newColor and hides the dialog; Cancel and the window close button set both to null. Because the
 * dialog is modal, callers read the result with getDonnees or the getters after setVisible(true)
 * returns.
 */
package base;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

class NoteDialog extends JDialog implements ActionListener {

	JColorChooser colorChooser;// couleur
	JComboBox comboBox_font;// font
	JComboBox comboBox_size;// size
	JCheckBox checkbox_bold;// bold
	JCheckBox checkbox_italic;// italic
	JLabel lblNewLabel;// affichage
	JLabel previewLabel;
	/**
	 * Single store of the chosen family, size, bold and italic; actionPerformed is its only
	 * writer, and updatePreviewFont and the text listener read it.
	 */
	SimpleAttributeSet attributes = new SimpleAttributeSet();// attributs
	/**
	 * Null until Ok or Cancel runs; Ok sets it from the preview label and Cancel resets it to
	 * null.
	 */
	Font newFont;
	Color newColor;
	private final JPanel contentPanel = new JPanel();
	private JTextField textField;

	public NoteDialog(Frame parent) {
		// true makes the dialog modal, so setVisible(true) blocks the caller until closeAndSave or
		// closeAndCancel hides it.
		super(parent, "Add note", true);

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeAndCancel();
			}
		});
		setBounds(100, 100, 689, 547);
		setResizable(false);
		// With a null layout, every component below is placed only by the absolute bounds it is
		// given.
		getContentPane().setLayout(null);

		// images
		createImageIcon("resources" + "/settings.png", "");
		// lst de taille
		String[] AllfontSizes = { "8", "9", "10", "11", "12", "14", "16", "18",
				"20", "22", "24", "26", "28", "30" };

		textField = new JTextField();
		textField.setBounds(24, 31, 127, 20);
		getContentPane().add(textField);
		textField.setColumns(10);

		comboBox_font = new JComboBox<String>(new String[] {
		"TimesRoman", "Helvetica", "Courier" });
		comboBox_font.setBounds(177, 31, 100, 20);
		getContentPane().add(comboBox_font);
		// Selected before the listener is attached, so no event fires. The attributes take what the
		// controls show (Helvetica, 8 and bold) once the preview label exists, below.
		comboBox_font.setSelectedIndex(1);
		comboBox_font.addActionListener(this);

		comboBox_size = new JComboBox<String>(AllfontSizes);
		comboBox_size.setBounds(300, 31, 80, 20);
		getContentPane().add(comboBox_size);
		comboBox_size.addActionListener(this);

		checkbox_bold = new JCheckBox(" Bold");
		checkbox_bold.setSelected(true);
		checkbox_bold.setBounds(394, 30, 59, 23);
		getContentPane().add(checkbox_bold);
		checkbox_bold.addActionListener(this);

		checkbox_italic = new JCheckBox(" Italic");
		checkbox_italic.setBounds(455, 30, 97, 23);
		getContentPane().add(checkbox_italic);
		checkbox_italic.addActionListener(this);

		colorChooser = new JColorChooser(Color.black);
		colorChooser.setBounds(34, 62, 603, 317);
		getContentPane().add(colorChooser);

		colorChooser.getSelectionModel().addChangeListener(
				new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						updatePreviewColor();
					}
				});

		lblNewLabel = new JLabel("");
		lblNewLabel.setBounds(61, 390, 250, 30);
		getContentPane().add(lblNewLabel);
		// Must come after lblNewLabel is created, because updatePreviewFont sets its font; passing
		// null is fine since actionPerformed never reads its argument. This call seeds the
		// attribute set from the controls.
		actionPerformed(null);
		textField.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent arg0) {
				textField.getText();
				lblNewLabel.setForeground(colorChooser.getColor());
				lblNewLabel.setText(textField.getText());
			}

			// Only insertion also reapplies the font from the attributes; removal updates just the
			// text and keeps the font the label already has.
			public void insertUpdate(DocumentEvent arg0) {
				lblNewLabel.setForeground(colorChooser.getColor());
				lblNewLabel.setText(textField.getText());

				/**
				 * change la police
				 */

				String name = StyleConstants.getFontFamily(attributes);
				boolean bold = StyleConstants.isBold(attributes);
				boolean ital = StyleConstants.isItalic(attributes);
				int size = StyleConstants.getFontSize(attributes);
				Font f = new Font(name, (bold ? Font.BOLD : 0)
						+ (ital ? Font.ITALIC : 0), size);
				lblNewLabel.setFont(f);
			}

			public void removeUpdate(DocumentEvent arg0) {
				lblNewLabel.setText(textField.getText());

			}
		});

		JButton okButton = new JButton("Ok");
		okButton.setBounds(165, 427, 89, 23);
		okButton.addActionListener(new ActionListener() { // ajout des boutons
					public void actionPerformed(ActionEvent ae) {
						closeAndSave();
					}
				});

		getContentPane().add(okButton);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.setBounds(419, 427, 89, 23);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				closeAndCancel();
			}
		});

		getContentPane().add(cancelButton);
	}

	/**
	 * charger une image depuis les ressources
	 */
	public ImageIcon createImageIcon(String path, String description) {
		// A path without a leading slash resolves against this class's package, so
		// "resources/settings.png" is looked up under base/resources; a missing resource yields
		// null after a message on stderr.
		URL imgURL = getClass().getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL, description);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	public void actionPerformed(ActionEvent ae) {
		// Each attribute is written only when it differs from its control. equals compares the
		// stored family with the selected item, and every size entry parses as an int, e.g. "14"
		// gives 14.
		if (!StyleConstants.getFontFamily(attributes).equals(
				comboBox_font.getSelectedItem())) {
			StyleConstants.setFontFamily(attributes,
					(String) comboBox_font.getSelectedItem()); // fixer police
		}

		if (StyleConstants.getFontSize(attributes) != Integer
				.parseInt((String) comboBox_size.getSelectedItem())) {
			StyleConstants.setFontSize(attributes,
					Integer.parseInt((String) comboBox_size.getSelectedItem())); // fixer
																					// taille
																					// de
																					// police
		}

		if (StyleConstants.isBold(attributes) != checkbox_bold.isSelected()) {
			StyleConstants.setBold(attributes, checkbox_bold.isSelected()); // engraisser/diminuer
																				// police
		}

		if (StyleConstants.isItalic(attributes) != checkbox_italic.isSelected()) {
			StyleConstants.setItalic(attributes, checkbox_italic.isSelected()); // italiques
																						// police
		}

		updatePreviewFont(); // changer la police
	}

	/**
	 * appliquer la police
	 */
	protected void updatePreviewFont() {
		String name = StyleConstants.getFontFamily(attributes);
		boolean bold = StyleConstants.isBold(attributes);
		boolean ital = StyleConstants.isItalic(attributes);
		int size = StyleConstants.getFontSize(attributes);
		// Style flags add up: bold 1 plus italic 2 gives 3. For example, Helvetica, bold and size
		// 8 give new Font("Helvetica", Font.BOLD, 8).
		Font f = new Font(name, (bold ? Font.BOLD : 0)
				+ (ital ? Font.ITALIC : 0), size);
		lblNewLabel.setFont(f);
	}

	/*
	 * changer de couleur
	 */
	protected void updatePreviewColor() {
		// Runs on every selection change of the chooser, so the preview follows the color as it is
		// picked.
		lblNewLabel.setForeground(colorChooser.getColor());
		lblNewLabel.repaint();

	}

	public Font getNewFont() {
		return newFont;
	}

	public Color getNewColor() {
		return newColor;
	}

	public AttributeSet getAttributes() {
		return attributes;
	}

	/**
	 * Ok
	 */
	public void closeAndSave() {
		// The result is read from the label, so it matches the last applied preview rather than
		// the controls themselves.
		newFont = lblNewLabel.getFont();
		newColor = lblNewLabel.getForeground();
		setVisible(false);
	}

	public void closeAndCancel() {
		newFont = null;
		newColor = null;
		setVisible(false);
	}

	/*
	 * reccuperer un objet
	 */
	public Object[] getDonnees() {
		// Index 0 is the font and index 1 the color; both are null after Cancel or if neither
		// button has run yet.
		Object[] tab = new Object[2];
		tab[0] = newFont;
		tab[1] = newColor;
		return tab;
	}
}
