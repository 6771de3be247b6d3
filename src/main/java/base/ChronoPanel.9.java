package base;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import signals.Signals;

import tools.ArrowObj;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

/**
 * This panel holds the chronogram's signals, grids, lines, texts and time lapses, and keeps their
 * screen positions in step with clock widths and zoom.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener,Printable {
	public boolean modifToSave = false;
	
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	ArrayList<Signals> array_clock = new ArrayList<Signals>();
	ArrayList<Signals> array_signal = new ArrayList<Signals>();
	
	public int selected;
	public boolean elmt_to_edit = false;

	/**
	 * Each row holds four values, and column 0 is the start that sortTimeLapseArray orders by.
	 * nbrTimeLapse counts the rows in use and must stay within these 5 rows.
	 */
	public int timeLapse[][] = new int[5][4];
	public int nbrTimeLapse=0;
	
	public boolean action_draw_zoom=false;

	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
	public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
	public ArrayList<Text> Arraytext = new ArrayList<Text>();
	public int signal_choice_indice;
	public boolean text_action=false;
	public int xmin=0;
	public int xmax=0;
	public String mem_old_name = "";
	public String mem_new_name = "";
	public int mem_old_width = 0;
	public int mem_new_width = 0;
	
	public void xxxxxeditSignalProperties() {
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Dev properties", signals_2.get(selected), "clock_edition", 0, 0, 0, 0, 0);
			db.showDialog();
			if (db.valid) {
				modifToSave = true;
				signals_2.get(selected).name = db.name;
				changePeriod(db.freq);
				if (db.start_value != null && db.stop_value != null) {
					signals_2.get(selected).start_value = db.start_value;
					signals_2.get(selected).stop_value = db.stop_value;
				}
				if (db.text_info != null) {
					signals_2.get(selected).text_info = db.text_info;
				}
				if (signals_2.get(selected).clock) {
					signals_2.get(selected).clock_type = db.next_clock_type;
					signals_2.get(selected).clock_symbol = db.next_clock_symbol;
					signals_2.get(selected).clock_duty_cycle = db.next_clock_duty_cycle;
				}
			}
		}
	}

	public void editSignalProperties() {
		
		// These flags are cleared before each edit because the update methods called at the end
		// read them to decide what to rename and re-measure.
		clock_name_changed = false;
		clock_period_changed = false;
		signalChangedIsClock =false;
		
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Properties", signals_2.get(selected));
			db.showDialog();
			if (db.valid) {
				modifToSave = true;
				if (db.name != null) {
					if (signals_2.get(selected).name.equals(db.name) == false) {
						//verifier que le signal n'existe pas deja 
						boolean retour = ChronoWindow.check_signal_exists(db);
						if (retour == false) {
							if (signals_2.get(selected).type_obj.equals("Clock")) {
								signalChangedIsClock = true;
							}
							// The old name is saved before it is overwritten. The grid, line, bar
							// and non-clock signal updates below look objects up by that old name.
							mem_old_name = signals_2.get(selected).name;
							mem_new_name = db.name;
							signals_2.get(selected).name = db.name;
							
							int index = ChronoWindow.tabs.getSelectedIndex();
							JListSignal bbb = ChronoWindow.array_list.get(index);
							bbb.setElementJList(db.name,selected);
							
							repaint(); 
						}
					}
					// The old width is taken from widthUnit before changePeriod runs, so the
					// comparison sees the value from before this edit.
					mem_old_width = signals_2.get(selected).widthUnit;
					mem_new_width = db.freq;
					if (mem_old_width != mem_new_width) {
						clock_period_changed = true;
					}
					
				}
				// A freq of -1 from the dialog leaves the period unchanged. A clockDomain of -1
				// likewise means no domain was chosen.
				if (db.freq != -1) {
					changePeriod(db.freq);
				}
				repaint();
				if (signals_2.get(selected).clock == false && db.clockDomain != -1) {
					changeSelClockDomain(db.clockDomain);
				}
				repaint();
				if (db.text_info != null) {
					signals_2.get(selected).text_info = db.text_info;
				}
				repaint();
				if (db.start_value != null && db.stop_value != null) {
					signals_2.get(selected).start_value = db.start_value;
					signals_2.get(selected).stop_value = db.stop_value;
				}
				repaint();
				if (signals_2.get(selected).clock) {
					signals_2.get(selected).displayRisingEdges = db.displayRisingEdges;
					signals_2.get(selected).generate(db.beginOnRisingEdge);
					if (db.clockDomain != -1 && db.clkDependency) {
						//verifier qu'elle n'est de pas utilisee comme domaine d'horloge
						boolean aa = checkIfSignalIndependent(signals_2.get(selected).id);
						if(aa) {
						signals_2.get(selected).ratio = db.ratio;
						signals_2.get(selected).dependsOnClk = true;
						changeSelClockDomain(db.clockDomain);
						}
						else {
							JOptionPane.showMessageDialog(null,
									signals_2.get(selected).name+" can not depend on "+signals_2.get(db.clockDomain).name+" as other clocks depend on "+signals_2.get(selected).name,
									"Warning",
									JOptionPane.WARNING_MESSAGE);
						}
					} else {
						// With no dependency, the clock becomes its own domain with ratio 1.
						signals_2.get(selected).ratio = 1;
						changeSelClockDomain(signals_2.get(selected).id);
						signals_2.get(selected).dependsOnClk = false;
						if (db.freq != -1) {
							changePeriod(db.freq);
						}
					}
					updateClockDomain();
					
				}

				signals_2.get(selected).clkToQdelay = db.clkToQdelay;
				repaint();
				if (signals_2.get(selected).bus == false) {
					if (db.setUp == false) {
						signals_2.get(selected).setUpTime = 0;
					}
					// The set-up time is either 0 or 8, depending on the dialog's checkbox.
					if (db.setUp == true) {
						signals_2.get(selected).setUpTime = 8;
					}
					repaint();
				}
				
				// Non-clock signals refer to their clock by name, so a clock rename has to be
				// carried over to each of them.
				if (signalChangedIsClock) {
					//verifier tous les signaux associes a cette clock
					for (int  i=0 ; i<signals_2.size();i++) {
						if (signals_2.get(i).type_obj.equals("Clock") ==false) {
							//signal non horloge
							if (signals_2.get(i).clock_name.equals(mem_old_name)) {
								signals_2.get(i).clock_name=mem_new_name;
							}
						}
					}
				}
				
				// The halo updates run only after the names and the period have been changed,
				// because they look up widths by the new clock name.
				updateGridObj();
				
				update_signals_array();
				int aaaa = 0;
				updateObjLineHalo();
				updateBarObj();
				updateTiretHalo();
				updateTextHalo();
				repaint();
			}
			// This is cleared whether the dialog was confirmed or cancelled.
			elmt_to_edit = false;
		}
	}
	
	/**
	 * Rebuilds both lists from scratch on every call. A type_obj of "Clock" goes to array_clock,
	 * and any other type goes to array_signal.
	 */
	public void update_signals_array() {
		array_clock.clear();
		array_signal.clear();
		for (int i=0;i<signals_2.size();i++) {
			if (signals_2.get(i).type_obj.equals("Clock")) {
				array_clock.add(signals_2.get(i));
			}
			else {
				array_signal.add(signals_2.get(i));
			}
		}
	}
	
	public boolean clock_name_changed = false;
	public  boolean clock_period_changed = false;
	public boolean signalChangedIsClock = false;

	public void updateTiretHalo() {
		int widthUnit=0;
		boolean clock_selected = false;
		boolean signal_selected = false;
		int position = -1;
		int width;
		String type_obj = "";
		int shift_max = GetGreatShift();
		
		// After a clock rename, every non-clock signal is placed using the width of the renamed
		// clock. Otherwise each signal uses its own clock's width.
		if (signalChangedIsClock) {
			width = findClockWidth(mem_new_name);

			for (int i=0;i<signals_2.size();i++) {
				type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock") ==false) {
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();
					for (int j=0;j<obj.size();j++) {
						int NStart = obj.get(j).getNStart();
						int NEnd = obj.get(j).getNEnd();
						// x = shift + N * width * zoom, truncated to int. With shift 100, N 3,
						// width 20 and zoom 1.5, x is 190, and the halo spans 185 to 195.
						int newX0 = (int) (shift_max+  NStart * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_left_xmin_halo(newX0 - 5);
						obj.get(j).set_vertice_left_xmax_halo(newX0 + 5);
						int newX1 = (int) (shift_max+  NEnd * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_right_xmin_halo(newX1 - 5);
						obj.get(j).set_vertice_right_xmax_halo(newX1 + 5);
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);
						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}
			}
		}
		else {
			String pipo = "autre choix ....";
			System.out.println(pipo);
			
			for (int i=0;i<signals_2.size();i++) {
				type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock") ==false) {
					width = findClockWidth(signals_2.get(i).clock_name);
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();
					for (int j=0;j<obj.size();j++) {
						int NStart = obj.get(j).getNStart();
						int NEnd = obj.get(j).getNEnd();
						int newX0 = (int) (shift_max+  NStart * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_left_xmin_halo(newX0 - 5);
						obj.get(j).set_vertice_left_xmax_halo(newX0 + 5);
						int newX1 = (int) (shift_max+  NEnd * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_right_xmin_halo(newX1 - 5);
						obj.get(j).set_vertice_right_xmax_halo(newX1 + 5);
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);
						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}
			}
		}
		// After a period change, each signal is placed again using its own clock's width, which
		// overrides the positions set above.
		if (clock_period_changed) {
			for (int i=0;i<signals_2.size();i++) {
				type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("Clock") ==false) {
					width = findClockWidth(signals_2.get(i).clock_name);
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();
					for (int j=0;j<obj.size();j++) {
						int NStart = obj.get(j).getNStart();
						int NEnd = obj.get(j).getNEnd();
						int newX0 = (int) (shift_max+  NStart * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_left_xmin_halo(newX0 - 5);
						obj.get(j).set_vertice_left_xmax_halo(newX0 + 5);
						int newX1 = (int) (shift_max+  NEnd * (width*ChronoWindow.zoom_factor));
						obj.get(j).set_vertice_right_xmin_halo(newX1 - 5);
						obj.get(j).set_vertice_right_xmax_halo(newX1 + 5);
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);
						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}
			}
		}
	}
	
	public void Refresh_updateTiretHalo() {
		String type_obj="";
		ArrayList<Tiret> obj;
		
		for (int i=0;i<signals_2.size();i++) {
			type_obj = signals_2.get(i).type_obj;
			// Only SyncSignal and AsyncSignal dashes are moved here. They are measured from
			// Signals.leftSpace and the signal's own widthUnit rather than from GetGreatShift.
			if ((type_obj.equals("SyncSignal")) ||(type_obj.equals("AsyncSignal"))) {
				Signals s = signals_2.get(i);
				obj = s.getSynchroTiret();
				
				for (int j=0;j<obj.size();j++) {
					System.out.println("Halo tiret updated "+j);
					obj.get(j).getClockId();
					int NStart = obj.get(j).getNStart();
					int NEnd = obj.get(j).getNEnd();
					 int newX0 = (int) (Signals.leftSpace+
					 NStart*(s.widthUnit*ChronoWindow.zoom_factor));
					 obj.get(j).set_vertice_left_xmin_halo(newX0-5);
					 obj.get(j).set_vertice_left_xmax_halo(newX0+5);
					 int newX1 = (int) (Signals.leftSpace+
					 NEnd*(s.widthUnit*ChronoWindow.zoom_factor));
					 obj.get(j).set_vertice_right_xmin_halo(newX1-5);
					 obj.get(j).set_vertice_right_xmax_halo(newX1+5);
					 
					 obj.get(j).setX0(newX0);
					 obj.get(j).setX1(newX1);
					 obj.get(j).setXminHalo(newX0-5);
					 obj.get(j).setXmaxHalo(newX1+5);
				}
			}
		}
		
	}
	
	public void updateObjLineHalo() {
		int width;
		int max_shift = GetGreatShift();
		
		for (int i=0;i<ArrayObjLine.size();i++) {
			// The line is renamed before its width is looked up, so findClockWidth is given the
			// current clock name.
			if (signalChangedIsClock) {
				if (ArrayObjLine.get(i).getAttachedClockName().equals(mem_old_name)) {
					ArrayObjLine.get(i).setAttachedClockName(mem_new_name);
				}
			}
			if (clock_period_changed) {
				width = findClockWidth(ArrayObjLine.get(i).getAttachedClockName());
				ArrayObjLine.get(i).setGridUnit(width);
			}
			
			int NStart = ArrayObjLine.get(i).getNStart();
			int NEnd = ArrayObjLine.get(i).getNEnd();
			// Lines use their own grid unit, so positions change with the period only after
			// setGridUnit above.
			int newX0 = (int) (max_shift+  NStart *(ArrayObjLine.get(i).getGridUnit()*ChronoWindow.zoom_factor));
			int newX1 = (int) (max_shift+  NEnd *(ArrayObjLine.get(i).getGridUnit()*ChronoWindow.zoom_factor));
			
			ArrayObjLine.get(i).setX0(newX0);
			ArrayObjLine.get(i).setX1(newX1);
			ArrayObjLine.get(i).setXminHalo(newX0-5);
			ArrayObjLine.get(i).setXmaxHalo(newX1+5);
		}
	}
	
	public void updateGridObj() {
		int width;
		int max_shift = GetGreatShift();
		
		for (int i=0;i<arrayGridObj.size();i++) {
			// The rename is done first so the width lookup below uses the new clock name.
			if (signalChangedIsClock) {
				if (arrayGridObj.get(i).clock_name.equals(mem_old_name)) {
					arrayGridObj.get(i).setClockname(mem_new_name);
				}
			}
			if (clock_period_changed) {
				width = findClockWidth(arrayGridObj.get(i).getClockname());
				arrayGridObj.get(i).time = width;
			}
			// The origin is set before computeGrid, so the grid is rebuilt from the current
			// greatest shift.
			arrayGridObj.get(i).xorigin = max_shift;
			arrayGridObj.get(i).computeGrid();
		}
		
		
	}
	
	public void updateArrow() {
	}

	public void update_zoom_arraow() {
		int max_shift = GetGreatShift();
		
		String attached_clock="";
		int x;
		
		int xmin=0;
		int xmax=0;
		
		for (int j=0;j<gestion.arraybar.size();j++) {
			attached_clock = gestion.arraybar.get(j).getAttachedClockName();
			x = max_shift + gestion.arraybar.get(j).getN()*findClockWidth(attached_clock);
			gestion.arraybar.get(j).setX(x);
		}
		for (int j=0;j<gestion.arrayarrow.size();j++) {
			ArrayList<ArrowObj> ttt = gestion.arraybar.get(j).getIncidentArrow();
			for (int k=0;k<ttt.size();k++) {
				ttt.get(k).setWidth(findClockWidth(attached_clock));
				
				xmin = max_shift + (ttt.get(k).getNstart())*(findClockWidth(attached_clock));
				xmax = max_shift +(ttt.get(k).getNend())*(findClockWidth(attached_clock));
				ttt.get(k).setXmin(xmin);
				ttt.get(k).setXmax(xmax);
				ttt.get(k).setXminHalo(xmin-5);
				ttt.get(k).setXmaxHalo(xmax+5);
			}
		}
	}
	
	public void updateBarObj() {
		int max_shift = GetGreatShift();
		for (int j=0;j<gestion.arraybar.size();j++) {
			if (gestion.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
				gestion.arraybar.get(j).setAttachedClockName(mem_new_name);
			}
			if (gestion.arraybar.get(j).getGridUnit()==mem_old_width) {
				gestion.arraybar.get(j).setGridUnit(mem_new_width);
			}
			String attached_clock ="";
			int x;
			attached_clock = gestion.arraybar.get(j).getAttachedClockName();
			x = (int) (max_shift+ gestion.arraybar.get(j).getN()*findClockWidth(attached_clock)*ChronoWindow.zoom_factor);
			gestion.arraybar.get(j).setX(x);
			gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX()-5);
			gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX()+5);
			
			//verifier si pas lié a une fleche
			int val1 = gestion.arraybar.get(j).getX()-5;
			int val2 = gestion.arraybar.get(j).getX()+5;
			System.out.println(" INFOS : "+x+" "+val1+" "+val2);
			ArrayList<ArrowObj> aaa = gestion.arraybar.get(j).incidentArrow();
			int zzz = findClockWidth(attached_clock);
			// Each incident arrow is rebuilt from the indices of its start and end bars, scaled by
			// the width of this bar's clock and by the zoom.
			for (int k =0;k<aaa.size();k++) {
				int Ns = aaa.get(k).getStartBar().getN();
				int Ne = aaa.get(k).getEndBar().getN();
				int x0 = (int) (max_shift + Ns*(findClockWidth(attached_clock)*ChronoWindow.zoom_factor));
				int x1 = (int) (max_shift + Ne*(findClockWidth(attached_clock)*ChronoWindow.zoom_factor));
				aaa.get(k).setXmin(x0);
				aaa.get(k).setXmax(x1);
				aaa.get(k).setXminHalo(x0-5);
				aaa.get(k).setXmaxHalo(x1+5);
			}
		}
		// Arrow j is paired with the first incident arrow of bar j. Its x range is copied only
		// when their idDb values match.
		for (int j=0;j<gestion.arrayarrow.size();j++) {
			String recherche = gestion.arrayarrow.get(j).getidDb();
			ArrayList<ArrowObj> titi = gestion.arraybar.get(j).getIncidentArrow();
			ArrowObj lulu = titi.get(0);
			if (lulu.getidDb().equals(recherche)) {
				int xmin = lulu.getXmin();
				int xmax = lulu.getXmax();
				gestion.arrayarrow.get(j).setWidth1(gestion.arrayarrow.get(j).getStartBar().getGridUnit());
				gestion.arrayarrow.get(j).setWidth2(gestion.arrayarrow.get(j).getEndBar().getGridUnit());
				gestion.arrayarrow.get(j).setXmin(xmin);
				gestion.arrayarrow.get(j).setXmax(xmax);
				
				gestion.arrayarrow.get(j).setXminHalo(xmin-5);
				gestion.arrayarrow.get(j).setXmaxHalo(xmax+5);
			}
		}
	}
	
	
	public void _28mai2020updateBarObj() {
		int max_shift = GetGreatShift();
		String attached_clock ="";
		int widthunit=0;
		int x=0;
		
		for (int j=0;j<gestion.arraybar.size();j++) {
			if (gestion.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
				gestion.arraybar.get(j).setAttachedClockName(mem_new_name);
			}
			if (gestion.arraybar.get(j).getGridUnit()==mem_old_width) {
				gestion.arraybar.get(j).setGridUnit(mem_new_width);
			}
			attached_clock = gestion.arraybar.get(j).getAttachedClockName();
			widthunit = findClockWidth(attached_clock);
			gestion.arraybar.get(j).incidentArrow();
			
			if (action_draw_zoom) {
				gestion.arraybar.get(j).setGridUnit(widthunit);
				x = max_shift + gestion.arraybar.get(j).getN()*widthunit;
				gestion.arraybar.get(j).setX(x);
				gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX()-5);
				gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX()+5);
			}
			else {
				x = max_shift + gestion.arraybar.get(j).getN()*findClockWidth(attached_clock);
				gestion.arraybar.get(j).setX(x);
				gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX()-5);
				gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX()+5);
				int val1 = gestion.arraybar.get(j).getX()-5;
				int val2 = gestion.arraybar.get(j).getX()+5;
				System.out.println(" INFOS : "+x+" "+val1+" "+val2);
			}
			
		}
	}
	
	public void updateTextHalo() {
		for (int i=0;i<Arraytext.size();i++) {
			// All texts are scaled to the width unit of the signal at signal_choice_indice.
			Arraytext.get(i).ObjTextUpdateScale(signals_2.get(signal_choice_indice).widthUnit);
		}
	}
	
	// sorts the time lapses by their start value (column 0)
	public void sortTimeLapseArray() {
		// The rows are copied out first, because writing to timeLapse[rank[i]] in place would
		// overwrite rows that have not been moved yet.
		int temp[][] = new int[9][4];
		int rank[] = new int[nbrTimeLapse];
		for (int i = 0; i < nbrTimeLapse; i++) {
			temp[i][0] = timeLapse[i][0];
			temp[i][1] = timeLapse[i][1];
			temp[i][2] = timeLapse[i][2];
			temp[i][3] = timeLapse[i][3];
		}
		// Ranks are counted pairwise: a later row with a smaller start steps back one place and
		// the earlier row steps forward one. With starts 30, 10, 20 the ranks come out 2, 0, 1, so
		// the rows end up as 10, 20, 30. The comparison is strict, so rows with equal starts keep
		// their order.
		for (int i = 0; i < nbrTimeLapse; i++) {
			rank[i] = i;
			for (int j = 0; j < i; j++) {
				if (timeLapse[i][0] < timeLapse[j][0]) {
					rank[i]--;
					rank[j]++;
				}
			}
		}
		// Each rank is a distinct index from 0 to nbrTimeLapse-1, so every used row is written
		// exactly once.
		for (int i = 0; i < nbrTimeLapse; i++) {
			timeLapse[rank[i]][0] = temp[i][0];
			timeLapse[rank[i]][1] = temp[i][1];
			timeLapse[rank[i]][2] = temp[i][2];
			timeLapse[rank[i]][3] = temp[i][3];
		}
	}
	
	public void Text(String stext) {
		// The new text starts at the origin with all coordinates set to 0.
		Text text_obj = new Text(stext, 0,0,0,0,false);
		Arraytext.add(text_obj);
		int zzz = Arraytext.indexOf(stext);
		Text tmp = Arraytext.get(Arraytext.size()-1);
		tmp.getText();
		text_action = true;
	}

}
