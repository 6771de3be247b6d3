/*
 * Creates the application's icon buttons and status labels and wires each button to ChronoWindow
 * statics or to a tool name. The bar itself receives a status label, a vertical separator, and
 * zoom, mouse-position, move, marker and undo/redo labels spaced by rigid areas. Tool buttons
 * store their name through set_action_selected, which mirrors it into
 * ChronoWindow.toolbar_action_selected. File, zoom, capture and text buttons call into
 * ChronoWindow or the active chart, found by ChronoWindow.active.
 */
package base;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

class Toolbar extends JToolBar {
	
	/**
	 * The public buttons and labels can be read and changed from other classes; the private
	 * buttons are reachable only through this class.
	 */
	public JButton zoomIn_btn;
	public JButton zoomOut_btn;
	public JButton new_tab_btn;
	public JButton open_file_btn;
	public JButton save_file_btn;
	public JButton save_as_btn;
	public JButton capture_btn;
	public JButton text_btn;
	private JButton search_btn;
	private JButton rectangle_btn;
	private JButton line_btn;
	private JButton circle_btn;
	private JButton delete_btn;
	private JButton square_btn;
	private JButton connection_btn;
	private JButton properties_btn;
	private JButton decision_btn;
	private JButton polygon_btn;
	private JButton segment_btn;
	/**
	 * This holds the current tool name, which stays empty until a tool button is clicked.
	 */
	private String action_selected = "";
	public JLabel test_label;
	public JLabel toolbar_zoom_label;
	public JLabel toolbar_zoom_factor_label;
	public JLabel toolbar_xymouse_label;
	public JLabel toolbar_move_label;
	public JLabel toolbar_marker_label;
	public JLabel toolbar_undo_redo_label;
	
