package DFT;

/**
 * Discrete Fourier transform of real samples.
 */
public class DftGen {

	/**
	 * Magnitude of each bin k = 0..N-1 of the transform of the N samples; bin 0 is the continuous
	 * part, N times the mean.
	 */
	public static float[] from(float[] samples) {
		int n = samples.length;
		float[] magnitude = new float[n];
		for (int k = 0; k < n; k++) {
			double re = 0;
			double im = 0;
			for (int t = 0; t < n; t++) {
				double angle = 2 * Math.PI * k * t / n;
				re += samples[t] * Math.cos(angle);
				im -= samples[t] * Math.sin(angle);
			}
			magnitude[k] = (float) Math.sqrt(re * re + im * im);
		}
		return magnitude;
	}
}
