package base;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import signals.Signals;
import tools.BarObj;
import tools.ObjLine;
import tools.Text;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
	public gestion gestion_2;
	
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	
	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
	
	public  ArrayList<GridObj> arrayGridObj =new ArrayList<GridObj>(); 
	
	
	public int x1_point_tracer			= 0   ;
	public int y1min_point_tracer		= 0   ;
	public int y1max_point_tracer		= 0   ;
	
	public int x2_point_tracer			= 0   ;
	public int y2min_point_tracer		= 0   ;
	public int y2max_point_tracer		= 0   ;
	
	
	private boolean action_attach_timming= false ; 
	public boolean pass_check 			= false ;	
	
	public Object[] array_obj 			= null ;
	
	public ArrayList<Text> Arraytext = new ArrayList<Text>();
    
    
	public  boolean active_time_reference 	= false ; 
	public int  mouseclicCount	  			= 0 ; 
	public int  mouseXClicP1	  				= 0 ; 
	public int	mouseYClicP1  				= 0 ; 
	public int	mouseXClicP2  				= 0 ; 
	public int	mouseYClicP2  				= 0 ;
	
	public int	mouseCurrentX  				= 0 ;
	public int	mouseCurrentY  				= 0 ;
	
	public int timeReference					= 0 ; 
	public int nReference						= 0 ; 
	
	public boolean active_screenCapture 		= false ; 
	public int x1capture						;
	public int y1capture						;
	public int x2capture						; 
	public int y2capture						;
	
	public BufferedImage bufImg					= null ;
	
	public Object[] tmp_obj_array_start			= null ;
	public Object[] tmp_obj_array_end			= null ;
	
	public Object[] obj_array_start				= null ;
	public Object[] obj_array_end				= null ;
	
	

	public void xxxxscale_update() {
		
		GridSnapCalculation();
		

		for (int i=0 ; i<gestion.arraybar.size(); i++) {
			
			 System.out.println("xxxxxxxx");
			 int clockId=gestion.arraybar.get(i).getAttachedClockIndice();
			 // Each bar is rescaled with the width of the clock signal it is attached to, so the
			 // stored index must be valid in signals_2.
			 gestion.arraybar.get(i).ObjBarUpdateHalo(signals_2.get(clockId).widthUnit);
			 
		 }
		
		
		for (int i=0;i<ArrayObjLine.size(); i++) {
			
			
			ArrayObjLine.get(i).ObjLineUpdateHalo();
		}
		
		
		Refresh_updateTiretHalo();
		
		for (int i=0; i<Arraytext.size(); i++) {
               
               // All texts scale with the first signal's width, so signals_2 must not be empty
               // when texts exist.
               Arraytext.get(i).ObjTextUpdateScale(signals_2.get(0).widthUnit);
               
        }
		
		
		 updateArrowHalo() ;
		 
	
		 repaint();
		
		
	}
	
	
	
	
	/**
	 * Two-click marker pick. The first call snaps P1 to a synchronous signal's clock grid. A later
	 * call with pass_check set snaps P2 and accepts it only on the same row. The cross cursor is
	 * set on every call, even when neither branch runs.
	 */
	public void PickPoint222()  {
		 
	 	 String signal_name = "" ; 
	 	 int period = 0 ; 
	 	 int clockId = 0 ;
	 	 int pos_signal = 0 ;
	 	 
			
			Cursor("type_cross") ;
			
			
			
			// -------  clic 1  ---------------------------------------------------------------------
			if (mouseclicCount< 1) {
				
				
				mouseXClicP1 = mouseCurrentX ;									
				mouseYClicP1 = mouseCurrentY ; 										
				
				
				Object[] obj_array =  tutu(  mouseXClicP1,   mouseYClicP1) ;
				
						
						Boolean aaz = (Boolean) obj_array[0] ;
						
						
						if (aaz) {
							
							x1_point_tracer 		= (int) obj_array[3] ;
							
							// The marker runs from the row's top edge to 20 px below its baseline.
							// For row 2, ymax is 215 and ymin is 170.
							y1max_point_tracer  	= 65 + (65* (int) obj_array[2]) + 20 ; 
							
						    y1min_point_tracer      = y1max_point_tracer - 25  - 20  ; 
							
							
							pass_check = true ;
					    
							
							mouseclicCount ++ ; 
							
							
							
							ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
							
							
							
							
							repaint() ;
						}
					
								
						else {	
							
							// mouseclicCount is not advanced, so the next click is again taken as
							// the first point.
							JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
							
							x1_point_tracer 			= 0   ;
							y1min_point_tracer 			= 0   ;
							y1max_point_tracer  		= 0   ;
							
							Cursor("type_normal") ;
											
						}
			
			
			}
				
				
				// -------  clic 2  ---------------------------------------------------------------------
				else if (pass_check ) {
					
							mouseXClicP2 = mouseCurrentX ;
							
							mouseYClicP2 = mouseCurrentY ; 
							
							
							Object[] obj_array =  tutu(  mouseXClicP2,   mouseYClicP2) ;
							
							
							Boolean aaz = (Boolean)obj_array[0] ;
							
							
							
							if (aaz) {
								
								x2_point_tracer 			= (int) obj_array[3] ;
								
								y2max_point_tracer  		= 65 + (65* (int) obj_array[2])  + 20 ; 
								
								y2min_point_tracer      	= y2max_point_tracer - 25 - 20 ; 
								
								
								
								
								// Equal bounds mean both clicks fell on the same signal row, and a
								// marker can only join two points on one row.
								if ((y1min_point_tracer ==	  y2min_point_tracer) && (y1max_point_tracer ==	  y2max_point_tracer))	{
									
								 
									 action_attach_timming   = true    ;
									
									 
									 array_obj = obj_array ;
									 
									 
									 
									Cursor("type_normal") ;
									pass_check = false ;
									ChronoWindow.toolbar_marker_label.setText("");
									
									
									
									repaint() ;
									
									
								
								}
								else {
									
									// P1 and pass_check are kept, so the next click is again
									// treated as the second point.
									JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
									
									
									x2_point_tracer 			= 0   ;
									y2min_point_tracer 			= 0   ;
									y2max_point_tracer  		= 0   ;
									
									Cursor("type_normal") ;
									
								}
									
							}
							else {
								
								
								JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
								
								x2_point_tracer 			= 0   ;
								y2min_point_tracer 			= 0   ;
								y2max_point_tracer  		= 0   ;
								
								Cursor("type_normal") ;
								
								
							}
					
				}
	
	}     // picpoint
	
	
	
	
	
