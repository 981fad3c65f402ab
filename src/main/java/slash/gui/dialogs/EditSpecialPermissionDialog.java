/*
 * Dialog that builds or edits a SpecialPermission. The action comes from a four-entry combo box,
 * nodes are added, edited and removed through SelectPermissionNodeDialog, and the permission is
 * handed to a ResultPanel. Node changes go straight into the permission's list, but the action is
 * written only on Ok. The constructor shows the dialog modally and returns once it is disposed,
 * and the caller then reads getPermission.
 */
package slash.gui.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.SpecialPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.gui.panels.ResultPanel;

/**
 * Modal editor for a SpecialPermission: its action, node list and result. As with
 * EditCommandPermissionDialog, an existing permission is edited in place (Cancel disabled), and
 * getPermission returns null unless Ok was pressed.
 */
public class EditSpecialPermissionDialog extends JDialog {

	private JPanel contentPane = new JPanel();
	private SpecialPermission permission;
	/**
	 * Set only by Ok; getPermission relies on it to return nothing after Cancel.
	 */
	private boolean hasResult = false;
	private JList list;
	private JComboBox actionBox;

	public EditSpecialPermissionDialog(SpecialPermission specialPermission) {
		this.permission = specialPermission;
		setResizable(false);
		setTitle("Special Permission");
		// The close button is disabled, so the dialog ends only through Ok or Cancel.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 401, 464);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window by subtracting half its size from the screen's midpoint: 401 wide on
		// a 1920 screen gives x = 960 - 200 = 760.
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				permission = null;
				dispose();
			}
		});
		btnCancel.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnCancel.setBounds(236, 369, 139, 46);
		contentPane.add(btnCancel);
		// Only a null argument gets a fresh permission, and Cancel discards it by nulling the
		// field.
		if (permission != null) {
			btnCancel.setEnabled(false);
		} else {
			permission = new SpecialPermission();
		}

		actionBox = new JComboBox();
		// Only these four actions are offered, because the item actions belong to item permissions
		// and USE_COMMAND to command permissions.
		actionBox.setModel(new DefaultComboBoxModel(new EnumAction[] { EnumAction.ATTACK_PLAYER, EnumAction.ATTACK_MOB,
				EnumAction.LEFT_CLICK_BLOCK, EnumAction.RIGHT_CLICK_BLOCK }));
		// A new permission has a null action, so the box keeps its first entry, ATTACK_PLAYER.
		if (permission.getAction() != null) actionBox.setSelectedItem(permission.getAction());
		actionBox.setFont(new Font("Times New Roman", Font.PLAIN, 17));
		actionBox.setBounds(10, 10, 216, 30);
		contentPane.add(actionBox);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 60, 216, 246);
		contentPane.add(scrollPane);
		list = new JList();
		updateList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setToolTipText("A list of permission nodes.");
		scrollPane.setViewportView(list);

		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				IPermissionNode node = new SelectPermissionNodeDialog(null).node;
				if (node != null) {
					permission.getNodes().add(node);
					updateList();
				}
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(236, 60, 139, 46);
		contentPane.add(btnAdd);

		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				// An index of -1 means nothing is selected, so Remove and Edit then do nothing.
				if (index >= 0) {
					permission.getNodes().remove(index);
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(236, 137, 139, 46);
		contentPane.add(btnRemove);

		JButton btnEdit = new JButton("Edit");
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					IPermissionNode node = new SelectPermissionNodeDialog(permission.getNodes().get(index)).node;
					// A cancelled node dialog returns null, which leaves the old node in its
					// place.
					if (node != null) {
						permission.getNodes().set(index, node);
						updateList();
					}
				}
			}
		});
		btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEdit.setBounds(236, 218, 139, 46);
		contentPane.add(btnEdit);

		ResultPanel panel = new ResultPanel(permission);
		panel.setLocation(9, 321);
		contentPane.add(panel);

		JButton btnOk = new JButton("Ok");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Changing the combo box has no effect until this line writes the selection into
				// the permission.
				permission.setAction((EnumAction) actionBox.getSelectedItem());
				hasResult = true;
				dispose();
			}
		});
		btnOk.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnOk.setBounds(20, 370, 139, 45);
		contentPane.add(btnOk);
		setModal(true);
		setVisible(true);
	}

	private void updateList() {
		// A fresh model is installed after each change because this model fires no events; getSize
		// and getElementAt read the node list directly.
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return permission.getNodes().size();
			}
			public Object getElementAt(int index) {
				return permission.getNodes().get(index);
			}
		});
	}

	public SpecialPermission getPermission() {
		// Also null after Cancel, since hasResult stays false there.
		return hasResult ? permission : null;
	}
}