	public Toolbar() {
		
		ImageIcon icon = null;
		
		
		// Paths without a leading slash resolve against this class's package, so this one is
		// looked up as base/resources/tabs.png on the classpath. A missing file yields a null icon
		// and a button with no image.
		icon = createImageIcon("resources/tabs.png", "");
		new_tab_btn = new JButton("", icon);
		new_tab_btn.setToolTipText("New tab...");
		
		
		icon = createImageIcon("resources/open_doc.png", "");
		open_file_btn = new JButton("", icon);
		open_file_btn.setToolTipText("Open file");
		
		icon = createImageIcon("resources/save_doc.png", "");
		save_file_btn = new JButton("", icon);
		save_file_btn.setToolTipText("Save file");
		// Save, Save as, both zoom buttons, capture and text start disabled; clear disables the
		// two save buttons again.
		save_file_btn.setEnabled(false);
		
		icon = createImageIcon("resources/save_as.png", "");
		save_as_btn = new JButton("", icon);
		save_as_btn.setToolTipText("Save as");
		save_as_btn.setEnabled(false);
		
		icon = createImageIcon("resources/zoom_in.png", "");
		zoomIn_btn = new JButton("", icon);
		zoomIn_btn.setToolTipText("Zoom in");
		zoomIn_btn.setEnabled(false);
		
		icon = createImageIcon("resources/zoom_out.png", "");
		zoomOut_btn = new JButton("", icon);
		zoomOut_btn.setToolTipText("Zoom out");
		zoomOut_btn.setEnabled(false);
		
		icon = createImageIcon("resources/screenshot.png", "");
		capture_btn = new JButton("", icon);
		capture_btn.setToolTipText("Screenshoot");
		capture_btn.setEnabled(false);

		icon = createImageIcon("resources/text.png", "");
		text_btn = new JButton("", icon);
		text_btn.setToolTipText("Draw text");
		text_btn.setEnabled(false);
		
		icon = createImageIcon("resources/arrow.png", "");
		line_btn = new JButton("", icon);
		line_btn.setToolTipText("Draw line");

		icon = createImageIcon("resources/circle.png", "");
		circle_btn = new JButton("", icon);
		circle_btn.setToolTipText("Draw circle");
		
		icon = createImageIcon("resources/remove.png", "");
		delete_btn = new JButton("", icon);
		delete_btn.setToolTipText("Delete");
		
		icon = createImageIcon("resources/rounded-square.png", "");
		square_btn = new JButton("", icon);
		square_btn.setToolTipText("Draw box");
				
		icon = createImageIcon("resources/connection.png", "");
		connection_btn = new JButton("", icon);
		connection_btn.setToolTipText("Draw connection");
		
		icon = createImageIcon("resources/properties.png", "");
		properties_btn = new JButton("", icon);
		properties_btn.setToolTipText("Properties...");
		
		icon = createImageIcon("resources/decision.png", "");
		decision_btn = new JButton("", icon);
		decision_btn.setToolTipText("Decision...");
		
		icon = createImageIcon("resources/polygon.png", "");
		polygon_btn = new JButton("", icon);
		polygon_btn.setToolTipText("Polygon...");
		
		icon = createImageIcon("resources/line.png", "");
		segment_btn = new JButton("", icon);
		segment_btn.setToolTipText("Line...");
		
		/* test_label */
		test_label= new JLabel("StatusBar");
		// Setting both the minimum and preferred size keeps the status label at 80 by 30 pixels.
		test_label.setMinimumSize(new Dimension(80,30));
		test_label.setPreferredSize(new Dimension(80,30));
		
		add(test_label);
		
		// Capping the maximum size at 5 by 25 stops the toolbar layout from stretching the
		// separator.
		JSeparator separator = new JSeparator() {
		    public Dimension getMaximumSize() {
		        return new Dimension(5,25);   
		    }
		};
		
		
		
		
		
		// Each rigid area adds a fixed 10-pixel gap; where two are added in a row, the gap between
		// labels is 20 pixels.
		add(Box.createRigidArea(new Dimension(10, 0)));
		separator.setOrientation(SwingConstants.VERTICAL);
		add(separator);
		add(Box.createRigidArea(new Dimension(10, 0)));
		
		
		/* STATUS ZOOM */
	
		toolbar_zoom_label = new JLabel("No Zoom");
		add(toolbar_zoom_label);
		add(Box.createRigidArea(new Dimension(10, 0)));
		
		
		add(Box.createRigidArea(new Dimension(10, 0)));
		toolbar_zoom_factor_label = new JLabel("Factor : 1.0 ");
		add(toolbar_zoom_factor_label);
		add(Box.createRigidArea(new Dimension(10, 0)));
		
		
		/* Status xy souris */
		add(Box.createRigidArea(new Dimension(10, 0)));
		toolbar_xymouse_label = new JLabel("X Y");
		add(toolbar_xymouse_label);
		add(Box.createRigidArea(new Dimension(10, 0)));
		
		add(Box.createRigidArea(new Dimension(10, 0)));
		toolbar_move_label = new JLabel("VERTICAL");
		add(toolbar_move_label);
		add(Box.createRigidArea(new Dimension(10, 0)));
		
		add(Box.createRigidArea(new Dimension(10, 0)));
		toolbar_marker_label = new JLabel("");
		add(toolbar_marker_label);
		add(Box.createRigidArea(new Dimension(10, 0)));
		
		add(Box.createRigidArea(new Dimension(10, 0)));
		toolbar_undo_redo_label = new JLabel("");
		add(toolbar_undo_redo_label);
		
			
		new_tab_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				
				// Names the new chart from the tab count plus one, so with two tabs open the new
				// one is New3.
				ChronoWindow.newChrono("New" + (ChronoWindow.tabs.getTabCount() + 1));
				
			}
		});
        
		open_file_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
			
				ChronoWindow.file_open();
				
				// Repaints only this toolbar after the file has been opened.
				repaint();
				
			}
		});
		
		save_file_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				
				// Passing false requests a plain save of the active chart; Save as passes true for
				// the same chart.
				ChronoWindow.save(false, ChronoWindow.active);
		
			}
		});
		
		save_as_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				
				
				
				ChronoWindow.save(true, ChronoWindow.active);
		
			}
		});
		
		
		
		zoomIn_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				
				// zoom receives +1 here and -1 from the Zoom out button.
				ChronoWindow.zoom(1);
				
		
			}
		});
		
		
		zoomOut_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
			
				ChronoWindow.zoom(-1);
				 
			}
		});
		
		
		capture_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The next drag on the active chart picks the area to save.
				ChronoWindow.chrono.get(ChronoWindow.active).screenCapture();
				 
			}
		});
		
		

		text_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// The tool is recorded before the cross cursor is set and addText is called on the
				// active chart.
				set_action_selected("TEXT");
				ChronoWindow.chrono.get(ChronoWindow.active).Cursor("type_cross");
				ChronoWindow.chrono.get(ChronoWindow.active).addText();

			}
		});
		
		
		line_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Each of the line, circle, delete, box, connection, decision, polygon and segment
				// listeners logs the click and records a tool name; the box button records STATE.
				System.out.println("Click button line....");
				set_action_selected("LINE");

			}
		});
		
		circle_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.out.println("Click button circle....");
				set_action_selected("CIRCLE");
			}
		});
		
		delete_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
			
				System.out.println("Click button delete....");
				set_action_selected("DELETE");
				
			}
		});
		
		
		square_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.out.println("Click button square....");
				set_action_selected("STATE");

			}
		});

		connection_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.out.println("Click button connection....");
				set_action_selected("CONNECTION");

			}
		});
		
	     properties_btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.out.println("Click button properties....");

				// walk up the hierarchy to the enclosing frame
			   Container c;

				// c ends as the nearest JFrame ancestor, or null when there is none; the null
				// check also handles a toolbar with no parent.
				for (c = Toolbar.this.getParent(); !(c instanceof JFrame); c = c.getParent()) 
				{
				    
			
				    if (c == null) 
				    {

				        break;
				    }
				}

				if (c != null) 
				{
	
				}

			}
		});
	     
	     
	     
	     decision_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					System.out.println("Click button decision....");
					set_action_selected("DECISION");
					
				}
			});
	     
	     
	     polygon_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					System.out.println("Click button polygon....");
					set_action_selected("POLYGON");

				}
			});
	     
	     segment_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					System.out.println("Click button segment....");
					set_action_selected("SEGMENT");

				}
			});
	  
		
		
	}
	
	   /**
	    * When the resource is missing, it reports the path on standard error and returns null
	    * instead of throwing.
	    */
	   public ImageIcon createImageIcon(String path,String description) 
	   {
		    URL imgURL = getClass().getResource(path);
		    if (imgURL != null) {
		        return new ImageIcon(imgURL, description);
		    } else {
		        System.err.println("Couldn't find file: " + path);
		        return null;
		    }
		}
	   
	  /**
	   * The name is kept in the static ChronoWindow.toolbar_action_selected as well, so code
	   * without this toolbar can read the current tool.
	   */
	  public void  set_action_selected(String value) {
	    	
	    	this.action_selected=value;
	    	ChronoWindow.toolbar_action_selected=value;
	    }
	   
	    public String  get_action_selected() {
	    	
	    	return(action_selected);
	    }
		 
	    /**
	     * Returns both save buttons to the disabled state the constructor gives them.
	     */
	    public void  clear() {
	    	
	    	
	    	save_file_btn.setEnabled(false);
	    	save_as_btn.setEnabled(false);
	    	
	    }
 
}
