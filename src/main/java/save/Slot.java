/*
 * Writes the active chart window's objects and settings to a file with Java serialization and
 * reads them back. The format is eleven object groups, each an Integer count followed by that many
 * objects, then the time-lapse count, the time-lapse array, the back-lines flag, a version string,
 * antialiasing, the signal-selection option and the zoom factor. Readers must consume the items in
 * exactly this order, because the stream has no markers and each read takes the next object. load
 * puts everything into the active chart. load_serialize fills static holding lists that the
 * getters then hand out. Both readers restrict which classes may be deserialized.
 */
package save;

import base.ChronoWindow;
import base.GridObj;
import base.gestion;
import base.principale;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import signals.AdaptSignals;
import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.BarObj;
import tools.MeasureArrows;
import tools.MeasureLines;
import tools.ObjCurve;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

/**
 * The save and load methods are static and work on ChronoWindow.chrono.get(ChronoWindow.active),
 * so the active index must point at the intended chart before any of them is called.
 */
public class Slot {
	/**
	 * These static lists hold the last snapshot read by load_serialize and are shared by every
	 * caller of the getters.
	 */
	public static ArrayList <Signals> tmp_signals = new ArrayList <Signals> ();
	public static ArrayList <GridObj> tmp_GridObj = new ArrayList <GridObj>();
	public static ArrayList<ObjLine> tmp_Objline = new ArrayList<ObjLine>();
	public static ArrayList<Text> tmp_text = new ArrayList<Text>();
	public static ArrayList<BarObj> tmp_ObjBar = new ArrayList<BarObj>();
	public static ArrayList<ArrowObj> tmp_arrow = new ArrayList<ArrowObj>();
	public static ArrayList<ObjCurve> tmp_curve = new ArrayList<ObjCurve>();
	public ArrayList<Tiret> tmp_tiret = new ArrayList<Tiret>();
	// A chart file holds only the chart's own classes and the JDK types their fields use.
	private static final ObjectInputFilter CHART_CLASSES = ObjectInputFilter.Config.createFilter(
			"base.GridObj;base.parameters;signals.*;tools.*;java.lang.Number;java.lang.Integer;java.lang.Float;java.lang.Boolean;"
			+ "java.lang.String;java.lang.Object;java.util.ArrayList;java.util.UUID;java.awt.Color;java.awt.Point;"
			+ "java.awt.geom.*;!*");
	
