/*
 * Red-background panel that requests keyboard focus when built and ignores the action events it
 * receives.
 */
package base;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class AppliPanel extends JPanel implements ActionListener 
{
	public AppliPanel()
	{
	  setBackground(Color.RED);
	  requestFocus();
	}
    
    
	@Override
	public void actionPerformed(ActionEvent arg0) 
	{ 
	}
	
	
}
