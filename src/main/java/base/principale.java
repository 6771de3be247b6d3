/*
 * Program entry: shows a SplashScreen built with 3000, then creates the main ChronoWindow and
 * keeps it in window.
 */
package base;

public class principale  {

	private static final long serialVersionUID = 1L;

	public static ChronoWindow window;
	public static String version = " Mars 2020 - DEV17";


 

 
	public static void main(String args[]) {

		SplashScreen splash = new SplashScreen(3000);
		splash.showSplash();
		window = new ChronoWindow();
	
		
		
	}

	




}
