/*
 * Edits one claimed area's named permission lists and shows its shared access entries, then
 * commits the area on Done. The frame works directly on the area's permission map: Add and Remove
 * change keys in place, Edit hands a key's list to a PermissionSelectionFrame, and each change
 * calls updateList so both lists are rebuilt from the maps. Done either sends the whole area to
 * the server as a ClaimArea setting update when isRemote is set, or stores it in the local
 * claimed-area map under its name. The constructor shows the frame itself.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import slash.elements.geomatric.ClaimedArea;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.gui.dialogs.EnterTextDialog;
import slash.mod.SlashModContainer;
import slash.network.packet.server.UpdateSettingPacket;
import slash.util.Server;

public class EditAreaFrame extends JFrame {

	private JPanel contentPane;
	/**
	 * The caller's object, not a copy; edits land here before Done commits it.
	 */
	ClaimedArea area;
	private JList permissionList;
	private JList accessList;
	/**
	 * Set by the constructor; decides whether Done sends a packet or writes the local map.
	 */
	public boolean isRemote = false;

	/**
	 * Create the frame.
	 */
	public EditAreaFrame(ClaimedArea claimedArea, boolean remote) {
		this.setResizable(false);
		area = claimedArea;
		this.isRemote = remote;
		setTitle(area.name);
		// The title-bar close is ignored, so Done is the only way out of the frame and the only
		// path that commits the area.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 375, 429);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 44, 224, 172);
		contentPane.add(scrollPane);
		
		permissionList = new JList();
		permissionList.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		scrollPane.setViewportView(permissionList);
		
		JLabel lblPermissions = new JLabel("Permissions:");
		lblPermissions.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblPermissions.setBounds(10, 10, 114, 24);
		contentPane.add(lblPermissions);
		
		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = new EnterTextDialog(null).text;
				// Skips a cancelled dialog, an empty name and a name already present, so an
				// existing list is never replaced by an empty one.
				if (name != null && !name.equals("") && !area.permission.containsKey(name)) {
					area.permission.put(name, new LinkedList<IPermission>());
					updateList();
				}
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(249, 50, 106, 37);
		contentPane.add(btnAdd);
		
		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Without a selection nothing happens; otherwise the whole list stored under that
				// name goes with the key.
				String name = (String) permissionList.getSelectedValue();
				if (name != null) {
					area.permission.remove(name);
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(249, 110, 106, 37);
		contentPane.add(btnRemove);
		
		JButton btnEdit = new JButton("Edit");
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = (String) permissionList.getSelectedValue();
				if (name != null) {
					LinkedList<IPermission> permissions = area.permission.get(name);
					if (permissions != null) {
						// The list taken from the map is passed as is, and this frame does not
						// refresh when that editor closes.
						new PermissionSelectionFrame(permissions).setVisible(true);
					}
				}
			}
		});
		btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEdit.setBounds(249, 167, 106, 37);
		contentPane.add(btnEdit);
		
		JScrollPane accessScrollPane = new JScrollPane();
		accessScrollPane.setBounds(10, 258, 349, 99);
		contentPane.add(accessScrollPane);
		
		accessList = new JList();
		accessScrollPane.setViewportView(accessList);
		
		JLabel lblSharedAccess = new JLabel("Shared Access:");
		lblSharedAccess.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblSharedAccess.setBounds(10, 226, 132, 24);
		contentPane.add(lblSharedAccess);
		
		JButton btnDone = new JButton("Done");
		btnDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (isRemote) {
					SlashModContainer.channel.sendToServer(new UpdateSettingPacket("ClaimArea", area));
				} else {
					// Keyed by area.name, so an area already stored under the same name is
					// replaced.
					Server.geomatryManager.claimedAreas.put(area.name, area);
				}
				dispose();
			}
		});
		btnDone.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnDone.setBounds(252, 362, 106, 36);
		contentPane.add(btnDone);
		
		updateList();
		setVisible(true);
		this.requestFocus();
	}
	public void updateList() {
		// Both models read the maps live on every call instead of taking a snapshot; getElementAt
		// turns the key set into an array each time, so rows follow the map's iteration order.
		permissionList.setModel(new AbstractListModel() {
			public int getSize() {
				return area.permission.keySet().size();
			}
			public Object getElementAt(int index) {
				return area.permission.keySet().toArray()[index];
			}
		});
		accessList.setModel(new AbstractListModel() {
			public int getSize() {
				return area.access.keySet().size();
			}
			public Object getElementAt(int index) {
				// Each row is the key, " = ", then each action name followed by ", "; a key k with
				// actions named A and B reads "k = A, B, ", and one with no actions reads "k = ".
				String key = (String) area.access.keySet().toArray()[index];
				String line = key + " = ";
				for (EnumAction action : area.access.get(key)) {
					line += action.name() + ", ";
				}
				return line;
			}
		});
	}
}
