/*
 * Builds a fixed-size information window whose parts are all placed by absolute bounds. These are
 * a window icon, a bordered logo, a description label, three browser launch buttons and a Close
 * button. Each browser button starts disabled. It is enabled and given a click action only when
 * that browser's folder exists at a fixed Windows install path. The click then starts the
 * executable with a demo video page. Both the window's close box and the Close button dispose the
 * dialog. createImageIcon is a separate helper that returns null and prints to stderr when a
 * resource path is missing.
 */
package base;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class AboutDialog extends JDialog {

    private String text = "Visit CodeJava";
    private JLabel hyperlink = new JLabel(text);
      
    public AboutDialog(JFrame f) {
   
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
        setTitle("Application infos");
        setBounds(100, 100, 526, 500);
        // With a null layout, every component needs setBounds, or it has zero size and does not
        // show.
        getContentPane().setLayout(null);
        
        ImageIcon icon = null;  
        ClassLoader classLoader = getClass().getClassLoader();
        // The resource URL is turned into a File and back into a URL for the window icon; a
        // MalformedURLException is only printed, and the default icon stays.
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
        // The leading slash resolves the image from the classpath root, as the ClassLoader lookup
        // above does without one.
        Image img = new ImageIcon(this.getClass().getResource("/logo_concepteur.png")).getImage();
        label.setIcon(new ImageIcon(img));
        label.setBounds(26, 39, 266, 229);
        
        Border border = BorderFactory.createLineBorder(Color.BLUE, 5);
        label.setBorder(border);
        
        add(label);
  
        JLabel lblNewLabel = new JLabel("<html>Alex Martin - May 2019<br><br>"
				     		 + "The purpose of this software is to draw logical signals (timelines) "
				     		 + "to illustrate your design.<br>");
        lblNewLabel.setFont(new Font("Arial", Font.PLAIN, 15));
        lblNewLabel.setBounds(302, 87, 198, 121);
        add(lblNewLabel);
        
        JLabel lbl_msg = new JLabel("Visionnez une vidéo de démo disponible sur le web :) ");
        lbl_msg.setBounds(80, 360, 350, 25);
        add(lbl_msg);
          
        JButton btn_IE = new JButton();     
        // If loading the image throws, the exception is printed and the button is never added,
        // since add is the last step in the try.
        try 
        {	
	    	Image im = new ImageIcon(this.getClass().getResource("/IE.png")).getImage();
			btn_IE.setIcon(new ImageIcon(im));
			btn_IE.setBounds(80, 300, 100, 48);
			btn_IE.setToolTipText("Open  Internet Explorer ...");
			// Stays disabled unless the install folder check further down finds the browser.
			btn_IE.setEnabled(false);	
			add(btn_IE);
		} 
		catch (Exception ex) { System.out.println(ex);  }
          
        JButton btn_chrome = new JButton();     
        try 
        {	
	    	Image im = new ImageIcon(this.getClass().getResource("/CHROME.png")).getImage();
			btn_chrome.setIcon(new ImageIcon(im));
			btn_chrome.setBounds(200, 300, 100, 48);
			btn_chrome.setToolTipText("Open  Chrome ...");
			btn_chrome.setEnabled(false);	
			add(btn_chrome);
		} catch (Exception ex) { System.out.println(ex);  }
    
        JButton btn_firefox = new JButton();     
        try 
        {	
	    	Image im = new ImageIcon(this.getClass().getResource("/FOX.png")).getImage();
			btn_firefox.setIcon(new ImageIcon(im));
			btn_firefox.setBounds(320, 300, 100, 48);
			btn_firefox.setToolTipText("Open  Firefox ...");
			btn_firefox.setEnabled(false);
			add(btn_firefox);
		} catch (Exception ex) { System.out.println(ex); }
        
       
        // Only the folder's existence is tested, not the executable that the click runs.
        File chrome = new File("C:/Program Files (x86)/Google/Chrome");
        
        if (chrome.exists()) 
        {
            System.out.println("User has chrome installed");
            btn_chrome.setEnabled(true);  
            btn_chrome.addActionListener(new ActionListener() { 
              public void actionPerformed(ActionEvent e) {
             	 try 
                 {
     	        	 // A failure to start the process is printed, and the dialog stays open.
     	        	 Runtime.getRuntime().exec("C:\\Program Files (x86)\\Google\\Chrome\\Application\\chrome \"http://demo-video.example/Video\"");
             	}  
                 catch (IOException e1){
					  e1.printStackTrace();
                 }
              }
            });
        }
        
        File firefox = new File("C:\\Program Files (x86)\\Mozilla Firefox");
 
        if (firefox.exists()) 
        {
            System.out.println("User has firefox installed");
            btn_firefox.setEnabled(true);
            btn_firefox.addActionListener(new ActionListener() { 
                public void actionPerformed(ActionEvent e) {
               	 try 
                   {
       	        	 Runtime.getRuntime().exec("C:\\Program Files (x86)\\Mozilla Firefox\\firefox.exe \"http://demo-video.example/Video\"");
               	}  
                   catch (IOException e1){
					  e1.printStackTrace();
                   }
                }
              });
        }
        
        File iexplorer = new File("C:\\Program Files (x86)\\Internet Explorer");
          
        if (iexplorer.exists()) 
        {
            System.out.println("User has iexplorer installed");
            btn_IE.setEnabled(true);
            
            btn_IE.addActionListener(new ActionListener() { 
                public void actionPerformed(ActionEvent e) {
               	 try 
                   {
       	           	Runtime.getRuntime().exec("C:\\Program Files (x86)\\Internet Explorer\\iexplore.exe \"http://demo-video.example/Video\"");
       	             }  
                   catch (IOException e1){
	      							  e1.printStackTrace();
                   }
                }
              });
     
         
      }
       
        // close button
        JButton btnClose = new JButton("Close");
        // Sits centred near the bottom of the 526-pixel-wide window.
        btnClose.setBounds(198, 420, 114, 33);
        add(btnClose);
  
        btnClose.addActionListener(new ActionListener() {
            
         public void actionPerformed(ActionEvent arg0) {
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
         
        }
 
    /**
     * Looks the path up relative to this class; callers must handle the null it returns when the
     * resource is absent.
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
