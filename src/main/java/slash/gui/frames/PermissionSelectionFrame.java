/*
 * Shows a player's permission list in a modal dialog and lets the user add, remove and edit
 * entries in place. The constructor keeps the caller's LinkedList, not a copy, so every change
 * made here lands directly in the list the caller passed in. Each button handler changes that list
 * or one of its elements and then calls updateList, which installs a fresh model that reads the
 * list by index, so row i always shows permissions.get(i).
 */
package slash.gui.frames;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.CommandPermission;
import slash.elements.permission.ItemPermission;
import slash.elements.permission.SpecialPermission;
import slash.elements.permission.interfaces.IPermission;
import slash.gui.dialogs.CreatePermissionDialog;
import slash.gui.dialogs.EditCommandPermissionDialog;
import slash.gui.dialogs.EditItemPermissionDialog;
import slash.gui.dialogs.EditSpecialPermissionDialog;

public class PermissionSelectionFrame extends JDialog
{
	private JPanel contentPane;

	/**
	 * Shared with the caller; the list model and all three buttons read and change it.
	 */
	LinkedList<IPermission> permissions;
	private JList list;

	/**
	 * Create the frame.
	 */
	public PermissionSelectionFrame(LinkedList<IPermission> permissionList) 
	{
		permissions = permissionList;
		setResizable(false);
		// Because the dialog is modal, a later setVisible(true) blocks the caller until it closes.
		setModal(true);
		setTitle("Permissions");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 683, 402);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog: on a 1920-pixel-wide screen, x = 960 - 683 / 2 = 960 - 341 = 619.
		this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, 471, 344);
		contentPane.add(scrollPane);
		
		list = new JList();
		updateList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		scrollPane.setViewportView(list);
		
		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
	
				new CreatePermissionDialog(permissions);
				// Rebuilds the rows once the create dialog's constructor returns, showing whatever
				// the list holds by then.
				updateList();
				
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(515, 21, 122, 43);
		contentPane.add(btnAdd);

		
		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent event)
			{
				
				int index = list.getSelectedIndex();
				// getSelectedIndex returns -1 with no selection, which is skipped; the row index
				// can go straight to the list because row i maps to element i.
				if (index >= 0)
				{
					permissions.remove(index);
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(515, 95, 122, 43);
		contentPane.add(btnRemove);
		
		JButton btnEdit = new JButton("Edit");
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			
				// The model returns the list's own permission objects, so each edit dialog works
				// on the live element.
				Object selected = list.getSelectedValue();
				if (selected != null)
				{
					// Any other IPermission type opens nothing, but the list is still refreshed.
					if (selected instanceof CommandPermission)
						new EditCommandPermissionDialog((CommandPermission)selected);
					else
						if (selected instanceof ItemPermission)
							new EditItemPermissionDialog((ItemPermission)selected);
						else
							if (selected instanceof SpecialPermission)
								new EditSpecialPermissionDialog((SpecialPermission)selected);
					updateList();
				
				}
			}
		});
		btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEdit.setBounds(515, 169, 122, 43);
		contentPane.add(btnEdit);
	}
	
	private void updateList()
	{
		// JList.setModel clears the selection and redraws; the default renderer shows each
		// permission's toString.
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return permissions.size();
				}
		
			public Object getElementAt(int index) {
				return permissions.get(index);
				}
			});
	}
}
