/*
 * Runs a loop on the thread that executes it: every 500 ms it prints a line and calls
 * ChronoWindow.reorder_signals, until stopClock clears the flag.
 */
package base;

import javax.swing.JComponent;

class RefreshRunnable extends JComponent implements Runnable {
	
	/**
	 * The flag is volatile, so a stopClock call from another thread reaches the loop, which exits
	 * after its current sleep.
	 */
	private volatile boolean keepRunning;

	 public RefreshRunnable() {
		 
		 
		 
	 }
	 
	 public void run()
	    {
	        runClock();
	    }

	    public void runClock()
	    {
	       
	        long normalSleepTime = 500;
	        
	        
	        // A stopClock call made before this line is overwritten by it.
	        keepRunning = true;
	        while (keepRunning)
	        {
	            try
	            {
	            	
	            	
	            	
	                // An interrupt only cuts this sleep short, because the catch ignores it.
	                Thread.sleep(normalSleepTime);
	                System.out.println("Refresh jlist");
					ChronoWindow.reorder_signals();
	               
	                
	            	
	            	
	            	
	            }
	            catch (InterruptedException e)
	            {
	            }

	        }
	    }

	    public void stopClock()
	    {
	        keepRunning = false;
	        System.out.println("OFF");
	    }
	    
	    
}
