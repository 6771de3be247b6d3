/*
 * Keeps the bars, arrows, points, curves and motifs of one chronogram and keeps arrows linked to
 * the bars at their ends. Adding an arrow registers it on both end bars and in arrayarrow;
 * removing a bar drops each of its arrows from the other bar and from arrayarrow. getArrows
 * rebuilds the arrow set from the bars rather than from arrayarrow.
 */
package base;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

import tools.ArrowObj;
import tools.BarObj;
import tools.MotifObj;
import tools.ObjCurve;
import tools.ObjPoint;

/**
 * Gérer les éléments graphiques.
 * Lien entre la classe GUI qui affiche et les classes objets qui vivent
 * Gérer l'affichage est inclu à cette classe.
 *
 */
public class gestion {
	
	/**
	 * Bars, arrows, points, curves and motifs belong to each instance, one per chronogram.
	 */
	public ArrayList<BarObj> arraybar = new ArrayList<BarObj>();
	public ArrayList<ArrowObj> arrayarrow = new ArrayList<ArrowObj>();
	public ArrayList<ObjPoint> arraypoint = new ArrayList<ObjPoint>();
	public ArrayList<ObjCurve> arraycurve = new ArrayList<ObjCurve>();
	public ArrayList<MotifObj> arraymotif = new ArrayList<MotifObj>();
	
	public void addBarObj(BarObj abar) {
		arraybar.add(abar);
	}
	
	public void addMotifObj(MotifObj motif) {
		arraymotif.add(motif);
	}
	
	
	public void addArrowObj(String text, BarObj BarStart, BarObj BarEnd, int yposition, int shift_max) {
		System.out.println(" ------ ADDED ARROW OBJ --------");
		ArrowObj anArrow = new ArrowObj(text, BarStart, BarEnd, yposition, shift_max);
		BarStart.addIncidentArrow(anArrow);
		BarEnd.addIncidentArrow(anArrow);
		arrayarrow.add(anArrow);
	}
	
	public void addArrowObj(String text, BarObj BarStart, BarObj BarEnd, String clock1, String clock2, int yposition, int shift_max) {
		System.out.println(" ------ ADDED ARROW OBJ --------");
		ArrowObj anArrow = new ArrowObj(text, BarStart, BarEnd, clock1, clock2, yposition, shift_max);
		BarStart.addIncidentArrow(anArrow);
		BarEnd.addIncidentArrow(anArrow);
		arrayarrow.add(anArrow);
	}
	
	
	/**
	 * Unlinks the arrow from both end bars only; arrayarrow still holds it until deleteArrow is
	 * also called.
	 */
	public void deleteArrowObj(ArrowObj anArrow) {
		 anArrow.getStartBar().incidentArrow().remove(anArrow);
		 anArrow.getEndBar().incidentArrow().remove(anArrow);
	}
	
	public void deleteArrow(ArrowObj anArrow) {
		arrayarrow.remove(anArrow);
	}
	
		public void deleteMotifObj() {
			
			arraymotif.clear();
	}
		
		/**
		 * For each arrow on this bar, the arrow leaves the other end bar and arrayarrow. The bar's
		 * own list is left as it is, and the bar leaves arraybar last.
		 */
		public void deleteBarObj(BarObj aBar) {
			
			for(ArrowObj elem: aBar.incidentArrow()) {
				     elem.otherEndFrom(aBar).incidentArrow().remove(elem);
				     deleteArrow(elem);
						   }
			arraybar.remove(aBar);
						   }
		
	
		
		
		public void new_draw(Graphics2D g,ArrowObj anArrow) {
	
		}
		
		/**
		 * Each arrow sits on both of its end bars, so the contains check keeps one copy: an arrow
		 * between bars A and B is met twice and added once, in first-seen order.
		 */
		public ArrayList<ArrowObj> getArrows() {
		    ArrayList<ArrowObj> arrows = new ArrayList<ArrowObj>();
		    for(BarObj n : arraybar) {
		      for(ArrowObj elem: n.incidentArrow()) {
		        if(!arrows.contains(elem))
		          arrows.add(elem);
		       }
		      }
		    return arrows;
		}
		
		
		
		  public void addObjPoint(ObjPoint aObjPoint) {
			  arraypoint.add(aObjPoint);
		  }
		  
		  public void drawObjPoint(Graphics g) {
			  for(ObjPoint obj: arraypoint) {
				  obj.draw(g);
			  }
		  }
		  
		  public void drawObjCurve(Graphics g) {
			  for(ObjCurve obj: arraycurve) {
				  obj.draw(g);
			  }
		  }
		  
		  /**
		   * Returns new Point copies of every ObjPoint in list order; an empty point list gives an
		   * empty result.
		   */
		  public ArrayList<Point> get_point() {
				ArrayList<Point> points_array = new ArrayList<Point>();
				Point pt1 = new Point();
				for (int i=0;i<arraypoint.size();i++) {
					Point ptx = new Point();
					if (i==0) {
					int x1  = arraypoint.get(i).getX();
					int y1  = arraypoint.get(i).getY();
					pt1.setLocation(x1,y1);}
					int x  = arraypoint.get(i).getX();
					int y  = arraypoint.get(i).getY();
					ptx.setLocation(x,y);
					points_array.add(ptx);
				}	
				return points_array;
		  }
		  
		  /**
		   * Clears points only. Curves, motifs, bars and arrows are kept.
		   */
		  public void clear() {
			  arraypoint.clear();
		  }
		  
		  /**
		   * The untyped list is passed unchecked to the ObjCurve constructor, and the new curve is
		   * appended to arraycurve.
		   */
		  public void addObjCurve(int indice, ArrayList listPt) {
			  
			  arraycurve.add(new ObjCurve(indice, listPt) );
		  }
	
}
