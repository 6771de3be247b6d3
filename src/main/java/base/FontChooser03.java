/*
 * Modal "Add note" dialog where the user types a note and picks its font family, size, bold and
 * italic flags and colour, with a label previewing the chosen font and colour. The caller fills
 * the widgets through initialise, shows the dialog, then reads the outcome with getDonnees after
 * closeAndSave or closeAndCancel has hidden it. Font widget events pass through actionPerformed
 * into the shared attribute set, which updatePreviewFont turns into the preview label's Font.
 * Colour changes go straight to the label through updatePreviewColor.
 */
package base;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

class FontChooser03 extends JDialog implements ActionListener {
	
	JColorChooser colorChooser;
	JComboBox comboBox_font;
	JComboBox comboBox_size;
	JTextArea textArea;
	JScrollPane jScrollPane;
	JCheckBox checkbox_bold;
	JCheckBox checkbox_italic;
	JLabel lblNewLabel;
	JLabel previewLabel;
	/**
	 * Mirrors the current font widgets. It starts empty, so StyleConstants returns its library
	 * defaults (family "Monospaced", size 12, not bold, not italic) until actionPerformed first
	 * copies values in.
	 */
	SimpleAttributeSet attributes;
	Font newFont;
	Color newColor;
	String return_text;
	/**
	 * Stays "" until a close method runs, then holds "ok" or "no".
	 */
	String return_action = "";
	Font fontText;
	String fontName;
	int fontSize;
	Color fontColor;
	/**
	 * Style code: 0 plain, 1 bold, 2 italic, 3 both, the same values as the AWT Font constants
	 * added together.
	 */
	int fontStyle;
	
