package useful;

import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Close button drawn as an X. Closing runs on mouse press, so the other listener methods are left
 * empty.
 */
public class TabButton extends JButton implements MouseListener { //Bouton permettant de fermer des onglets
	
	private static final long serialVersionUID = 1L;
	private ButtonTabComponent comp;
	
	public TabButton(ButtonTabComponent comp) { //Constructeur prenant en paramètre le ButtonTabComponent être placé
		//Appel le constructeur parent JButton()
		int size = 17; 
		this.comp = comp;
		setPreferredSize(new Dimension(size, size));
		setUI(new BasicButtonUI());//Supprime la mise en forme par défaut
		setContentAreaFilled(false);//Rend la partie contenu invisible
		setFocusable(false);
		setBorder(BorderFactory.createEtchedBorder());
		setBorderPainted(false);//Ne peint pas la bordure si le bouton n'est pas survolé
		addMouseListener(this);// Ajout d'une classe d'écoute aux événements de la souris
		setRolloverEnabled(true);//Autorìse la gestion des effets de survol
	}

	protected void paintComponent(Graphics g) {  //Permet de dessiner en surchargeant la méthode JButton.paintComponent()

		super.paintComponent(g);
		// Painting uses a copy of the Graphics so the translate and stroke below do not carry over
		// to other painting; the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		//Forme le X
		if (getModel().isPressed()) {//Si le bouton est cliqué, décale le X
			g2.translate(1, 1);
		}

		g2.setStroke(new BasicStroke(2));
		g2.setColor(new Color(50,50,50));

		if (getModel().isRollover()) {//change la couleur si la souris passe sur le bouton
			g2.setColor(Color.RED);

		}
		// With the 17 by 17 size, a delta of 6 draws the X from pixel 6 to 11 on each axis.
		int delta = 6;

		g2.drawLine(delta, delta, getWidth() - delta, getHeight() - delta);
		g2.drawLine(getWidth() - delta, delta, delta, getHeight() - delta);
		g2.dispose();

	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}


	public void mousePressed(MouseEvent e) {

		// This is -1 when the component is no longer in the tab pane, and then the press does
		// nothing.
		int i = ChronoWindow.tabs.indexOfTabComponent(comp);//Récupère l'indice de l'onglet dont le bouton a été cliqué

		JLabel objLabel = comp.getTitle();
		String tabName = objLabel.getText();

		// A trailing asterisk marks unsaved changes and is dropped for console messages. replace
		// removes every asterisk in the name, not only the last one.
		if (tabName.endsWith("*")){
			tabName = tabName.replace("*", "");		
		}

		String file;

		if (i != -1) {

			if (ChronoWindow.chrono.get(i).modifToSave) {

				int option = JOptionPane.showConfirmDialog(null, "Save chronogram before closing ?",
						"Closing file", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

				if (option == JOptionPane.YES_OPTION) {
					
					// The tab closes only when the save reports success; otherwise it stays open.
					boolean validation = ChronoWindow.save(false,i);

					if (validation) {

						close(i); //Fermeture de l'onglet ne nécessitant pas de sauvegarde
						ChronoWindow.toolbar_zoom_factor_label.setText("");
						ChronoWindow.toolbar_xymouse_label.setText("");
						ChronoWindow.toolbar_move_label.setText("");
						ChronoWindow.add_text_to_console(true, " File " + tabName + " closed after saving ");

					} else {

						ChronoWindow.add_text_to_console(true, "Action save aborted !.");
					}

				}

				if(option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION){
					ChronoWindow.add_text_to_console(true, "Action close aborted !.");
				}

				if (option == JOptionPane.NO_OPTION) {

					close(i);
					ChronoWindow.toolbar_zoom_factor_label.setText("");
					ChronoWindow.toolbar_xymouse_label.setText("");
					ChronoWindow.toolbar_move_label.setText("");

					ChronoWindow.add_text_to_console(true, " File " + tabName + " closed without saving ");

				}

			} else { //Si le chronogram n'a pas été modifié, le ferme automatiquement

				// An unmodified tab closes only if it is the selected tab, so pressing the button
				// of a background tab does nothing.
				int selectedTab = ChronoWindow.tabs.getSelectedIndex();
				System.out.println(" ###### " + i + " " + selectedTab );
				
				if(selectedTab == i){
					
					if (ChronoWindow.chrono.get(i).fileName.contains("New")) {

						ChronoWindow.add_text_to_console(true, " Unamed file " + tabName + " closed without saving !.");
						close(i);

					} else{

						file = ChronoWindow.chrono.get(i).fileName;
						ChronoWindow.add_text_to_console(true, file + " closed without saving !.");
						close(i);
					}
					
				}
			
			}

		}

	}


	/**
	 * Clears the lists of chronogram i, then removes entry i from tabs, chrono and array_list,
	 * which are kept aligned by index.
	 */
	public void close(int i) { 

		ChronoWindow.menu_desactive_elements();

		ChronoWindow.chrono.get(i).signals_2.clear();
		ChronoWindow.chrono.get(i).gestion_2.arraybar.clear();
		ChronoWindow.chrono.get(i).gestion_2.arrayarrow.clear();
		ChronoWindow.chrono.get(i).ArrayObjLine.clear();
		ChronoWindow.chrono.get(i).Arraytext.clear();
		ChronoWindow.chrono.get(i).gestion_2.arraycurve.clear();
	

		ChronoWindow.tabs.remove(i);
		ChronoWindow.chrono.remove(i);
		int tabCount = ChronoWindow.tabs.getTabCount();

		//Renomme tout les onglets ne possédant pas de nom
		for (int j = 0; j < tabCount; j++) {

			String actualTitle = ChronoWindow.tabs.getTitleAt(j);
			boolean exist = actualTitle.contains("New");

			if (exist) {

				// Unnamed tabs are renumbered by position: with New0, New1 and New2, closing index
				// 1 leaves New0 and New1.
				String rename = "New" + j;
				ChronoWindow.tabs.setTabComponentAt(j, new ButtonTabComponent(rename, j));
				ChronoWindow.tabs.setToolTipTextAt(j, rename);

			}

		}

		if (ChronoWindow.tabs.getTabCount() != 0){

			ChronoWindow.add_text_to_console(true, "Automatic renamed tab");
			ChronoWindow.select_tab();

		} else {

			ChronoWindow.toolbar_desactive_elements();
			ChronoWindow.toolbar_xymouse_label.setText("");

		}

		ChronoWindow.array_list.remove(i);

		// Any close clears the undo history.
		ChronoWindow.Obj_undo_redo.clear_undo_file();

		repaint();

	}

	public void mouseReleased(MouseEvent e) {
	}

}
