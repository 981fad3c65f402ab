/*
 * A modal dialog for one Group. It lists the group's member names, lets the user add or remove
 * them, replaces the group's message of the day, and opens editors for the group's settings and
 * permissions. Every edit is applied straight to the Group object passed in, with no OK or Cancel
 * step. The dialog is modal and is made visible at the end of the constructor, so constructing it
 * blocks until the user closes it.
 */
package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import slash.elements.entities.Group;
import slash.gui.frames.PermissionSelectionFrame;

public class GroupInfoDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	public Group group;
	private JList list;
	/**
	 * Created on the first Permission click and reused afterwards, so later clicks show the same
	 * frame with whatever state it kept.
	 */
	private PermissionSelectionFrame permissionFrame;

	
	/**
	 * Create the dialog.
	 */
	public GroupInfoDialog(Group selectedGroup) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.group = selectedGroup;
		setTitle(selectedGroup.name);
		setModal(true);
		setResizable(false);
		setBounds(100, 100, 329, 366);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width/2-this.getSize().width/2, dim.height/2-this.getSize().height/2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 31, 175, 297);
		contentPanel.add(scrollPane);
		
		list = new JList();
		
		// Fills the list model before the list is placed in the scroll pane. updateList reads
		// group, which is already assigned above.
		updateList();
		scrollPane.setViewportView(list);
		{
			JButton btnAdd = new JButton("Add");
			btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String name = new EnterTextDialog(null).text;
					if(name!=null&&!name.equals(""))
					{
						// Names already present are ignored, so each member appears once.
						if(!group.list.contains(name))
						{	
							group.list.add(name);
							updateList();
						}
					}
				}
			});
			btnAdd.setBounds(190, 31, 123, 40);
			contentPanel.add(btnAdd);
		}
		{
			JButton btnRemove = new JButton("Remove");
			btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			btnRemove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int index = list.getSelectedIndex();
					if(index>=0)
					{
						// Removes by position. The JList index matches group.list because the
						// model reads that list in the same order.
						group.list.remove(index);
						updateList();
					}
				}
			});
			btnRemove.setBounds(190, 81, 123, 40);
			contentPanel.add(btnRemove);
		}
		
		JButton btnSetting = new JButton("Setting");
		btnSetting.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnSetting.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EditCommonSettingDialog(group.getSetting());
			}
		});
		btnSetting.setBounds(190, 238, 123, 40);
		contentPanel.add(btnSetting);
		
		JButton btnPermission = new JButton("Permission");
		btnPermission.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnPermission.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(permissionFrame==null)
					permissionFrame = new PermissionSelectionFrame(group.getPermissions());
				permissionFrame.setVisible(true);
				permissionFrame.requestFocus();
			}
		});
		btnPermission.setBounds(190, 288, 123, 40);
		contentPanel.add(btnPermission);
		
		JLabel lblMembers = new JLabel("Members:");
		lblMembers.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		lblMembers.setBounds(10, 10, 83, 15);
		contentPanel.add(lblMembers);
		
		JButton btnMotd = new JButton("MotD");
		btnMotd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String text = new EnterTextDialog(null).text;
				if(text!=null&&!text.equals(""))
				{
					
					// The old message is replaced rather than appended to. Blank input leaves it
					// as it was.
					group.motd = new ArrayList<String>();
					// The regex matches a literal backslash followed by n. Typing Hi\nWelcome
					// therefore yields the two lines Hi and Welcome.
					for(String line:text.split("\\\\n"))
						group.motd.add(line);
				}
			}
		});
		btnMotd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnMotd.setBounds(190, 188, 123, 40);
		contentPanel.add(btnMotd);
		
		setVisible(true);
	}

	private void updateList() {
		// The model holds no copy: it reads group.list live. It fires no change events, though, so
		// it is swapped for a fresh one after every change to make the JList redraw.
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return group.list.size();
			}
			public Object getElementAt(int index) {
				return group.list.get(index);
			}
		});
	}
}
