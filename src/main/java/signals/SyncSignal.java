package signals;

import base.ChronoWindow;
import base.parameters;

import java.awt.FontMetrics;

/**
 * SyncSignal class extends Signals class, it defines a synchronous signal.
 */
public class SyncSignal extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();
	/**
	 * Static, so one value is shared by every SyncSignal.
	 */
	public static FontMetrics metrics;
	
	/**
     * Constructs a SyncSignal object.
     *
     * @param text String name of the Signal.
     */
	public SyncSignal(String text) {
		this.name = text;
		this.dependsOnClk = true;
		this.type_obj = "SyncSignal";
		this.option_selection_actif = true;
		this.option_show_actif = true;
		this.signal_selection = true;
		this.signal_show = true;	
		signal_origin = 0;
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "";	
		this.clock_name = "";
		// Width unit is 0 until set elsewhere.
		this.widthUnit = 0;
	}
	
	/**
     * Constructs a SyncSignal object.
     *
     * @param text String name of the Signal.
     * @param i Integer clockDomainId.
     * @param clock String clock name.
     */
	public SyncSignal(String text, int i, String clock) {
		// id is set, but clockDomainId is taken from the caller below.
		this.setId();
		this.name = text;
		this.dependsOnClk = true;
		this.clockDomainId = i;
		this.type_obj = "SyncSignal";
		this.option_selection_actif = true;
		this.option_show_actif = true;
		this.signal_selection = true;
		this.signal_show = true;	
		signal_origin = 0;
		this.signal_dragged = false;
		this.dragged_gap = 0;
		this.dragged_sens = "";	
		this.clock_name = clock;
		
		// take the width unit of the named clock in the active chronogram
		for (int j=0;j<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();j++) {
			// Needs ChronoWindow.chrono and ChronoWindow.active to name an open chronogram when
			// this constructor runs. This local shadows the field.
			String type_obj = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(j).type_obj;
			if (type_obj.equals("Clock")) {
				String clk_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(j).name;
				// A null or unmatched clock name never matches, so widthUnit keeps its prior
				// value.
				if (clk_name.equals(clock)) {
					// The first matching Clock wins if names repeat.
					this.widthUnit = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(j).widthUnit;
					break;
				}
			}
		}

		
		for(int j=0;j<ObjParameter.getSizeWave();j++){
			this.wave[j] = 0;
		}
	}
	
    @Override
	public void generate(boolean rst) {
		
	}
}
