/*
 * Builds a fixed-size window with absolute bounds that lists known open issues. It shows a window
 * icon loaded through the class loader, a bug image, an author label, five fixed text lines spaced
 * 30 pixels apart, and a Close button. The window's close box and the Close button both dispose
 * the dialog. createImageIcon is a separate helper that returns null and prints to stderr for a
 * missing resource.
 */
package base;

import java.awt.Font;
import java.awt.Image;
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

public class BugDialog extends JDialog {

    private String text = "Visit CodeJava";
    private JLabel hyperlink = new JLabel(text);
      
    public BugDialog(JFrame f) {
   
    	super(f); 
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            	
                dispose();
            }
        });
         
        init();
        
    }
 
    private void init() {
    	
        setResizable(false);
        setTitle("Tracking bug, on going ...");
        setBounds(100, 100, 526, 500);
        // With a null layout, each component below must set its own bounds to be visible.
        getContentPane().setLayout(null);
        
        ImageIcon icon = null;  
        ClassLoader classLoader = getClass().getClassLoader();
        // A MalformedURLException is printed, and the dialog keeps its default icon.
        File file = new File(classLoader.getResource("resources/processor.png").getFile());
        URI uri = file.toURI();
        URL imgURL;
        try {
            imgURL = uri.toURL();
            // use icon with the URL
            icon = new ImageIcon(imgURL, "");  setIconImage(icon.getImage()); 
            
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }   
        
        JLabel label = new JLabel("");
        // The leading slash resolves the image from the classpath root.
        Image img = new ImageIcon(this.getClass().getResource("/bug.png")).getImage();
        label.setIcon(new ImageIcon(img));
        label.setBounds(26, 39, 266, 229);
         
        add(label);
  
        JLabel lblNewLabel = new JLabel("<html>Alex Martin - May 2019<br><br>");
        lblNewLabel.setFont(new Font("Arial", Font.PLAIN, 15));
        lblNewLabel.setBounds(302, 87, 198, 121);
        add(lblNewLabel);
          
        JLabel lbl_msg1 = new JLabel("- Problème avec la clock si non multiple de 20");
        // The message lines start at y = 230 and step by 30 down to 350, clear of the Close button
        // at 420.
        lbl_msg1.setBounds(40, 230, 500, 25);
        add(lbl_msg1);
         
        JLabel lbl_msg2 = new JLabel("- Déplacement Horizontal, snap saute parfois la grille ?");
        lbl_msg2.setBounds(40, 260, 500, 25);
        add(lbl_msg2);
         
        JLabel lbl_msg3 = new JLabel("- Drag des signaix vertical, les obj attachés ont une selection avec un sift en y ?");
        lbl_msg3.setBounds(40, 290, 500, 25);
        add(lbl_msg3); 
         
        JLabel lbl_msg4 = new JLabel("- Pour les signaux, l'option set wave values est désactivée ?");
        lbl_msg4.setBounds(40, 320, 500, 25);
        add(lbl_msg4);
         
        JLabel lbl_msg5 = new JLabel("- Prévoir un mode abort de toutes les actions");
        lbl_msg5.setBounds(40, 350, 500, 25);
        add(lbl_msg5);
       
        // close button
        JButton btnClose = new JButton("Close");
        btnClose.setBounds(198, 420, 114, 33);
        add(btnClose);
  
        // Closing through the button and through the window's close box both end in dispose.
        btnClose.addActionListener(new ActionListener() {
            
         public void actionPerformed(ActionEvent arg0) {
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
         
        }
 
    /**
     * Callers must handle the null return when the path is not on the classpath.
     */
    public ImageIcon createImageIcon(String path, String description) 
    { 
 	   	java.net.URL imgURL = getClass().getResource(path);
 	   	if (imgURL != null) return new ImageIcon(imgURL, description);
 	   	else {
 	    	System.err.println("Couldn't find file: " + path);
 	    	return null;
 	    }
    }
}
