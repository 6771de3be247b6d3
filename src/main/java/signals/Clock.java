package signals;

import base.parameters;

import java.awt.Color;

/**
 * Clock class extends Signals object, it defines a clock signal.
 */
public class Clock extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();
	
	/**
     * Constructs a Clock object.
     *
     * @param text String name of the Clock.
     */
	public Clock(String text) {
		name = text;
		clock = true;
		widthUnit = 20;
		type_obj= "Clock";
		// A clock's period equals its width unit.
		period = widthUnit;
		option_selection_actif = false;
		option_show_actif = true;
		signal_selection = true;
		signal_show = true;
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";
		clock_type = "";
		clock_duty_cycle = 0;
	}

	/**
     * Constructs a Clock object with a clock symbol.
     *
     * @param text String name of the Clock.
     * @param t Integer period.
     * @param symbol String clock symbol.
     */
	public Clock(String text, int t, String symbol) {
		// Fields that init reads, such as clock_duty_cycle, must be set before calling it.
		type_obj= "Clock";
		clock_symbol = symbol;
		clock_type = "";
		init(text, t);
	}    
	
	/**
     * Constructs a Clock object with a duty cycle ratio.
     *
     * @param text String name of the Clock.
     * @param t Integer period.
     * @param r duty cycle ratio.
     */
	public Clock(String text, int t, float r) {
		type_obj= "Clock";
		// Set before init, because init picks the waveform from this value.
		clock_duty_cycle = r;
		clock_type = "";
		init(text, t);
	}    
	
	/**
     * Constructs a Clock object with a clock symbol and a duty cycle ratio.
     *
     * @param text String name of the Clock.
     * @param t Integer period.
     * @param type String type of clock.
     * @param symbol String clock symbol.
     * @param r duty cycle ratio.
     */
	public Clock(String text, int t, String type, String symbol, float r) {
		type_obj= "Clock";
		clock_type = type;
		clock_symbol = symbol;
		clock_duty_cycle = r;
		init(text, t);
	}    
	
	/**
     * Constructs a Clock object with a synchronous clock ratio.
     *
     * @param text String name of the Clock.
     * @param t Integer period.
     * @param i Integer clockDomainId.
     * @param f Float clock ratio.
     */
	public Clock(String text, int t, int i, float f) {
		ratio = f;
		type_obj = "Clock";
		clock_type = "";
		init(text, t);
		clockDomainId = i;
	} 

	/**
     * Init the clock object.
     *
     * @param text String name of the Clock.
     * @param t Integer period.
     */
	public void init(String text, int t) {
		// setId runs first so clockDomainId takes the new id.
		setId();
		clockDomainId = id;
		name = text;
		clock = true;
		widthUnit = t;
		period = t;
		setColor(Color.BLACK);
		option_selection_actif = false;
		option_show_actif = true;
		signal_selection = true;
		signal_show = true;
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";
		// Zero duty cycle gives a plain toggle starting low: 0,1,0,1,...
		if (clock_duty_cycle == 0) {
			boolean high=false;
			for(int i=0;i<ObjParameter.getSizeWave();i++){
					if (high){
						wave[i] = 1;
					}
					if (!high) {
						wave[i] = 0;
					}
					high = !high;
			}
		} else {
			// repeat = (int)(1/r)-1 low samples follow each high one. For r = 0.5, repeat is 1:
			// 1,0,1,0; for r = 0.25 the wave is high every fourth sample.
			int repeat = (int) (1/clock_duty_cycle)-1;
			int cpt = 0;
			for(int i=0;i<ObjParameter.getSizeWave();i++){
	
					if (i==0) {
						wave[i] = 1;
					} else {
						if (cpt<repeat) {
							wave[i] = 0;
							cpt++;
						} else {
							wave[i] = 1;
							cpt = 0;
						}
					}
			}
		}
	}
	
    @Override
	public void generate(boolean rst) {
		if (rst == false) {
			for(int i=0;i<ObjParameter.getSizeWave(); i++){
			
			}
		} else {
			// Regenerates duty-cycle clocks with the same pattern as init; a zero duty cycle
			// starts high: 1,0,1,0,...
			if (clock_duty_cycle == 0) {
				for(int i=0;i<ObjParameter.getSizeWave();i++){
					wave[i] = (i+1)%2;
				}
			} else {
				int repeat = (int)(1/clock_duty_cycle)-1;
				int cpt = 0;
				for(int i=0;i<ObjParameter.getSizeWave();i++){
					if (i==0) {
						wave[i] = 1;
					} else {
						if (cpt<repeat) {
							wave[i] = 0;
							cpt++;
						} else {
							wave[i] = 1;
							cpt = 0;
						}
					}
				}
			}
		}

	}
	
	/**
     * Generates a clock.
     *
     * @param rst true to begin on a rising edge.
     */
	public void origin_generate(boolean rst) {
		// true starts high (1,0,1,...), false starts low (0,1,0,...).
		if (rst) {
			boolean bt=false;
			// Writes a fixed 1000 samples, not getSizeWave(), so wave must hold at least 1000
			// entries.
			for(int i=0;i<1000;i++){
					if (bt){
						wave[i] = 0;
					}
					if (!bt) {
						wave[i] = 1;
					}
					bt = !bt;
			}
		} else {
			boolean bt=false;
			for(int i=0;i<1000;i++){
					if (bt){
						wave[i] = 1;
					}
					if (!bt) {
						wave[i] = 0;
					}
					bt = !bt;
			}
		}
	}
}