	/**
	 * Returns true only after every item is written and the stream is closed. It returns false,
	 * after printing the stack trace, if the file cannot be opened or written.
	 */
	public static boolean save(File fichier) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new BufferedOutputStream(new FileOutputStream(fichier)));
			// The int count is autoboxed to an Integer, which matches the (Integer) cast the
			// readers apply before each group.
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.get(i));
			}
			// The bar, arrow and curve groups come from the chart's gestion_2 holder rather than
			// the chart itself, and they keep the same place in the order on reading.
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.get(i));
			}
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.size());
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.size(); i++) {
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.get(i));
			}
			// The settings follow the eleven groups in this fixed order, and load reads them back
			// in the same order.
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).nbrTimeLapse);
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).timeLapse);
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).displayBackLines);
			oos.writeObject(principale.version);
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).antialiasing);
			oos.writeObject(ChronoWindow.option_selection_signals);
			// the factor the objects are at, so that Open can rescale them to its own
			oos.writeObject(ChronoWindow.zoom_factor);
			// Closing flushes the BufferedOutputStream; without it the last buffered bytes would
			// not reach the file.
			oos.close();
			return true;
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (java.io.IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public static void load(File fichier) {
		int size = 0;
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new BufferedInputStream(new FileInputStream(fichier)));
			// The filter has to be set before the first readObject call, since ObjectInputStream
			// refuses to change the filter once reading has started.
			ois.setObjectInputFilter(CHART_CLASSES);
			try {
				Signals signal = null;
				// A file with fewer objects than its counts announce makes readObject throw
				// EOFException, an IOException, which the outer catch prints.
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					signal = (Signals)ois.readObject();
					// Each deserialized signal is wrapped in an AdaptSignals before it is stored
					// in the chart.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(new AdaptSignals(signal));
				}
				GridObj gridObj = null;
				size = (Integer) ois.readObject();
				for(int j=0; j<size; j++) {
					gridObj = (GridObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.add(gridObj);
				}
				ObjLine objLine = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					objLine = (ObjLine)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(objLine);
				}
				Text text = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					text = (Text)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(text);
				}
				Tiret tiret = null; 
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					tiret = (Tiret)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.add(tiret);
				}
				Assertion assertion = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					assertion = (Assertion)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.add(assertion);
				}
				
				MeasureLines measureLine = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					measureLine = (MeasureLines)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.add(measureLine);
				}
				MeasureArrows measureArrow = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					measureArrow = (MeasureArrows)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.add(measureArrow);
				}
				
				BarObj bar = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					bar = (BarObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.add(bar);
				}
				
				ArrowObj arrow = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					arrow = (ArrowObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.add(arrow);
				}
				
				ObjCurve curve = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					curve = (ObjCurve)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.add(curve);
				}
				
				// The settings are read only after all eleven groups have been consumed, because
				// they sit at the end of the stream.
				ChronoWindow.chrono.get(ChronoWindow.active).nbrTimeLapse = (Integer)ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).timeLapse = (int[][])ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).displayBackLines = (Boolean)ois.readObject();
				// the saved version string is read to advance the stream but not used
				String ver = (String)ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).antialiasing = (Boolean)ois.readObject();
				ChronoWindow.option_selection_signals = (Boolean)ois.readObject();
				// For a file written by save, this read returns the autoboxed zoom factor it
				// stored, cast back to Float.
				try {
					ChronoWindow.chrono.get(ChronoWindow.active).scaled_factor = (Float)ois.readObject();
				} catch (java.io.EOFException e) {
					// files saved before the factor was kept end here: their objects sit at factor 1
					ChronoWindow.chrono.get(ChronoWindow.active).scaled_factor = 1;
				}
				
			} catch (java.lang.ClassNotFoundException err) {
				err.printStackTrace();
			}
			ois.close();
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static void load_serialize(File fichier, int indice_undo) {
		int size = 0;
		// Clearing the same list objects means each call replaces the previous snapshot instead of
		// adding to it.
		tmp_signals.clear();
		tmp_GridObj.clear();
		tmp_Objline.clear();
		tmp_text.clear();
		tmp_ObjBar.clear();
		
		tmp_arrow.clear();
		tmp_curve.clear();
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new BufferedInputStream(new FileInputStream(fichier)));
			// The same class filter as load applies, and it must also be set before the first
			// read.
			ois.setObjectInputFilter(CHART_CLASSES);
			try {
				Signals signal = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					signal = (Signals)ois.readObject();
					// Signals are wrapped in AdaptSignals here as well, so a snapshot holds the
					// same kind of signal objects that load stores.
					tmp_signals.add(new AdaptSignals(signal));
				}
				GridObj gridObj = null;
				size = (Integer) ois.readObject();
				for(int j=0; j<size; j++) {
					gridObj = (GridObj)ois.readObject();
					tmp_GridObj.add(gridObj);
				}
				ObjLine objLine = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					objLine = (ObjLine)ois.readObject();
					tmp_Objline.add(objLine);
				}
				Text text = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					text = (Text)ois.readObject();
					tmp_text.add(text);
				}
				// Timing marks, assertions and measures are only read past: a snapshot keeps none.
				Tiret tiret = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					tiret = (Tiret)ois.readObject();
				}
				Assertion assertion = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					assertion = (Assertion)ois.readObject();
				}
				
				MeasureLines measureLine = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					measureLine = (MeasureLines)ois.readObject();
				}
				MeasureArrows measureArrow = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					measureArrow = (MeasureArrows)ois.readObject();
				}
				
				// Bars can only be reached by reading through the four skipped groups first, since
				// objects are read in sequence.
				BarObj bar = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					bar = (BarObj)ois.readObject();
					tmp_ObjBar.add(bar);
				}
				
				ArrowObj arrow = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					arrow = (ArrowObj)ois.readObject();
					tmp_arrow.add(arrow);
				}
				
				ObjCurve curve = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					curve = (ObjCurve)ois.readObject();
					tmp_curve.add(curve);
				}				
			} catch (java.lang.ClassNotFoundException err) {
				err.printStackTrace();
			}
			ois.close();
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The getters return the static lists themselves, not copies, so their contents change when
	 * the next load_serialize call clears and refills them.
	 */
	public static ArrayList<Signals> getSignals() { return tmp_signals; }
	public static ArrayList<GridObj> getGrid() { return tmp_GridObj; }
	public static ArrayList<ObjLine> getObjline() { return tmp_Objline; }
	public static ArrayList<Text> getText() { return tmp_text; }
	public static ArrayList<BarObj> getBar() { return tmp_ObjBar; }
	public static ArrayList<ArrowObj> getArrow() { return tmp_arrow; }
	public static ArrayList<ObjCurve> getCurve() { return tmp_curve; }
	
	
}
