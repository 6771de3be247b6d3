/*
 * Builds a signal from an existing one by copying every field, then grows its wave, bus-name and
 * bus-fill arrays when they are shorter than the current wave size from parameters. The arrays are
 * copied by reference, so a signal that is not resized shares them with its source. The bold and
 * color settings are copied last. Waves of equal or greater length are left as they are.
 */
package signals;

import base.parameters;

/**
 * AdaptSignals copies an existing signal and adapts its wave arrays to the
 * current wave size.
 */
public final class AdaptSignals extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();
	
	/**
     * Constructs a AdaptSignals object.
     *
     * @param source Signal to adapt.
     */
	public AdaptSignals(Signals source) {
		this.id = source.id;
		this.widthUnit = source.widthUnit;
		this.name = source.name;
		this.text_value = source.text_value;
		this.start_value = source.start_value;
		this.stop_value = source.stop_value;
		this.text_info = source.text_info;
		this.setUpTime = source.setUpTime;
		this.bus = source.bus;
		this.clock = source.clock;
		this.dependsOnClk = source.dependsOnClk;
		this.selected_for_edit = source.selected_for_edit;
		this.clkToQdelay = source.clkToQdelay;
		// Reference assignment, so without the resize below both signals edit the same arrays.
		this.wave = source.wave;
		this.busNames = source.busNames;
		this.busFill = source.busFill;
		this.ratio = source.ratio;
		this.type_obj = source.type_obj;
		this.clock_symbol = source.clock_symbol;
		this.clock_name = source.clock_name;
		this.clock_duty_cycle = source.clock_duty_cycle;
		this.clock_type = source.clock_type;
		this.ratio = source.ratio;
		this.option_selection_actif = source.option_selection_actif;
		this.option_show_actif = source.option_show_actif;
		this.signal_selection = source.signal_selection;
		this.signal_show = source.signal_show;
		this.period = source.period;
		this.synchroTiret = source.synchroTiret;
		this.signal_origin = source.signal_origin;
		this.signal_dragged = source.signal_dragged;
		this.dragged_gap = source.dragged_gap;
		this.dragged_sens = source.dragged_sens;
		this.clockDomainId = source.clockDomainId;
		this.displayRisingEdges = source.displayRisingEdges;
		this.bool_repeat_choice = source.bool_repeat_choice;
		// Example: with 500 stored samples and a wave size of 1000, entries 0 to 499 are copied,
		// and entries 500 to 999 become 0, null and false.
		if (this.wave.length < ObjParameter.getSizeWave()) {
			System.out.println("Wave size conversion");
			// Keeps the old arrays because the fields are replaced next.
			int tempWave[] = this.wave;
			String tempbusNames[] = this.busNames;
			boolean tempbusFill[] = this.busFill;

			this.wave = new int[ObjParameter.getSizeWave()];
			this.busNames = new String[ObjParameter.getSizeWave()];
			this.busFill = new boolean[ObjParameter.getSizeWave()];

			for (int i = 0; i < ObjParameter.getSizeWave(); i++) {

				// copy the old values, pad the rest of the larger wave
				if (i < tempWave.length) {
					this.wave[i] = tempWave[i];
					// The old busNames and busFill must be at least as long as the old wave, or
					// this copy throws.
					this.busNames[i] = tempbusNames[i];
					this.busFill[i] = tempbusFill[i];
				} else {
					this.wave[i] = 0;
				}

			}
		}
		
		
		if (Boolean.valueOf(source.bold) != null)
		    this.bold = source.bold;
		
		if (source.color != null)
		    this.color = source.color;
	}
	
    /**
     * Does nothing, so the copied wave is kept as it is.
     */
    @Override
	public void generate(boolean rst) {

	}
}
