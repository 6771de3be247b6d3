package signals;

import base.parameters;

/**
 * Asynchronous Signal class extends Signals object, it does not depend on clock edge.
 */
public class AsyncSignal extends Signals {

	private static final long serialVersionUID = 1L;	
	private parameters ObjParameter = new parameters();
	
	/**
     * Constructs an AsyncSignal object.
     *
     * @param text String name of the Signal.
     */
	public AsyncSignal(String text) {
		// No setId call here, so clockDomainId copies whatever id already holds.
		this.name = text;
		clockDomainId = id;
		widthUnit = 20;
		type_obj = "AsyncSignal";
		option_selection_actif = true;
		option_show_actif = true;
		signal_selection = true;
		signal_show = true;	
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";	
		clock_name = "";
	}
	
	/**
     * Constructs an AsyncSignal object with a width unit.
     *
     * @param text String name of the Signal.
     * @param t Integer width unit.
     * @param clock String clock name.
     */
	public AsyncSignal(String text, int t, String clock) {
		// Must run before clockDomainId = id so the signal becomes its own clock domain.
		setId();
		this.name = text;
		clockDomainId = id;
		widthUnit = t;
		type_obj = "AsyncSignal";
		option_selection_actif = true;
		option_show_actif = true;
		signal_selection = true;
		signal_show = true;	
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";	
		clock_name = clock;
		// Assumes wave holds at least getSizeWave() entries.
		for(int i=0;i<ObjParameter.getSizeWave();i++){
			wave[i] = 0;
		}
	}
	
    @Override
	public void generate(boolean rst) {

	}
}
