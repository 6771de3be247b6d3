package base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import save.Slot;

/**
 * Undo and redo over the active chrono's snapshot list db_array, where current_indice_undo_redo
 * marks the snapshot on screen. Each restore clears the displayed lists first, then refills them
 * from one snapshot.
 */
public class undo_redo implements Serializable {
	
   private static final long serialVersionUID = 1L;
   
 	
	/********************** LOAD **********************/
	
	public   void load (int indice) {
		   
		// delete all signals
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.clear();
		// delete all  bars
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.clear();
		// delete all  arrows
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.clear();
		// delete all  Lines
		ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.clear();
		// delete all  Texts
		ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.clear();
		// delete all  Curves
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.clear();	    		
					    		
		// load signals	    		
		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Signals.size();i++){  
			  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Signals.get(i)); 
		}
		
		// load objlines
		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Objline.size();i++){  
			 ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Objline.get(i));
		}
		
		// load texts
		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Texts.size();i++){  
			 ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Texts.get(i));
		}
		
		// load bars
		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_ObjBar.size();i++){  
			 ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_ObjBar.get(i));
		}
		
		// load arrows and curves
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.addAll(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Arrow);
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.addAll(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(indice).db_Curve);
		
		// repaint
		ChronoWindow.chrono.get(ChronoWindow.active).repaint(); 
	 }
	 
	 
 
	/********************** UNDO **********************/
	

	public   void undo (){
	
	            // S.O.L element
				ChronoWindow.chrono.get(ChronoWindow.active).db_array.size();
				
				// Steps back one snapshot: with current index 3, snapshot 2 is restored.
				int index=ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo-1;
	       
				// Index 0 is the oldest snapshot; stepping below it is handled by the blank-screen
				// branch below.
				if (index>=0)	{	
					// S.O.L element : it s possible to undo
			    	 
	        		// delete all signals
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.clear();	    		
	        		// delete all  bars
	        				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.clear();	    		
	        		// delete all  arrows
	        				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.clear();	    		
	        		// delete all  Lines
	    		    		ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.clear();	    		
	    		// delete all  Texts
					    	ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.clear();	    		
					// delete all  Curves
					    	ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.clear();	    		
					    		
	    		// load signals	    		
	    		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Signals.size();i++){  
	    			  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Signals.get(i)); 
	    		}
	    		
	    		// load objlines
	    		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Objline.size();i++){  
	    			 ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Objline.get(i));
	    		}
	    		
	    		// load texts
	    		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Texts.size();i++){  
	    			 ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Texts.get(i));
	    		}
	    		
	    		// load bars
	    		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_ObjBar.size();i++){  
	    			 ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_ObjBar.get(i));
	    		}
	    		
	    		// load arrows and curves
	    		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.addAll(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Arrow);
	    		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.addAll(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Curve);
	    		// the chart now holds the snapshot's objects, so the snapshot keeps a copy of them
	    		ChronoWindow.chrono.get(ChronoWindow.active).db_array.set(index, copy(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index)));
	    		ChronoWindow.chrono.get(ChronoWindow.active).scaled_factor=ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_factor;
	    		
	    		// store new current  indice
	    		ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo=index;
	    	    // Marks the later snapshots as redo entries, so the next save_action drops them.
	    	    ChronoWindow.chrono.get(ChronoWindow.active).recent_undo=true; 
	    	    
	    	    
	    	} // end if index >=0
		
	    	
	    	// Undoing past snapshot 0 blanks the screen once, unless the chart was opened from a
	    	// file, whose snapshot 0 is the opened chart. The index stays at 0 and
	    	// flag_undo_low_limit records the blank state, so further undos change nothing.
	    	if ( index==-1 && !ChronoWindow.chrono.get(ChronoWindow.active).opened){
	    		
	    		if (ChronoWindow.chrono.get(ChronoWindow.active).flag_undo_low_limit== false) {
	    		
		    		// ----------------------add  reset ecran
	        		// delete all signals
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.clear();	    		
	        		// delete all  bars
	        				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.clear();	    		
	        		// delete all  arrows
	        				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.clear();	    		
	        		// delete all  Lines
	    		    		ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.clear();	    		
	    		// delete all  Texts
					    	ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.clear();	    		
					// delete all  Curves
					    	ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.clear();	
		    		// ------------------------
					    	
	    		 ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo=0;
	    		 ChronoWindow.chrono.get(ChronoWindow.active).recent_undo=true;
		    	 ChronoWindow.chrono.get(ChronoWindow.active).flag_undo_low_limit=true;
		    	 
		    	 
	    		}
	    		
	    	}
	    	
	    	if ( index==-1){
	    		if (ChronoWindow.chrono.get(ChronoWindow.active).flag_undo_low_limit) {
	    		}
	    		else {
	    		}
	    	}
	    	
	}   

	
	/********************** REDO **********************/
	
	public   void redo (){

		 // nombre counts the snapshots, so the highest valid index is nombre - 1.
		 int nombre= ChronoWindow.chrono.get(ChronoWindow.active).db_array.size();
		 // After an undo to the blank screen the index is 0 but snapshot 0 is not shown, so redo
		 // reloads 0 instead of moving on to 1.
		 int index=0;
		// nombre d element != index
		
		 	if (ChronoWindow.chrono.get(ChronoWindow.active).flag_undo_low_limit==true) {
		 		
		 		// puts index  at start
		 		index = 0;
		 		// re init down limit flag
		 		ChronoWindow.chrono.get(ChronoWindow.active).flag_undo_low_limit=false;
		 		
		 	}
		 	else {
		 		// normal cas : nr to low limit
		 		     index = ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo + 1;	

		 	}
		 			 	
		
		
			// test potential redo
			if (index <=  nombre -1)	{
		    	 
				// S.O.L element
				// delete all signals
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.clear();	    		
				// delete all  bars
				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.clear();	    		
				// delete all  arrows
				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.clear();	    		
				// delete all  Lines
						ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.clear();	    		
				// delete all  Texts
					ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.clear();	    		
				// delete all  Curves
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.clear();	    		
					    		
				// load signals	    		
				for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Signals.size();i++){  
					  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Signals.get(i)); 
				}
				
				// load objlines
				for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Objline.size();i++){  
					 ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Objline.get(i));
				}
				
				// load texts
				for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Texts.size();i++){  
					 ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Texts.get(i));
				}
				
				// load bars
				for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_ObjBar.size();i++){  
					 ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.add(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_ObjBar.get(i));
				}
				
				// load arrows and curves
				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.addAll(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Arrow);
				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.addAll(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_Curve);
				// the chart now holds the snapshot's objects, so the snapshot keeps a copy of them
				ChronoWindow.chrono.get(ChronoWindow.active).db_array.set(index, copy(ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index)));
				ChronoWindow.chrono.get(ChronoWindow.active).scaled_factor=ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(index).db_factor;
				
				// Like recent_undo, this tells save_action to drop the snapshots after the
				// restored one.
				ChronoWindow.chrono.get(ChronoWindow.active).recent_redo=true;

				// store new current indice
				ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo=index;
				
			}	
	    	
	    	
	}
	
	
	/********************** ACTION **********************/
	
	public   void save_action (int chronoIndex) {
		
		// A new action ends the blank-screen state, so a later redo steps forward normally.
		ChronoWindow.chrono.get(ChronoWindow.active).flag_undo_low_limit=false;

	
		// save as undo_tmp.chr	
			String Exec_Path = System.getProperty("user.dir");
			System.out.print("Executing at =>" + Exec_Path.replace("\\", "//"));
			// Backslashes become forward slashes: a working directory of C:\work gives
			// C:/work/undo_tmp.chr.
			String dir = Exec_Path.replace("\\", "/");
			String chemin = dir+"/"+"undo_"+"tmp"+".chr";
			File outfile=new File(chemin);
		    // The current state is written to a temporary file first.
		    Slot.save( outfile);
		    
		// load undo_tmp.chr => into db_array
			File infile=new File(chemin);
			// The file is read straight back; the snapshot built below comes from what Slot holds
			// after this read.
			Slot.load_serialize(infile, ChronoWindow.indice_undo);
		    
		//clear unused redo elements
		    if ((ChronoWindow.chrono.get(ChronoWindow.active).recent_undo==true) || (ChronoWindow.chrono.get(ChronoWindow.active).recent_redo==true)) {

		         // goal : purge inviable redo after this action
		    	
		    	ChronoWindow.chrono.get(ChronoWindow.active).recent_undo=false;
		    	// Both flags are cleared, so following actions append without purging.
		    	ChronoWindow.chrono.get(ChronoWindow.active).recent_redo=false;
		    	// Drops every snapshot after the current one. With 5 snapshots and current index
		    	// 2: maxi 4, mini 3, ecart 2, so indices 4 and 3 are removed and the new snapshot
		    	// lands at 3. If current is already last, ecart is 0.
		    	int maxi=ChronoWindow.chrono.get(ChronoWindow.active).db_array.size()-1;
		    	int mini=ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo+1;
		    	int ecart = maxi-mini+1;
		    	for (int j=1;j<=ecart;j++){
		    		ChronoWindow.chrono.get(ChronoWindow.active).db_array.remove( ChronoWindow.chrono.get(ChronoWindow.active).db_array.size()-1);
		    	}//end for

		    }
		    	
		    // append  DB_array =>
		   
		    // push into Array
			 ChronoWindow.chrono.get(ChronoWindow.active).db_array.add( new  db_object());
		    
			// push values into DB_array
			int pos= ChronoWindow.chrono.get(ChronoWindow.active).db_array.size()-1;
			 // store signlas
			 ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_signals(Slot.getSignals());
			// store gird setup
			 ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_grid(Slot.getGrid());
			 // store objlines
			 ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_line(Slot.getObjline());
			// store text
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_text(Slot.getText());
			// store bars
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_bar(Slot.getBar());
			// store arrows and curves
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_arrow(Slot.getArrow());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_curve(Slot.getCurve());
			
			// store timestamp
			  
			   LocalDateTime myDateObj = LocalDateTime.now();
			    
			    System.out.println("Before formatting: " + myDateObj);
			    // creates a formatter object
			    DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
			    String formattedDate = myDateObj.format(myFormatObj);
			    System.out.println("After formatting: " + formattedDate);
			  
			  // Stored as text: two-digit day and month, four-digit year, 24-hour clock, to the
			  // second.
			  ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_timestamp(formattedDate);
			    
	// on detruit le fichier une fois le traitement termine
	File handle_file= new File(chemin);
	// The temporary file is only needed for the round trip. The result of delete is not checked.
	handle_file.delete();

	// store new current_indice_undo_redo
	 ChronoWindow.chrono.get(ChronoWindow.active).current_indice_undo_redo=pos;

	}//end save_action

	

	/********************** COPY **********************/
	
	/**
	 * A copy of a snapshot made through serialization, in one stream so that arrows still point
	 * at the copied bars.
	 */
	private static db_object copy(db_object snapshot) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(snapshot);
			out.close();
			return (db_object) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/********************** GetCurrentTimeStamp **********************/
	
		public 	 void GetCurrentTimeStamp() {
     // Only prints the current time; nothing is stored or returned.
     Date date = new Date();
      long time = date.getTime();

      Timestamp ts = new Timestamp(time);
      System.out.println("Time Stamp >> " + ts);
	}

	 
	
 
 
	/********************** clear_undo_file*********************/
	
		public   void clear_undo_file (){

		// This is the same folder that save_action writes undo_tmp.chr to.
		File currentdir = new File(System.getProperty("user.dir"));

		FilenameFilter chrFileFilter = new FilenameFilter() {
		    	public boolean accept(File dir, String name) {
		    	// The suffix test is case-sensitive, so ".CHR" files are left alone.
		    	if (name.endsWith(".chr")) return true;
		    	return false;
		    }
		};

		// The working directory must be listable: listFiles returns null otherwise, and the loop
		// needs an array.
		File[] files = currentdir.listFiles(chrFileFilter);
		// delete all .chr files whose name contains "undo_"
		for (File file : files) {
		        	     
		String fichier = file.getName();
		     
		String mot_sequence="undo_";

		// Every listed name ends in ".chr", so a dot is always found; "undo_tmp.chr" becomes
		// "undo_tmp".
		int pos=fichier.lastIndexOf(".");
		String fichier_less_extension=fichier.substring(0,pos);

		// Matches "undo_" anywhere in the name, not only as a prefix, so "old_undo_1.chr" is
		// deleted too.
		boolean existe_mot = fichier_less_extension.contains(mot_sequence);
		if (existe_mot ) { 
		// A failed delete is ignored and the file stays.
		file.delete();
		}

		}//end for
	
	 }
	
} // end class
