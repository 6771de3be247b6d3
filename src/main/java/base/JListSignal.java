/*
 * Builds the Swing list that shows one row per signal of the active chrono panel, plus a
 * right-click popup menu whose items edit that signal. A right click stores the clicked row in
 * index_selection, enables menu items by signal type, syncs the checkboxes from the signal and
 * shows the menu. Every menu handler except Up and Down then reads that index through
 * getJListIndex and uses it directly as a position in the active panel's signals_2, so list rows
 * and signals_2 must stay in the same order. Handlers write the signal's fields, then ask the
 * panel to recompute its layout and repaint. Entering the list starts a RefreshRunnable on a new
 * thread, and leaving it calls stopClock on that runnable.
 */
package base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import signals.Signals;
import signals.SyncSignal;

public class JListSignal {
	
	/**
	 * The model holds the row texts as strings; the Up and Down handlers cast values back to
	 * String.
	 */
	public JList jlist;
	public DefaultListModel model;
	/**
	 * Holds only the scroll pane that wraps jlist; callers place this panel, not the list itself.
	 */
	public JPanel panel_list;
	public JPopupMenu jlist_menu_popupMenu;
	
	/**
	 * One shared instance. Each mouse entry starts a new Thread on it, and each exit calls its
	 * stopClock, so entries and exits are meant to come in pairs.
	 */
	public RefreshRunnable refresh_runnable = new RefreshRunnable();
	
	/**
	 * Row of the last right click. The click handler writes it through setJListIndex, and it keeps
	 * that value after the menu closes until the next right click.
	 */
	public int index_selection;	
	
	/**
	 * Up and Down move the list's own selected row (getSelectedIndex), not the row stored in
	 * index_selection.
	 */
	public JMenuItem jlist_menu_up = new JMenuItem("Up");
	public JMenuItem jlist_menu_down = new JMenuItem("Down");
	
	public JMenu jlist_menu_signal_style = new JMenu("Style");	
	/**
	 * A plain JCheckBox placed inside a menu. Its checked state is reloaded from the signal's bold
	 * flag on every right click.
	 */
	public JCheckBox jlist_menu_signal_style_bold = new JCheckBox("Bold");	
	public JMenu jlist_menu_signal_style_color = new JMenu("Color");

	/**
	 * Custom opens a color dialog. The five items below assign fixed Color constants.
	 */
	public JMenuItem jlist_menu_signal_style_color_custom = new JMenuItem("Custom");

	public JMenuItem jlist_menu_signal_style_color_red = new JMenuItem("Red");
	public JMenuItem jlist_menu_signal_style_color_blue  = new JMenuItem("Blue");
	public JMenuItem jlist_menu_signal_style_color_green = new JMenuItem("Green");
	public JMenuItem jlist_menu_signal_style_color_orange = new JMenuItem("Orange");
	public JMenuItem jlist_menu_signal_style_color_black = new JMenuItem("Black");
	
	

	public JMenuItem jlist_menu_signal_properties = new JMenuItem("Properties");

    /**
     * Writes a string of digits typed in a dialog into the start of the signal's wave.
     */
    public JMenuItem jlist_menu_signal_repeat_string = new JMenuItem("Pattern sequence");
    /**
     * Copies a marked range of the wave several times after the samples that precede that range.
     */
    public JMenuItem jlist_menu_signal_capture_motif = new JMenuItem("Duplicate motif");
    
    public JMenuItem jlist_menu_signal_copy = new JMenuItem("Copy signal");			    

    /**
     * Resets the wave through the signal's clear() after a confirmation.
     */
    public JMenuItem jlist_menu_signal_clear = new JMenuItem("Clear values");
	public JMenuItem jlist_menu_signal_set_values = new JMenuItem("Set wave values");
	public JMenuItem jlist_menu_signal_delete = new JMenuItem("Delete");
	/**
	 * Mirrors the signal's signal_selection flag.
	 */
	public JCheckBox jlist_menu_signal_select_state =new JCheckBox("Selection (Yes/No)");
	
	/**
	 * Mirrors the signal's signal_show flag, so it is checked when the signal is shown.
	 */
	public JCheckBox jlist_menu_signal_clock_hide = new JCheckBox("Signal Show/Hide");
	
	
	/**
	 * Renders rows with alternating yellow and white backgrounds, red text on selected rows and a
	 * thin black line under each row.
	 */
	public class WhiteYellowCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {
        	
          // super.getListCellRendererComponent() returns a
          // JLabel instance
        	
          Component c = super.getListCellRendererComponent(list, value, index, isSelected,
              cellHasFocus);
          
