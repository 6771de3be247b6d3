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

public class Slot {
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
	
	public static boolean save(File fichier) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new BufferedOutputStream(new FileOutputStream(fichier)));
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
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).nbrTimeLapse);
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).timeLapse);
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).displayBackLines);
			oos.writeObject(principale.version);
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).antialiasing);
			oos.writeObject(ChronoWindow.option_selection_signals);
			// the factor the objects are at, so that Open can rescale them to its own
			oos.writeObject(ChronoWindow.zoom_factor);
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
			ois.setObjectInputFilter(CHART_CLASSES);
			try {
				Signals p = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					p = (Signals)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(new AdaptSignals(p));
				}
				GridObj q = null;
				size = (Integer) ois.readObject();
				for(int j=0; j<size; j++) {
					q = (GridObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.add(q);
				}
				ObjLine z = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					z = (ObjLine)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(z);
				}
				Text t = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					t = (Text)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(t);
				}
				Tiret y = null; 
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					y = (Tiret)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.add(y);
				}
				Assertion a = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					a = (Assertion)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.add(a);
				}
				
				MeasureLines b = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					b = (MeasureLines)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.add(b);
				}
				MeasureArrows c = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					c = (MeasureArrows)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.add(c);
				}
				
				BarObj d = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					d = (BarObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.add(d);
				}
				
				ArrowObj f = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					f = (ArrowObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.add(f);
				}
				
				ObjCurve g = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					g = (ObjCurve)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve.add(g);
				}
				
				ChronoWindow.chrono.get(ChronoWindow.active).nbrTimeLapse = (Integer)ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).timeLapse = (int[][])ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).displayBackLines = (Boolean)ois.readObject();
				// the saved version string is read to advance the stream but not used
				String ver = (String)ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).antialiasing = (Boolean)ois.readObject();
				ChronoWindow.option_selection_signals = (Boolean)ois.readObject();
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
			ois.setObjectInputFilter(CHART_CLASSES);
			try {
				Signals p = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					p = (Signals)ois.readObject();
					tmp_signals.add(new AdaptSignals(p));
				}
				GridObj q = null;
				size = (Integer) ois.readObject();
				for(int j=0; j<size; j++) {
					q = (GridObj)ois.readObject();
					tmp_GridObj.add(q);
				}
				ObjLine z = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					z = (ObjLine)ois.readObject();
					tmp_Objline.add(z);
				}
				Text t = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					t = (Text)ois.readObject();
					tmp_text.add(t);
				}
				// Timing marks, assertions and measures are only read past: a snapshot keeps none.
				Tiret y = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					y = (Tiret)ois.readObject();
				}
				Assertion a = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					a = (Assertion)ois.readObject();
				}
				
				MeasureLines b = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					b = (MeasureLines)ois.readObject();
				}
				MeasureArrows c = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					c = (MeasureArrows)ois.readObject();
				}
				
				BarObj d = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					d = (BarObj)ois.readObject();
					tmp_ObjBar.add(d);
				}
				
				ArrowObj f = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					f = (ArrowObj)ois.readObject();
					tmp_arrow.add(f);
				}
				
				ObjCurve g = null;
				size = (Integer) ois.readObject();
				for(int i=0; i<size; i++) {
					g = (ObjCurve)ois.readObject();
					tmp_curve.add(g);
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
	
	public static ArrayList<Signals> getSignals() { return tmp_signals; }
	public static ArrayList<GridObj> getGrid() { return tmp_GridObj; }
	public static ArrayList<ObjLine> getObjline() { return tmp_Objline; }
	public static ArrayList<Text> getText() { return tmp_text; }
	public static ArrayList<BarObj> getBar() { return tmp_ObjBar; }
	public static ArrayList<ArrowObj> getArrow() { return tmp_arrow; }
	public static ArrayList<ObjCurve> getCurve() { return tmp_curve; }
	
	
}
