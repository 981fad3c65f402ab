/*
 * Lets the user pick a permission node type and build or edit a node of that type, keeping the
 * result in the public node field. The constructor lays out the window and then shows it; because
 * the dialog is modal, that call blocks until OK or Cancel disposes it, so callers read node or
 * getNode() right after construction. The Edit button goes through editNode, which either assigns
 * a shared singleton or opens a type-specific editor and takes its node. updateDescribtion then
 * refreshes the label and re-selects the node's type. Cancel clears node, so null means nothing
 * was chosen.
 */
package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.elements.permission.nodes.CollectionNode;
import slash.elements.permission.nodes.MultiOverrideNode;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.elements.permission.nodes.NumricRangeNode;
import slash.elements.permission.nodes.OverrideNode;
import slash.elements.permission.nodes.TextNode;
import slash.elements.permission.nodes.UnspecificNode;

public class SelectPermissionNodeDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Starts as the node passed in and is replaced by every edit; it becomes null after Cancel or
	 * when text entry returns nothing.
	 */
	public IPermissionNode node;
	private JLabel lblDescription;
	private JComboBox comboBox;
	/**
	 * Create the dialog.
	 */
	public SelectPermissionNodeDialog(IPermissionNode permissionNode) {
		this.node = permissionNode;
		setModal(true);
		setTitle("New Permission Node");
		setResizable(false);
		// The title-bar close is ignored, so the dialog ends only through OK, which keeps node, or
		// Cancel, which clears it.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 352, 180);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the 352 by 180 window: on a 1920 by 1080 screen it lands at x 960 - 176 = 784, y
		// 540 - 90 = 450.
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		comboBox = new JComboBox();
		comboBox.setModel(new DefaultComboBoxModel(EnumPermissionNodeType.values()));
		comboBox.setFont(new Font("Times New Roman", Font.PLAIN, 15));
		comboBox.setBounds(9, 21, 212, 42);
		contentPanel.add(comboBox);
		
		JButton btnEdit = new JButton("Edit");
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EnumPermissionNodeType type = (EnumPermissionNodeType) comboBox.getSelectedItem();
				// An existing node is handed on for editing only when its type matches the
				// selection; switching types starts from null, so the editors' casts never see a
				// node of another class.
				if (node != null && node.getType() == type)
					editNode(node);
				else
					editNode(null);
				updateDescribtion();
			}
		});
		btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEdit.setBounds(232, 21, 104, 42);
		contentPanel.add(btnEdit);
		
		lblDescription = new JLabel("Not defined");
		lblDescription.setHorizontalAlignment(SwingConstants.CENTER);
		lblDescription.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblDescription.setBounds(25, 73, 289, 40);
		// Runs before the label is added to the panel, so an incoming node is shown and its type
		// preselected from the start.
		updateDescribtion();
		contentPanel.add(lblDescription);
		
		
		
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					node = null;
					dispose();
				}
			});
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);
		}
		this.setVisible(true);
	}
	public IPermissionNode getNode() {
		return node;
	}
	public void updateDescribtion() {
		if (this.node != null) {
			this.lblDescription.setText(this.node.toString());
			comboBox.setSelectedItem(node.getType());
		}
		else {
			this.lblDescription.setText("Not defined");
		}
	}
	/**
	 * theNode is either null or an existing node of the selected type. The four singleton types
	 * carry no data and are assigned with no editor, while collection and numeric range nodes take
	 * whatever node their editor dialog leaves in its node field.
	 */
	private void editNode(IPermissionNode theNode) {
		EnumPermissionNodeType type = (EnumPermissionNodeType) this.comboBox.getSelectedItem();
		
		switch (type) {
		case COLLECTION_NODE:
			this.node = new EditCollectionNodeDialog((CollectionNode) theNode).node;
			break;
		case MULTIOVERRIDE_NODE:
			this.node = MultiOverrideNode.instance;
			break;
		case MULTIUNSPECIFIC_NODE:
			this.node = MultiUnspecificNode.instance;
			break;
		case NUMRIC_RANGE_NODE:
			this.node = new EditNumricRangeNodeDialog((NumricRangeNode) theNode).node;
			break;
		case OVERRIDE_NODE:
			this.node = OverrideNode.instance;
			break;
		case TEXT_NODE:
			this.editTextNode(theNode);
			break;
		case UNSPECIFIC_NODE:
			this.node = UnspecificNode.instance;
			break;
		default:
			break;
		}
		this.updateDescribtion();
	}
	private void editTextNode(IPermissionNode theNode) {
		String text;
		if (theNode != null) {
			// Reached only when theNode is non-null, and then it is the same object as node, so
			// this cast matches the TEXT_NODE selection.
			text = ((TextNode)node).text;
		}
		else {
			text = null;
		}
		// The entry dialog starts from the old text or from nothing; a null result clears node
		// rather than keeping the old one.
		text = new EnterTextDialog(text).text;
		if (text != null) {
			this.node = new TextNode(text);
		} else {
			this.node = null;
		}
	}
}