	          // DefaultListCellRenderer returns itself, so this label and c are the same object.
	          // The second call configures it again with the same arguments.
	          JLabel listCellRendererComponent = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	          // Manage the bottom border (that is why we've created
	          // a new class WhiteYellowCellRenderer).
	          if (isSelected) {
	        	  // Set after super, which picks the foreground from the list's selection colors;
	        	  // writing it afterwards is what makes the text of a selected row red.
	        	  setForeground(Color.red);
	          }else{
	        	  setForeground(Color.black);
	          }
	          // A matte border with insets 0,0,1,0 draws only a one-pixel black line along the
	          // bottom edge.
	          listCellRendererComponent.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,Color.black));
	          
	          
	
	
	          // Here you set the colors of the alternate rows
	          if (index % 2 == 0) {
	            // Written last, so it also replaces the selection background that super set.
	            // Selection therefore shows only as red text. Rows 0, 2 and 4 are yellow; rows 1
	            // and 3 are white.
	            c.setBackground(Color.yellow);
	            
	          } else {
	            c.setBackground(Color.white);
	          }
		return c;
	}
	}
	

  /**
   * Wires the list, its renderer and its drag settings, builds the popup menu tree, then attaches
   * the mouse listener and one action listener per menu item.
   */
  public JListSignal() {
    model = new DefaultListModel<>();
    panel_list = new JPanel();
    jlist = new JList<Object>(model);

    jlist.setCellRenderer(new WhiteYellowCellRenderer());
    // Allow selecting a single contiguous range
    jlist.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    // Enable dragging
    jlist.setDragEnabled(true);
    // Drags enabled above go through this handler.
    jlist.setTransferHandler(new xxxListTransferHandler());
    // The handler reads its drop index as a place between two rows.
    jlist.setDropMode(DropMode.INSERT);
  
    // The scroll pane keeps rows reachable when there are more of them than fit in the panel.
    JScrollPane  scrollPane1 = new JScrollPane(jlist);        

    panel_list.add(scrollPane1);
    
    // Every row is 65 pixels high and 200 wide, whatever its text.
    jlist.setFixedCellHeight(65);
    jlist.setFixedCellWidth(200);
    jlist.setFont(new Font("monospaced", Font.PLAIN, 18));
    
    // Popup menu for the signal entries
    jlist_menu_popupMenu = new JPopupMenu();
    
    // Menu order: Up and Down, separator, Style (Bold, then Color with Custom, separator and the
    // five presets), Properties, the two wave tools, Copy, Clear, Set values, Delete, then the two
    // checkboxes.
    jlist_menu_popupMenu.add(jlist_menu_up);
    jlist_menu_popupMenu.add(jlist_menu_down);
    jlist_menu_popupMenu.addSeparator();
    jlist_menu_signal_style.add(jlist_menu_signal_style_bold);
    jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_custom);
    jlist_menu_signal_style_color.addSeparator();
    jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_black);
    jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_blue);
    jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_green);
    jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_orange);
    jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_red);
    
    // The Color submenu is filled first and then nested under Style, which is added to the popup
    // next.
    jlist_menu_signal_style.add(jlist_menu_signal_style_color);
    jlist_menu_popupMenu.add(jlist_menu_signal_style);
    
    jlist_menu_popupMenu.add(jlist_menu_signal_properties);
    
    jlist_menu_popupMenu.add(jlist_menu_signal_repeat_string);
    jlist_menu_popupMenu.add(jlist_menu_signal_capture_motif);
    
    jlist_menu_popupMenu.add(jlist_menu_signal_copy);    
    jlist_menu_popupMenu.add(jlist_menu_signal_clear);
    
    jlist_menu_popupMenu.add(jlist_menu_signal_set_values);
    jlist_menu_popupMenu.add(jlist_menu_signal_delete);
    
    jlist_menu_popupMenu.add(jlist_menu_signal_select_state);
    jlist_menu_popupMenu.add (jlist_menu_signal_clock_hide);   
    
	jlist.addMouseListener(new MouseAdapter() {
		 	
		 	   @Override
		   public void mouseClicked(MouseEvent me) {
		     // Only right clicks open the menu; a left click only prints a trace line.
		     if (SwingUtilities.isRightMouseButton(me)) {
		    	 
		       // locationToIndex returns the row nearest the point, so a click below the last row
		       // still maps to that row, and it returns -1 when the list is empty. This local
		       // hides the field, which is why the value is stored through setJListIndex.
		       int index_selection = jlist.locationToIndex(me.getPoint());
		       setJListIndex(index_selection);
		       
		       // Item enabled states are set for this signal's type before the menu is shown.
		       init_jlist_visible_popup_menu(index_selection);             
		       
		       // The bold, selection and show checkboxes are loaded from the clicked signal, so
		       // the menu reflects that signal and not the previous one.
		       Boolean state_signal_bold=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).bold;
		       jlist_menu_signal_style_bold.setSelected(state_signal_bold);
		       
		       boolean state_selection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).signal_selection;
		       jlist_menu_signal_select_state.setSelected(state_selection);
		       
               boolean state_hide = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).signal_show;
               jlist_menu_signal_clock_hide.setSelected(state_hide);
		       // Opens at the click position, given in jlist coordinates.
		       jlist_menu_popupMenu.show(jlist, me.getX(), me.getY());		       
		     }
		     if (SwingUtilities.isLeftMouseButton(me)) { 
		    
		    	 System.out.println("DETECTION");
		      
		     }
		   }
        
		   @Override
		   public void mouseReleased(MouseEvent e) {
			   
		   }
		   
		   
		   @Override
		    public void  mouseEntered ( MouseEvent e )	{
			   		
			   	  Object source = e.getSource();
		          // This listener is attached only to jlist, so the source check passes on each
		          // entry.
		          if (source instanceof JList) {		       
		 	          	
                    System.out.println("IN");
		        	     
		        	// A new thread is started on every entry, each running the same
		        	// refresh_runnable instance.
		        	Thread counterThread = new Thread(refresh_runnable);
		        	counterThread.start();
		          }
		        }  			
			
			   @Override
		    public void  mouseExited ( MouseEvent e )
			   {
			   
				   System.out.println("OUT");
				   // Ends the run started on entry.
				   refresh_runnable.stopClock();
			   }		   
		 });

            // Move Up
   			jlist_menu_up.addActionListener (new ActionListener () {
   				@Override
   				public void actionPerformed (ActionEvent e)
   				{
   					  String selectedItem = (String) jlist.getSelectedValue();
 				      // The list's selected index is used here, and it is -1 when no row is
 				      // selected.
 				      int itemIndex=jlist.getSelectedIndex();
 				      DefaultListModel model = (DefaultListModel) jlist.getModel();
 				    						   
 				      // The top row and the "no selection" value -1 both fail this test, so
 				      // neither moves. Example: row 2 is removed, reinserted at 1, and the
 				      // selection follows it to 1.
 				      if (itemIndex > 0) {
 				         model.remove(itemIndex);
 				         model.add(itemIndex - 1, selectedItem);
 				         // Reselecting the moved row lets repeated Up clicks keep moving the same
 				         // row.
 				         jlist.setSelectedIndex(itemIndex - 1);
 				       }
 				      
 				     System.out.println("UP");
		             // Called whether or not a row moved, so the signal order is rebuilt after
		             // every Up.
		             ChronoWindow.reorder_signals();					     				       		   
   				}
   			});

            // Move Down
   			jlist_menu_down.addActionListener (new ActionListener () {
   				@Override
   				public void actionPerformed (ActionEvent e)
   				{
   					  String selectedItem = (String) jlist.getSelectedValue();
 				      int itemIndex = jlist.getSelectedIndex();
 				      DefaultListModel model = (DefaultListModel) jlist.getModel();
 				   
 				      // The bottom row cannot move down, and with no row selected (-1) nothing moves.
 				      if (itemIndex >= 0 && itemIndex < model.getSize()- 1) {
 				         // Example with 4 rows: row 1 is removed and reinserted at 2. Row 3, the
 				         // last, fails the test above.
 				         model.remove(itemIndex);
 				         model.add(itemIndex + 1, selectedItem);
 				         jlist.setSelectedIndex(itemIndex + 1);
 				       }

 				     System.out.println("DOWN");
		             // As with Up, this is called even when nothing moved.
		             ChronoWindow.reorder_signals();				       
   				}
   			});

   			//############## Bold
   			jlist_menu_signal_style_bold.addActionListener (new ActionListener () {
   				@Override
   				public void actionPerformed (ActionEvent event)
   				{
   					// Copies the checkbox state to the signal at the last right-clicked index.
   					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).bold=jlist_menu_signal_style_bold.isSelected();
   				    // The popup is hidden explicitly after the checkbox toggles.
   				    jlist_menu_popupMenu.setVisible(false);
		            ChronoWindow.chrono.get(ChronoWindow.active).repaint();	   				
   				}
   			});
   			
   			
   			//############## Custom Color  /obj_array_signal ][color]
   			jlist_menu_signal_style_color_custom.addActionListener (new ActionListener () {
   				@Override
   				public void actionPerformed (ActionEvent event)
   				{
   					System.out.println(" CUSTOM color");
   					
 					       // The dialog receives the signal's current color in a one-element array
 					       // as its input.
 					       Object obj_array[] = new Object[1];
				
						obj_array[0] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color;
						
						// The mode string passed here selects the dialog's custom-color layout.
						DialogBox db = new DialogBox(null,"Custom color","model_custom_color_window",0,0,null,obj_array);
  					    db.showDialog();				         
  					    
  						// The new color is applied only when the dialog is valid and its action is
  						// "ok"; a cancel leaves the color unchanged.
  						if (db.valid==true)
  						{	
  						   if (db.action.equals("ok"))
					           {
						            Color selected_color=db.ObjColor;			            
						            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color=selected_color;											            						         							                
					           }		
  					    }	
  					    // Repaints even when nothing changed.
  					    ChronoWindow.chrono.get(ChronoWindow.active).repaint();
		
   				}
   			});
   			
   			
   			
            // BLACK color
  			jlist_menu_signal_style_color_black.addActionListener (new ActionListener () {
  				@Override
  				public void actionPerformed (ActionEvent event)
  				{
					System.out.println(" Set BLACK color");
					// Each preset item overwrites the signal's color with a fixed Color and
					// repaints; the four handlers below follow the same pattern.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color=Color.black;
					ChronoWindow.chrono.get(ChronoWindow.active).repaint();  					
  				}
  			});
  			
            // BLUE color
  			jlist_menu_signal_style_color_blue.addActionListener (new ActionListener () {
  				@Override
  				public void actionPerformed (ActionEvent event)
  				{
					System.out.println(" Set BLUE color");
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color=Color.blue;
					ChronoWindow.chrono.get(ChronoWindow.active).repaint();  					
  				}
  			});
  			
  			// GREEN color
  			jlist_menu_signal_style_color_green.addActionListener (new ActionListener () {
  				@Override
  				public void actionPerformed (ActionEvent event)
  				{
					System.out.println(" Set GREEN color ");
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color=Color.green;
					ChronoWindow.chrono.get(ChronoWindow.active).repaint();  					
  				}
  			});
  			
            // ORANGE color
  			jlist_menu_signal_style_color_orange.addActionListener (new ActionListener () {
  				@Override
  				public void actionPerformed (ActionEvent event)
  				{
					System.out.println(" Set ORANGE color");
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color=Color.orange;
					ChronoWindow.chrono.get(ChronoWindow.active).repaint();  					
  				}
  			});
  			
  			// RED color
  			jlist_menu_signal_style_color_red.addActionListener (new ActionListener () {
  				@Override
  				public void actionPerformed (ActionEvent event)
  				{					
					System.out.println(" Set RED color");
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color=Color.red;
					ChronoWindow.chrono.get(ChronoWindow.active).repaint();  						
  				}
  			});
            
  			
  			// Properties
  			jlist_menu_signal_properties.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent arg0) {					
				
					// changePeriod and changeSelClockDomain act on the panel's selected signal.
					ChronoWindow.chrono.get(ChronoWindow.active).selected = getJListIndex();
					// The panel's edit flag is raised before the dialog opens.
					ChronoWindow.chrono.get(ChronoWindow.active).elmt_to_edit = true;
					// The dialog is built from the signal itself, and its fields (name, freq,
					// clockDomain and so on) hold the user's answers afterwards.
					DialogBox db = new DialogBox(null,"Properties",ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()));
			        db.showDialog();   
			   
			        // Parameters have changed at the OK state.	
                    if (db.valid==true){
			   
                    // Save flag changed properties.                   
                    ChronoWindow.chrono.get(ChronoWindow.active).modifToSave=true;
                    
                    // A rename runs only when the dialog returns a name that differs from the
                    // current one; an unchanged name skips the clash check.
                    if (db.name!=null && !ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name.equals(db.name))
                    { 		       
                        // check_signal_exists returning false is the case where the rename goes
                        // ahead; true leaves the name as it is.
                        boolean retour = ChronoWindow.check_signal_exists(db);		       
                            if (!retour){
                                // The signals on a renamed clock, and its grid, follow its name.
                                ChronoPanel panel = ChronoWindow.chrono.get(ChronoWindow.active);
                                // The old name is read before it is overwritten below, because
                                // both loops match on it.
                                String old = panel.signals_2.get(getJListIndex()).name;
                                if (panel.signals_2.get(getJListIndex()).type_obj.equals("Clock")) {
                                    // Only for a clock: every non-clock signal whose clock_name
                                    // equals the old name, and every grid object with that clock
                                    // name, take the new name.
                                    for (Signals s : panel.signals_2) if (!s.clock && old.equals(s.clock_name)) s.clock_name = db.name;
                                    for (GridObj g : panel.arrayGridObj) if (g.clock_name.equals(old)) g.setClockname(db.name);
                                }
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name=db.name; 
                                // The row text is rewritten with the same three-space prefix that
                                // setElementJList adds.
                                model.setElementAt("   "+db.name,getJListIndex());                        
                            }   
                
		            }
                    // PERIOD
                    if (db.freq!=-1){			  				  			        
                        // freq of -1 means no period was entered. Otherwise the period is applied
                        // and the panel's period-changed flag is raised.
                        ChronoWindow.chrono.get(ChronoWindow.active).changePeriod(db.freq);				         
                        ChronoWindow.chrono.get(ChronoWindow.active).clock_period_changed = true;
                    }
                        
                    // For a non-clock signal, a clockDomain other than -1 moves it to that domain.
                    if ((!ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clock)&&(db.clockDomain!=-1)) {
                        ChronoWindow.chrono.get(ChronoWindow.active).changeSelClockDomain(db.clockDomain);
                    }
                    // A null text_info keeps the existing text.
                    if (db.text_info!=null)
                    {
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).text_info = db.text_info;
                    }
                    // value1 & value2
                    if ((db.start_value!=null)&&(db.stop_value!=null)) {
                        // Start and stop values are replaced only as a pair; if either is null,
                        // both are kept.
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).start_value=db.start_value;
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).stop_value=db.stop_value;
                    }
                        
                    //#######################
                    //# clock
                    //#######################
                    if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clock) {  
                        // The rising-edge display flag is set before generate rebuilds the clock
                        // wave, using the dialog's choice of starting on a rising edge.
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).displayRisingEdges = db.displayRisingEdges;
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).generate(db.beginOnRisingEdge);

                        if ((db.clockDomain!=-1)&&(db.clkDependency==true)) {
                            // A dependency is accepted only when checkIfSignalIndependent returns
                            // true for this clock's id; the warning below names other clocks that
                            // depend on it.
                            boolean result=ChronoWindow.chrono.get(ChronoWindow.active).checkIfSignalIndependent(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).id);  
         
                            if (result==true) {								            	  
                                // On acceptance the ratio, the dependency flag and the domain all
                                // come from the dialog.
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).ratio=db.ratio;
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).dependsOnClk=true;
                                ChronoWindow.chrono.get(ChronoWindow.active).changeSelClockDomain(db.clockDomain);                              
                            }
                                else 
                                {
                                    // On refusal the warning is shown and the clock's ratio, flag
                                    // and domain stay as they were.
                                    JOptionPane.showMessageDialog(null,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name+" can not depend on "+db.selection_clock_name+" as other clocks depend on "+ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name,"Warning",JOptionPane.WARNING_MESSAGE);
                                }

                            } 		
                            else {							            
                            // Without a dependency the clock becomes its own domain: ratio 1,
                            // domain set to its own id, no dependency, and the entered period is
                            // applied again.
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).ratio=1;
                            ChronoWindow.chrono.get(ChronoWindow.active).changeSelClockDomain(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).id);
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).dependsOnClk=false;
                            if (db.freq!=-1){			  				  			        
                                ChronoWindow.chrono.get(ChronoWindow.active).changePeriod(db.freq);				         
                            }										            
                        }			         
                        // Runs after either branch so the panel's domains reflect this clock's new
                        // settings.
                        ChronoWindow.chrono.get(ChronoWindow.active).updateClockDomain();
                    }                  
                    // Copied for every signal type, without a sentinel check.
                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clkToQdelay=db.clkToQdelay;                    
                    // SETUP TIME                    
                    if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).bus==false) {                          
                        // Only non-bus signals get a setup time, 8 when the box is set and 0
                        // otherwise; buses keep theirs.
                        if (db.setUp == false ) { 
                             ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).setUpTime=0; 
                        }                               
                        if (db.setUp == true ){ 			  				 
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).setUpTime=8;			  					 
                        }
                    }                    
                    
                    // Bar alignment, grid and snap are recomputed after the timing changes above.
                    ChronoWindow.chrono.get(ChronoWindow.active).update_BarObj_xalign();
                    ChronoWindow.chrono.get(ChronoWindow.active).updateGridObj();
                    ChronoWindow.chrono.get(ChronoWindow.active).GridSnapCalculation();
                    // Assigned after the grid and snap recalculations, so those still see this
                    // signal's previous clock_name.
                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clock_name=db.clockName;
                    
                    // All four halo kinds are refreshed before the final repaint.
                    ChronoWindow.chrono.get(ChronoWindow.active).updateTiretHalo();
                    ChronoWindow.chrono.get(ChronoWindow.active).updateObjLineHalo();
                    ChronoWindow.chrono.get(ChronoWindow.active).updateTextHalo();
                    ChronoWindow.chrono.get(ChronoWindow.active).updateArrowHalo();
                    
                    ChronoWindow.chrono.get(ChronoWindow.active).repaint();			         			       		
            }
                }			   		
			});
  			
  			// Repeat ssignal from string 
            jlist_menu_signal_repeat_string.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {                    
                    
                    // The dialog opens in its "repeat" mode for the selected signal.
                    DialogBox db = new DialogBox(null,"Repeat motif","repeat",null,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()),"");
                    db.showDialog();

                    if (db.valid) {
                        String repeat_motif = db.repeated1;

                        // split("") yields one element per character. Example: "0110" becomes
                        // "0","1","1","0".
                        String[] ary = repeat_motif.split("");
                        int result=0;
                        for (int i = 0; i < repeat_motif.length(); i++)
                        {
                            // Each character is parsed as an integer and written to the same
                            // position in the wave, so "0110" sets wave[0..3] to 0,1,1,0 and
                            // leaves later samples as they were. A non-digit makes parseInt throw,
                            // and a string longer than the wave runs past its end.
                            result = Integer.parseInt(ary[i]);
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i]=result;
                        }
                        ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                        return;
                    }
                } 
            });
  			
                      
            // ############ Capture de motif
  			jlist_menu_signal_capture_motif.addActionListener (new ActionListener () {
  			
  				// Kept on the listener object but replaced on every run.
  				int buffer_motif[];
  				@Override
  				public void actionPerformed (ActionEvent event)
  				{
  					  // Both tracer x positions must be nonzero, and zero is the value they are
  					  // reset to below. Without both points the "No selection" message is shown.
  					  if ((ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer!=0)&&(ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer!=0)) {  					  							  							  
		              // The repetition count is offered as the strings 2 to 10 and is parsed
		              // later.
		              Object[] options = {"2","3","4","5","6","7","8","9","10"};
                      JComboBox optionList=new JComboBox(options);
                      optionList.setSelectedIndex(0);
  
                      final int result = JOptionPane.showConfirmDialog(null, optionList, "Motif repetition",JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);  
  					  if(result==JOptionPane.OK_OPTION) {
  						    String nb_repeat=optionList.getSelectedItem().toString();   					    					    					  					    								  
  							    					   
                            // The two endpoints come from slot 6 of the panel's start and end
                            // arrays.
                            int nstart = (int) ChronoWindow.chrono.get(ChronoWindow.active).obj_array_start[6];
                            int nend = (int) ChronoWindow.chrono.get(ChronoWindow.active).obj_array_end[6]; 
                                                                                    
                            // SWAP the numbers  
                            if (nend<nstart) { 
                                // Swapping lets the range be marked in either direction. Example:
                                // endpoints 7 and 3 become nstart 3 and nend 7.
                                int provi=nstart;                                       
                                nstart=nend;
                                nend=provi;
                            }                                                  

                                ((Integer) ChronoWindow.chrono.get(ChronoWindow.active).obj_array_start[2]).intValue();

                                // Capture motif 
                                int dimension = (nend-nstart); 
                                            
                                // Room for the range times the count. Example: nstart 3, nend 6
                                // and count 2 give 3*2 = 6 entries.
                                buffer_motif=new int[ dimension*Integer.parseInt(nb_repeat)];
                                int cpt=0;
                                for (int i=0;i<Integer.parseInt(nb_repeat);i++)
                                {                              
                                    // Each pass scans the whole wave and keeps samples from nstart
                                    // up to, but not including, nend. In the example the buffer
                                    // becomes w3 w4 w5 w3 w4 w5.
                                    for (int j=0;j<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length;j++)
                                    {
                                        if ( (j >= nstart) && ( j < nend)) {
                                            buffer_motif[cpt] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[j];
                                            cpt++;
                                        } 
                                    }
                                }			    							  						    							    		  						    							   

                            // test si tous les champs sont à 0...  
                            boolean allzero=true;                                   
                            // A motif made only of zeros is refused with an error, and the wave is
                            // left untouched.
                            for (int i=0;i < buffer_motif.length;i++) {
                                if (buffer_motif[i]!=0) {
                                    allzero=false;                                                    
                                    break;                                                    
                                }                                        
                            }

                            if (allzero) {   
                            JOptionPane.showMessageDialog(null,"No modif defined... !",  "Error", JOptionPane.ERROR_MESSAGE);
                            return;                                        
                            } 
                            
                            System.out.println("Copy motif ... "+buffer_motif);

                            // Keep the values before the motif start, then append the repeated motif.
                            int[] valeur_signal = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave;
                            // The samples before nstart are kept.
                            int[] post_motif = Arrays.copyOfRange(valeur_signal, 0, nstart );
                            
                            // The prefix and the repeated motif are joined into one array.
                            int[] tmp_concatenate = ChronoWindow.chrono.get(ChronoWindow.active).combine(post_motif,buffer_motif);
                                       

                            // Writes the joined array back over the existing wave, truncating it
                            // at the wave's length and zeroing any tail. Example: a 10-sample wave
                            // with prefix 3 and motif 6 gets 9 joined samples, and wave[9] becomes
                            // 0.
                            for (int i=0 ;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length ;i++)
                            {                                                      
                                if (i < tmp_concatenate.length ){
                                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i]=tmp_concatenate[i];
                                    System.out.println ("Status +++ "+i);          
                                }
                                else {
                                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i]=0;   
                                }          
                            }   

                        ChronoWindow.add_text_to_console (true,"Motif repetion : "+nb_repeat+"times");
                        ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                             
                        // All tracer points and the click count are reset, so the next capture
                        // needs two new points.
                        ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer=0;
                        ChronoWindow.chrono.get(ChronoWindow.active).y1min_point_tracer=0;
                        ChronoWindow.chrono.get(ChronoWindow.active).y1max_point_tracer=0;
                        ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer=0;
                        ChronoWindow.chrono.get(ChronoWindow.active).y2min_point_tracer=0;
                        ChronoWindow.chrono.get(ChronoWindow.active).y2max_point_tracer=0;    							          							
                        ChronoWindow.chrono.get(ChronoWindow.active).mouseclicCount=0;
                        return;
                    }
  				} 
  				else 
  				{
                    JOptionPane.showMessageDialog(null,"No selection ... !",  "Error", JOptionPane.ERROR_MESSAGE);
                    return;
  				}
  				}
  			});
  			    			
  			// Copy signal 
  			jlist_menu_signal_copy.addActionListener(new ActionListener() {				

				@Override
				public void actionPerformed(ActionEvent arg0) {				
					// Asks for the name of the copy.
					DialogBox db = new DialogBox(null,"Signal name","model_copy_signal_window",0,0,null,null);
			        db.showDialog();
					    
			        if (db.valid==true)
			        {  
                    if (db.action.equals("ok"))
					  {								 			
						System.out.println("Copy signal .. "+ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name); 
			   
						// The copy is always created as a SyncSignal, named from the dialog and
						// carrying the source's clock domain id and clock name.
						SyncSignal copy_signal = new SyncSignal(db.textMarker,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clockDomainId,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clock_name);
						
						ChronoWindow.chrono.get(ChronoWindow.active).add(copy_signal);
						// The row is appended just as the signal is added, keeping list rows and
						// signals_2 aligned at the end.
						ChronoWindow.add_signal_jlist(db.textMarker);
                         
                        // The new signal is taken to be the last element of signals_2.
                        int indice_position=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
                                    
                        // The loop runs over the source's wave length, so the copy's wave must be
                        // at least that long.
                        for (int i=0;i <ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length;i++ )
                        {
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(indice_position).wave[i]=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i];
                        }                 
                        // The copy records its own position in signals_2 as its signal_origin.
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1).signal_origin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
                        ChronoWindow.chrono.get(ChronoWindow.active).GridSnapCalculation();
					  }
					  else 									 
										System.out.println("mode cancel  ..."); 
								          			     
						       }					  
						
						// Repaints on every path, including cancel.
						ChronoWindow.chrono.get(ChronoWindow.active).repaint();
					}			   		
			});
  			
  				
  			// Clear signal 			
  		jlist_menu_signal_clear.addActionListener(new ActionListener() {				

				@Override
				public void actionPerformed(ActionEvent arg0) {				
					
					   System.out.println("Clear signals values (all reset to 0).");		 
					   int reponse = JOptionPane.showConfirmDialog(null, "Do you want reset this signal ?." , "Confirmation", JOptionPane.YES_NO_OPTION);

						if ( reponse == JOptionPane.YES_OPTION ){						   			      	                          
							System.out.println("Signal choisi ->  "+ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name );
							// The actual reset is done by the signal's own clear().
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clear();
							
						}												
				    ChronoWindow.chrono.get(ChronoWindow.active).repaint();
		            }			   		          							
		        });
  			
  			
  					// Set wave value
                    jlist_menu_signal_set_values.addActionListener(new ActionListener() { 
                        @Override
                        public void actionPerformed(ActionEvent arg0) {                     
                        
                            // The dialog is opened for the selected signal with its flag set to
                            // true, and on success it returns the new samples in waveSet.
                            DialogBox db = new DialogBox(null,"Set Wave Values",ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()),true);
                            db.showDialog(); 

                            if (db.valid) {
                            // Copies waveSet over the whole wave, so waveSet must be at least as
                            // long as the wave.
                            for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length;i++)
							{
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i]=db.waveSet[i]; 
                            }
                            }                
                            ChronoWindow.chrono.get(ChronoWindow.active).repaint(); 				                    
                    } 
		          });                                            
  			
                    // Delete signal
                jlist_menu_signal_delete.addActionListener (new ActionListener () {
                        @Override
                        public void actionPerformed (ActionEvent event) {
		             
                        // Collects the names of dependent signals, one per line prefixed with "-
                        // ".
                        String warning="";
				    
                            String toErase="";
                            int n=0;                       
                            
                            toErase=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name+ " signal";    
                            n=JOptionPane.showConfirmDialog(null, "Erase "+toErase+" ?", "Confirmation", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
             
                            // Captured once; it is the position used for both signals_2 and the
                            // model below.
                            int selected = getJListIndex();

                            if (n==JOptionPane.YES_OPTION) {

                                // A signal depends on the selected one when its clockDomainId
                                // equals the selected signal's id; the selected signal itself is
                                // skipped.
                                for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++) {
                                    if ((i!=selected)&&(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).clockDomainId == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).id)) {												
                                        warning+="- "+ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name+"\n";
                                    }
                                }       
                                                
                                // Autorise la suppression uniquement si il n'existe pas de depandance entre les signaux. 
                                if  ( warning == "" || !ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).clock){					           
                                    
                                    // signals_2 and the model are changed at the same index, which
                                    // keeps rows and signals aligned. A clock takes its grid with it.
                                    Signals gone = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.remove(selected);
                                    // Grid objects bound to the removed signal's name go with it,
                                    // which matters when that signal is a clock.
                                    ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.removeIf(g -> g.clock_name.equals(gone.name));
                                    // The panel refreshes its signal data after the removal.
                                    ChronoWindow.chrono.get(ChronoWindow.active).update_signals_array();
                                            										
                                    if (selected >=0) {									    
                                         // The row at the same index is removed, so rows and
                                         // signals_2 stay aligned.
                                         model.remove(selected);                        
                                    }                        
									selected=-1;
								                                         
									// check if they are an other clock ....
									Boolean detect_clock = false;

									// Looks for any remaining signal of type Clock; when none is
									// left, the toolbar elements are disabled.
									for (int i=0;i< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++)
									{
										String type_obj = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj;
										if (type_obj.equals("Clock")) {
											detect_clock = true;											
										}	
									}
									if (detect_clock==false) ChronoWindow.toolbar_desactive_elements();
                                    							
								}else{
									// A clock that still has dependents is not removed; the
									// warning lists them.
									JOptionPane.showMessageDialog(null,"These signals/bus are depending on "+ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).name+":\n"+warning,"Warning",JOptionPane.WARNING_MESSAGE);					           
								}   					                
                                // Repaint runs only after a yes answer, on both the removal path
                                // and the refusal path.
                                ChronoWindow.chrono.get(ChronoWindow.active).repaint(); 
                                return; 
                            } 				                      		             
            	}});                 
  			// selectionnable signal (Yes/No) 
  			jlist_menu_signal_select_state.addActionListener (new ActionListener () {
                        
                        @Override
                        public void actionPerformed(ActionEvent event) {
                            
                         // Copies the checkbox state to the signal's selection flag.
                         ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).signal_selection = jlist_menu_signal_select_state.isSelected();
                         
                        ChronoWindow.chrono.get(ChronoWindow.active).repaint(); 
                    }
               });
          	// Hide signal (Yes/No) 
  			jlist_menu_signal_clock_hide.addActionListener (new ActionListener () {
                      	    @Override
                        public void actionPerformed(ActionEvent event){
                            
                              // Copies the checkbox state to the signal's show flag.
                              ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).signal_show = jlist_menu_signal_clock_hide.isSelected();
                                  
                              ChronoWindow.chrono.get(ChronoWindow.active).repaint();                      
                        }
  			});
    }
    
    /**
     * Enables or disables the type-specific menu items for the signal at the given position in
     * signals_2. Up, Down, Style, Properties and Delete are never changed here.
     */
    public void init_jlist_visible_popup_menu(int index_selection)
    {
        String signal_name =ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).name;
        String signal_type_obj =ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).type_obj;

        System.out.println("Position du signal : "+index_selection+" "+signal_name+" "+signal_type_obj);

        // For a clock, only the pattern sequence and show/hide items stay enabled among these
        // items; motif, copy, clear, set-values and selection are disabled.
        if ((signal_type_obj.equals("Clock")))
        {		
            jlist_menu_signal_repeat_string.setEnabled(true);
            jlist_menu_signal_capture_motif.setEnabled(false);	
            jlist_menu_signal_copy.setEnabled(false);	            			      	            											   						   
            jlist_menu_signal_clear.setEnabled(false);
            jlist_menu_signal_set_values.setEnabled(false); 
            jlist_menu_signal_select_state.setEnabled(false);
            jlist_menu_signal_clock_hide.setEnabled(true);
        }
        // For the four signal and bus types every item below is enabled. Any other type keeps the
        // states from the previous right click.
        if ((signal_type_obj.equals("SyncSignal"))||	(signal_type_obj.equals("AsyncSignal"))||(signal_type_obj.equals("SyncBus"))||(signal_type_obj.equals("AsyncBus")))
        {		
            jlist_menu_signal_repeat_string.setEnabled(true);		
            jlist_menu_signal_capture_motif.setEnabled(true);	
            jlist_menu_signal_copy.setEnabled(true);	            			      	            											   						   
            jlist_menu_signal_clear.setEnabled(true);
            jlist_menu_signal_set_values.setEnabled(true); 
            jlist_menu_signal_select_state.setEnabled(true);
            jlist_menu_signal_clock_hide.setEnabled(true);
        }
    }

  public JList getJList() {
    return jlist;
  }
  /**
   * Returns the same model as getModel.
   */
  public DefaultListModel getJlistModel() {
	    return model;
	  }
  public DefaultListModel getModel() {
	    return model;
  }
  
  /**
   * The index written here is the one every menu handler except Up and Down reads back through
   * getJListIndex.
   */
  public void setJListIndex(int index)
  {
	  index_selection=index;  	 	  
  }
  
  public int getJListIndex() {
	    return  index_selection;  
  }

  public void clearJList() {
    model.removeAllElements();
  }

  /**
   * Adds the text as given, without the three-space prefix that setElementJList and the rename
   * path add.
   */
  public void addElementJList(String element) {
    model.addElement(element);
  }

  public void removeElementJList(int indice){  
	  model.remove(indice);
  }
  
  /**
   * Replaces a row with the name prefixed by three spaces.
   */
  public void setElementJList(String element, int indice) {
	    model.setElementAt("   "+element,indice);
  }
  
  public boolean hasElement(Object searched,JList list) 
  {
	  
	  return false;
  }
  
}
