/*
 * Shows a modal Swing dialog that lets the user pick a permission type, then opens the editor
 * dialog for that type and appends the permission it returns to the list passed in. The list is
 * changed in place. The constructor returns only after Create or Cancel disposes the dialog.
 */
package slash.gui.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.enums.EnumPermissionType;
import slash.elements.permission.interfaces.IPermission;

public class CreatePermissionDialog extends JDialog {
	private JPanel contentPane;
	private JComboBox comboBox;
	private LinkedList<IPermission> permissions;

	public CreatePermissionDialog(LinkedList<IPermission> permissions) {
		this.permissions = permissions;
		
		setResizable(false);
		setTitle("new permission");
		// The window's close button does nothing, so only Create and Cancel close the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 253, 208);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2,
				dim.height / 2 - this.getSize().height / 2);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JLabel lblSelectAPermission = new JLabel("Select a permission type");
		lblSelectAPermission.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblSelectAPermission.setBounds(20, 21, 211, 24);
		contentPane.add(lblSelectAPermission);
		
		comboBox = new JComboBox();
		comboBox.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		// Lists every EnumPermissionType constant, with the first one preselected by the model.
		comboBox.setModel(new DefaultComboBoxModel(EnumPermissionType.values()));
		comboBox.setBounds(20, 55, 197, 33);
		contentPane.add(comboBox);
		
		JButton btnCreate = new JButton("Create");
		btnCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EnumPermissionType type = (EnumPermissionType) comboBox.getSelectedItem();
				IPermission permission = null;
				// Each branch builds the matching editor with null and reads getPermission from
				// it. A null result, or a type with no case here, leaves the list unchanged.
				switch(type) {
				case Command_Permission:
					permission = new EditCommandPermissionDialog(null).getPermission();
					break;
				case Item_Permission:
					permission = new EditItemPermissionDialog(null).getPermission();
					break;
				case Special_Permission:
					permission = new EditSpecialPermissionDialog(null).getPermission();
					break;
				}
				if (permission != null) {
					CreatePermissionDialog.this.permissions.add(permission);
				}
				// The dialog is disposed after the add, so the caller sees the new entry once the
				// constructor returns.
				CreatePermissionDialog.this.dispose();
			}
		});
		btnCreate.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnCreate.setBounds(10, 116, 98, 43);
		contentPane.add(btnCreate);
		
		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				CreatePermissionDialog.this.dispose();
			}
		});
		btnCancel.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnCancel.setBounds(133, 116, 98, 43);
		contentPane.add(btnCancel);
		
		// Modal is set before setVisible, so setVisible blocks until one of the buttons disposes
		// the dialog.
		this.setModal(true);
		setVisible(true);
	}
}
