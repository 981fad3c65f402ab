/*
 * A modal editor for a list of mod names plus a whitelist flag. Add and Remove change the caller's
 * list in place and take effect immediately, while the flag is copied into isWhiteList only when
 * OK is pressed. Closing from the window frame does nothing, so OK is the only way out, and the
 * constructor returns once it is pressed, letting the caller read isWhiteList.
 */
package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class ModCheckDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JList list;
	/**
	 * This is the same list object the caller passed in, not a copy.
	 */
	public LinkedList<String> mods;
	/**
	 * Holds the passed-in flag until OK replaces it with the check box state.
	 */
	public Boolean isWhiteList;
	private JCheckBox chckbxWhitelist;

	/**
	 * Create the dialog.
	 */
	public ModCheckDialog(LinkedList<String> modList, boolean whitelist) {
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.mods = modList;
		this.isWhiteList = whitelist;
		
		setTitle("Mod Check");
		setResizable(false);
		setModal(true);
		setBounds(100, 100, 325, 390);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width/2-this.getSize().width/2, dim.height/2-this.getSize().height/2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, 182, 297);
		contentPanel.add(scrollPane);
		
		list = new JList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		scrollPane.setViewportView(list);
		
		chckbxWhitelist = new JCheckBox("Is Whitelist");
		chckbxWhitelist.setToolTipText("when checked, only mods within the list are allowed, otherwise, only mods are not on the list are allowed.");
		chckbxWhitelist.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		chckbxWhitelist.setBounds(198, 143, 121, 23);
		contentPanel.add(chckbxWhitelist);
		// Set once from the stored flag; list edits leave an unconfirmed toggle as it is.
		chckbxWhitelist.setSelected(isWhiteList);
		
		updateList();
		
		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String modName = new EnterTextDialog("").text;
				if(modName!=null&&!modName.equals(""))
				{
					// An existing name is not added twice, but the view is refreshed either way.
					if(!mods.contains(modName))
					{
						mods.add(modName);
					}
					updateList();
				}
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(206, 33, 104, 33);
		contentPanel.add(btnAdd);
		
		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if(index>=0)
				{
					// Removes by position. The selected index matches because the model reads mods
					// in order.
					mods.remove(index);
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(205, 89, 104, 33);
		contentPanel.add(btnRemove);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						isWhiteList = chckbxWhitelist.isSelected();
						dispose();
					}
				});
				okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
		}
		setVisible(true);
	}

	private void updateList() {
		// Replaced after each change so the JList shows the current contents of mods, which the
		// model reads live.
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return mods.size();
			}
			public Object getElementAt(int index) {
				return mods.get(index);
			}
		});
	}
}
