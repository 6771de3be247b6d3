/*
 * Serializable holder of Text items; selectedTexts returns a new list of those whose isSelected is
 * true, in stored order, leaving the stored list unchanged.
 */
package base;

import java.io.Serializable;
import java.util.ArrayList;

import tools.Text;

public class Echange implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	private ArrayList<Text> texts = new ArrayList<Text>();
	
	public Echange(){}
	
	public ArrayList<Text> selectedTexts(){
		ArrayList<Text> selected_text = new ArrayList<Text>();
		for(Text item: texts){
			if(item.isSelected()){
				selected_text.add(item);
			}
		}
		return selected_text;
	}
}