/**
 * Same two-click flow as PickPoint222, but it uses find_signal, which snaps to each signal's own
 * time unit and also accepts asynchronous signals.
 */
public void PickPoint_avril_2020()  {
			
			
			Cursor("type_cross") ;
			// -------  clic 1  ---------------------------------------------------------------------
			if (mouseclicCount< 1) {
				
				
				mouseXClicP1 = mouseCurrentX ;									
				mouseYClicP1 = mouseCurrentY ; 										
				
				
				tmp_obj_array_start =  find_signal(  mouseXClicP1,   mouseYClicP1) ;
				
	
				if ((boolean) tmp_obj_array_start[0]) {
							
							x1_point_tracer 		= (int) tmp_obj_array_start[3] ;
							
							y1max_point_tracer  	= 65 + (65* (int) tmp_obj_array_start[2]) + 20 ; 
							
						    y1min_point_tracer      = y1max_point_tracer - 25  - 20  ; 
							
						    
							pass_check = true ;
					    
							
							mouseclicCount ++ ; 
							
							
							ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
							
							repaint() ;
						}
					
								
						else {	
							
							JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
							
							x1_point_tracer 			= 0   ;
							y1min_point_tracer 			= 0   ;
							y1max_point_tracer  		= 0   ;
							
							Cursor("type_normal") ;
											
						}
			
			
			}
			
			
			// -------  clic 2  ---------------------------------------------------------------------
				else if (pass_check ) {
					
							mouseXClicP2 = mouseCurrentX ;
							
							mouseYClicP2 = mouseCurrentY ; 
							
							
							tmp_obj_array_end =  find_signal(  mouseXClicP2,   mouseYClicP2) ;
							
							
							if ((boolean) tmp_obj_array_end[0]) {
								
								x2_point_tracer 			= (int) tmp_obj_array_end[3] ;
								
								y2max_point_tracer  		= 65 + (65* (int) tmp_obj_array_end[2])  + 20 ; 
								
								y2min_point_tracer      	= y2max_point_tracer - 25 - 20 ; 
								
								
								
								if ((y1min_point_tracer ==	  y2min_point_tracer) && (y1max_point_tracer ==	  y2max_point_tracer))	{
									
								 
									 action_attach_timming   = true    ;
									 
									 
									Cursor("type_normal") ;
									pass_check = false ;
									ChronoWindow.toolbar_marker_label.setText("");
									
									
									obj_array_start	= null	;
									obj_array_end   = null	;
									
									
									// The result arrays are copied to obj_array_start/end only
									// once both points are accepted, so a rejected P2 leaves the
									// previous marker's arrays in place.
									obj_array_start	= tmp_obj_array_start ;
									obj_array_end	= tmp_obj_array_end	  ;
									
									
									
									String aaa = "111"  ;
									
									ChronoWindow.add_text_to_console  (true, "Marker zone created ") ;
									
									
									repaint() ;
									
									
								
								}
								else {
									
									JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
									
									
									x2_point_tracer 			= 0   ;
									y2min_point_tracer 			= 0   ;
									y2max_point_tracer  		= 0   ;
									
									Cursor("type_normal") ;
									
								}
									
							}
							else {
								
								
								JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !",  "Error", JOptionPane.ERROR_MESSAGE);
								
								x2_point_tracer 			= 0   ;
								y2min_point_tracer 			= 0   ;
								y2max_point_tracer  		= 0   ;
								
								Cursor("type_normal") ;
								
								
							}
					
				}
	 	
	}     // picpoint
	
	
	
	
	
	 /**
	  * Returns [found, name, row, snapped x, widthUnit, clockId, time index, leftSpace]. Slots 4
	  * and 5 are always 0 from this method.
	  */
	 public Object[] find_signal(int xmouse , int ymouse) {
		 
		    
		    Object obj_array[]                          = new Object[8];
		    
		    boolean  find_signal  						= false ;
		    int indice                                  =0;
		    
		    Signals s = null  ;
			String signal_name  	      				= "" ;
		     										
		    String clock_name 				    		= "";
			int pos_signal 								= 0 ;
			int period = 0 ; 
			int[] val1 									= null ;
			int x0 										= 0 ;
			int clockId 								= 0 ;
			int widthUnit 								= 0 ;
			String type_obj								= "";
			
			
			int    shift_max =GetGreatShift() ;
			
			for (int i=0;i< signals_2.size();i++) {
				
				 type_obj=signals_2.get(i).type_obj;
					
											
                      if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal")) {
						
										// Row i covers y from 40+65*i to 65+65*i. Rows are 65
										// apart and 25 high, so at most one row matches a given y.
										int ymax = 65 + (65*i) ; 
										int ymin = ymax - 25 ; 
										
										
										
										if ((ymouse >= ymin) && (ymouse <= ymax)) {
											
											s=signals_2.get(i);
											
											find_signal=true;
											
											signal_name = s.name ;
											pos_signal    = i  ; 
											clock_name = s.clock_name ;
											
											// round the mouse position to the nearest time unit
											int indice_entier=(int)(( xmouse-shift_max )                                                    /( signals_2.get(i).widthUnit* ChronoWindow.zoom_factor));
											float indice_reel=(float )(( xmouse-shift_max )                                                  /( signals_2.get(i).widthUnit* ChronoWindow.zoom_factor));
										    float diff=indice_reel- indice_entier;


										    // Exactly half a unit rounds down. With shift_max 100,
										    // widthUnit 20 and zoom 1, x=131 gives 1.55 and index
										    // 2 (x0=140), while x=130 gives 1.5 and index 1
										    // (x0=120).
										    if (diff <=0.5) {

										        indice=indice_entier;
										    }

										    else {

										        indice=indice_entier+1;
										    }
											
											
										   x0     					=    shift_max +  (int)(                  (indice)                    * signals_2.get(i).widthUnit       * ChronoWindow.zoom_factor);
												
										}
					
                      }
			
	 } 
	 
				 
	 
	 obj_array[0]=find_signal ;
	 obj_array[1]=signal_name ;
	 obj_array[2]=pos_signal;
	 obj_array[3]=x0;
	 obj_array[4]=widthUnit;
	 obj_array[5]=clockId;
	 obj_array[6]=indice;
	 obj_array[7]=Signals.leftSpace;
		
	return obj_array ;				
	 
	 }
	 
	
	
	 /**
	  * Returns [found, name, row, snapped x, clock width, clockId] for synchronous signals only.
	  * x0 stays 0 when no grid has the signal's clock name.
	  */
	 public Object[] tutu(int xmouse , int ymouse) {
		 
		    String signal_name  	      				= "" ;
		     										
		    String clock_name 				    		= "";
			int pos_signal 								= 0 ;
			int period = 0 ; 
			int[] val1 									= null ;
			int x0 										= 0 ;
			int clockId 								= 0 ;
			
			String type_obj								= "";
			
			boolean  find_signal  						= false ;
			
			
			for (int i=0;i< signals_2.size();i++) {
				
				 type_obj=signals_2.get(i).type_obj;
					
											
                      if (type_obj.equals("SyncSignal")) {
					
						
						Signals s = signals_2.get(i) ;
					
						  // clockDomainId is used as an index into signals_2. This read happens
						  // for every synchronous signal before the y test, so each one must hold
						  // a valid index.
						  clockId 		= s.clockDomainId ;
						  period  		= signals_2.get(clockId).widthUnit;
									
										int ymax = 65 + (65*i) ; 
										int ymin = ymax - 25 ; 
										
										
										
										if ((ymouse >= ymin) && (ymouse <= ymax)) {
											
											find_signal=true;
											
											signal_name = s.name ;
											pos_signal    = i  ; 
											clock_name = s.clock_name ;
											
											
											for (int j=0 ; j<signals_2.size(); j++) {
												
												
												  type_obj=signals_2.get(j).type_obj;
												  
												  
												  if (type_obj.equals("Clock")) {
														
													   // This grid search repeats once per Clock entry in
													   // signals_2. Each pass gives the same x0, and the
													   // last matching grid wins.
													   for (int k=0 ; k<ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); k++) {  
										                   
										                   if (clock_name.equals(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name)) {
										                	  
										                	   System.out.println(" --->  " + ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name);
										                	    
										                   
										                	  	val1 = xfind(  xmouse ,   k) ;
										                	   
										                	 	x0     					 =val1[0]; 
										                  
										                   }
										                   
										               }
												  }
													   
										 }
												
										}
					
                      }
			
	 } 
	 
					Object obj_array[]= new Object[6];
	 
					obj_array[0]=find_signal ;
					obj_array[1]=signal_name ;
					obj_array[2]=pos_signal;
					obj_array[3]=x0;
					obj_array[4]=period;
					obj_array[5]=clockId;
						
					return obj_array ;				
	 
	}
	 
	
	
	// chercher l'abscisse x correspondant aux fronts dont l'indice est clockId
	
	public int[] xfind(int x, int clockId) {
					// permet de caler les points dans des grilles (clock grid)
					int xnew 										= 0 	;
					int found_index 								= 0 	;
					
					int[] array_grid_snap 							= null 	;
					
					
					// clockId indexes both arrayGridObj and signals_2, so the grid list and the
					// signal list must line up at that position.
					array_grid_snap=ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(clockId).getGridSnap();
					
					
					if (x>=array_grid_snap[0]){
							
						for (int i=0 ; i< array_grid_snap.length ; i++) {
							
							if (x >= array_grid_snap[i])  {
								
							   
								int delta       = (int) (x - array_grid_snap[i])  ;
			                     
			                    // Snaps to grid point i when x is at most half a clock period
			                    // (widthUnit times zoom) past it, then stops; otherwise it takes
			                    // the next point for now and keeps scanning. With grid 50, 70, 90
			                    // and period 20, x=79 gives 70 and x=81 gives 90. x must not lie
			                    // more than half a period past the last grid point, or i+1 runs
			                    // past the array.
			                    if (delta <= ((1.0*signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor) / 2.0) ) {
			             	           xnew = array_grid_snap[i] ;
			             	           found_index=i;
			             	           break;
			             	           
			             		}
			                    
			                    else   { 
			             		  
			                    	xnew = array_grid_snap[i+1] ;
			       					 
			             		}
									
							}
						
						}
					}
					
					else {
					        xnew=array_grid_snap[0];
					}
					
					
								
					 int diff=0;
					 
				
					// abscice du debut du signal d'horloge ;
					
					diff = xnew - Signals.leftSpace   ;
					
					int n=0 ;
					
					int aaa = signals_2.get(clockId).widthUnit ;
					int bbb = (int) ChronoWindow.zoom_factor ;
					int operation = aaa * bbb ;
					
					
					// The snapped x must sit a whole number of periods from Signals.leftSpace, and
					// n is that count. With leftSpace 50, period 20, zoom 1 and xnew 90, diff is
					// 40 and n is 2. If it is not a multiple, a dialog is shown and n stays 0.
					if ((double) (diff) % (signals_2.get(clockId).widthUnit* ChronoWindow.zoom_factor) == 0)  {
						
						n = (int) (( ( (double)(diff) )) / ((signals_2.get(clockId).widthUnit* ChronoWindow.zoom_factor )))	;
					
					}
					
					
					else {
						System.out.println(" MISMATCH ");
						
						JOptionPane.showMessageDialog(null, " Probl\u00e9me avec la grille !!!",  "Error", JOptionPane.ERROR_MESSAGE);
					}
					
					

					int[] ar = new int[2]; 
							
							ar[0]=xnew;
							ar[1]=n;
							
				System.out.println("SNAP >>> " + xnew + " " + n);
					
							return ar;
		
	}
	
	
	
	
	/**
	 * Returns only the snapped x. With no break, the last grid point at or below x decides; for an
	 * ascending grid spaced one period apart this gives the same point as xfind.
	 */
	public int findXInGridObj(int x, int clockId) {
			// permet de caler les points dans des grilles (clock grid)
			int xnew 										= 0 	;
			
			int[] array_grid_snap 							= null 	;
			
			
			array_grid_snap=ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(clockId).getGridSnap();
			
			
			if (x>=array_grid_snap[0]){
					
				for (int i=0 ; i< array_grid_snap.length ; i++) {
					  
					
					if (x >= array_grid_snap[i])  {
						
					   
						int delta       = (int) (x - array_grid_snap[i])  ;
						
					    if (delta <= ((double)(signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor / (double)2.0))) {
	             	        xnew = array_grid_snap[i] ;
         	           
					    } else   { 
             		  
					    	xnew = array_grid_snap[i+1] ;
       					 
					    }
						
					}
				
				}
			}
			
			else {
						xnew=array_grid_snap[0];
		    }
		
			
		return xnew ;
	}
	
	
	
	
	public int findXInGridObj(int x, String clockname) {
		
			int width= this.findClockWidth(clockname);
			
			int[] array_grid_snap = this.findGridSnap(clockname);
			
			
		 int xnew 										= 0 	;
		
		 if (x>=array_grid_snap[0]){
				
				for (int i=0 ; i< array_grid_snap.length ; i++) {
					  
					
					if (x >= array_grid_snap[i])  {
						
					   
						int delta       = x - array_grid_snap[i] ;
	                     
	                    if (delta <= ( (width * ChronoWindow.zoom_factor) / (double) 2.0) ) {
	             	           xnew = array_grid_snap[i] ;
	             	           
	                    }
	                    
	                    else   { 
	             		  
	                    	xnew = array_grid_snap[i+1] ;
	       					 
	             		}
						
					}
				
			}
		}
		else {
			
					xnew=array_grid_snap[0];
		}
		
		return xnew ;
		 
	}
	
	
	
	
	public int[] xfind(int x, String clockname) {
		
				// permet de caler les points dans des grilles (clock grid)
		
		 	    int width= this.findClockWidth(clockname);
		
				int[] array_grid_snap = this.findGridSnap(clockname);
			
				int xnew = 0;
		
				if (x>=array_grid_snap[0]){
					
					for (int i=0 ; i< array_grid_snap.length ; i++) {
						  
						
						if (x >= array_grid_snap[i])  {
							
						   
							int delta       = x - array_grid_snap[i] ;
		                    
		                    if (delta <= ( (width * ChronoWindow.zoom_factor) / (double) 2.0) ) {
		             	           xnew = array_grid_snap[i] ;
		             	           
		                    }
		                    
		                    else   { 
		             		  
		                    	xnew = array_grid_snap[i+1] ;
		       					 
		             		}
								
						}
					
				}
			}
			
			else {
				
						xnew=array_grid_snap[0];
			}
			
			
		    int diff=0;
			 
			
			// abscice du debut du signal d'horloge ;
			
			diff = xnew -  Signals.leftSpace    ; 
			
		
			int n=0 ;
			
			
			
			// Same rule as the index-based xfind: n counts whole periods from Signals.leftSpace,
			// and any remainder shows the grid dialog and leaves n at 0.
			if ((double)(diff) % (width* ChronoWindow.zoom_factor) == 0)  {
				
				n = (int) ( (double)(diff) / (width* ChronoWindow.zoom_factor) ) ;
			
			}
			
			
			else {
				System.out.println(" MISMATCH ");
				
				JOptionPane.showMessageDialog(null, " Probl\u00e9me avec la grille !!!",  "Error", JOptionPane.ERROR_MESSAGE);
			}
			
							
		   System.out.println("SNAP >>> " + xnew + " " + n);
		
		
		     int[] tab_return =   new int[2] ;
		 
		     tab_return[0]       = xnew ;
		     tab_return[1]       = n ;
		
		
		return tab_return;
					
	}
	
	
	
	
	/**
	 * Unlike xfind, slot 1 holds the position of xnew in the grid array, not a period count from
	 * leftSpace. It is 0 if xnew is not in the grid.
	 */
	public int[] xfindbis(int x, String clockname) {
		
		// permet de caler les points dans des grilles (clock grid)
		
		
		int width= this.findClockWidth(clockname);
		
		int[] array_grid_snap = this.findGridSnap(clockname);
	
		int xnew = 0;
		int found_index=0;
		
		
		if (x>=array_grid_snap[0]){
			
			for (int i=0 ; i< array_grid_snap.length ; i++) {
				  
				
				if (x >= array_grid_snap[i])  {
					
				   
					int delta       = x - array_grid_snap[i] ;
					
					
					if (delta <= ( (width * ChronoWindow.zoom_factor) / (double) 2.0) ) {
			             	           xnew = array_grid_snap[i] ;
			             	           found_index=i;
			             	           break;
			             	           
			                    }
			                    
			                    else   { 
			             		  
			                    	xnew = array_grid_snap[i+1] ;
			       					 
			             		}
						
				}
			
		    }
		}
		
		else {
			xnew=array_grid_snap[0];
		}
		
		
		 
		// search the index of the clock that is on the left the selected point
		
		for (int i=0 ; i< array_grid_snap.length ; i++) {
			
			// The first grid entry equal to xnew wins.
			if (array_grid_snap[i]==xnew) {
				
				found_index=i;
				break;
			}
			
		}
		
		
		  compute_specific_leftsapce(clockname);
	
		  
		  int[] tab_return =   new int[2] ;
		 
		     tab_return[0]       = xnew ;
		     tab_return[1]       = found_index ;
	
	
	return tab_return;
				
}
	
	
	
	 
	 /**
	  * The width comes from the last Clock signal that has its clock flag set and a matching name.
	  * A result of 0 shows a dialog and is still returned, and with width 0 only exact grid points
	  * snap.
	  */
	 public int findClockWidth(String clockname) {
		 
		 
		    int width=0;
		 
		 
		 	String clock_reference= null;
		 
		 
		 	for (int i=0 ; i< signals_2.size(); i++) {
			 
			 	String  type_obj= signals_2.get(i).type_obj;
		 
		 
		 		if (type_obj.equals("Clock")) {
		 
		 			 boolean s =signals_2.get(i).clock;
			
					if (s) {
					
								 	clock_reference = signals_2.get(i).name;
									 
									 		if (clock_reference.equals(clockname)){
										 								 
										 	 width = signals_2.get(i).widthUnit ;
									 
									 		}
					}
			   } 
		 	}
		 
		
		 	if (width==0)  {
		 		JOptionPane.showMessageDialog(null, "WIDTHUNIT ERROR ",  "Error", JOptionPane.ERROR_MESSAGE);
		 	
		 	}
		
		
		return width;
		 
	 }
	 
	 
	 
	 /**
	  * Returns the first index whose name matches, or -1.
	  */
	 public int findSignalInArray(String findname ,  ArrayList<Signals> obj_arraylist ) {
		 
		 
		 int  position = -1;
		 
		 for (int i=0, iSize=obj_arraylist.size() ; i<iSize; i++) {
			 
			 
			 String s= obj_arraylist.get(i).name;
			 
			
			 if (s.equals(findname)) {
				 
				 position =i;
				 break;
			 }
			 
		 } 
		 
		 
		 return position;
		 
	 }
	 
	 
	 
	 
	 /**
	  * Returns null when no grid has this clock name, and the last match when several do. The
	  * snapping methods read element 0 directly, so the name must have a grid.
	  */
	 public int[] findGridSnap(String clockname) {
		 
		 
		 int[] array_grid_snap = null;
		 
		 
		 for (int i=0; i<arrayGridObj.size(); i++) {
			 
			 
			 if (arrayGridObj.get(i).clock_name.equals(clockname)) {
				 
				 
			 		array_grid_snap=arrayGridObj.get(i).getGridSnap();
			 }
		 }	 
		 
		 
		 return array_grid_snap;
		 
	 }
	 
	 
	 public void deleteObjLineAttachedToClock(String findname) {
		 
		 
		  // Ids are gathered before any removal, so the id list is built from an unchanged
		  // ArrayObjLine.
		  ArrayList<String> arrayId= findObjLineAttachedToClock(findname);
		  
		  for (int i=0; i<arrayId.size(); i++) {
			 
			 
			   String cequejecherche = arrayId.get(i)  ; 
		  
		  
			   for (int j=0; j<ArrayObjLine.size(); j++) { 
			  
					  
					   if (ArrayObjLine.get(j).getidDb().equals(arrayId.get(i))) {
						  
						  // delete the item
						  
						  ArrayObjLine.remove(j) ;
						  
					   }
			   }
		  
		  }
		 
	 }
	 
	 
	 
	 
