package base;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import signals.Signals;
import signals.SyncSignal;
import tools.Assertion;
import tools.BarObj;
import tools.Tiret;

@SuppressWarnings("serial")
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
	
    public gestion gestion_2;
	/**
	 * Signal lists are indexed by two cursors: style, colour, bold and visibility items use
	 * selected_signal, while wave-editing items (pattern, copy, clear, set values) use selected.
	 */
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	public int selected;
	public int selected_bus, selected_signal;
	public int bus_offset;
	public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();

	/**
	 * An x of 0 means the tracer point is unset; the duplicate-motif action needs both x1 and x2
	 * non-zero.
	 */
	public int x1_point_tracer = 0;
	public int y1min_point_tracer = 0;
	public int y1max_point_tracer = 0;

	public int x2_point_tracer = 0;
	public int y2min_point_tracer = 0;
	public int y2max_point_tracer = 0;
	
	/**
	 * Holds the motif repeated n times, so its length is (nend - nstart) * n.
	 */
	private int [] buffer_motif ;

	
	public boolean locked_action = false;
	public boolean flag_delete=false;

	public int xBarShift;
	
	private JMenuItem bus_name             = new JMenuItem("Set Name");
    private JMenuItem bus_fill             = new JMenuItem("Fill");
    private JMenuItem bus_clean            = new JMenuItem("Clean");
	private JPopupMenu signalMenu          = new JPopupMenu();
	private JCheckBox  signal_style_bold   = new JCheckBox("Bold");
	private JMenuItem  signal_style_color_custom = new JMenuItem("Custom");
	private JMenuItem  signal_style_color_red    = new JMenuItem("Red");
	private JMenuItem  signal_style_color_blue   = new JMenuItem("Blue");
	private JMenuItem  signal_style_color_green  = new JMenuItem("Green");
	private JMenuItem  signal_style_color_orange = new JMenuItem("Orange");
	private JMenuItem  signal_style_color_black  = new JMenuItem("Black");
	private JMenuItem  signal_properties         = new JMenuItem("Properties");
	private JMenuItem  signal_repeat_string       = new JMenuItem("Pattern sequence");
	private JMenuItem  signal_capture_motif      =  new JMenuItem("Duplicate motif");
	private JMenuItem  signal_copy                = new JMenuItem("Copy signal");
	private JMenuItem  signal_clear               = new JMenuItem("Clear values");
	private JMenuItem  signal_set_values          = new JMenuItem("Set wave values");
	private JMenuItem  signal_delete              = new JMenuItem("Delete");
	private JCheckBox  signal_select_state        = new JCheckBox("Selection (Yes/No)");
	private JCheckBox  signal_clock_hide          = new JCheckBox("Signal Show/Hide");
	
	/**
	 * Stay null until two tracer points are placed; the duplicate-motif action reads index 6 as a
	 * sample position and index 2 of the start array as the signal index.
	 */
	public Object[] obj_array_start  = null ;
	public Object[] obj_array_end   = null ;


	public void popUpMenuInit() {
		
		bus_name.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent arg0) {
				DialogBox db = new DialogBox(null, "Set bus data name");
				db.showDialog();
				if (db.name != null) signals_2.get(selected_bus).setBusName(bus_offset, db.name);			
				repaint();
			}
		});
		
        bus_fill.addActionListener(new ActionListener() {	
            public void actionPerformed(ActionEvent arg0) {
                signals_2.get(selected_bus).setBusFill(bus_offset, false);              
                repaint();
            }
        });
        
        // Clean resets both the stored name and the fill state of the bus segment at bus_offset.
        bus_clean.addActionListener(new ActionListener() {	
            public void actionPerformed(ActionEvent arg0) {
                signals_2.get(selected_bus).setBusName(bus_offset, null);        
                signals_2.get(selected_bus).setBusFill(bus_offset, true);
                repaint();
            }
        });

        signal_style_bold.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).bold  = signal_style_bold.isSelected();
				signalMenu.setVisible(false);
				repaint();
			}
		});
		
		signal_style_color_custom.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event){
				Object[] obj_array = new Object[1];		
				obj_array[0] = signals_2.get(selected_signal).color;
				DialogBox db = new DialogBox(null, "Custom color","model_custom_color_window", 0,0, null, obj_array);
				db.showDialog();
				// locked_action is set whenever the dialog is valid, even if its action is not
				// "ok".
				if (db.valid) {
					locked_action = true;
					if(db.action.equals("ok")){
						Color selected_color = db.ObjColor;				
						signals_2.get(selected_signal).color = selected_color;
						System.out.println("Salut mon gars ..."+selected_color);
					}
				}
				repaint();
			}
		});
		

		signal_style_color_red.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(180,0,0);
				repaint();
			}
		});
		
		signal_style_color_blue.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(0,0,180);
				repaint();
			}
		});

		signal_style_color_orange.addActionListener (new ActionListener() {
			
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(255, 102, 50);
				repaint();
			}
		});
		
		signal_style_color_green.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = new Color(0,180,0);
				repaint();
			}
		});

		signal_style_color_black.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				signals_2.get(selected_signal).color = Color.black;
				repaint();
			}
		});
		

        signal_properties.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                editSignalProperties();
                repaint();
            }
        });
        
        signal_repeat_string.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event){
                DialogBox db = new DialogBox(null, "Repeat motif","repeat" ,null,signals_2.get(selected),"");		
    			db.showDialog();			
    			if (db.valid){
    				String repeat_motif = db.repeated1;
    				// split("") yields one string per character, so each character becomes one
    				// sample starting at wave[0]. Every character must be a decimal digit, or
    				// Integer.parseInt throws.
    				String []ary = repeat_motif.split("");
    				for (int i=0;i<repeat_motif.length();i++){
    					int result = Integer.parseInt(ary[i]);
    					signals_2.get(selected).wave[i] = result;
    				}
    				repaint();
    			}	
    		}
        });
        
        signal_capture_motif.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event){
                 if((x1_point_tracer !=0) && (x2_point_tracer !=0)){
                    Object[] options = { "2", "3", "4", "5","6","7","8","9","10"};
                    JComboBox  optionList = new JComboBox (options); 
                    optionList.setSelectedIndex(0);
                    int result = JOptionPane.showConfirmDialog(null, optionList, "Motif repetition", JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
                    if(result == JOptionPane.OK_OPTION){
                        String nb_repeat = optionList.getSelectedItem().toString();
                        // The two points may have been placed in either order; the swap below
                        // ensures nstart <= nend.
                        int nstart   = (int)obj_array_start[6];
                        int nend = (int) obj_array_end[6];
                        if(nend<nstart){
                            int provi =nstart;nstart=nend; nend=provi;
                        }
                        // This local shadows the field, so the target signal is the one recorded
                        // with the start point, not the current selection.
                        int selected = (int)obj_array_start[2];
                        
                        //Copy Motif         
                        int dimension = nend - nstart;     
                        // For example, nstart=4, nend=7 and "3" give a buffer of 9 samples:
                        // wave[4..6] three times.
                        buffer_motif    = new int[dimension*Integer.parseInt(nb_repeat)];

                        int cpt = 0;
                        for(int i=0;i<Integer.parseInt(nb_repeat);i++){
                            for(int j=0;j<signals_2.get(selected).wave.length;j++){
                                if((j>=nstart) && (j<(nend))){
                                    buffer_motif[cpt] = signals_2.get(selected).wave[j];
                                    cpt++;
                                }
                            }
                        }
                        // A motif made only of zeros is rejected and the wave is left unchanged.
                        boolean allzero = true;
                        for(int i=0;i<buffer_motif.length;i++){
                            if(buffer_motif[i]!=0){
                                allzero = false;
                                break;
                            }
                        }
                        if(allzero){
                            JOptionPane.showMessageDialog(null, "No modif defined... !", "Error", JOptionPane.ERROR_MESSAGE);   
                        }else{
                            System.out.println("Copy motif ... "+buffer_motif);
                                int []valeur_signal      = signals_2.get(selected).wave;
                                // The new wave is the samples before nstart followed by the
                                // repeated motif. Every later position is set to 0, and anything
                                // beyond wave.length is dropped.
                                int []post_motif  = Arrays.copyOfRange(valeur_signal, 0, nstart);          
                                int []tmp_concatenate = combine(post_motif,buffer_motif);
                                int ze = 10000 - tmp_concatenate.length;
                                for(int i=0;i<signals_2.get(selected).wave.length;i++){
                                    if(i<tmp_concatenate.length){
                                        signals_2.get(selected).wave[i] = tmp_concatenate[i];
                                        System.out.println("Status +++ "+i);
                                    }else{
                                        signals_2.get(selected).wave[i] = 0;
                                    }
                                }

                            ChronoWindow.add_text_to_console(true,"Motif repetion : "+nb_repeat+"times");
                            repaint();
                        
                            //reset tracer points
                            x1_point_tracer = 0; y1min_point_tracer = 0;  y1max_point_tracer = 0;
                            x2_point_tracer = 0; y2min_point_tracer = 0;  y2max_point_tracer = 0;                            
                        }
                    }
                }else{
                    JOptionPane.showMessageDialog(null, "No selection ... !", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        
        signal_copy.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event)
                {
                    DialogBox db = new DialogBox(null, "Signal name","model_copy_signal_window", 0,0, null, null);
                    db.showDialog();                
                    if(db.valid)
                    {
                        if(db.action.equals("ok")){
                          System.out.println("Copy signal .. "+signals_2.get(selected).name);
                          SyncSignal copy_signal = new  SyncSignal(db.textMarker,signals_2.get(selected).clockDomainId,signals_2.get(selected).clock_name); 
                          
                          int []aaa        = signals_2.get(selected).wave;
                          
                          // The copy goes into the active chrono panel, which need not be this
                          // one. Its index is the last slot of that panel's list.
                          ChronoWindow.chrono.get(ChronoWindow.active).add(copy_signal);
                          int indice_position   = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
                          // The loop is bounded by the source wave length, so the new signal's
                          // wave must be at least as long.
                          for(int i=0;i<signals_2.get(selected).wave.length;i++){
                              ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(indice_position).wave[i] = signals_2.get(selected).wave[i];                  
                          }
      
                          //ajout signal ORIGIN
                          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1).signal_origin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
                          // The grid snap is recomputed after the new signal is added.
                          ChronoWindow.chrono.get(ChronoWindow.active).GridSnapCalculation();
                        }else{
                            System.out.println("mode cancel  ...");
                        }
                    }
                   repaint();
                }
        });
        
        signal_clear.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent event)
            {
                System.out.println("Clear signals values (all reset to 0).");
                int reponse = JOptionPane.showConfirmDialog(null, "Do you want reset this signal ?.", "Confirmation", JOptionPane.YES_NO_OPTION);
                if (reponse == JOptionPane.YES_OPTION) {
                    System.out.println("Signal choisi ->  "+signals_2.get(selected).name);
                    signals_2.get(selected).clear();
                }
                repaint();
            }
        });

        signal_set_values.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                DialogBox db = new DialogBox(null, "Set Wave Values", signals_2.get(selected), true);
                db.showDialog();
                if (db.valid) {
                    // db.waveSet must hold at least wave.length values.
                    for (int i=0; i<signals_2.get(selected).wave.length; i++) {
                        signals_2.get(selected).wave[i] = db.waveSet[i];                      
                    }
                }
                repaint();
            }
        });
        
        signal_delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                removeSelected();
                // The flag is raised only after removeSelected() has run.
                flag_delete =true;
                repaint();
            }
        });

        signal_select_state.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (signal_select_state.isSelected()) {
                	signals_2.get(selected_signal).signal_selection  = true;         	
                	System.out.println("press "+signals_2.get(selected_signal).name);
                } else {
                	signals_2.get(selected_signal).signal_selection  = false;  
                	System.out.println("No "+signals_2.get(selected_signal).name);
                }
            }
        });
        
        signal_clock_hide.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (signal_clock_hide.isSelected()) {
                	signals_2.get(selected_signal).signal_show  = true;
                	System.out.println("press "+signals_2.get(selected_signal).name);
                	repaint();
                } else {
                	signals_2.get(selected_signal).signal_show  = false;
                	System.out.println("No "+signals_2.get(selected_signal).name);
                	repaint();
                }
            }
        });
	}

	
	//repeat function
	public void repeatCalculation(int repetition, int nStart, int nEnd) {
		// Repetition needs at least one sample equal to 1; an all-zero wave only shows an error.
		int []aaa        = signals_2.get(selected).wave;
    	boolean detection = false;
    	for (int i=0;i<aaa.length;i++){
    		if(aaa[i]==1){
    			detection = true;
    			break;
    		}
    	}
    	if(!detection){
    		JOptionPane.showMessageDialog(null, "You must be draw repeat profil !", "Error", JOptionPane.ERROR_MESSAGE);   
    	}else{
        int []post_motif      = Arrays.copyOfRange(aaa, 0, nStart-1);
        int []int_motif       = Arrays.copyOfRange(aaa, nStart, nEnd);
        int []prev_motif      = Arrays.copyOfRange(aaa, nEnd+1, aaa.length);
        StringBuilder build   = new StringBuilder();
		// Samples are joined as decimal text and split back per character, so only values 0 to 9
		// round-trip as single samples.
		for (int i=0;i<int_motif.length;i++)build.append(int_motif[i]);
		String transforme =  build.toString();
		// A string of `repetition` NUL chars with each NUL replaced by the motif is the motif
		// repeated that many times, e.g. "101" x 3 = "101101101".
		String repeated_motif = new String(new char[repetition]).replace("\0", transforme);
		//Decode String
		String [] ary = repeated_motif.split("");
		//completing        
		int len = repeated_motif.length();
		System.out.println("xxxxx -> "+len+" "+Arrays.toString(ary));
		int j=0;
		int []repeat_frame  = new int [len];//list of integer (0-1) for frame repeat

		for (int i=0;i<len;i++){
			int result = Integer.parseInt(ary[i]);
			repeat_frame[i] = result;		
		}
		//concatenation

	 	int [] tmp_concatenate 		  = combine(post_motif,repeat_frame);
	 	int []	final_concatenate = combine(tmp_concatenate,prev_motif);
		// final_concatenate must be at least wave.length long; extra samples past the wave length
		// are not written.
		for(int i=0;i<signals_2.get(selected).wave.length;i++){
			signals_2.get(selected).wave[i] = final_concatenate[i];
			System.out.println("Status +++ "+i);
		}
    	}
   }


	/**
	 * Returns a new array with a's elements followed by b's; neither input is modified. For
	 * example, [1,0] and [1] give [1,0,1].
	 */
	public static int[] combine(int[] a, int[] b){
	      int length = a.length + b.length;
	      int[] result = new int[length];
	      System.arraycopy(a, 0, result, 0, a.length);
	      System.arraycopy(b, 0, result, a.length, b.length);
	      return result;
	   }
	
	/**
	 * Handles only the first pending assertion per call. A horizontal drag (x0 != x1) becomes a
	 * timing mark on a signal; a vertical one becomes a bar.
	 */
	public void save_assertion(){
		int pos_signal =0;
		String name_signal = "";
		String signal ="";
	// Save assertion
	    if (ArrayAssertion.size() != 0){
   		 		int x0,y0,x1,y1;
   		 		x0 =ArrayAssertion.get(0).getX0();
   		 		y0 =ArrayAssertion.get(0).getY0();
   		 		x1 =ArrayAssertion.get(0).getX1();
   		 		y1 =ArrayAssertion.get(0).getY1();
   		 		System.out.println(" &&&& "+x0+" "+y0+" "+x1+" "+y1);
   		 		if(x0!=x1){
   		 			System.out.println("HORIZONTAL");
   		 			Signals signal1  = ArrayAssertion.get(0).getFromSignal();
   		 			Signals signal2  = ArrayAssertion.get(0).getToSignal();
   		 			String FromName = signal1.name;
   		 			String ToName   = signal2.name;
   		 			// name_signal stays "" unless both ends lie on the same signal, and then no
   		 			// signal matches it below.
   		 			if (FromName.equals(ToName)){
   		 				name_signal=FromName;
   		 			}
   		 			// If several signals share FromName, the last one found gives pos_signal.
   		 			for(int i=0;i<signals_2.size();i++){
   		 				signal=signals_2.get(i).name;
   		 				if(signals_2.get(i).name.equals(FromName)){
   		 					pos_signal=i;
   		 				}
   		 			}		
   		 			DialogBox db = new DialogBox(null, "Add attach Timing", 777, signal);
   		 			db.showDialog();
   		 			//Add attach
   		 			if(db.valid){
   		 				// The time unit is taken from the first signal, so signals_2 must not be
   		 				// empty here.
   		 				int period_val = signals_2.get(0).widthUnit;
   		 				// The mark is always stored left to right, with x0 <= x1.
   		 				if (x0>x1){
   		 					int x0_save = x0;
   		 					x0 =x1;
   		 					x1 =x0_save;
   		 				}
   		 				Tiret obj = new Tiret(xBarShift,x0, x1, period_val, db.name, pos_signal, name_signal, 0, db.selection_spinner,"mode_assertion");
   		 				for(int i=0;i<signals_2.size();i++){
   		 					String retour_name = signals_2.get(i).name;
   		 					String type_obj	  = signals_2.get(i).type_obj;
   		 					// Only SyncSignal entries accept timing marks.
   		 					if (retour_name.equals(name_signal) && type_obj.equals("SyncSignal")){
   		 						signals_2.get(i).addSynchroTiret(obj);
   		 						ArrayAssertion.remove(0);
   		 						repaint();
   		 					}
   		 				}
   		 			}		
   		 			// This return keeps a horizontal assertion from also being turned into a
   		 			// vertical bar.
   		 			return;
   		 		}
   		 		System.out.println("VERTICAL");
	   	 		// The new bar's id is one more than the current number of bars in
	   	 		// gestion.arraybar.
	   	 		int indice = gestion.arraybar.size();
	   	 		indice++;
	   	 		gestion_2.addBarObj(new BarObj (x0,0,0,"none",0,"nada",indice,10,1000));		
	   	 		ArrayAssertion.remove(0);
	   	 		repaint();
	    }
	}	
	
}
