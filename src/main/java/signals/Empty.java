package signals;

import base.parameters;

/**
 * Empty class extends Signals object, it defines an empty zone in the work area.
 */
public class Empty extends Signals {

	private static final long serialVersionUID = 1L;
	private parameters ObjParameter = new parameters();
	
	/**
     * Constructs a empty object.
     */
	public Empty() {
		type_obj = "Empty";
		signal_selection = true;
		signal_show = true;
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";	
	}
	
	/**
     * Constructs a empty object.
     *
     * @param text String name of the Empty.
     */
	public Empty(String text) {
		type_obj = "Empty";
		name = text;
		clock = true;
		widthUnit = 20;
		empty = "vide";
		signal_selection = true;
		signal_show = true;	
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";	
	}

	/**
     * Constructs a Empty object with a clock symbol.
     *
     * @param text String name of the Empty.
     * @param t Integer period.
     * @param symbol String clock symbol.
     */
	public Empty(String text, int t, String symbol) {
		// clock_symbol is set before init, which does not touch it.
		type_obj = "Empty";
		clock_symbol = symbol;
		init(text, t);
	}    
	
	/**
     * Constructs a Empty object with a synchronous clock ratio.
     *
     * @param text String name of the Empty.
     * @param t Integer period.
     * @param i Integer clockDomainId.
     * @param f Float clock ratio.
     */
	public Empty(String text, int t, int i, float f) {
		ratio = f;
		type_obj = "Empty";
		init(text, t);
		clockDomainId = i;
	} 

	/**
     * Init the Empty object.
     *
     * @param text String name of the Empty.
     * @param t Integer period.
     */
	public void init(String text, int t) {
		setId();
		clockDomainId = id;
		name = text;
		clock = true;
		widthUnit = t;
		period = t;
		signal_selection = true;
		signal_show = true;
		signal_origin = 0;
		signal_dragged = false;
		dragged_gap = 0;
		dragged_sens = "";

		// Starts low: 0,1,0,1,...
		boolean bt=false;
		for(int i=0;i<ObjParameter.getSizeWave();i++){
				if (bt){
					wave[i] = 1;
				}
				if (!bt) {
					wave[i] = 0;
				}
				bt = !bt;
		}
	}
	
	
    @Override
	public void generate(boolean rst) {
		// true starts high (1,0,1,...); false gives the same low-start pattern as init.
		if (rst == true) {
			boolean bt=false;
			for(int i=0;i<ObjParameter.getSizeWave();i++){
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
			for(int i=0;i<ObjParameter.getSizeWave();i++){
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
	
	/**
	 * The text of an Empty is stored in name.
	 */
	public String getText() {
		
		return this.name;
	}
	
	public void setText(String val) {

		this.name = val;
	}	
}
