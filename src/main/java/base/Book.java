/*
 * Named holder for a Swing list model: the name comes from the constructor or setName, and
 * getModel returns the package-visible model field.
 */
package base;

import javax.swing.DefaultListModel;

public class Book {

	 private String name;
	 DefaultListModel model;
	
	 public Book(String name) 
	 {
	      this.name = name;
	 }
	
	 public DefaultListModel getModel(){
		 
		return model;
	 } 
	 
	 public void setModel(DefaultListModel model){
	 }
	
	 public String getName() {
	       return name;
	 }
	
	 public void setName(String name) {
	
	       this.name = name;
	 }
}
