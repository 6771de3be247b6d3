/*
 * Panel holding a two-tab pane: the first tab shows a contact list area built by listeContact, and
 * the second shows an empty folder panel.
 */
package base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.MenuBar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class test_gui01 extends JPanel {

	private JPanel listeContact = new JPanel();

	private JSplitPane splitListeContact = new JSplitPane();

	public test_gui01() {

		MenuBar menu = new MenuBar();

		JTabbedPane onglets = new JTabbedPane(JTabbedPane.TOP,
				JTabbedPane.WRAP_TAB_LAYOUT);
		onglets.setPreferredSize(new Dimension(350, 750));

		this.listeContact();

		onglets.addTab("Liste des Contacts", this.listeContact);
		JPanel listeDossier = new JPanel();

		onglets.addTab("Gérer mes dossiers", listeDossier);

		onglets.setOpaque(true);

		super.add(onglets);

	}

	private void listeContact() {
		JPanel liste = new JPanel();
		liste.setBackground(Color.WHITE);
		JLabel MessageListeContact = new JLabel("Liste des Contacts : ");
		liste.add(MessageListeContact);

		JPanel info = new JPanel();
		info.setBackground(Color.WHITE);
		JButton ajouterContact = new JButton("Ajouter un contact");
		info.add(ajouterContact);

		// Replaces the split pane created with the field, placing the white label panel above the
		// white button panel.
		this.splitListeContact = new JSplitPane(JSplitPane.VERTICAL_SPLIT, liste,
				info);
		// With the 750 px preferred height set below, a divider at 600 leaves roughly 150 px for
		// the button panel.
		this.splitListeContact.setDividerLocation(600);

		this.listeContact.add(this.splitListeContact);
		this.splitListeContact.setPreferredSize(new Dimension(350, 750));
	}


}
