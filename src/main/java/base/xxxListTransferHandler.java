/*
 * Moves one row of the signal list by drag and drop. createTransferable records the dragged row's
 * index in from. canImport accepts only drops made while that index is set. importData moves the
 * row, selects it and then calls ChronoWindow.reorder_signals.
 */
package base;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Drag and drop inside the signal list: the dragged row is moved to the drop position, between
 * two rows, and never replaces a row.
 */
public class xxxListTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;
	private int from = -1;

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		JList<?> list = (JList<?>) c;
		from = list.getSelectedIndex();
		return new StringSelection(String.valueOf(list.getSelectedValue()));
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// The string flavour is the one StringSelection offers for the row created above.
		return support.isDrop() && from >= 0 && support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		JList<Object> list = (JList<Object>) support.getComponent();
		DefaultListModel<Object> model = (DefaultListModel<Object>) list.getModel();
		int to = ((JList.DropLocation) support.getDropLocation()).getIndex();
		// Removing the row first shifts every later row up by one, so a drop index past the source
		// drops by one: with from 1 and a drop at 4, the row lands at 3.
		Object row = model.remove(from);
		if (to > from) {
			to--;
		}
		model.add(to, row);
		list.setSelectedIndex(to);
		// Clearing the index makes canImport refuse a later drop until a new drag starts.
		from = -1;
		ChronoWindow.reorder_signals();
		return true;
	}
}
