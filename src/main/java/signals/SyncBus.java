package signals;

import base.parameters;

/**
 * Bus class extends Signals object, it defines a bus.
 */
public class SyncBus extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();
	
	/**
     * Constructs a Bus object.
     *
     * @param text String name of the Bus.
     */
	public SyncBus(String text) {
		// No setId call; id and clockDomainId keep their prior values.
		this.name = text;
        this.setUpTime = 8;
        this.bus = true;
        this.dependsOnClk = true;
		this.type_obj= "SyncBus";
		this.option_selection_actif = true;
		this.option_show_actif = true;
		this.signal_selection = true;
		this.signal_show = true;
		signal_origin = 0;
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "";
		this.clock_name = "";
	}
	
	/**
     * Constructs a Bus object.
     *
     * @param text String name of the Bus.
     * @param i Integer clockDomainId.
     * @param clock String clock name.
     */
	public SyncBus(String text, int i, String clock) {
		// clockDomainId comes from the caller, not from the new id, which ties the bus to an
		// existing clock domain.
		this.setId();
		this.clockDomainId = i;
		this.name = text;
        this.setUpTime = 8;
        this.bus = true;
        this.dependsOnClk = true;
		this.type_obj= "SyncBus";
		this.option_selection_actif = true;
		this.option_show_actif = true;
		this.signal_selection = true;
		this.signal_show = true;
		signal_origin = 0;
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "";
		this.clock_name = clock;
		// Assumes wave holds at least getSizeWave() entries.
		for(int j=0;j<ObjParameter.getSizeWave();j++){
			this.wave[j] = 0;
		}
	}
	
    @Override
	public void generate(boolean rst) {

	}
}