public void deleteObjBarAttachedToClock(String findname) {
		 
	
		 // Bars are gathered into a separate list first, so the deletions happen outside the scan
		 // of gestion.arraybar.
		 ArrayList<BarObj> arrayBarObjToDelete=findObjBarAttachedToClock( findname)  ;
		 
	
		 
		 for ( int i=0 ;i<arrayBarObjToDelete.size(); i++) {
			 
				 gestion_2.deleteBarObj(arrayBarObjToDelete.get(i) );
	   
		 }
		 
	 }
	 
	 
	 
	 public ArrayList<String> findObjLineAttachedToClock(String findname) {
		 
		
		 ArrayList<String> arrayIdDetectedObjLine = new  ArrayList<String>()  ;
		 
		 for (int i=0; i<ArrayObjLine.size(); i++) {
			 
			 if (ArrayObjLine.get(i).getAttachedClockName().equals(findname)) {
				 
				 arrayIdDetectedObjLine.add(ArrayObjLine.get(i).getidDb());
			 }
			 
		  } 
		 
		 
		 return arrayIdDetectedObjLine;
		 
	 }
	 
	 
	 
	 
	 public  ArrayList<BarObj> findObjBarAttachedToClock(String findname) {
		 
		
		 ArrayList<BarObj> arrayDetectedObjBar = new  ArrayList<BarObj>()  ;
		 
		 
		 for (int i=0; i<gestion.arraybar.size(); i++) {
			 
			 if (gestion.arraybar.get(i).getAttachedClockName().equals(findname)) {
				 
				 arrayDetectedObjBar.add(gestion.arraybar.get(i));
			 }
			 
		  } 
		 
		 
		 return arrayDetectedObjBar;
		 
	 }
	 
	 
	   
   public void TimeReference() {
		   
	   
	   // The flag toggles on every call, but the reference point is recomputed each time either
	   // way.
	   active_time_reference = !active_time_reference ;
	   
	   
	   JOptionPane.showMessageDialog(null, " ++++ " +  mouseCurrentX + " " + mouseCurrentY , "Info",JOptionPane.INFORMATION_MESSAGE);
	   
	   
       int[] val = new int[2]  ;
	   
	   // Snaps with index 0, so the grid and the clock signal at position 0 define the reference.
	   val = xfind( mouseCurrentX, 0) ;
	   
	   timeReference= val[0];
	   nReference=val[1];
	   
	   repaint();
	   
   }
   
   
   
   public void screenCapture() {
	   
	   active_screenCapture = true ;
	   
	   int setWidth 			= 5000; 
	   int setHeight		    = 2000;
	   
	   // buffered image   TYPE_3BYTE_BGR
	   bufImg = new BufferedImage(setWidth, setHeight, BufferedImage.TYPE_3BYTE_BGR);
	   
	   Graphics g = bufImg.getGraphics(); 
	   
	   // The image is painted from the active panel in ChronoWindow, which may not be this
	   // instance. The 5000 by 2000 size is fixed, and anything drawn beyond it is cut off.
	   ChronoWindow.chrono.get(ChronoWindow.active).paint(g);
	   
   }
   
   

public void setStartPoint(int x, int y)
{
    x1capture = x;
    y1capture = y;
}
public void setEndPoint(int x, int y)
{
    x2capture = x;
    y2capture = y;
}

public void drawPerfectRect(Graphics g, int x, int y, int x2, int y2)
{
 // The rectangle is normalised with min and abs, so a drag in any direction gives a positive width
 // and height.
 int px = Math.min(x1capture,x2capture);
 int py = Math.min(y1capture, y2capture);
 int pw = Math.abs(x1capture - x2capture);
 int ph = Math.abs(y1capture - y2capture);
 g.drawRect(px, py, pw, ph);
 
 g.drawRect(100, 125, 250, 300);
 
}
	   
}
