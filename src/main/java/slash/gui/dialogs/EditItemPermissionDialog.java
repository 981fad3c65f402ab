/*
 * Edits an ItemPermission made of an action and two nodes: node 0 is shown as the item ID and node
 * 1 as the damage value. The constructor either adopts the given permission or builds a new one
 * with ACCESS_ITEM and two empty slots. It then lays out absolute-positioned components, refreshes
 * them with updateBoard, and blocks as a modal dialog until OK or Cancel disposes it. The Edit ID
 * and Edit DV buttons open SelectPermissionNodeDialog for their slot, write back a non-null result
 * and call updateBoard. updateBoard also fills an empty damage-value slot with
 * MultiUnspecificNode.instance. After the constructor returns, getPermission gives the edited
 * object, or null after Cancel.
 */
package slash.gui.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.ItemPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.gui.panels.ResultPanel;

public class EditItemPermissionDialog extends JDialog {

    private final JPanel contentPanel = new JPanel();
    private ItemPermission permission;
    private ResultPanel resultPanel;
    private JLabel lbDV;
    private JLabel lbID;
    private JComboBox actionBox;

    /**
     * Create the dialog.
     */
    public EditItemPermissionDialog(IPermission itemPermission) {
        this.setModal(true);
        // The argument must be an ItemPermission or null; any other IPermission type makes this
        // cast throw ClassCastException.
        permission = (ItemPermission) itemPermission;
        JButton cancelButton = new JButton("Cancel");
        if (permission == null) {
            permission = new ItemPermission();
            permission.setAction(EnumAction.ACCESS_ITEM);
            // Two null placeholders make indexes 0 and 1 exist, so the edit buttons and
            // updateBoard can call set(0, ...) and set(1, ...).
            permission.getNodes().add(null);
            permission.getNodes().add(null);
        } else {
            // Cancel works only for a new permission. An existing permission is edited in place
            // and can be left only through OK.
            cancelButton.setEnabled(false);
        }
        this.setResizable(false);
        this.setTitle("Item Permission");
        // The close button does nothing, so OK, or an enabled Cancel, is the only way out.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setBounds(100, 100, 462, 265);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window: on a 1920x1080 screen the corner is at 960 - 231 = 729 and 540 - 132
        // = 408, since 265 / 2 is 132 in integer division.
        this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
        getContentPane().setLayout(null);
        contentPanel.setBounds(0, 0, 447, 237);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPanel.setLayout(null);
        getContentPane().add(contentPanel);
		{
			JLabel lblItemId = new JLabel("Item ID:");
			lblItemId.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			lblItemId.setBounds(68, 24, 75, 29);
			contentPanel.add(lblItemId);
		}
		{
			JLabel lblDamageValue = new JLabel("Damage Value:");
			lblDamageValue.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			lblDamageValue.setBounds(10, 65, 133, 30);
			contentPanel.add(lblDamageValue);
		}
		{
            lbID = new JLabel("not defined");
            lbID.setHorizontalAlignment(SwingConstants.CENTER);
            lbID.setFont(new Font("Times New Roman", Font.PLAIN, 17));
            lbID.setBounds(146, 24, 182, 29);
			contentPanel.add(lbID);
		}
		{
            lbDV = new JLabel("not defined");
            lbDV.setHorizontalAlignment(SwingConstants.CENTER);
            lbDV.setFont(new Font("Times New Roman", Font.PLAIN, 17));
            lbDV.setBounds(146, 65, 182, 30);
			contentPanel.add(lbDV);
		}
		{
			JButton btnEditId = new JButton("Edit ID");
            btnEditId.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    IPermissionNode id = null;
                    // The current ID is offered as the starting node when slot 0 exists. A null
                    // result from the selector keeps the old node.
                    if (permission.getNodes().size() >= 1) id = permission.getNodes().get(0);
                    id = new SelectPermissionNodeDialog(id).node;
                    if (id != null) permission.getNodes().set(0, id);
                    updateBoard();
                }
            });
			btnEditId.setFont(new Font("Times New Roman", Font.PLAIN, 19));
			btnEditId.setBounds(338, 22, 99, 33);
			contentPanel.add(btnEditId);
		}
		{
			JButton btnEditDv = new JButton("Edit DV");
            btnEditDv.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    IPermissionNode dv = null;
                    // Works the same way as Edit ID, but for slot 1, the damage value.
                    if (permission.getNodes().size() >= 2) dv = permission.getNodes().get(1);
                    dv = new SelectPermissionNodeDialog(dv).node;
                    if (dv != null) permission.getNodes().set(1, dv);
                    updateBoard();
                }
            });
			btnEditDv.setFont(new Font("Times New Roman", Font.PLAIN, 19));
			btnEditDv.setBounds(339, 63, 98, 34);
			contentPanel.add(btnEditDv);
		}
		{
			actionBox = new JComboBox();
            actionBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Copies the combo box selection into the permission whenever the box fires an
                    // action event.
                    permission.setAction((EnumAction) actionBox.getSelectedItem());
                }
            });
			// Only the actions listed in EnumAction.itemAction can be chosen.
			actionBox.setModel(new DefaultComboBoxModel(EnumAction.itemAction.toArray()));
			actionBox.setFont(new Font("Times New Roman", Font.PLAIN, 17));
			actionBox.setBounds(156, 106, 172, 30);
			contentPanel.add(actionBox);
		}
		{
			JLabel lblAction = new JLabel("Action:");
			lblAction.setHorizontalAlignment(SwingConstants.CENTER);
			lblAction.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			lblAction.setBounds(40, 105, 120, 30);
			contentPanel.add(lblAction);
		}
		{
			this.resultPanel = new ResultPanel(permission);
			resultPanel.setBounds(10, 161, 437, 30);
			contentPanel.add(resultPanel);
		}
		{
            JPanel buttonPane = new JPanel();
            buttonPane.setBounds(10, 203, 436, 30);
			contentPanel.add(buttonPane);
			buttonPane.setLayout(null);
			{
				JButton okButton = new JButton("OK");
                okButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // OK closes only when the action and both node slots are set; otherwise a
                        // message is shown and editing continues.
                        if (permission.getAction() == null ||
                                permission.getNodes().get(0) == null ||
                                permission.getNodes().get(1) == null) {
                            JOptionPane.showMessageDialog(EditItemPermissionDialog.this, "You need to fill all the options first.");
                        } else {
                            EditItemPermissionDialog.this.dispose();
                        }
                    }
                });
				okButton.setFont(new Font("Times New Roman", Font.PLAIN, 12));
				okButton.setBounds(64, 0, 109, 29);
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{

                cancelButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Clearing the field makes getPermission return null, which marks the
                        // dialog as cancelled.
                        permission = null;
                        EditItemPermissionDialog.this.dispose();
                    }
                });
                cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 12));
				cancelButton.setBounds(271, 0, 109, 29);
				buttonPane.add(cancelButton);
				cancelButton.setActionCommand("Cancel");
			}
		}
        // Must run after the labels and the combo box exist, because updateBoard writes into them.
        this.updateBoard();
        this.setVisible(true);
	}

	/**
	 * Returns the same object the dialog edited, or null after Cancel; no separate flag records
	 * whether OK was pressed.
	 */
	public ItemPermission getPermission() {
		return permission;
	}
	
	/**
	 * Reads slots 0 and 1 only when the node list is long enough, and shows each node's toString
	 * text. A missing ID is shown as "not defined".
	 */
	protected void updateBoard() {
        IPermissionNode id = null;
        if (permission.getNodes().size() >= 1) id = permission.getNodes().get(0);
        IPermissionNode dv = null;
        if (permission.getNodes().size() >= 2) dv = permission.getNodes().get(1);
        EnumAction action = permission.getAction();
        if (id != null) this.lbID.setText(id.toString());
        else this.lbID.setText("not defined");
        // An empty damage-value slot is filled with MultiUnspecificNode.instance and written back
        // into the permission. After a refresh, slot 1 therefore holds a node, so only the ID and
        // the action must still be set before OK.
        if (dv == null) {
            dv = MultiUnspecificNode.instance;
            permission.getNodes().set(1, dv);
        }
        if (dv != null) this.lbDV.setText(dv.toString());
        else this.lbDV.setText("not defined");
        // A missing action is shown as ACCESS_ITEM in the combo box.
        if (action != null ) this.actionBox.setSelectedItem(permission.getAction());
        else this.actionBox.setSelectedItem(EnumAction.ACCESS_ITEM);
	}
}
