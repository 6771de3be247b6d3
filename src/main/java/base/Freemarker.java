package base;

import tools.ObjLine;

//********************************************************************************************************
//
// CLASS FREEMARKER 
//
//********************************************************************************************************

public class Freemarker {
	
	// ***************************************
	// NOFREEMARKER MEMBERS
	// ***************************************

	private int [] array_storage_result = null;
	private int barLine_nosnap_x_start_delta = 0, barLine_nosnap_x_end_delta = 0;

	
	// ***************************************
	// FREE MARKER OBJECT
	// ***************************************
		
	public void zoom_shift_calculation(ObjLine object) {
	    
		int max_shift  = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(object.getAttachedClockName());

	    array_storage_result = null;
		// xfindbis is read as [0] x position and [1] index n, so it must return at least two
		// elements.
		array_storage_result = ChronoWindow.chrono.get(ChronoWindow.active).xfindbis(object.getX0(), object.getAttachedClockName());
		
		object.setXStartNoSnap(array_storage_result[0]); object.setNStartNoSnap(array_storage_result[1]);

	    array_storage_result = null; 
		array_storage_result = ChronoWindow.chrono.get(ChronoWindow.active).xfindbis(object.getX1(), object.getAttachedClockName());
		
		object.setXEndNoSnap(array_storage_result[0]); object.setNEndNoSnap(array_storage_result[1]);

		// Calcul des position de fin et de départ de chaque element à partir des decalage de cache

        int min_calc = (int) ((max_shift) + (object.getNStartNoSnap()) * width * ChronoWindow.zoom_factor); // position calcul de départ
        
        int max_calc = (int) ((max_shift) + (object.getNEndNoSnap()) * width * ChronoWindow.zoom_factor); // position calcul de fin
       
	    int min_draw = object.getX0(); // position calcul pixel départ
	    
	    int max_draw = object.getX1(); // position calcul pixel fin
        
        // All four flags are cleared first, so an end whose computed and drawn positions are equal
        // ends with both of its flags false. Its delta on the object is left as set by an earlier
        // call.
        object.setNoSnapCas1(false); object.setNoSnapCas2(false); object.setNoSnapCas3(false); object.setNoSnapCas4(false);
	    
	    
	    if (min_calc > min_draw) { // le calcul de départ est a droite du calcul pixel

	    	barLine_nosnap_x_start_delta = min_calc - min_draw; object.setNoSnapXStartDelta(barLine_nosnap_x_start_delta); object.setNoSnapCas1(true); object.setNoSnapCas2(false);
	    	                  
	    	System.out.println (" -- 1 ---- No Snap CAS1 : " + barLine_nosnap_x_start_delta);
	    }

	    if (min_calc < min_draw) { // le calcul de départ est a gauche du calcul pixel

	    	barLine_nosnap_x_start_delta = min_draw - min_calc; object.setNoSnapXStartDelta(barLine_nosnap_x_start_delta); object.setNoSnapCas1(false); object.setNoSnapCas2(true);
	    	                  
	    	System.out.println (" ---2 --- No Snap : CAS2 : " +  barLine_nosnap_x_start_delta);
	    }

	    if (max_calc > max_draw) { // le calcul de fin est a droite du calcul pixel

	    	barLine_nosnap_x_end_delta = max_calc - max_draw; object.setNoSnapXEndDelta(barLine_nosnap_x_end_delta); object.setNoSnapCas3(true); object.setNoSnapCas4(false);
	    	
	    	System.out.println (" --- 3 --- No Snap :  CAS3 : " + barLine_nosnap_x_end_delta);
	    }

	    if (max_calc < max_draw) { // le calcul de fin est a gauche du calcul pixel

	    	barLine_nosnap_x_end_delta = max_draw - max_calc; object.setNoSnapXEndDelta(barLine_nosnap_x_end_delta); object.setNoSnapCas3(false); object.setNoSnapCas4(true);
	    	
	    	System.out.println (" --- 4 --- No Snap : CAS4 : " + barLine_nosnap_x_end_delta);
	    }

		
	}
	
}
