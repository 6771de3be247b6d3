/*
 * Runs a polling loop on its own thread: every 500 ms it prints a message and calls
 * ChronoWindow.reorder_signals, until stopClock clears keepRunning.
 */
package base;

import javax.swing.JComponent;

class xxxRefreshRunnable extends JComponent implements Runnable { 

    private volatile boolean keepRunning;

     public xxxRefreshRunnable() {

     }

     public void run() {
         runClock ();
     }

     public  void runClock () {
    	 long normalSleepTime = 500L;	// Default sleep time in ms
    	 
         // The flag is set here rather than in the constructor, so a stopClock call made before
         // the loop starts is overwritten and the loop still runs.
         keepRunning = true;
         while (keepRunning) {
             try {
            	
                 Thread.sleep (normalSleepTime); 
                 
                 System.out.println("Refresh Jlist - Thread runnable on going");

                 
                 ChronoWindow.reorder_signals();
                 
                
             }
             catch (InterruptedException e) {
             }
         }
         
     }
     
     public void stopClock () {
         keepRunning = false;
         System.out.println("OFF");

     }
 }
