/*
 * Keeps a labelled list of rectangles and offers hit-testing, selection lookup, removal and a
 * line-based text save and load. saveTo writes the label, the rectangle count, then each rectangle
 * in its own format, and loadFrom reads them back in the same order.
 */
package base;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

//********************************************************************************************************
//
// GRAPHOBJ CLASS
//
//********************************************************************************************************

public class GraphObj
{
	private String label;
	private ArrayList<RectangleObj> rects;

	public GraphObj()
	{
		this("", new ArrayList<RectangleObj>());
	}
	
	public GraphObj(String aLabel)
	{
		this(aLabel, new ArrayList<RectangleObj>());
	}

	public GraphObj(String aLabel, ArrayList<RectangleObj> initialNodes)
	{
		label = aLabel;
		// The list is stored as given, and getRects returns that same list, so outside changes
		// show up here.
		rects = initialNodes;
	}

	public void addRect(RectangleObj aRect)
	{
		rects.add(aRect);
	}

	public RectangleObj rectangleAt(double x, double y) {
		for (int i = 0; i < rects.size(); i++) {
			RectangleObj item = rects.get(i);
			// The hit box grows 20 pixels to the left and above, but its right and bottom edges
			// stay at x1+width and y1+height. For example, x1=100 and width=50 give x from 80 to
			// 150. The first match in list order is returned, or null if none.
			int xmin = item.getX1() - 20;
			int ymin = item.getY1() - 20; 
			int xmax = xmin + item.getWidth() + 20;
			int ymax =  ymin + item.getHeight() + 20;
			if ((x >= xmin) && (x <= xmax)) {
				if ((y >= ymin) && (y <= ymax)) {
					System.out.println("Rectangle pressed.. ");
					return item;
				}
			}
		}
		return null;
	}

	public ArrayList<RectangleObj> selectedRects() {
		ArrayList<RectangleObj> selected_rects = new ArrayList<RectangleObj>();
		for (RectangleObj item : rects) {
			if (item.isSelected()) selected_rects.add(item);
		}
		return selected_rects;
	}

	public void effacer_tout() {
		
		rects.clear();
	}

	public void deleteRect(RectangleObj r) {
		rects.remove(r);
	}

	public ArrayList<RectangleObj> getRects()
	{
		return rects;
	}

	public void saveTo(PrintWriter aFile)
	{
		aFile.println(label);
		aFile.println(rects.size());
		for (RectangleObj item : rects) {
			item.saveTo(aFile);
		}
	}
	
	public static GraphObj loadFrom(BufferedReader aFile) throws IOException
	{
		GraphObj aGraph = new GraphObj(aFile.readLine());

		// The second line must be an integer count, or parseInt throws NumberFormatException.
		int numRects = Integer.parseInt(aFile.readLine());

		for (int i = 0; i < numRects; i++)
		{
			RectangleObj tempRect = RectangleObj.loadFrom(aFile);
			aGraph.addRect(tempRect);
		}
		return aGraph;
	}

}
