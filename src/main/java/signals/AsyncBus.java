package signals;

import base.parameters;

/**
 * Asynchronous Bus class extends Signals object, it does not depend on a clock
 * edge.
 */
public class AsyncBus extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();

	/**
	 * Constructs an AsyncBus object.
	 * 
	 * @param text String name of the Bus.
	 */
	public AsyncBus(String text) {
		// No setId call here, so clockDomainId copies whatever id already holds.
		name = text;
		setUpTime = 8;
		bus = true;
		clockDomainId = id;
		widthUnit = 20;
		type_obj = "AsyncBus";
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
	 * Constructs an AsyncBus object with a width unit.
	 * 
	 * @param text  String name of the signal.
	 * @param t     Integer width unit.
	 * @param clock String clock name.
	 */
	public AsyncBus(String text, int t, String clock) {
		// Must run before clockDomainId = id so the bus becomes its own clock domain.
		setId();
		name = text;
		setUpTime = 8;
		bus = true;
		clockDomainId = id;
		widthUnit = t;
		type_obj = "AsyncBus";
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
		for (int i = 0; i < ObjParameter.getSizeWave(); i++) {
			wave[i] = 0;
		}
	}

	@Override
	public void generate(boolean rst) {

	}
}
