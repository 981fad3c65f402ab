package slash.gui.dialogs;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A modal list editor: Add, Edit (where the entries can be edited) and Remove beside the list, OK
 * below. A subclass fills the list with updateList() and shows itself at the end of its
 * constructor; Remove updates the list, Add and Edit leave that to the subclass.
 */
public abstract class ListDialog extends BaseDialog {

	protected JList list;

	protected ListDialog(String title, int width, int height, int listHeight, boolean editable) {
		super(title, width, height);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, width - 150, listHeight);
		contentPanel.add(scrollPane);

		list = new JList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		scrollPane.setViewportView(list);

		int y = 33;
		place(new JButton("Add"), width - 130, y, 115, 33).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addEntry();
			}
		});
		if (editable) {
			y += 56;
			place(new JButton("Edit"), width - 130, y, 115, 33).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int index = list.getSelectedIndex();
					if (index >= 0) {
						editEntry(index);
					}
				}
			});
		}
		place(new JButton("Remove"), width - 130, y + 56, 115, 33).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					removeEntry(index);
					updateList();
				}
			}
		});

		addButton("OK", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
	}

	protected abstract void addEntry();

	protected void editEntry(int index) {
	}

	protected abstract void removeEntry(int index);

	/**
	 * What the list shows, in order.
	 */
	protected abstract Object[] entries();

	protected void ok() {
		dispose();
	}

	protected void updateList() {
		list.setListData(entries());
	}
}
