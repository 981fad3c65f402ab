/*
 * Dialog that edits a node's min and max in two text fields. The constructor shows it and returns
 * only after it closes, so callers read node right after construction.
 */
package slash.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import slash.elements.permission.nodes.NumricRangeNode;

/**
 * Modal editor for the bounds of a NumricRangeNode; after Cancel node is null.
 */
public class EditNumricRangeNodeDialog extends BaseDialog {

	public NumricRangeNode node;
	private JTextField txtMin;
	private JTextField txtMax;

	public EditNumricRangeNodeDialog(NumricRangeNode numricRangeNode) {
		super("Numeric Range Node", 250, 160);
		this.node = numricRangeNode;
		// The window's close button does nothing, so only OK or Cancel can end the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		place(new JLabel("Min:"), 10, 10, 60, 25);
		place(new JLabel("Max:"), 10, 45, 60, 25);
		// With no node both fields start at "0"; an existing node shows its doubles, for example
		// "1.0".
		txtMin = place(new JTextField(node == null ? "0" : node.min + ""), 75, 10, 150, 25);
		txtMax = place(new JTextField(node == null ? "0" : node.max + ""), 75, 45, 150, 25);

		addButton("OK", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				double min, max;
				try {
					min = Double.parseDouble(txtMin.getText());
					max = Double.parseDouble(txtMax.getText());
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(EditNumricRangeNodeDialog.this, "Please enter valid numbers");
					return;
				}
				// A node is created only here, after both numbers have parsed; a given node is
				// changed in place.
				if (node == null) {
					node = new NumricRangeNode();
				}
				node.min = min;
				node.max = max;
				dispose();
			}
		});
		addButton("Cancel", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				node = null;
				dispose();
			}
		});
		setVisible(true);
	}
}
