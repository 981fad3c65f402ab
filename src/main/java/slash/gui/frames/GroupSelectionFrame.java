/*
 * Lists the groups of a GroupManager and lets the user open, create or delete them, working
 * directly on the manager's groups map. init builds the fixed-position window and buttons, and
 * updateGroupList replaces the scroll pane and list with a fresh snapshot after each change. When
 * isRemote is set, closing the window sends the whole manager to the server as a groupManager
 * setting update; the frame is then disposed. The frame never shows itself, so the caller must
 * call setVisible.
 */
package slash.gui.frames;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import slash.elements.entities.Group;
import slash.gui.dialogs.CreatePlayerProfileDialog;
import slash.gui.dialogs.EnterTextDialog;
import slash.gui.dialogs.GroupInfoDialog;
import slash.mod.SlashModContainer;
import slash.network.packet.server.UpdateSettingPacket;
import slash.util.GroupManager;

public class GroupSelectionFrame extends JFrame {
	
	GroupManager manager = null;
	private JPanel contentPane;
	/**
	 * Replaced on every refresh; the button listeners read this field at click time, so they
	 * always use the current list.
	 */
	JList<String> groupList;
	private JScrollPane scrollPane;
	private CreatePlayerProfileDialog createPlayerProfile;
	private GroupSelectionFrame instance;
	public String newPlayerName = null;
	/**
	 * The constructor leaves this false; the caller sets it so that closing pushes the manager to
	 * the server.
	 */
	public boolean isRemote = false;
	public GroupSelectionFrame(GroupManager groupManager) {
		this.manager = groupManager;
		// init fills the list from manager, so the field must be assigned first.
		init();
		instance = this;
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (isRemote) {
					SlashModContainer.channel.sendToServer(new UpdateSettingPacket("groupManager", manager));
				}
				dispose();
			}
		});
	}
	
	public void init() {
		setTitle("Group Selection");
		setResizable(false);
		getContentPane().setLayout(null);
		this.setSize(350, 300);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		// The window listener added in the constructor handles closing instead of the default
		// action.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		updateGroupList();
		JButton btnOpen = new JButton("Open");
		
		btnOpen.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String groupName = groupList.getSelectedValue();
				Group group = null;
				// With no selection the lookup is skipped and no dialog opens.
				if (groupName != null) {
					group = manager.getGroup(groupName);
				}
				if (group != null) {
					new GroupInfoDialog(group);
				}
			}
		});
		btnOpen.setBounds(227, 25, 93, 51);
		getContentPane().add(btnOpen);
		
		JButton btnDelete = new JButton("Delete");
		btnDelete.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String groupName = groupList.getSelectedValue();
				Group group = manager.groups.get(groupName);
				if (group == null) {
					return;
				}
				// Removal happens only after a yes answer; any other choice leaves the group in
				// place.
				int result = JOptionPane.showConfirmDialog(null, "Do you really want to delete this group?", "Confirmation", JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					manager.groups.remove(groupName);
					updateGroupList();
				}
			}
		});
		btnDelete.setBounds(227, 187, 93, 51);
		getContentPane().add(btnDelete);
		
		JButton btnCreate = new JButton("Create");
		btnCreate.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		
		btnCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = new EnterTextDialog(null).text;
				// Rejects a cancelled dialog, an empty name or an existing name, so no group is
				// overwritten.
				if (name != null && !name.equals("") && !manager.groups.containsKey(name)) {
					manager.groups.put(name, new Group(name));
					updateGroupList();
				}
			}
		});
		btnCreate.setBounds(227, 105, 93, 51);
		getContentPane().add(btnCreate);
	}
	public void updateGroupList() {
		// The old pane is removed first; otherwise each refresh would stack another pane at the
		// same bounds.
		if(scrollPane!= null) {
			this.remove(scrollPane);
		}
		scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 10, 211, 252);
		getContentPane().add(scrollPane);
		groupList = new JList();
		groupList.setFont(new Font("Times New Roman", Font.PLAIN, 15));
		
		scrollPane.setViewportView(groupList);
		
		groupList.setModel(new AbstractListModel() {
			// Copies the names once, so this list ignores later map changes until updateGroupList
			// runs again.
			String[] values = manager.groups.keySet().toArray(new String[0]);
			public int getSize() {
				return values.length;
			}
			public Object getElementAt(int index) {
				return values[index];
			}
		});
		groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		groupList.setBorder(new CompoundBorder(new LineBorder(new Color(0, 0, 0)), null));
	}
}
