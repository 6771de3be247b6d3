/*
 * Builds pixel grids for one clock of a chart in ChronoWindow.chrono. The clock width, scaled by
 * the shared ChronoWindow.zoom_factor, sets the step of four 5000-entry arrays that start after a
 * left margin, xorigin. The constructor and updateGridObj set time and xorigin and then call
 * computeGrid, which rewrites the arrays in place. findgrid refreshes the margin and clock index
 * from the chart's signals, rebuilds the grid and snaps a mouse x to a step.
 */
package base;

import java.io.Serializable;

import javax.swing.JOptionPane;

public class GridObj implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each array holds one entry per step index i, from 0 to 4999, and computeGrid fills all four.
	 */
	private int[] grid_table = new int[5000];
	private int[] grid_snap = new int[5000];
	private int[] grid = new int[5000];
	private int[] grid_vertices = new int[5000];
	/**
	 * xorigin is the pixel margin that grid_snap and grid_table start from; time is the clock
	 * width before zoom.
	 */
	int xorigin=0;
	int active=0;
	public String clock_name = "";
	int clock_id=0;
	int time=0;
	
	public GridObj() {
	
		
	}

	public GridObj(int active,String clock_name) {
		
		this.active = active;
		this.clock_name = clock_name;
		
	     // time must be set before the computeGrid call below, because that method reads it
	     // together with xorigin.
	     this.time = ChronoWindow.chrono.get(active).findClockWidth(clock_name);
	    
	     
        /*-----------------------------
        //  SET XORIGIN
		 * ----------------------------*/
		
	
		
		int length = ChronoPanel.metrics.stringWidth(clock_name);
		// The margin is the label width plus 13, but never below 30: a 50-pixel name gives 63, and
		// a 10-pixel name gives 30.
		xorigin = Math.max(length + 13, 30);

		
       	computeGrid(); 
		
	
	}
	
	
	/**
	 * Only a name wider than the current xorigin raises it, to that width plus 13, so the margin
	 * never shrinks here. Starting from 30, a 40-pixel name sets 53.
	 */
	public int find_x_origin(int active) {
		
		int length=0;
		
		for(int i=0;i<ChronoWindow.chrono.get(active).signals_2.size();i++) 
	    {
			length=ChronoPanel.metrics.stringWidth(ChronoWindow.chrono.get(active).signals_2.get(i).name);
				
				if(length>xorigin) 
				{
				  xorigin = Math.max(length + 13, 30);

				}
	    }
		
		
	return 	xorigin;
		
	}
	
	/**
	 * Scans the chart at ChronoWindow.active and returns the index of the first signal typed Clock
	 * with this name, or 0 if none matches.
	 */
	public int find_clock_id(String clock_name) {
		
	    int indice=0;
		
		for(int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++) 
	    {
			
			if   (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj.equals("Clock")) {
				
				if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name.equals(clock_name)) {
					 
					indice=i;
					break;
					
				}
					
			}
					
			
	    }
		
	return indice;	
		
	}
		

	  public void computeGrid() {
			
		  // Step i sits at width*i in grid and at xorigin plus that in grid_snap, and grid_table
		  // adds half a step. With time 20, zoom 1.5 and xorigin 40, the step is 30, grid_snap[2]
		  // is 100 and grid_table[2] is 115.
		  int width_calculation = (int) (time * ChronoWindow.zoom_factor);
			int middle_time = width_calculation / 2;
			
			for (int i = 0; i < grid_table.length; i++) {
				grid[i] = width_calculation * i;
				grid_snap[i] = xorigin + width_calculation * i;
				grid_table[i] = grid_snap[i] + middle_time;
				// Only odd indices are written, so even entries of grid_vertices keep their
				// initial 0.
				int even = i % 2;
				if (even != 0) {
					grid_vertices[i] = grid[i];
				}
				
			}
	    
	  }
	  
	  /**
	   * If entry i of the active chart still names the clock in mem_old_name, it takes
	   * mem_new_name, that clock's width, and max_shift as its xorigin. The computeGrid call
	   * afterwards rebuilds this object's arrays.
	   */
	  public void updateGridObj(int i,int max_shift) {
		  
		  int width = 0;
		  
		  if ( ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).getClockname().equals(ChronoWindow.chrono.get(ChronoWindow.active).mem_old_name) ) {
			  
			  ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).setClockname( ChronoWindow.chrono.get(ChronoWindow.active).mem_new_name   );
			  
			   width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(ChronoWindow.chrono.get(ChronoWindow.active).mem_new_name);
			 
			   ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).time=width;
			 
				ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).xorigin=max_shift;
			   
		  }
				
		      computeGrid();

			
	  }

	/**
	 * Performs the same computation as computeGrid, from the same fields.
	 */
	public void zzzzzupdateGrid() {
		
		int width_calculation = (int) (time * ChronoWindow.zoom_factor);
		
		int middle_time = width_calculation / 2;
		
		for (int i = 0; i < grid_table.length; i++) {
			grid[i] = width_calculation * i;
			grid_snap[i] = xorigin + width_calculation * i;
			grid_table[i] = grid_snap[i] + middle_time;
			int even = i % 2;
			if (even != 0) {
				grid_vertices[i] = grid[i];
			}

		}
		
	}
	
	/**
	 * Returns {snapped x, xorigin, step count n}.
	 */
	public int[] findgrid(int xmouse,String clock_name) {
		
		
		int xgrid = 0;
		
		this.xorigin=find_x_origin(this.active);
		this.clock_id=find_clock_id(clock_name);
		
		
		
		/*-----------------------------
		// SNAP TO GRID
		-----------------------------*/
		
		this.computeGrid();
		
		// The loop has no break, so xgrid comes from the last step at or left of xmouse.
		if (xmouse >= grid_snap[0]) {
			for (int i = 0; i < grid_snap.length; i++) {
				
				if (xmouse >= grid_snap[i]) {
					
					/*-------------------------------------------
    				// CALCULATE SNAP GRID TIME RELEASED POINT
    				 -------------------------------------------*/
    				int delta = xmouse - grid_snap[i]; 
    		

    			// Within half a scaled widthUnit the mouse snaps left; otherwise it snaps to the
    			// next step, capped at the last index. With steps at 100 and 130 and a threshold
    			// of 15, x 112 gives 100 and x 120 gives 130.
    			if (delta <= ChronoWindow.chrono.get(this.active).signals_2.get(this.clock_id).widthUnit *  ChronoWindow.zoom_factor / 2.0 ) 
        		{
        			
        		    xgrid = grid_snap[i];
    
        		} 
        		else 
        		{
       
               	xgrid = grid_snap[Math.min(i+1, grid_snap.length-1)];
      
        		}   	
    			}
    			
		}//--end for
		}
		
		else {
			xgrid = grid_snap[0];
		}
		
	
		/*------------------------------------
		 * CALCULATE GRID TIME RELEASED NUMBER
		 ------------------------------------*/
       int n = 0;
       // With xgrid 130 and xorigin 40, a diff of 90 over a 30-pixel step gives n 3. A step that
       // truncates to 0 makes the % throw ArithmeticException.
       int diff=xgrid-this.xorigin;
       
       // n is set only when the offset is an exact multiple of the scaled width unit, truncated as
       // computeGrid truncates it; otherwise it stays 0 and an error dialog opens.
       if ( diff % (int) (ChronoWindow.chrono.get(this.active).signals_2.get(this.clock_id).widthUnit * ChronoWindow.zoom_factor) == 0) 
   	    {
   	    	n = diff / (int) (ChronoWindow.chrono.get(this.active).signals_2.get(this.clock_id).widthUnit * ChronoWindow.zoom_factor);
   	   }
   	   else 
   	   {
   		 System.out.println(" MISMATCH ");
				JOptionPane.showMessageDialog(null, " Probl\u00e9me avec la grille !!!", "Error", JOptionPane.ERROR_MESSAGE);

   	   }	
       int[] ar = new int[3];
	   ar[0] = xgrid;
	   ar[1] = this.xorigin;
       ar[2] = n;

		return ar;
		
		
	} 
	
	/**
	 * The getters return the arrays themselves, so callers see every later computeGrid rewrite.
	 */
	public int[] getGridTable() {

		return (grid_table);
	}

	public int[] getGridSnap() {

		return (grid_snap);
	}

	public int[] getGrid() {

		return (grid);
	}

	public int getGridVertices(int indice) {
		return (grid_vertices[indice]);
	}

	public void setClockname(String val) {
		
		clock_name = val;
	}
	
	public String getClockname() {
		
 
		return(clock_name);
		
	} 
	
	
	


}
