package base;

import java.io.Serializable;

/**
 * Serializable, so changing serialVersionUID makes previously written instances unreadable.
 */
public class parameters implements Serializable{

	/**
	 * Object containing all preferences for concurrencyc charts
	 */
	
	private static final long serialVersionUID = 1L;

	int size_wave = 10000; //number of pixels of the MAXWINDOW for 100% on the canvas. This parameter influences zooming.
	// BUT the minimum zoom will be at window level.
	

public int getSizeWave() {
	return size_wave;
}
}
