package useful;

import base.ChronoWindow;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab header panel showing the title with an icon, followed by a TabButton that closes the tab.
 * The id argument is not stored.
 */
public class ButtonTabComponent extends JPanel{
	
	private static final long serialVersionUID = 1L;
	public JLabel titleLabel;

	public ButtonTabComponent(String title, int id) {  //Constructeur avec title le nom de l'onglet et id son numéro
		//unset default FlowLayout' gaps
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		//label showing the tab title
		titleLabel = new JLabel(title);

		ImageIcon icon = new ImageIcon(ChronoWindow.class.getResource("/resources/D_latch.png"));
		icon = new ImageIcon(ChronoWindow.class.getResource("/resources/work.png"));
		titleLabel.setIcon(icon);

		add(titleLabel);
		//add more space between the label and the button
		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
		//tab button
		TabButton button = new TabButton(this);
		add(button);
		//add more space to the top of the component
		setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
	}
	
	/**
	 * Only the label text changes; the icon and close button stay as they are.
	 */
	public void changeTitle(String title){
		
		titleLabel.setText(title);
		
	}
	
	public JLabel getTitle(){
		
		return titleLabel;
		
	}
	
}