    private final JPanel contentPanel = new JPanel();
    private JTextField textField;
		
	
	public FontChooser03(Frame parent) {
		
        // The true flag makes the dialog modal, so the caller's setVisible(true) blocks until a
        // close method hides it.
        super(parent, "Add note", true);

		// ---------------------
		// Declaration Variables
		//----------------------
		
	    String[] AllfontSizes; 
	    JButton okButton;
	    JScrollPane scrollPane;
	    String [] fonts_to_select;
	 	String [] myArrayFontName;

		attributes = new SimpleAttributeSet();
	
		// Closing through the window frame counts as a cancel, so the results are reset.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeAndCancel();
			}
		});

		setBounds(100, 100, 693, 639);
		setResizable(false);
		// With a null layout every component is placed only by its own setBounds call.
		getContentPane().setLayout(null);
				
	    ImageIcon icon = null;
	    ClassLoader classLoader = getClass().getClassLoader();
		// The class-path resource is turned into a file path and back into a URL. A
		// MalformedURLException is only printed, leaving the default window icon.
		File file = new File(classLoader.getResource("resources/processor.png").getFile());
	    URI uri = file.toURI();
	    try {
	        URL imgURL = uri.toURL();
	        icon = new ImageIcon(imgURL, "");
	        setIconImage(icon.getImage());
	    } catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		// ---------------------
		// Font sizes
		// ---------------------

	    AllfontSizes = new String [] {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};

		// ---------------------
		// TextArea
		// ---------------------

	    jScrollPane = new JScrollPane(); 
	    scrollPane = new JScrollPane();
        scrollPane.setBounds(40, 28, 255, 78);
	    getContentPane().add(scrollPane);
	    textArea = new JTextArea();
	    scrollPane.setViewportView(textArea);
	    textArea.setWrapStyleWord ( true );
	    // Line wrapping at word boundaries keeps long notes inside the width, so the scroll pane
	    // only needs to scroll vertically.
	    textArea.setLineWrap ( true );
	    textArea.setRows(20);
	    textArea.setColumns(40);
	    textArea.setText("");

		// ---------------------
		// Font name
		// ---------------------
        
	    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    // Prints each installed font's US-locale name to standard output and copies it into
	    // myArrayFontName. The combo box below offers only the three names in fonts_to_select.
	    final Font[] allFonts = ge.getAllFonts(); 
	    for (Font font : allFonts)
	        System.out.println (font.getFontName(Locale.US));
	    int i = 0;
	    myArrayFontName = new String[allFonts.length];
	    for (Font font : allFonts) {
	    	myArrayFontName[i] = font.getFontName(Locale.US);
	    	i++;
	    }
	    fonts_to_select = new String [] {"TimesRoman", "Helvetica", "Courier"};
	    comboBox_font = new JComboBox<Object>(fonts_to_select);
	    comboBox_font.setBounds(320, 31, 100, 20);
	    getContentPane().add(comboBox_font);

	    // Index 1 preselects "Helvetica". Together with the bold box ticked below and the size
	    // list defaulting to index 0, the dialog starts at bold Helvetica, size "8".
	    comboBox_font.setSelectedIndex(1); 
	    comboBox_font.addActionListener(this);
	    // Sizes are held as strings, so actionPerformed and closeAndSave parse the selection with
	    // Integer.parseInt.
	    comboBox_size = new JComboBox<Object>(AllfontSizes);
	    comboBox_size.setBounds(440, 31, 80, 20);
	    getContentPane().add( comboBox_size);
	    comboBox_size.addActionListener(this);

		// ---------------------
		// Bold and Italic
		// ---------------------

	    checkbox_bold = new JCheckBox(" Bold");
	    checkbox_bold.setSelected(true);
	    checkbox_bold.setBounds(538, 30, 59, 23);
	    getContentPane().add(checkbox_bold);
	    checkbox_bold.addActionListener(this);
	    checkbox_italic = new JCheckBox(" Italic");
	    checkbox_italic.setBounds(600, 30, 59, 23);
	    getContentPane().add(checkbox_italic);
	    checkbox_italic.addActionListener(this);
	   
		// ---------------------
		// Colors
		// ---------------------

	    colorChooser = new JColorChooser(Color.black);
	    colorChooser.setBounds(34, 135, 603, 317);
	    getContentPane().add(colorChooser);
	
		// Each colour change recolours the preview label at once, without going through
		// actionPerformed.
		colorChooser.getSelectionModel().addChangeListener(
				new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						updatePreviewColor();
					}
				}
		);

		// The panel array is taken before any removal, so the indices refer to the original order
		// and only the panel at index 3 stays. The chooser must offer at least five panels for
		// index 4 to exist.
		AbstractColorChooserPanel[] panels = colorChooser.getChooserPanels();
		colorChooser.removeChooserPanel(panels[0]);
		colorChooser.removeChooserPanel(panels[1]);
		colorChooser.removeChooserPanel(panels[2]);
		colorChooser.removeChooserPanel(panels[4]);

		// ---------------------
		// Example
		// ---------------------

		lblNewLabel = new JLabel("Example");
		lblNewLabel.setBounds(61, 470, 250, 30);
		getContentPane().add(lblNewLabel);
		
	    okButton = new JButton("Ok");
	    okButton.setBounds(165, 550, 89, 23);
        okButton.addActionListener(
         		new ActionListener() {
	                public void actionPerformed( ActionEvent ae ) {
	 					closeAndSave();
		            }
	        	}
        	);
        getContentPane().add(okButton);
		
	    JButton cancelButton = new JButton("Cancel");
	    cancelButton.setBounds(419, 550, 89, 23);
        cancelButton.addActionListener(
         		new ActionListener() {
	                public void actionPerformed( ActionEvent ae ) {
	 					closeAndCancel();
		            }
	        	}
        	);
        getContentPane().add(cancelButton);

	}
	   	
	public void initialise(Object [] obj) {
		
		int numero_note;
		String set_value;
		String fontName;
		int fontSize;
		Color fontColor;
		int fontStyle;
	    
		// obj must hold, in order, an Integer, the note text, the family name, an Integer size, a
		// Color and an Integer style. The locals here shadow the same-named fields, so initialise
		// changes only the widgets.
		numero_note = ((Integer) obj[0]).intValue();
	    set_value = (String) obj[1]; fontName = (String) obj[2]; fontSize = ((Integer) obj[3]).intValue(); fontColor = (Color) obj[4]; 
	    fontStyle = ((Integer) obj[5]).intValue();
	    	 	    
	    this.textArea.setText(set_value);
	    // The combo models hold strings, so a size of 14 is selected as "14". In a non-editable
	    // JComboBox, a value not in the list leaves the current selection as it is.
	    this.comboBox_font.setSelectedItem(fontName);
	    this.comboBox_size.setSelectedItem(Integer.toString (fontSize));
	    this.colorChooser.setColor(fontColor);
	    
	    // Turns the style code back into the two check boxes; for example, 3 ticks both. A value
	    // outside 0 to 3 leaves them unchanged.
	    switch (fontStyle) {
	    
		    case 0 : 
		          this.checkbox_bold.setSelected(false);
		          this.checkbox_italic.setSelected(false);
		          break;
	    	
		    case 1 : 
		          this.checkbox_bold.setSelected(true);
	              this.checkbox_italic.setSelected(false);
	              break; 
	              
		    case 2 : 
		    	  this.checkbox_bold.setSelected(false);
		          this.checkbox_italic.setSelected(true);
		          break; 
		          
		    case 3 : 
		    	  this.checkbox_bold.setSelected(true);
		          this.checkbox_italic.setSelected(true);
		          break; 
		    
	    } // end of switch
	    

	}
	
	
	public Object [] getDonnees() 
	{

		// Builds a new array in the order action, text, family, size, colour, style, with the int
		// fields boxed to Integer. Before any close method has run, these are "", null, null, 0,
		// null, 0.
		return (new Object [] {this.return_action, this.return_text, this.fontName, this.fontSize, this.fontColor, this.fontStyle});
	}

	
	// ---------------------
	// Update attributes
	// ---------------------

	public void actionPerformed(ActionEvent ae) {
		// Every widget event rechecks all four attributes and rewrites only those that differ from
		// the widgets. The combo items are Strings, so equals compares family names directly.
		if (!(StyleConstants.getFontFamily(attributes).equals(comboBox_font
				.getSelectedItem())))
			StyleConstants.setFontFamily(attributes, (String) comboBox_font
					.getSelectedItem());
		if (!(StyleConstants.getFontSize(attributes) == Integer
				.parseInt((String) comboBox_size.getSelectedItem())))
			StyleConstants.setFontSize(attributes, Integer
					.parseInt((String) comboBox_size.getSelectedItem()));
		if (!(StyleConstants.isBold(attributes) == checkbox_bold.isSelected()))
			StyleConstants.setBold(attributes, checkbox_bold.isSelected());
		if (!(StyleConstants.isItalic(attributes) == checkbox_italic.isSelected()))
			StyleConstants.setItalic(attributes, checkbox_italic.isSelected());

		updatePreviewFont();
	}
		
	// ---------------------
	// Update font
	// ---------------------

	protected void updatePreviewFont() {
		
		String name = StyleConstants.getFontFamily(attributes);
		boolean bold = StyleConstants.isBold(attributes);
		boolean ital = StyleConstants.isItalic(attributes);
		int size = StyleConstants.getFontSize(attributes);

		// Adds BOLD (1) and ITALIC (2), so a bold italic preview gets style 3.
		fontText = new Font(name, (bold ? Font.BOLD : 0) + (ital ? Font.ITALIC : 0), size);
		lblNewLabel.setFont(fontText);
	}

	// ---------------------
	// Update color
	// ---------------------
	
	protected void updatePreviewColor() {
		lblNewLabel.setForeground(colorChooser.getColor());
		lblNewLabel.repaint();
	}

	// ---------------------
	// Get  font
	// ---------------------
	
	public Font getNewFont() {
		return newFont;
	}

	// ---------------------
	// Get color
	// ---------------------
	
	public Color getNewColor() {
		return newColor;
	}

	// ---------------------
	// Get attributes
	// ---------------------
	
	public AttributeSet getAttributes() {
		// Returns the live attribute set that actionPerformed keeps updating.
		return attributes;
	}

	// ---------------------
	// Close windows
	// ---------------------
		
	public void closeAndSave() {
		
		// The results are filled in before the empty-text check. If the dialog stays open they
		// already hold the "ok" values, and a later cancel overwrites them.
		return_action = "ok";
		return_text = textArea.getText();
	    fontName = (String) comboBox_font.getSelectedItem();
		fontSize = Integer.parseInt((String) comboBox_size.getSelectedItem());
		fontColor = colorChooser.getColor();
		
		boolean bold = checkbox_bold.isSelected();
		boolean italic = checkbox_italic.isSelected();
        
		// Exactly one of the four tests holds; for example, bold without italic gives 1.
		if ((bold == false) && (italic == false)) fontStyle = 0;
		if ((bold == true) && (italic == false)) fontStyle = 1;
		if ((bold == false) && (italic == true)) fontStyle = 2;
		if ((bold == true) && (italic == true)) fontStyle = 3;

		// Empty text shows an error box and keeps the dialog visible, so the modal caller stays
		// blocked until the text is filled in or the user cancels. Text made only of spaces passes
		// this check.
		if (return_text.equals("")) {
			
			JOptionPane.showMessageDialog(null,
				    "Text field is empty !.",
				    "Error",
				    JOptionPane.ERROR_MESSAGE);
		}
		else {
			setVisible(false);
		}		

	}

	public void closeAndCancel() {
		
		// Cancel marks the action "no" and clears every result, leaving colour null and size 0.
		return_action = "no";
	    this.return_text = "";
		
		this.fontName = "";
		this.fontSize = 0;
		this.fontColor = null;
	    this.fontStyle = 0;

		setVisible(false);
	}

}
