package base;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;

import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.Tiret;

/**
 * Timing-chart panel that tracks the pointer to show coordinates, hover-select signal rows,
 * assertions, dashes and arrow markers, and preview lines, bars, time lapses and zoom areas.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {

	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	
	/*-----------Diverses variables de panel -----------*/
	public int          selected; 					// Selection ou indice de signal courant
	public boolean elmt_to_edit=false; 				//Active en cas de signal trouve
	
	
	/*-----------Variables liees a l'affichage du Grid-----------*/
	/*-------- Affichage du quadrillage vertical de l'axe des X----------*/
	public int[][] timeLapse = new int[5][4];
	public int nbrTimeLapse = 0;
	public boolean setTimeLapse = false;
	public boolean getTimeLapseWidth = false;
	
	public MouseEvent save_evt;
	
	
	/*-----Gestion des assertion (remarques graphiques sur la vue)-----*/
	public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();

	public int assertionIndex=-1;
	
	
	public boolean action_draw_zoom=false;			//Tracage d'un carre Zoom
	public boolean action_draw_objLine=false;		//Tracage d'un objet DnD
	public boolean action_draw_objBar=false;
	
 	
	/*-------- Affichage des arrow de l'axe des X----------*/
	public ArrowObj arrowObj_selection=null;
	 
		  
	/*-----------Gestion Preference Grille par Ligne et Barre ----------------------*/
	private Signals signal_link_tiret;
	public Point pointStart = null; 
	public Point pointEnd   = null;
	
	
	
	/*-----------Variables Gestion Objet Tiret ----------------------*/
	public int tiretIndex   = -1 ;
	public int verticeLeft  = -1 ;
	public int verticeRight = -1 ;
	
	
	public int attractionArrowObj   = -1 ;


	public ArrayList<Tiret> obj_tiret_selection;
	
	public int indice_signal;
	
	/*-----------Variables Gestion DRAG and DROP LINE MARKER ----------------------*/
	public String signal_choice_name;
	
	
	
	private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	
	
	/*-----------Variables Souris Mouvement----------------------*/
	public int mouseCurrentX=0;
	public int mouseCurrentY=0;
	
	/*-----------Variables Zoom Capture----------------------*/
	public int  x1capture;
	public int  x2capture;
	
	public String freeMarker_selection_snap="";
	public String idArrawSelected="";
	
	
	/**
	 * Shows a hand cursor while the pointer is over a tab header; setting null makes the tabs use
	 * their parent's cursor again.
	 */
	private void adjustCursor(MouseEvent e) {
		
	     ui = ChronoWindow.tabs.getUI();
	     int index = ((TabbedPaneUI) ui).tabForCoordinate(ChronoWindow.tabs, e.getX(), e.getY());
	     if (index >= 0) // we are over a tab
	     {
	            ChronoWindow.tabs.setCursor(new Cursor(Cursor.HAND_CURSOR));
	     }else{// we are off the tab
	            ChronoWindow.tabs.setCursor(null);
	     }
	 
	 
	}

	/**
	 * Returns the first tab whose bounds contain p, or -1 when none does, including when there are
	 * no tabs.
	 */
	private static int findTabPaneIndex(Point p, JTabbedPane tabbedPane)
	{
	    for (int i = 0; i < tabbedPane.getTabCount(); i++)
	    {
	        if (tabbedPane.getBoundsAt(i).contains(p.x, p.y)){
	            return i;
	        }
	    }
	    return -1;
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		save_evt=e;
		mouseCurrentX=e.getX();
		mouseCurrentY=e.getY();
		int nb_tab       = ChronoWindow.tabs.getTabCount();
		
		if(nb_tab==0){
			
			ChronoWindow.toolbar_xymouse_label.setText("");
			
		}else{
			if (signals_2.size()!=0) {
				// Once signals exist, X is shown relative to the signal area, so a pointer at
				// leftSpace reads 0.
				int x_less_leftSpace=e.getX()-Signals.leftSpace;
				ChronoWindow.toolbar_xymouse_label.setText(x_less_leftSpace+" "+e.getY());
			}else{
				ChronoWindow.toolbar_xymouse_label.setText(e.getX()+" "+e.getY());
			}
		}
		
		
		if (action_draw_objLine) {
			
			// "No" places the line end freely; any other value snaps X through findXInGridObj.
			if(freeMarker_selection_snap.equals("No")){
				pointEnd   = e.getPoint();
				pointEnd.x = e.getX();
				pointEnd.y = e.getY();
				System.out.println("Moved free");
				
			}else{
				int xnew=0;
				// signal_choice_name must not be null here; when it is empty, the first clock of
				// the active chronogram is used for snapping.
				if(signal_choice_name.length()==0){
					xnew=findXInGridObj(e.getX(),ChronoWindow.chrono.get(ChronoWindow.active).array_clock.get(0).name);
					System.out.println(" Default "+signal_choice_name);
				}else{
					xnew = findXInGridObj(e.getX(),signal_choice_name);
					System.out.println(" Attached "+signal_choice_name);
				}
				pointEnd   = e.getPoint();
				pointEnd.x = xnew;
				pointEnd.y = e.getY();
			}
			repaint(); 
		}

		
		
		if (action_draw_objBar) {
			if (pointStart!=null) {
				System.out.println("DRAG FREE");
				pointEnd   = e.getPoint();
				// X is pinned to the start point, so the bar preview stays vertical.
				pointEnd.x = pointStart.x;
				pointEnd.y = e.getY();
				repaint(); 
			}
		}
		
		
		
				// Row under the pointer: with Yspace 10 and heightUnit 30, y = 95 gives (95 - 5) /
				// 40 = 2.25, truncated to row 2.
				int nbr = (int)((e.getY()-Signals.Yspace/2.0f)/(float)(Signals.heightUnit+Signals.Yspace));
				
				int sol= (int)(e.getY()-((Signals.Yspace/2.0f)/(float)(Signals.heightUnit))+Signals.Yspace);
				int xxnbr = (int)((e.getY()-Signals.Yspace/2.0f)/(float)(Signals.heightUnit+Signals.Yspace));
				
				if(nbr>=0 && nbr < signals_2.size() && !setTimeLapse) {
					if(e.getX()<Signals.leftSpace) {
						// selected must already be a valid index into signals_2, because it is
						// read before being replaced by nbr.
						signals_2.get(selected).selected = false;
						signals_2.get(nbr).selected = true;
						elmt_to_edit = true;
						selected = nbr;
						this.setCursor(handCursor);
						}
					else elmt_to_edit = false;
					repaint();    
					}
				else
					if (selected>=0 && selected<signals_2.size()){ //!!! A valider
						signals_2.get(selected).selected = false;
						repaint();
					}
					
				if(setTimeLapse && !getTimeLapseWidth) {
					// Column 0 holds the start X and column 3 the start plus one pixel until the
					// width is fixed; nbrTimeLapse must stay below 5, the row count of timeLapse.
					timeLapse[nbrTimeLapse][0] = e.getX();
					timeLapse[nbrTimeLapse][3] = e.getX()+1;
				}
				
				if(action_draw_zoom){
					x1capture = e.getX();
					// The capture starts one pixel wide, so the zoom area is never empty.
					x2capture = e.getX()+1;
					System.out.println("BOUGE");
				}
				
				
				
				//------Gestion du survol d'une assertion pour la selection de celle-ci-------
				int dMin = 8;
				assertionIndex = -1;
				for(int i = 0; i < ArrayAssertion.size(); i++) {
					ArrayAssertion.get(i).selected = false;
					if(ArrayAssertion.get(i).getDistance(e.getX(),e.getY()) < dMin) {
						dMin = ArrayAssertion.get(i).getDistance(e.getX(),e.getY());
						assertionIndex = i;
					}
				
				}
	
				if(assertionIndex != -1)	ArrayAssertion.get(assertionIndex).selected = true;

				
				
				/*-----------Variables globales Selection Tiret----------------------*/

				tiretIndex   = -1 ;
				verticeLeft  = -1 ;
				verticeRight = -1 ;
				
				
				/*-----------Variables globales Selection Arrow----------------------*/
				if (signals_2.size()!=0) { 
					
					ArrayList<Signals> obj_signal = signals_2;
					
					// Local list: the field of the same name is left untouched here
					ArrayList<Tiret> obj_tiret_selection=null;
					for (int i = 0; i < obj_signal.size(); i++) {
						
						String type_obj=obj_signal.get(i).type_obj;
					
						if(type_obj.equals("SyncSignal") ){
							Signals s2=obj_signal.get(i);
							ArrayList<Tiret> obj2 = s2.getSynchroTiret();
							// Every dash's flags are cleared before its halos are tested, so a
							// later match in list order replaces an earlier one.
							for (int j = 0; j < obj2.size(); j++) {
								obj2.get(j).selected = false;
								obj2.get(j).vertice_left_selected = false;
								obj2.get(j).vertice_right_selected = false;
								int xmin_halo=obj2.get(j).getXminHalo();
								int ymin_halo=obj2.get(j).getYminHalo();
								int xmax_halo=obj2.get(j).getXmaxHalo();
								int ymax_halo=obj2.get(j).getYmaxHalo();
								
								
								if ((e.getY()>=ymin_halo && e.getY()<=ymax_halo) && ( e.getX()>=xmin_halo && e.getX()<=xmax_halo ) ){
									tiretIndex=j;
									obj_tiret_selection=obj2;
									signal_link_tiret=s2;
									// One-based: the first signal gives 1.
									indice_signal=i+1;
									System.out.println("Inside Halo synchro "+ymin_halo+" "+ymax_halo+" "+indice_signal);
								}
								
								int vertice_left_xmin_halo =obj2.get(j).get_vertice_left_xmin_halo();
								int vertice_left_xmax_halo =obj2.get(j).get_vertice_left_xmax_halo();
								int vertice_left_ymin_halo =obj2.get(j).get_vertice_left_ymin_halo();
								int vertice_left_ymax_halo =obj2.get(j).get_vertice_left_ymax_halo();
								
								
								if ((e.getY()>=vertice_left_ymin_halo && e.getY()<=vertice_left_ymax_halo) && ( e.getX()>=vertice_left_xmin_halo && e.getX()<=vertice_left_xmax_halo ) ){
									verticeLeft=j;
									obj_tiret_selection=obj2;
									System.out.println("Inside LEFT halo "+vertice_left_xmin_halo+" "+vertice_left_xmax_halo);
									
								}
								
								int vertice_right_xmin_halo = obj2.get(j).get_vertice_right_xmin_halo();
								int vertice_right_xmax_halo = obj2.get(j).get_vertice_right_xmax_halo();
								int vertice_right_ymin_halo = obj2.get(j).get_vertice_right_ymin_halo();
								int vertice_right_ymax_halo = obj2.get(j).get_vertice_right_ymax_halo();
								
								if ((e.getY()>=vertice_right_ymin_halo && e.getY()<=vertice_right_ymax_halo) && ( e.getX()>=vertice_right_xmin_halo && e.getX()<=vertice_right_xmax_halo ) ){
									verticeRight=j;
									obj_tiret_selection=obj2;
									System.out.println("Inside RIGHT halo "+vertice_right_xmin_halo+" "+vertice_right_xmax_halo);
								}	
								System.out.println(" ++++ "+vertice_left_xmin_halo+" "+vertice_left_xmax_halo+" "+vertice_right_xmin_halo+" "+vertice_right_xmax_halo);
							}
							
							
							
							
						}
						
					}
					
					
					// The indices are applied to the list of the last signal that produced a
					// match.
					if (tiretIndex != -1)   obj_tiret_selection.get(tiretIndex).selected = true;
					if (verticeLeft != -1)  obj_tiret_selection.get(verticeLeft).vertice_left_selected = true;
					if (verticeRight != -1) obj_tiret_selection.get(verticeRight).vertice_right_selected = true;

					/*-----------Gestion des Arrow Marker----------------------*/
					
					attractionArrowObj   = -1 ;
					idArrawSelected="";
					arrowObj_selection=null;
					
					
					
					if(!gestion.arrayarrow.isEmpty()) { 
						for (int i = 0; i < gestion.arrayarrow.size(); i++) {
							gestion.arrayarrow.get(i).setSelected(false);
							
							int xmin_halo=gestion.arrayarrow.get(i).getXminHalo();
							int ymin_halo=gestion.arrayarrow.get(i).getYminHalo();
							int xmax_halo=gestion.arrayarrow.get(i).getXmaxHalo();
							int ymax_halo=gestion.arrayarrow.get(i).getYmaxHalo();
							
							if (e.getX()>=xmin_halo){
								e.getX();
							}
							if (e.getY()>=ymin_halo){
								e.getY();
							}
							
							if ((e.getY() >= ymin_halo && e.getY() <= ymax_halo) 
							&&  (e.getX() >= xmin_halo && e.getX() <= xmax_halo) ){
								// When halos overlap, the last arrow in the list whose halo holds
								// the pointer is kept.
								attractionArrowObj=i;
								arrowObj_selection=gestion.arrayarrow.get(i);
								
								System.out.println("<- ARROW DETECTED -> "+arrowObj_selection);
							}
						}
					}
				
					if (attractionArrowObj   != -1){
						// Every arrow was cleared in the loop above, so this toggle leaves exactly
						// this one selected.
						gestion.arrayarrow.get(attractionArrowObj).toggleSelected();
						ChronoWindow.add_text_to_console(true,"Selection Arrow marker");
						idArrawSelected=gestion.arrayarrow.get(attractionArrowObj).getidDb();
						String        text=gestion.arrayarrow.get(attractionArrowObj).getText();
						System.out.println("<-> "+idArrawSelected+" "+text);
					}
				
				
				}
		
	}

	
}
