package signals;

import base.parameters;

/**
 * TimeLine class extends Signals object, it defines a undefined zone in the work area.
 */
public class TimeLine extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();
	
	/**
     * Constructs a TimeLine object.
     *
     * @param text String name of the TimeLine.
     */
	public TimeLine(String text) {
		name = text;
		// Only this constructor sets clock; the other leaves it unset.
		clock = true;
		widthUnit = 20;
		type_obj = "TimeLine";
		signal_selection = true;
		signal_show = true;	
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";	
	}

	/**
     * Constructs a TimeLine object.
     *
     * @param text String name of the value.
     * @param info String value info.
     * @param start String start.
     * @param stop String stop.
     */
	public TimeLine(String text, String info, String start, String stop) {

		setId();
		name = text;
		clockDomainId = id;
		widthUnit = 20;
		type_obj = "TimeLine";
		signal_selection = true;
		signal_show = true;	
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";	
		// text_value repeats the name.
		text_value = text;
		text_info = info;
		start_value = start;
		stop_value = stop;
		
		
		for(int i=0;i<ObjParameter.getSizeWave();i++){
			// start and stop must parse as integers, or NumberFormatException is thrown. The range
			// is inclusive: start 3, stop 5 sets indices 3, 4 and 5 to 1. If stop is less than
			// start, every sample stays 0.
			if(i<Integer.parseInt(start)) {
				wave[i] = 0;
			}
			if (i>=Integer.parseInt(start) && i<=Integer.parseInt(stop)) {
				wave[i] = 1;
			}
			if(i>Integer.parseInt(stop)) {
				wave[i] = 0;
			}
		}
	}
	
    @Override
	public void generate(boolean rst) {
    	
	}
}
