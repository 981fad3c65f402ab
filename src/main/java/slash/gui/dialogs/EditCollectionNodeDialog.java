package slash.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;

import slash.elements.permission.nodes.CollectionNode;

/**
 * Modal editor for the values of a CollectionNode; the edits are made on a copy, so after Cancel
 * node is null and the given node is unchanged.
 */
public class EditCollectionNodeDialog extends ListDialog {

	public CollectionNode node;
	private ArrayList<String> values;

	public EditCollectionNodeDialog(CollectionNode collectionNode) {
		super("Collection Node", 325, 300, 210, false);
		this.node = collectionNode;
		this.values = node == null ? new ArrayList<String>() : new ArrayList<String>(node.list);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addButton("Cancel", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				node = null;
				dispose();
			}
		});
		updateList();
		setVisible(true);
	}

	@Override
	protected void addEntry() {
		String value = new EnterTextDialog("").text;
		if (value != null && !value.equals("") && !values.contains(value)) {
			values.add(value);
			updateList();
		}
	}

	@Override
	protected void removeEntry(int index) {
		values.remove(index);
	}

	@Override
	protected Object[] entries() {
		return values.toArray();
	}

	@Override
	protected void ok() {
		if (node == null) {
			node = new CollectionNode();
		}
		node.list = values;
		dispose();
	}
}
