/*
 * Holds one signal's waveform as an array of per-unit levels (0 or 1), lets mouse x positions edit
 * it, and paints it with Java2D. A pixel x becomes a unit index through (x - leftSpace) /
 * (widthUnit * ChronoWindow.zoom_factor), and getIndex, getFirstChange and getNextChange find the
 * run of equal levels around that index for setWave, setBusName and setBusFill. draw moves the
 * Graphics origin to the signal's row, paints bus fills, then calls drawSignalsInInterval once per
 * visible stretch between time lapses (dashed inside them), draws the synchro tirets and undoes
 * every translation. All instances share the static layout sizes, the static id counter and the
 * global zoom factor, and subclasses fill the wave through generate.
 */
package signals;

import base.ChronoPanel;
import base.ChronoWindow;
import base.parameters;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import tools.Tiret;

public abstract class Signals implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Supplies getSizeWave, which sizes every per-unit array below, so all of them have the same
	 * length.
	 */
	private parameters ObjParameter = new parameters();
	/**
	 * Pixels kept left of unit 0 for the signal name; static, so changing it moves every signal at
	 * once.
	 */
	public static int leftSpace = 80;
	public static int Yspace = 20;
	
	/**
	 * Shared counter from which setId hands out ids; resetIdBank and setIdBank move it for all
	 * signals.
	 */
	private static int idBank=0;
	
	/**
	 * Row height in pixels: the low level is drawn at y = heightUnit and the high level at y =
	 * heightUnit - hauteur, e.g. 45 and 20.
	 */
	public static int heightUnit = 45;
	public static int hauteur = 25;
	public int id = -1;
	/**
	 * Unprojected width of one unit in pixels; every pixel position multiplies it by
	 * ChronoWindow.zoom_factor.
	 */
	public int	 widthUnit  = 20;	
	public String name;
	public String text_info;
	public String text_value;
	public String start_value;
	public String stop_value;
	public String clock_symbol = "vide";
	public String clock_type;
	public String clock_name;
	public String type_obj;
	public float clock_duty_cycle = 0.f;
	public int period;
	public String empty = "";
	public boolean option_selection_actif;
	public boolean option_show_actif;
	public boolean signal_selection;
	public boolean signal_show;
	
	public int signal_origin;
	public boolean signal_dragged;
	public int dragged_gap;
	public String dragged_sens;
	/**
	 * Width in pixels of the slanted part of an edge; the flat segment of a unit starts after it.
	 */
	public int setUpTime=0;
	public boolean bus=false;
	public boolean clock= false;

	
	public boolean dependsOnClk=false;		
	
	public float ratio = 1;
	
	public int clockDomainId;
	public boolean selected_for_edit = false;
	
	public boolean clkToQdelay = false;
	public boolean displayRisingEdges = false;
	public boolean bool_repeat_choice = false;
	public boolean bold = false;
	public Color color = Color.black;
	public boolean bool_display_clock_symbol_front_montant = false;
	public boolean bool_display_clock_symbol_front_descendant = false;
    public transient boolean selected = false;
	/**
	 * One level per time unit; drawSignalsInInterval draws 0 on the low line and 1 on the high
	 * line.
	 */
	public int[] wave = new int[ObjParameter.getSizeWave()];
	/**
	 * Holds the unshifted wave while the time reference is on, so it can be rebuilt when the
	 * reference is switched off.
	 */
	public int[] wave_copy = new int[ObjParameter.getSizeWave()];
	/**
	 * A label is kept only at the first unit of a run and is drawn centred over the whole run.
	 */
	protected String[] busNames = new String[ObjParameter.getSizeWave()];
	/**
	 * Fill flag, kept like the labels at the first unit of a run; drawBusFillOptions shades the
	 * run when it is set.
	 */
	protected boolean[] busFill = new boolean[ObjParameter.getSizeWave()];
	
	public int [] decalage_reference = new int[ObjParameter.getSizeWave()];
	
	public ArrayList<Tiret> clockTiret = new ArrayList<Tiret>();
	public ArrayList<Tiret> synchroTiret = new ArrayList<Tiret>();
	/**
	 * True while wave holds unshifted data; drawSignalsInInterval clears it after shifting and
	 * sets it again after restoring.
	 */
	public boolean begin_flag = true;
	    /** Dilatation unit */
    public int dilatation;
    public boolean locked = false;
    
    /**
     * Number of units dropped by the last time-reference shift; the restore step uses it as the
     * offset into wave_copy.
     */
    public int pipo = 0;
	public abstract void generate(boolean rst);
	

	public static void resetIdBank() {
		idBank=0;
	}

	public static void setIdBank(int id) {
		idBank=id;
	}

	/**
	 * Ids stay distinct only until resetIdBank or setIdBank moves the counter back.
	 */
	protected void setId() {
		this.id=idBank;
		idBank++;
	}

	public Signals() {
	
	}
	
	/**
	 * Toggles the level of the unit under x and, with loop set, of the units that follow it while
	 * they keep the old level. Example: leftSpace 80, widthUnit 20, zoom 1 and x 125 give index 2;
	 * if wave is 0,0,0,0,1 the units 2 and 3 become 1. A level other than 0 or 1 is written as 0.
	 */
	public void setWave(int x, boolean loop, int dilatation) {
			int newValue = 0;
			/* Compute  the value of the parameter dilatation */
			if (dilatation == 0)
				/* No dilatation */
				this.dilatation = 0; 
			else  /* dilatation is different from 0. Compute the units of the dilatation */
				/* Positive dilatation */
				this.dilatation = dilatation*10; 
			
			int indice = 0;
			int next_indice = 0;
			
			// The drawing shifts clock-to-Q signals half a unit left, so x moves half a unit right
			// here to hit the same unit the user sees.
			if (this.clkToQdelay) x = (int) (x + this.widthUnit*ChronoWindow.zoom_factor/2);
			
			if (!this.clock) {
			indice = (int) ((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor));
			int value = this.wave[indice];
			if(value == 0) newValue = 1;
			if(value == 1) newValue = 0;
			int i=0;
			// A do-while, so the clicked unit is always written, even when loop is false.
			do {
				next_indice = indice+i;
				int calc = (x-leftSpace)/this.widthUnit+i;
				int unzoomed_indice = (x-leftSpace)/this.widthUnit;
				int offset = i;
				int unzoomed_next_indice = unzoomed_indice + offset;
				
				this.wave[next_indice] = newValue;
				System.out.println(" +++++ "+indice+" - "+calc+" "+unzoomed_indice+" "+offset+" "+unzoomed_next_indice+" "+" "+next_indice+" "+i);
				i++;
			} while (((indice+i)<ObjParameter.getSizeWave() && (this.wave[indice+i]==value) && (loop==true)));
			
			// After the run is toggled it may join the run before it, so the label moves to the
			// start of the merged run and the fill flag there is toggled.
			if(this.bus) {
				if(busNames[indice] != null)
					setBusName(x, busNames[indice]);
				if (busFill[indice])
					setBusFill(x, false);
				// Swaps 0 and 1 in every unit after the written ones up to the end of the wave.
				// Together with the toggle, every unit from the clicked one onward is inverted: an
				// edge appears or vanishes at the clicked unit and all later edges stay where they
				// were.
				while (((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor)+i)<ObjParameter.getSizeWave()){
					if (this.wave[(int) (((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor)+i))]==0) {
						this.wave[(int) (((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor)+i))]=1;
					}
					else {
						if (this.wave[(int) (((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor)+i))]==1) {
							this.wave[(int) (((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor)+i))]=0;
						}
					}
					i++;
				}
			}
		}
	}	
	
	/**
	 * Clears labels from the run's first unit up to, but not including, the unit getNextChange
	 * returns, then stores s at the first unit.
	 */
	public void setBusName(int x, String s) {
		int indice = getIndex(x);
		for(int i=getFirstChange(x); i<getNextChange(indice); i++)
			busNames[i] = null;
		busNames[getFirstChange(x)] = s;
	}
	
	/**
	 * With clean false the flag at the run's first unit is inverted and the others in the range
	 * are cleared; with clean true the range is only cleared.
	 */
	public void setBusFill(int x, boolean clean) {
		int indice = getIndex(x);
		if (clean == false) {
			boolean mem = busFill[getFirstChange(x)];
			for(int i=getFirstChange(x); i<getNextChange(indice); i++)
					busFill[i] = false;
			busFill[getFirstChange(x)] = (!mem);
		}
		else
			for(int i=getFirstChange(x); i<getNextChange(indice); i++)
				busFill[i] = false;
	}
	
	/**
	 * Walks left while the previous unit has the same level and returns the first index of the
	 * run, e.g. wave 0,1,1,1 and a click on unit 3 give 1; it never goes below 0.
	 */
	public int getFirstChange(int x) {
		int indice = (int) ((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor));
		while ( (indice>0) && (this.wave[indice-1] == this.wave[indice]))indice--;
		return indice;
	}
	

	/**
	 * The float result is truncated toward zero, so a position up to one unit left of leftSpace
	 * also gives 0.
	 */
	public int getIndex(int x) {
		int indice = (int) ((x-leftSpace)/(this.widthUnit*ChronoWindow.zoom_factor));
		return indice;
	}

	/**
	 * Returns the last index of the run that contains offset, not the first index of the next one,
	 * e.g. wave 1,1,0 from 0 gives 1; it stops at the array's last index.
	 */
	public int getNextChange(int offset) {
		int indice = offset;
		while ((indice<this.wave.length-1) && (this.wave[indice+1] == this.wave[indice]) )indice++;
		return indice;
	}
	
	/**
	 * Counts the units whose zoomed right edge lies left of maxWidth - 10. Example: leftSpace 80,
	 * widthUnit 20, zoom 1 and maxWidth 500 count 20 units and return 80 + 20 * 20 = 480.
	 */
	public int getLastDisplayed(int maxWidth) {
		int res = 0;
		for(int i=0; i<ObjParameter.getSizeWave(); i++)
			if(leftSpace+(i+1)*(widthUnit*ChronoWindow.zoom_factor) < maxWidth-10)
				res++;
		
		return leftSpace+res*widthUnit;
	}
	
	
	public void drawBis(Graphics g, ChronoPanel chrono, int nbr, int x1capture, int y1capture,int x2capture, int y2capture) {
		// The rectangle is drawn only when all four corner coordinates are nonzero; the corners
		// may be in any order because min and abs normalise them.
		if((x1capture!=0)&& (y1capture!=0) && (x2capture!=0) && (y2capture!=0)) {
			// compute and draw the selection rectangle
			int px = Math.min(x1capture, x2capture);
			int py = Math.min(y1capture, y2capture);
			int pw = Math.abs(x1capture - x2capture);
			int ph = Math.abs(y1capture - y2capture);
			Point start = new Point();
			start.x = px;
			start.y = py;
			
			Rectangle captureRect = new Rectangle(start, new Dimension(pw,ph));
			g.setColor(Color.RED);

			Graphics2D g2 = (Graphics2D) g;
			g2.draw(captureRect);
			// A white fill at alpha 150 is painted over the area after the red outline.
			g.setColor(new Color(255, 255, 255, 150));
			g2.fill(captureRect);
		}
		}
	
	

	public void draw(Graphics g, ChronoPanel chrono, int nbr, int maxWidth, String clock_name, String type, int dilatation, boolean active_time_reference, int nreference) {

		Graphics2D g2 = ((Graphics2D) g);
		float dash1[] = {5.0f};
		float thickness = 1f;
		g.setFont(ChronoPanel.myFont);
		
		if(this.bold) {
			g.setFont(ChronoPanel.myBoldFont);
			thickness = 3f;
		}
		Stroke dashed = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0);
		
	    // The highlight band is as wide as the widest name among chrono's signals plus 13, at
	    // least 30: names 40 and 20 pixels wide give 53.
	    if(selected == true) {
	    	g.setColor(new Color(215, 215, 235));
	    	int length = 0;
	    	int XBarOrign = 0;
	   	    
	        for (int i=0 ; i< chrono.signals_2.size() ; i++) {
	        	  length = ChronoPanel.metrics.stringWidth(chrono.signals_2.get(i).name);	        	  
	        	  if(length > XBarOrign) {
	        		  length +=13;
	        		  XBarOrign = Math.max(length, 30);
	        	  }
	        	
	          }
	    	// The band starts Yspace/2 above the row origin and is one row pitch tall, e.g. row 2
	    	// with defaults spans y 140 to 205.
	    	g.fillRect(0, (nbr)*(heightUnit+Yspace)+Yspace/2, XBarOrign, (heightUnit+Yspace));	    		    	
	    }
	    
		g.setColor(color);
		// From here on, y 0 is the top of this signal's row; the matching negative translation
		// ends the method.
		g.translate(0, (nbr)*(heightUnit+Yspace)+Yspace);
		if(this.signal_show) {
			g.getFont();
			// The name is right-aligned 8 pixels left of leftSpace, on the baseline heightUnit -
			// 1.
			g.drawString(name, leftSpace-(ChronoPanel.metrics.stringWidth(name)+8), heightUnit-1);
		}
		// Moves the origin to unit 0 so the interval methods can use x = unit * widthUnit * zoom
		// directly.
		g.translate(leftSpace,0);
		g2.setStroke(new BasicStroke(thickness));
		
		if(bus)
			drawBusFillOptions(g,0, maxWidth-15-leftSpace);
		
		// Each timeLapse row holds four x positions; the solid drawing covers x 0 up to the first
		// lapse's start and from the last lapse's end to the right margin.
		if(chrono!=null && (chrono.nbrTimeLapse > 0)){
			drawSignalsInInterval(g,0,chrono.timeLapse[0][0], clock_name, type, dilatation, active_time_reference, nreference);
			drawSignalsInInterval(g,chrono.timeLapse[chrono.nbrTimeLapse-1][3],maxWidth-15-leftSpace, clock_name, type, dilatation, active_time_reference, nreference);
			drawSynchroTiret(g,chrono,nbr);
		}
		else {
			if (!type.equals("Empty")){
			drawSignalsInInterval(g,0,maxWidth-15-leftSpace, clock_name, type, dilatation, active_time_reference, nreference);			
			drawSynchroTiret(g,chrono,nbr);
			}
		}
		
		if (chrono != null) {
			// Inside each lapse, the stretches from column 0 to 1 and from 2 to 3 are dashed and
			// the middle stretch is left blank; between two lapses, column 3 of one to column 0 of
			// the next is solid.
			for(int i=0; i<chrono.nbrTimeLapse ; i++) {
				for (int j=0 ;j<3 ; j++ ) {
					if ((j==0) || (j==2)) {
						g2.setStroke(dashed);
						drawSignalsInInterval(g,chrono.timeLapse[i][j],chrono.timeLapse[i][j+1], clock_name, type, dilatation, active_time_reference, nreference);
						g2.setStroke(new BasicStroke(thickness));
					}
				}
				if(i<chrono.nbrTimeLapse-1)
					drawSignalsInInterval(g,chrono.timeLapse[i][3],chrono.timeLapse[i+1][0], clock_name, type, dilatation, active_time_reference, nreference);
				
				
			}
		}
		
		// Translations are undone in reverse order and the font and stroke reset, so the next
		// signal starts from the same Graphics state.
		g.translate(-leftSpace,0);
		g2.setStroke(new BasicStroke());
		g.setFont(ChronoPanel.myFont);
		
		g.translate(0,-((nbr)*(heightUnit+Yspace)+Yspace));
	
	}
	
	
		

	
	/**
	 * Paints only the name, in the same row position draw uses, and no waveform.
	 */
	public void draw_empty(Graphics g, ChronoPanel chrono, int nbr, int maxWidth, String type) {
	
		g.setColor(color);
		g.translate(0, (nbr)*(heightUnit+Yspace)+Yspace);
		g.drawString(name, leftSpace-(ChronoPanel.metrics.stringWidth(name)+8), heightUnit-1);
		g.translate(0,-((nbr)*(heightUnit+Yspace)+Yspace));
			}	
	
	/**
	 * Removes the element at the given index from the array.
	 * Returns the array unchanged if it is null or the index is out of range.
	 */
	public int [] removeTheElement(int[] arr, int index) {
 
		   if (arr == null || index < 0 || index >= arr.length) {
 
		      return arr;
		   }
 
		   // create another array of size one less
		   int[] anotherArray = new int[arr.length - 1];
 
		   // copy the elements from the starting of arr to anotherArray
		   for(int i = 0, k = 0; i < arr.length; i++) {
 
		      // if the index is the removal element index
		      if(i == index) {
		         continue;
		      }
 
		      // if the index is not the removal element index
		      anotherArray[k++] = arr[i];
		   }
		   // Example: {4, 5, 6} with index 1 gives {4, 6}.
		   return anotherArray;
		}  
	
	
	public void drawSignalsInInterval(Graphics g, int min, int max, String clock_name, String type, int dilatation, boolean active_time_reference, int nreference) {
		Rectangle2D clip = new Rectangle2D.Float(min, -1, max-min, heightUnit+3);
		// Two units beyond max/(widthUnit*zoom) are drawn so partly visible units at the clip edge
		// still appear: max 400, widthUnit 20 and zoom 1 give 22. A value above the wave size is cut
		// to size-1.
		int limit = (int) (max/(widthUnit*ChronoWindow.zoom_factor))+2;
		/* Compute the limit */
		if (limit > ObjParameter.getSizeWave())
			limit = ObjParameter.getSizeWave()-1;
		
		g.setClip(clip);
		// Bus edges are drawn as a crossing centred on the unit boundary, so the whole row moves
		// left by half the setup time; both shifts are undone before returning.
		if(this.bus)
			g.translate(-setUpTime/2,0);
		
		if(this.clkToQdelay)
			g.translate((int) (-this.widthUnit*ChronoWindow.zoom_factor/2),0);				
				
		int cpt = 1;
		
		/* Compute  the value of the parameter dilatation */
		if (dilatation == 0)
			/* No dilatation */
			this.dilatation = 0; 
		else  /* dilatation is different from 0. Compute the units of the dilatation */
			/* Positive dilatation */
			this.dilatation = dilatation*10; 		
			
		if (active_time_reference == true) {
			// begin_flag makes this shift happen only once per switch-on. The first nreference
			// units are dropped from wave and as many zeros end it, its old content is kept in
			// wave_copy, and pipo records the count.
			if ((nreference != 0) && (this.begin_flag)){
			wave_copy = Arrays.copyOf(wave, wave.length);
			System.out.println("Time reference ON");
			for (int j=0 ; j < nreference; j++) {
				int index=0;
				
				System.out.println("Index to be removed: "+index);
				this.wave = removeTheElement(this.wave,index);
				decalage_reference[j] = wave[j];
			}
			// copyOf pads the shortened array with zeros back to its full length.
			this.wave = Arrays.copyOf(this.wave, wave_copy.length);
			this.begin_flag = false;
			pipo = nreference;
			}
		}
		else {
			// Copies the current wave, including edits made while the reference was on, into
			// wave_copy starting at pipo, so the first pipo units keep their values from before
			// the shift. After this, wave and wave_copy refer to the same array.
			if (!this.begin_flag){ 
			int nb_elem = ObjParameter.getSizeWave()-pipo;
			int i = 0;
			/* Add some element */
			for(int j=0; j<nb_elem; j++){
			this.wave_copy[pipo+j] =  this.wave[i++];
			}
		this.wave = null;
		this.wave = this.wave_copy;

		System.out.println("Time reference OFF");
		this.begin_flag = true;
		}
		}
				
		// Runs over up to limit units and draws nothing for the TimeLine type; type Empty still
		// gets edges but no flat segments.
		for(int i=0; i<limit; i++){ /* Start the loop to draw the signals */
			/* Do not display the time line */
			if (!type.equals("TimeLine")) {
				/* The i>0 check is necessary because of wave[i-1] */
				if ((i>0) && (this.wave[i-1]!=this.wave[i])) {
					 // A change to 0 draws a falling slant from the high line at the unit start to
					 // the low line setUpTime pixels later; a bus draws it at every change and the
					 // rising one too, forming a crossing.
					 if((this.wave[i]==0 || this.bus) && signal_show){
						g.setColor(Color.yellow);
						g.setColor(Color.black);
						g.setColor(this.color);
						int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor)));
						int x1 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime));
						g.drawLine(x0,heightUnit-hauteur,x1,heightUnit);
						g.setColor(Color.black);
					}
			    	
					// The rising slant is followed by an edge number when clock_symbol is Rising
					// or Falling. cpt counts the rising edges found in this interval starting at
					// 1, so numbering restarts with each drawSignalsInInterval call.
					if(this.wave[i]==1 || this.bus){
						String num=null;
						if(signal_show){
							// Below a width of 20 only edge 1 and every fifth edge (5, 10, 15) get
							// a number, to keep labels from overlapping; the number sits 10 pixels
							// above the high line.
							if(this.widthUnit<20){
								g.setColor(Color.cyan);
								g.setColor(Color.black);
								g.setColor(this.color);
								int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor)));
								int x1 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime));
								g.drawLine(x0,heightUnit,x1,heightUnit-hauteur);

								
								g.setColor(Color.black);
								int dec;
								if(cpt==1){
									num=Integer.toString(cpt);
									dec=0;
									if (clock_symbol.equals("Rising")){
										dec=3; g.drawString(num, (int) ((i)*(widthUnit*ChronoWindow.zoom_factor)+dec), heightUnit-hauteur-10);
									}
									if (clock_symbol.equals("Falling")){
										dec=3; g.drawString(num, (int) ((i)*(widthUnit*ChronoWindow.zoom_factor)+dec), heightUnit-hauteur-10);
									}			
								}
								if(cpt%5==0){
									num=Integer.toString(cpt);
									dec=0;	
									if (clock_symbol.equals("Rising")){dec=3; g.drawString(num, (int) ((i)*(widthUnit*ChronoWindow.zoom_factor)+dec), heightUnit-hauteur-10);}
									if (clock_symbol.equals("Falling")){dec=3; g.drawString(num, (int) ((i)*(widthUnit*ChronoWindow.zoom_factor)+dec), heightUnit-hauteur-10);}
									}
								cpt++;
							}
							else {
								g.setColor(Color.magenta);
								g.setColor(Color.black);
								g.setColor(this.color);
								int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor)));
								int x1 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime));
								g.drawLine(x0,heightUnit,x1,heightUnit-hauteur);
								g.setColor(Color.black);

								num=Integer.toString(cpt);
								cpt++;
									
								int dec=0;
								if (clock_symbol.equals("Rising")){
									g.drawString(num, (int) ((i)*(widthUnit*ChronoWindow.zoom_factor)+dec), heightUnit-hauteur-10);
									}
								if (clock_symbol.equals("Falling")){
									g.drawString(num, (int) ((i)*(widthUnit*ChronoWindow.zoom_factor)+dec), heightUnit-hauteur-10);
								}			
								}								
							}
						}
					}
				else {  /* Draw for setUpTime >0 */
					// With no change at this unit, the first setUpTime pixels are still drawn flat
					// at the current level, because the flat segment below starts after them.
					if ((this.setUpTime >0 )|| (this.bus)) {
						if(this.wave[i]==0 || this.bus){
							g.setColor(Color.red);
							g.setColor(Color.black);
							g.setColor(this.color);
							int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor)));
							int x1 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime - 1.0));
							g.drawLine(x0,heightUnit,x1,heightUnit);		
							g.setColor(Color.black);
						}
						if(this.wave[i]==1 || this.bus){
							g.setColor(Color.blue);
							g.setColor(Color.black);
							g.setColor(this.color);
							int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor)));
							int x1 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime - 1.0));
							g.drawLine(x0,heightUnit-hauteur,x1,heightUnit-hauteur);							
							g.setColor(Color.black);
						}
					}
				}
			
			// The flat segment runs from the end of the slant to the start of the next unit; a bus
			// draws both levels, giving the two parallel lines of a bus value.
			if (!type.equals("Empty")){
				if (signal_show){
					if(this.wave[i]==0 || this.bus){
						g.setColor(Color.green);
						g.setColor(Color.black);
						g.setColor(this.color);
						int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime));
						int x1 = ((int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)));
						g.drawLine(x0,heightUnit,x1,heightUnit);						
						g.setColor(Color.black);
					}
					if( this.wave[i]==1 || this.bus){
						g.setColor(Color.orange);
						g.setColor(Color.black);
						g.setColor(this.color);
						int x0 = ((int) (i*(widthUnit*ChronoWindow.zoom_factor) + setUpTime));
						int x1 = ((int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)));
						g.drawLine(x0,heightUnit-hauteur,x1,heightUnit-hauteur);							
						g.setColor(Color.black);
					}
				}
			}
			    } // close the IF for the time line case
		    } // close the for to draw all the signals
		
		if(this.bus) g.translate(setUpTime/2,0);
		
		if(this.clkToQdelay) g.translate((int) (this.widthUnit*ChronoWindow.zoom_factor/2),0);
				
		// The clip is removed rather than restored, so a caller cannot rely on a clip set earlier.
		g.setClip(null);
	}

	
	public void setClockSymbol(String symbole) {
		this.clock_symbol  = symbole;
	}
	
	public String getClockSymbol() {
		return this.clock_symbol;
	}
	
	public void addSynchroTiret(Tiret ObjTiret) {
		synchroTiret.add(ObjTiret);
	}
	
	public ArrayList<Tiret> getSynchroTiret(){
		return synchroTiret;
	}

	/**
	 * Reads the tirets and widthUnit of chrono's signal at nbr, not of this object, so chrono must
	 * be non-null and nbr a valid index into signals_2.
	 */
	public void drawSynchroTiret (Graphics g, ChronoPanel chrono, int nbr) {
		for (int i = 0 ; i < (chrono.signals_2.get(nbr).synchroTiret.size()); i++){
				g.setColor(chrono.signals_2.get(nbr).synchroTiret.get(i).color);
				String name = chrono.signals_2.get(nbr).synchroTiret.get(i).getText();
				boolean selected = chrono.signals_2.get(nbr).synchroTiret.get(i).getSelected();
				boolean vertice_left_selected = chrono.signals_2.get(nbr).synchroTiret.get(i).get_vertice_left_selected();
				boolean vertice_right_selected = chrono.signals_2.get(nbr).synchroTiret.get(i).get_vertice_right_selected();
				int widthUnit = chrono.signals_2.get(nbr).widthUnit;
				int nstart = chrono.signals_2.get(nbr).synchroTiret.get(i).getNStart();
				int nEnd = chrono.signals_2.get(nbr).synchroTiret.get(i).getNEnd();
				int new_x0 = (int) ((nstart)*(widthUnit*ChronoWindow.zoom_factor));
				int new_x1 = (int) ((nEnd)*(widthUnit*ChronoWindow.zoom_factor));
				int y0 = chrono.signals_2.get(nbr).synchroTiret.get(i).getY0();
				int y1 = chrono.signals_2.get(nbr).synchroTiret.get(i).getY1();
			
				Graphics2D g2 = (Graphics2D) g;
				
				// Each of the three strokes is 3 pixels wide when its part (left side, right side,
				// whole tiret) is selected and 1 pixel otherwise.
				if (vertice_left_selected)
					g2.setStroke(new BasicStroke(3f));
				else
					g2.setStroke(new BasicStroke(1f));
	
				g.drawLine(new_x0,y0,new_x0,y1);
	
				if (vertice_right_selected)
					g2.setStroke(new BasicStroke(3f));
				else
					g2.setStroke(new BasicStroke(1f));
	
				g.drawLine(new_x1,y0,new_x1,y1);
	
				if (selected)
					g2.setStroke(new BasicStroke(3f));
				else
					g2.setStroke(new BasicStroke(1f));
	
				g.drawLine(new_x0,y1,new_x1,y1);
	
				// Arrowheads are 12 pixels long and open 5 pixels above and below the horizontal
				// line at y1.
				g.drawLine(new_x0,y1,new_x0+12,y1-5);
				g.drawLine(new_x0,y1,new_x0+12,y1+5);
	
				g.drawLine(new_x1,y1,new_x1-12,y1-5);
				g.drawLine(new_x1,y1,new_x1-12,y1+5);
	
	
				int xmilieu = (new_x1+ new_x0)/2;
	
				// The text is centred on its width plus 8, so it sits 4 pixels left of the exact
				// middle.
				int l = ChronoPanel.metrics.stringWidth(name)+8;
				int dec = xmilieu-l/2;
				g.drawString(name, dec, y1-4);
		}
	}
	
	
	public void drawBusFillOptions(Graphics g, int min, int max) {
		Rectangle2D clip = new Rectangle2D.Float(min, 0, max-min, heightUnit+1);
		g.setClip(clip);
		if(this.bus) g.translate(-setUpTime/2,0);
		if(this.clkToQdelay) g.translate((int) (-this.widthUnit*ChronoWindow.zoom_factor/2),0);
		
		// Checks only the first 200 units. left is the unit start plus the setup time (0 for unit
		// 0) and endData is the pixel after the run's last unit.
		for(int i=0; i<200; i++) { 
				int left = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
				if(i==0) left = 0;
				int endData = (int) (((getNextChange(i)+1)*(widthUnit*ChronoWindow.zoom_factor)));
				if(busFill[i]) {
					
					// Lightens each colour channel by 150, capped at 255: black becomes (150, 150,
					// 150).
					g.setColor(new Color(Math.min(color.getRed()+150,255), Math.min(color.getGreen()+150,255), Math.min(color.getBlue()+150,255)));
					
					g.fillRect(left, heightUnit-hauteur, endData-left, hauteur);
					
					int start = setUpTime/2;	
					
					// For each pixel of half the setup time, up to four vertical lines of growing
					// height taper the fill into the slanted edge at its left end.
					if ((left !=0) && (setUpTime != 0))  {
						for(int j=0; j<start; j++) {
							if (j==0) g.drawLine(left-3, 31, left-3, 34);
							if (j==1) g.drawLine(left-2, 28, left-2, 38);
							if (j==2) g.drawLine(left-1, 25, left-1, 40);
							if (j==3) g.drawLine(left, heightUnit-hauteur, left, heightUnit);
						}
		      	 }
					
					// The right end gets the same taper unless the run ends exactly at
					// getLastDisplayed(max).
					if ((endData !=getLastDisplayed(max)) && (setUpTime != 0)) {
						for(int j=start; j>=0; j--) {
							if (j==3) g.drawLine(endData+start-4, heightUnit-hauteur, endData+start-4, heightUnit);
							if (j==2) g.drawLine(endData+start-3, 25, endData+start-3, 40);
							if (j==2) g.drawLine(endData+start-2, 28, endData+start-2, 38);
							if (j==0) g.drawLine(endData+start-1, 31, endData+start-1, 34);
						}
					}
					
					g.setColor(this.color);
					
				}
				
				if(busNames[i] != null) {
					// The label is centred between the run's start and its end, the end capped at
					// getLastDisplayed(max), on the baseline heightUnit - 8.
					endData = (int) Math.min(((getNextChange(i)+1)*(widthUnit*ChronoWindow.zoom_factor)), getLastDisplayed(max));
					g.drawString(busNames[i], (left+endData)/2-ChronoPanel.metrics.stringWidth(busNames[i])/2, heightUnit-8);
				}
			}
		if(this.bus) g.translate(setUpTime/2,0);
		if(this.clkToQdelay) g.translate((int) (this.widthUnit*ChronoWindow.zoom_factor/2),0);
		g.setClip(null);
	}
	
	/**
	 * Zeroes wave and wave_copy for getSizeWave entries; labels and fill flags are left as they
	 * are.
	 */
	public void clear() {
		for(int i=0 ; i < ObjParameter.getSizeWave() ; i++) {
			wave[i] = 0;
			wave_copy[i] = 0;
		}
	}
	
	public void setColor(Color color) {
		
	}
}
