/*
 * Builds and restores snapshots of one chronogram's drawing state. A snapshot is filled either by
 * the store_ methods, each appending the given list's elements, or by save_db_object, which reads
 * the signals and texts of the chronogram that ChronoWindow.active selects. restore_db_object
 * appends the stored signals and texts back to that chronogram. Being Serializable, a snapshot can
 * be written with Java serialization only if every element held in its lists is serializable too.
 */
package base;

import java.io.Serializable;
import java.util.ArrayList;

import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.ObjCurve;
import tools.ObjLine;
import tools.Text;

/**
 * Holds one snapshot of signals, grid objects, lines, texts, bars, arrows and curves, plus a
 * timestamp string. The lists keep references to the caller's objects, not copies.
 */
public class db_object implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<Signals> db_Signals = new ArrayList<Signals>();
	public ArrayList<GridObj> db_GridObj = new ArrayList<GridObj>();
	public ArrayList<ObjLine> db_Objline = new ArrayList<ObjLine>();
	public ArrayList<Text> db_Texts = new ArrayList<Text>();
	public ArrayList<BarObj> db_ObjBar = new ArrayList<BarObj>();
	public ArrayList<ArrowObj> db_Arrow = new ArrayList<ArrowObj>();
	public ArrayList<ObjCurve> db_Curve = new ArrayList<ObjCurve>();
	public String db_time;
	// The zoom factor the snapshot's objects were placed at.
	public float db_factor = ChronoWindow.zoom_factor;
	
	public db_object() {
		
	}
	
	/**
	 * Appends the list's elements in order; an empty list leaves db_Signals empty.
	 */
	public db_object( ArrayList<Signals> arrayList_signals) {
		
		for (int i=0; i < arrayList_signals.size();i++) {
			db_Signals.add(arrayList_signals.get(i));
		}
		
	}
	
	public void pipo() {
	 int p = 3;
	 
	 ArrayList<Integer> main_array = new ArrayList<Integer>(p); 
	 
	}

	/**
	 * Works on whatever chronogram ChronoWindow.active points at when it is called. Clearing
	 * db_Signals first keeps index i in step with the source list inside the loop.
	 */
	public void save_db_object() {	
		
		
		this.db_Signals.clear();
		for (int i=0; i < base.ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++) {

			int [] pt_wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).wave;
			for (int j=0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).wave.length;j++) {
				pt_wave[j] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).wave[j];
			}
			this.db_Signals.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i));
			for (int j=0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).wave.length;j++) {
				this.db_Signals.get(i).wave[j] = pt_wave[j];
			}
			
		}
		
		// db_Texts is not cleared, so each call appends the active chronogram's texts again after
		// any texts already stored.
		for (int i=0; i < base.ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.size();i++) {
			this.db_Texts.add(ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(i));
		}
	}
	
	/**
	 * Appends to the active chronogram's lists without clearing them, so its current signals and
	 * texts stay and the stored ones follow them.
	 */
	public void restore_db_object() {	
		
		for (int i=0; i < db_Signals.size();i++) {

			base.ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(db_Signals.get(i));
		}
		for (int i=0; i < db_Texts.size();i++) {

			base.ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(db_Texts.get(i));
		}
		
		
		
	}
	
		
	public void store_signals (ArrayList<Signals> arrayList) {
		
		for (int i=0; i<arrayList.size();i++) {
			this.db_Signals.add(arrayList.get(i));
		}
		
	}

	public void store_grid ( ArrayList<GridObj> arrayList ) {
		for (int i=0; i<arrayList.size();i++) {
			this.db_GridObj.add(arrayList.get(i));
		}
	}
	
	public void store_line ( ArrayList<ObjLine> arrayList ) {
		for (int i=0; i<arrayList.size();i++) {
			this.db_Objline.add(arrayList.get(i));
		}
	}
	
	public void store_text ( ArrayList<Text> arrayList ) {
		for (int i=0; i<arrayList.size();i++) {
			this.db_Texts.add(arrayList.get(i));
		}
	}
	
	public void store_bar ( ArrayList<BarObj> arrayList ) {
		for (int i=0; i<arrayList.size();i++) {
			this.db_ObjBar.add(arrayList.get(i));
		}
	}
	
	public void store_arrow ( ArrayList<ArrowObj> arrayList ) {
		// addAll appends in order, the same way the index loops above do.
		this.db_Arrow.addAll(arrayList);
	}
	
	public void store_curve ( ArrayList<ObjCurve> arrayList ) {
		this.db_Curve.addAll(arrayList);
	}
	
	public void store_timestamp (String val) {
		this.db_time = val;
	}
	
	public String get_timestamp () {
		return this.db_time;
	}
}
