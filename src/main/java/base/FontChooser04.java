/*
 * Modal "Change color" dialog that wraps a colour chooser with OK and Cancel buttons. The caller
 * sets the starting colour with initialise, shows the dialog, then reads getDonnees after it is
 * hidden. Its single element is the chosen colour after OK, or null after Cancel or closing the
 * window. The chooser's own preview area is replaced by an empty fixed-size panel.
 */
package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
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
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

class FontChooser04 extends JDialog implements ActionListener {
	
	private JColorChooser colorChooser;
	
	private SimpleAttributeSet attributes;
    private Color newColor;
    private Color fontColor;
	    
    private final JPanel contentPanel = new JPanel();
 		
	
	public FontChooser04(Frame parent) {
		
        // The true flag makes the dialog modal, so the caller's setVisible(true) returns only
        // after a close method hides it.
        super(parent, "Change color", true);
		
        setResizable(false);
		
		attributes = new SimpleAttributeSet();
	
		// Closing through the window frame takes the cancel path, so the result becomes null.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeAndCancel();
			}
		});

	    ImageIcon icon = null;
	    ClassLoader classLoader = getClass().getClassLoader();
		File file = new File(classLoader.getResource("resources/processor.png").getFile());
	    URI uri = file.toURI();
	    try {
	        URL imgURL = uri.toURL();
	        icon = new ImageIcon(imgURL, "");
	        setIconImage(icon.getImage());
	    } catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		setBounds(100, 100, 638, 456);
		// A FlowLayout panel sits in the centre of the BorderLayout, so the chooser and then the
		// two buttons are laid out in the order they are added.
		getContentPane().setLayout(new BorderLayout());
		 contentPanel.setLayout(new FlowLayout());
		 		
	     contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
	     getContentPane().add(contentPanel, BorderLayout.CENTER);
	    
        // ---------------
		// Color chooser
		// ---------------

	    colorChooser = new JColorChooser(Color.black);
	    contentPanel.add(colorChooser);

		colorChooser.getSelectionModel().addChangeListener(
				new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						updatePreviewColor();
					}
				}
		);

		// The array is read before any removal, so the panels at original indices 0 and 3 remain.
		// At least five panels must exist for index 4.
		AbstractColorChooserPanel[] panels = colorChooser.getChooserPanels();
		colorChooser.removeChooserPanel(panels[1]);
		colorChooser.removeChooserPanel(panels[2]);
		colorChooser.removeChooserPanel(panels[4]);
		
	    final JPanel panel3 = new JPanel();
        panel3.setPreferredSize(new Dimension(100, 30));
        // Swaps the built-in preview for an empty 100 by 30 panel.
        colorChooser. setPreviewPanel(panel3);
	    
	    JButton okButton = new JButton("OK");
	    okButton.setBounds(165, 420, 89, 23);
        okButton.addActionListener(
         		new ActionListener() {
	                public void actionPerformed( ActionEvent ae ) {
	 					closeAndSave();
		            }
	        	}
        	);
        contentPanel.add(okButton);
		
	    JButton cancelButton = new JButton("Cancel");
	    cancelButton.setBounds(419, 420, 89, 23);
        cancelButton.addActionListener(
         		new ActionListener() {
	                public void actionPerformed( ActionEvent ae ) {
	 					closeAndCancel();
		            }
	        	}
        	);
        contentPanel.add(cancelButton);

	}
	   	
	public void initialise(Object [] obj) {
		
	    // obj[0] must be a Color. Until this is called the chooser shows black.
	    colorChooser.setColor((Color) obj[0]);
	   	            
	}
	
	
	public Object [] getDonnees() 
	{

		// The colour stays null until OK is pressed, and cancelling sets it back to null.
		return (new Object [] {this.fontColor});
	}

	public void actionPerformed(ActionEvent ae) {
		
		updatePreviewFont();
	}

	protected void updatePreviewFont() {
	}

	protected void updatePreviewColor() {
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
		return attributes;
	}

	// ---------------------
	// Close windows
	// ---------------------
		
	public void closeAndSave() {
		
		// The colour is read only here, when OK is pressed, so changes made in the chooser are not
		// kept until then.
		fontColor = colorChooser.getColor();
		
		setVisible(false);

	}

	public void closeAndCancel() {
		
	    this.fontColor = null;
		   
		setVisible(false);
	}

}
