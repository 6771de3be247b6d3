package base;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.CubicCurve2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.BarObj;
import tools.MotifObj;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;
import tools.VertLines;

/**
 * Timing-diagram canvas: draws the signal rows and the overlay objects on them, and handles
 * adding, reordering and removing signals.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable
{
	public gestion gestion_2;
	
	/**
	 * Set when a signal is added; checkModifToSave is called at the end of every paint.
	 */
	public boolean modifToSave=false;
	public ArrayList <Signals> signals_2 = new ArrayList<Signals>();
	public ArrayList<TraceObj> ArrayTrace = new ArrayList<TraceObj>();
	
	
	ArrayList <Signals> array_clock = new ArrayList<Signals>();
	ArrayList <Signals> array_signal = new ArrayList<Signals>();
	
	
	public int selected;
	public boolean elmt_to_edit = false;
	
	//time lapse variables
	public int[][] timeLapse = new int[5][4];
	public int nbrTimeLapse = 0;
	public boolean setTimeLapse = false;
	public boolean getTimeLapseWidth = false;
	
	public boolean zoomBar = false;
	
	public boolean displayBackLines = false;
	
	public ArrayList<Assertion> ArrayAssertion=new ArrayList<Assertion>();
	/**
	 * -1 means no assertion is selected; otherwise an index into ArrayAssertion that
	 * removeSelected deletes.
	 */
	public int assertionIndex=-1;
	
	public boolean action_draw_zoom = false;
	public ArrayList<ObjLine> ArrayObjLine=new ArrayList<ObjLine>();
	
	public ArrayList<GridObj> arrayGridObj=new ArrayList<GridObj>();
	
	public boolean action_draw_objLine = false;
	public boolean action_draw_objBar = false;
	public BarObj  barObj_selection=null;  
	public Point pointStart =null;
	public Point pointEnd =null;
	
	public int x1_point_tracer = 0;
	public int y1min_point_tracer = 0;
	public int y1max_point_tracer = 0;
	
	public int x2_point_tracer = 0;
	public int y2min_point_tracer = 0;
	public int y2max_point_tracer = 0;
	
	private int xminZoom = 0;
	private int xmaxZoom = 0;
	
	
	
	/**
	 * -1 means no marker is selected; removeSelected only scans SyncSignal markers when it is
	 * above -1.
	 */
	public int tiretIndex = -1;
	
	/**
	 * -1 means no arrow is selected; otherwise an index into gestion.arrayarrow.
	 */
	public int attractionArrowObj = -1;
	
	public ArrayList<Tiret> ArrayTiret=new ArrayList<Tiret>();
	public ArrayList<Text> Arraytext=new ArrayList<Text>();
	
	public ArrayList<MotifObj> ArrayMotif=new ArrayList<MotifObj>();
	
	public static Font myFont = new Font ("Arial", Font.PLAIN, 12);
	/**
	 * Set from myFont on each paintComponent; updateLeftSpace measures names with it.
	 */
	public static FontMetrics metrics;
	

	
	boolean drawCurve = false;
	
	
	public boolean active_time_reference = false;
	public int nReference = 0;
	
	public boolean active_selection_range = false;
	public int x1capture;
    public int y1capture;
    public int x2capture;
    public int y2capture;
	
	public int w_panel = 0;
    public int h_panel = 0;

	
	@Override
	public void paint(Graphics g)
	{
		// The preview is drawn after super.paint so it lies over the finished component and its
		// children.
		super.paint(g);
		if(pointStart != null){
			
			if(action_draw_objLine)	{
				// The arrowhead direction follows the drag direction. Heads are 12 px long and 5
				// px off the axis, and the line stays horizontal at pointStart.y. pointEnd must be
				// set whenever pointStart is.
				if(pointEnd.x > pointStart.x){
					System.out.println("G to D");
					g.setColor(Color.BLUE);
					g.drawLine(pointStart.x,pointStart.y,pointEnd.x,pointStart.y);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x+12,pointStart.y-5);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x+12,pointStart.y+5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x-12,pointStart.y-5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x-12,pointStart.y+5);
				}
				else{
					System.out.println("D to G");
					g.setColor(Color.BLUE);
					g.drawLine(pointStart.x,pointStart.y,pointEnd.x,pointStart.y);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x-12,pointStart.y-5);
					g.drawLine(pointStart.x,pointStart.y,pointStart.x-12,pointStart.y+5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x+12,pointStart.y-5);
					g.drawLine(pointEnd.x,pointStart.y,pointEnd.x+12,pointStart.y+5);
				}
			}
			
			if(action_draw_objBar){
				g.setColor(Color.BLUE);
				System.out.println(" xxxxx "+pointStart.x+" "+pointStart.y+" "+pointStart.x+" "+pointEnd.y);
				// A bar preview is vertical at pointStart.x, and only pointEnd.y is used.
				g.drawLine(pointStart.x,pointStart.y,pointStart.x,pointEnd.y);
				System.out.println("Interactive ...");
			}
			
			
		}
	};
	
		
	@Override
	public void paintComponent(Graphics g)
	{

	    super.paintComponent(g);
	    Graphics2D g2d = (Graphics2D)g;
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	    
	      for (int i = 0; i < gestion.arrayarrow.size(); i++) {
	        	
	    	  String titi="";
	    	  	titi="moi";
	      }
	      
	      for (int i = 0; i < ArrayTrace.size(); i++) {
	        	
	    	  ChronoWindow.chrono.get(ChronoWindow.active).ArrayTrace.get(i).draw(g);
	      }
	      				
	      if(active_selection_range){
	    	  for (int i = 0; i < ArrayMotif.size(); i++) {
	      	        	
	    		  ChronoWindow.chrono.get(0).ArrayMotif.get(i).draw(g); //draw select object range, to capture then ...
	  	      }
	    	  
	      }
	     
   	  	ChronoWindow.action_zoom.equals("IN");
   	      	
    	      CubicCurve2D cubic = new CubicCurve2D.Double(40, 150, 40, 5, 300, 350, 300, 180);

    	      Graphics2D ga = (Graphics2D) g;
    	      Stroke drawingStroke = new BasicStroke(1);
    	      ga.setStroke(drawingStroke);
    	      ga.draw(cubic);
   	  	
    
	      ArrayList<VertLines> verts=new ArrayList<VertLines>();
	      // metrics must be set before updateLeftSpace, which reads it.
	      metrics = g.getFontMetrics(myFont);
	      updateLeftSpace();
	      g.setColor(Color.white);
	      g.fillRect(0,0,this.getWidth(),this.getHeight());
	      if(displayBackLines) {
	    	  g.setColor(new Color(230,230,230));
	    	  // Shades every second row, starting at row 1. Each band is heightUnit+Yspace tall
	    	  // and offset by Yspace/2 so it sits between rows.
	    	  for (int i = 1;i<signals_2.size();i=i+2) {
	    		  g.fillRect(0, i*(Signals.heightUnit+Signals.Yspace)+Signals.Yspace/2, 6000, Signals.heightUnit+Signals.Yspace);
	    	  }
	      }
	      
	      g.setColor(new Color(100,100,220));
	      if(setTimeLapse){
	    	  g.fillRect(timeLapse[nbrTimeLapse][0], 0, timeLapse[nbrTimeLapse][3]-timeLapse[nbrTimeLapse][0], ChronoWindow.HEIGHT);
	    	  System.out.println(" +++++ ????? "+timeLapse[nbrTimeLapse][0]+" "+timeLapse[nbrTimeLapse][3]);
	      }
	      
	      
	      g.setColor(Color.CYAN);	       	      
	      if(action_draw_zoom){
	    	  
	    	  // fillRect needs a positive width, so the smaller capture x is the origin whatever
	    	  // way the drag went.
	    	  if(x1capture<x2capture){
	    		g.fillRect(x1capture, 0, x2capture-x1capture, ChronoWindow.HEIGHT);
	    	  }
	    	  else{
	    	 	g.fillRect(x2capture, 0, x1capture-x2capture, ChronoWindow.HEIGHT);
	    	  }
	    	  
		}
	      
	      
	      
	      
		// 0 means unset, so a zoom marker at x=0 is never drawn.
		if(xminZoom != 0 && xmaxZoom !=0)
		{
			g.setColor(Color.ORANGE);
			g.setColor(Color.PINK);
			g.drawLine(xminZoom,50,xminZoom,650);
			g.drawLine(xmaxZoom,50,xmaxZoom,650);
		}
		
		
		//POINTER TRACER
		if(x1_point_tracer != 0 && y1min_point_tracer != 0 && y1max_point_tracer != 0)
		{
			g.setColor(Color.RED);
			g.drawLine(x1_point_tracer,y1min_point_tracer,x1_point_tracer,y1max_point_tracer);
		}
		
		
		//POINTER TRACER
		if(x2_point_tracer != 0 && y2min_point_tracer != 0 && y2max_point_tracer != 0)
		{
			g.setColor(Color.RED);
			g.drawLine(x2_point_tracer,y2min_point_tracer,x2_point_tracer,y2max_point_tracer);
		}
		
	      
	      g.setColor(Color.black);
	      for(int i=0;i<signals_2.size();i++) {
	    	  
	    	  String type_obj=signals_2.get(i).type_obj; 
	    
	    	  
	    	  String clock_name="";
	    	  
	    	  if(type_obj.equals("Clock")){  	    		
	    		  clock_name=signals_2.get(i).name;  	    		
	    	  }
	    	  
	    	  // Data signals and buses take their clock name from the signal itself; only clocks
	    	  // use their own name.
	    	  if((type_obj.equals("SyncSignal"))||(type_obj.equals("AsyncSignal"))||(type_obj.equals("SyncBus"))||(type_obj.equals("AsyncBus"))){
	    		  
	    		  clock_name=signals_2.get(i).clock_name;  	    		
	    	  }
	    
	    	 
		  signals_2.get(i).draw(g,this,i,ChronoWindow.taille_panel,clock_name,type_obj,ChronoWindow.pulse_zoom_in_out,active_time_reference,nReference);
		  if(setTimeLapse){
			  signals_2.get(i).drawBis(g,this,i,x1capture,y1capture,x2capture,y2capture);
		  }
		  if(signals_2.get(i).displayRisingEdges) {
			  // Rising-edge lines start one clock width right of the name column.
			  verts.add(new VertLines(signals_2.get(i),signals_2.get(i).widthUnit+Signals.leftSpace,5985,i,signals_2.size()));
		  }
	    }
	      
	      
	      //---- draw object line
	      for(int i=0; i < ArrayObjLine.size(); i++)
	      {
	    	  // Overlay objects are drawn after the signals so they lie on top of the waveforms.
	    	  ArrayObjLine.get(i).draw(g,GetGreatShift());
	      }
	      
	      
	     
	      
	      
	      
	    //---- draw rising edge lines
	      for(int i=0; i < verts.size(); i++)
	      {
	    	int dilatation = 0;
	    	int scale = ChronoWindow.pulse_zoom_in_out;
	    	
	    	// Line spacing scales with the zoom step: scale 3 gives 30, scale 0 gives 0.
	    	if(scale == 0){
	    		dilatation = 0; 
	    	}else{
	    		dilatation = scale*10;
	    	}
	    	
	    	
	    	verts.get(i).draw(g,this,dilatation,"CK1");
	    	
	      }
	      

	      
	      
	      //---- draw assertions
	      for(int i=0; i < ArrayAssertion.size(); i++){
	    	  ArrayAssertion.get(i).draw(g);
	      }
	      
	      // ---- draw texts
	      for(int i=0; i < Arraytext.size(); i++)
	      {
	    	  Arraytext.get(i).draw02(g2d);
	      }
	      
	    //---- draw BarObj
	      for(int i=0; i < gestion.arraybar.size(); i++)
	      {
	    	  String debug="";
	    	  debug="debug";	    	  
	     
	    	  gestion.arraybar.get(i).draw(g,GetGreatShift());
	      }
	      
	      
	      // ---- draw motif objects
	      for(int i=0; i < gestion_2.arraymotif.size(); i++)
	      {
	    	  gestion_2.arraymotif.get(i).draw(g);
	    	  
	    	  
	      }
	      
	      
	      // ---- draw arrow objects
	      for(int i=0; i < gestion.arrayarrow.size(); i++)
	      {
	    	  ArrowObj titi = gestion.arrayarrow.get(i);
	    	  titi.new_draw(g,titi,GetGreatShift());
	      }
	      
	      
	      // Point markers are drawn only while fewer than four curves exist.
	      if(gestion_2.arraycurve.size() < 4 && drawCurve){
	    	  gestion_2.drawObjPoint(g);
	      }
	      // ---- draw curves
		   for (int i = 0; i < gestion_2.arraycurve.size(); i++) {
			   	gestion_2.arraycurve.get(i).draw(g);
			  }
		   
			
			principale.window.checkModifToSave();
			ChronoWindow.chrono.size();
	}

	public void finish(){

	}
	
	public void add(Signals s)
	{	
		// The width is derived from the clock domain before the signal is stored, and the name
		// column is then resized for the new name.
		changeClockDomain(s);
		signals_2.add(s);
		updateLeftSpace();
		modifToSave=true;

		repaint();
	}
	
	public void add(GridObj obj){
		this.arrayGridObj.add(obj);
		repaint();
	}

	public void addMeas(Tiret s)
	{
		ArrayTiret.add(s);
		repaint();
	}
	
	/**
	 * Only acts when a signal is selected for editing and it depends on a clock.
	 */
	public void changeSelClockDomain(int id) {

		if(elmt_to_edit && signals_2.get(selected).dependsOnClk) {
			signals_2.get(selected).clockDomainId=id;
			changeClockDomain(signals_2.get(selected));
		}
		
	}

	/**
	 * widthUnit = clock period × ratio. Example: period 20 and ratio 2.5 give 50. If no clock with
	 * that id exists the period stays 20, and if several match, the last one wins.
	 */
	public void changeClockDomain(Signals s) {
		int period=20;
		
		// A signal that is its own clock domain, or that does not depend on a clock, keeps its
		// width.
		if(s.id!=s.clockDomainId && s.dependsOnClk) {
			for(int i=0;i<signals_2.size();i++) {
				if(signals_2.get(i).clock && signals_2.get(i).id==s.clockDomainId) {
				
					
					period=signals_2.get(i).widthUnit;}
			}
			s.widthUnit= (int)(period*s.ratio);
		}
		else
		{
			return;
		}
	}
	
	public void updateClockDomain() {
		for(int i=0;i<signals_2.size();i++) {
			changeClockDomain(signals_2.get(i));

		}
	}
	
	
	/**
	 * Moves every signal from domain prevId to newId and recomputes its width from the new clock.
	 */
	public void changeClockDomainName(int prevId, int newId) {
		for(int i=0;i<signals_2.size();i++) {
			if(signals_2.get(i).clockDomainId==prevId) {
				signals_2.get(i).clockDomainId=newId;
				changeClockDomain(signals_2.get(i));
			}
		}
	}
	
	public void updateLeftSpace(){
		int lengthMax=0;
		for(int i=0;i<signals_2.size();i++) {	
			if(metrics.stringWidth(signals_2.get(i).name)>lengthMax) {
				lengthMax=metrics.stringWidth(signals_2.get(i).name);
			}
		}
		// Name column width is the widest name plus 13 px, at least 30. Example: a 40 px name
		// gives 53, and no signals gives 30. leftSpace is static, so all panels share it.
		Signals.leftSpace=Math.max(lengthMax+13,30);
	}
	
	public void moveTo(int offset) {
		// Moves only when the target index stays inside the list. The signal is taken out and then
		// inserted at selected+offset.
		if(elmt_to_edit && selected+offset >=0 && selected+offset <signals_2.size()) {
			Signals temp=signals_2.get(selected);
			signals_2.remove(selected);
			signals_2.add(selected+offset,temp);
		}
	}
	
	public void removeSelected() {
		String warning="";
		String toErase="";
		int n = 0;
	
		
		if(assertionIndex >-1){
			toErase = "arrow assertion";
			// Each dialog overwrites n, so only the answer to the last dialog shown decides the
			// removal below.
			n = JOptionPane.showConfirmDialog(
	            null,
	            "Erase "+toErase+" ?",
	            "Confirmation",
	            JOptionPane.YES_NO_OPTION, 
	            JOptionPane.QUESTION_MESSAGE);			
		}
		
		if(attractionArrowObj >-1){
			
			toErase = "New timing arrow";
			
			toErase = "Arrow "+gestion.arrayarrow.get(attractionArrowObj).getText();
			
			n = JOptionPane.showConfirmDialog(
		            null,
		            "Erase "+toErase+" ?",
		            "Confirmation",
		            JOptionPane.YES_NO_OPTION, 
		            JOptionPane.QUESTION_MESSAGE);	
		}
		
		
		
		//===========================================
		//--- remove ObjLine
		
		
		ArrayList <String> idObjLine = new ArrayList<String>(); 
		int cpt_objLine_selected = 0;
		
		for(int i=0; i < ArrayObjLine.size(); i++){
			if(ArrayObjLine.get(i).getSelected()){
				cpt_objLine_selected++;
				
				// Line ids are collected first and the lines are removed by id afterwards.
				idObjLine.add(ArrayObjLine.get(i).getidDb());
			}
			
		}
		
		
		
		//===========================================
		//--- remove BarObj
		ArrayList <String> idBarObj = new ArrayList<String>(); 
		int cpt_BarObj_selected = 0;
		for(int i=0; i < gestion.arraybar.size(); i++){
			if(gestion.arraybar.get(i).getSelected()){
				cpt_BarObj_selected++;
				
				idBarObj.add(gestion.arraybar.get(i).getidDb());
			}
		}
		
		//===========================================
		//--- remove Text
		ArrayList <String> idTextObj = new ArrayList<String>(); 
		int cpt_text_selected = 0;
		for(int i=0; i < Arraytext.size(); i++){
			if(Arraytext.get(i).getSelected()){
				cpt_text_selected++;
				
				
				idTextObj.add(Arraytext.get(i).getidDb());
				
			}
			
		}
		
		//===========================================
		//--- remove Curve
		ArrayList <String> idCurveObj = new ArrayList<String>(); 
		int cpt_curve_selected = 0;
		for(int i=0; i < gestion_2.arraycurve.size(); i++){
			if(gestion_2.arraycurve.get(i).getSelected()){
				cpt_curve_selected++;
				
				
				idCurveObj.add(gestion_2.arraycurve.get(i).getidDb());
				
			}
			
		}
				
		//==========================================
		//remove Marker
		
		int cpt_attached_marker = 0;
		
		if(tiretIndex > -1){
			cpt_attached_marker ++;
			
		}
		
		
		if( (cpt_objLine_selected !=0) || (cpt_BarObj_selected !=0) || (cpt_text_selected != 0 ) || (cpt_curve_selected != 0) || (cpt_attached_marker != 0)){
			
			
			
			n = JOptionPane.showConfirmDialog(
		            null,
		            "Remove selected objects ? ",
		            "Confirmation",
		            JOptionPane.YES_NO_OPTION, 
		            JOptionPane.QUESTION_MESSAGE);	
		}
		else {
			JOptionPane.showMessageDialog(null, "Not objects selected ?", "Error", JOptionPane.ERROR_MESSAGE);
		}
			
		
		
		
		
		
		
		
		if(n==JOptionPane.YES_OPTION) {

			
			if(assertionIndex >-1){
				ArrayAssertion.remove(assertionIndex);
				repaint();
			}
			
			
			if(attractionArrowObj >-1){
				System.out.println("Indice "+attractionArrowObj);
				
				// gestion_2 is given the arrow before it is dropped from gestion.arrayarrow.
				gestion_2.deleteArrowObj(gestion.arrayarrow.get(attractionArrowObj));
				gestion.arrayarrow.remove(attractionArrowObj);
				repaint();
			}
			
			
			
			
			if(cpt_objLine_selected !=0){   
					
					
					for (int i = 0; i < idObjLine.size(); i++){
						for(int j=0; j < ArrayObjLine.size(); j++){
							if(idObjLine.get(i).equals(ArrayObjLine.get(j).getidDb())){
								ArrayObjLine.remove(j);
							}
						}
					}
					
					repaint();
			}
			
			
			
			
			if(cpt_BarObj_selected !=0){ 
				gestion_2.deleteBarObj(barObj_selection);
					for(int j=0; j < gestion.arraybar.size(); j++){
					}
						
				for(int j=0; j < gestion.arrayarrow.size(); j++){
						
				}
						
				String debug="";
				debug = "none";

					repaint();
			}
			
			
			if(cpt_text_selected !=0){   
				for(int i=0; i < Arraytext.size(); i++){
					if(Arraytext.get(i).getSelected()){
							Arraytext.remove(i);
					}
				}
					
				repaint();
			}
			
			
			
			if(cpt_curve_selected !=0){   
				for(int i=0; i < gestion_2.arraycurve.size(); i++){
					if(gestion_2.arraycurve.get(i).getSelected()){
							gestion_2.arraycurve.remove(i);
					}
				}
					
				repaint();
			}
			
			
			
			
			if(elmt_to_edit) {
			

				
				for(int i=0;i<signals_2.size();i++) {
				
					// Collects the signals whose clock domain is the selected signal.
					if(i!=selected && signals_2.get(i).clockDomainId==signals_2.get(selected).id) {
						
						warning=warning+"- "+signals_2.get(i).name+"\n";
					}
				}
			
				
				// A clock that other signals depend on is not removed; the user is shown the list
				// instead.
				if(warning!="" && signals_2.get(selected).clock) {
					JOptionPane.showMessageDialog(null, "These signals/bus are depending on "+signals_2.get(selected).name+":\n"+warning,"Warning",2);
				}
				else {
					
				// get signal name 
	            String findname=signals_2.get(selected).name;
	            int position=0;
	            
	            if(signals_2.get(selected).clock) {
	            	
	            	// The signal is also removed from the active panel's clock or signal list, and
	            	// a clock takes its attached lines and bars with it.
	            	position=findSignalInArray(findname,array_clock);
	            	ChronoWindow.chrono.get(ChronoWindow.active).array_clock.remove(position);
	            	
	            	//===============================================
	            	//remove ObjLine and BarObj attached to this clock
	            	deleteObjLineAttachedToClock(findname);
	            	deleteObjBarAttachedToClock(findname);
	            	
	            }
	            else{
	            	position=findSignalInArray(findname,array_signal);
	            	ChronoWindow.chrono.get(ChronoWindow.active).array_signal.remove(position);
	            }
	            
	            
	           
					
					
					
	            signals_2.remove(selected);
					// After the signal is removed, grids, signal lists and halos are repositioned
					// for the shifted row indexes.
					ChronoWindow.array_list.get(ChronoWindow.tabs.getSelectedIndex()).removeElementJList(selected);
					
					//update position of GridObj
					updateGridObj();
					
					//update arrays related to signals
					update_signals_array();
					
					//update position of halos
					updateObjLineHalo();
					updateBarObj(); 
					updateTiretHalo();
					updateTextHalo();
					
					
					elmt_to_edit=false;
					
					Boolean detect_clock = false;
					for(int i=0;i<signals_2.size();i++) {    	
				              String type_obj=signals_2.get(i).type_obj;      
				            	
				              if(type_obj.equals("Clock")){  	    		
				        		  detect_clock=true;  	    		
				        	 }
					}
					
					// With no clock left, the toolbar's elements are deactivated.
					if(detect_clock == false){
						
						
						ChronoWindow.toolbar_desactive_elements();
					}
					
					
				}
				
				
				
			}
			
			
			
			if(tiretIndex > -1){
				
				//get list of signals ...
				for(int i=0;i<signals_2.size();i++) {    	
		              String type_obj=signals_2.get(i).type_obj;      
		            	
		              if(type_obj.equals("SyncSignal")){  	    
		            	  
		            		Signals s=signals_2.get(i);
		            		ArrayList<Tiret> obj=s.getSynchroTiret();
		            	     
		            		for (int j = 0; j < obj.size(); j++) {
		            			if(obj.get(j).getSelected()){
		            				
		            				signals_2.get(i).synchroTiret.remove(j);
		            				
		            			}
		            		}
		            		
	            		
		        	 }
				}
				
				
				
			}
			
			
			
			
			
			
		}
		
		
	
		
		
		if(n==JOptionPane.NO_OPTION) {
			
			System.out.println("CLOSED ...");
			
		}
		
		

	}
	
	public void changePeriod(int p){

		// Only a signal that is its own clock domain, that is a clock, can change the period.
		// Every signal in that domain, the clock included, gets p × ratio. Example: p 20 and ratio
		// 0.5 give 10.
		if(elmt_to_edit && signals_2.get(selected).clockDomainId==signals_2.get(selected).id) {
			int clkId=signals_2.get(selected).id;
			for(int i=0;i<signals_2.size();i++) {
				if(signals_2.get(i).clockDomainId==clkId) {
					int tmp=(int)signals_2.get(i).ratio;
					signals_2.get(i).widthUnit = (int)(p*signals_2.get(i).ratio);
				}
			}
		}
		else{
			return;
		}
	}
	
	/**
	 * False when another clock signal that depends on a clock has id as its clock domain.
	 */
	public boolean checkIfSignalIndependent(int id) {
		boolean res=true;
		for(int i=0;i<signals_2.size();i++) {
			
			if(signals_2.get(i).id!=id && signals_2.get(i).clock && signals_2.get(i).clockDomainId==id && signals_2.get(i).dependsOnClk) {
				res=false;
			}
		}
		return res;
	}
	
	public void addTimeLapse(){
		// Clears the current slot and starts time-lapse selection. getTimeLapseWidth is reset.
		timeLapse[nbrTimeLapse][0] = 0;
		timeLapse[nbrTimeLapse][1] = 0;
		timeLapse[nbrTimeLapse][2] = 0;
		timeLapse[nbrTimeLapse][3] = 0;
		
		getTimeLapseWidth = false;
		setTimeLapse = true;
		

	}

	/**
	 * Same as addTimeLapse, but also raises zoomBar and records the panel size w × h.
	 */
	public void addZoom(int w,int h){
		timeLapse[nbrTimeLapse][0] = 0;
		timeLapse[nbrTimeLapse][1] = 0;
		timeLapse[nbrTimeLapse][2] = 0;
		timeLapse[nbrTimeLapse][3] = 0;
		
		getTimeLapseWidth = false;
		setTimeLapse = true;
		zoomBar = true;
		w_panel = w;
		h_panel = h;
	}
}
