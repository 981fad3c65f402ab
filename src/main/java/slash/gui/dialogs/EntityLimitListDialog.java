package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Modal editor that adds, edits and removes entity spawn limits in the given map, keyed by the
 * lower-case entity name as EntitySpawnHandler looks them up.
 */
public class EntityLimitListDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private HashMap<String, Integer> limits;
	private JList list;

	public EntityLimitListDialog(HashMap<String, Integer> entityLimits) {
		this.limits = entityLimits;
		setTitle("Spawn Limit");
		setModal(true);
		setResizable(false);
		setBounds(100, 100, 325, 390);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, 175, 297);
		contentPanel.add(scrollPane);

		list = new JList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		scrollPane.setViewportView(list);
		updateList();

		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = new EnterTextDialog("").text;
				if (name != null && !name.equals("")) {
					editLimit(name.toLowerCase());
				}
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(195, 33, 115, 33);
		contentPanel.add(btnAdd);

		JButton btnEdit = new JButton("Edit");
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					editLimit(key(index));
				}
			}
		});
		btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEdit.setBounds(195, 89, 115, 33);
		contentPanel.add(btnEdit);

		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					limits.remove(key(index));
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(195, 145, 115, 33);
		contentPanel.add(btnRemove);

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
			okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		setVisible(true);
	}

	/**
	 * Asks for the limit of the named entity; a cancelled entry changes nothing.
	 */
	private void editLimit(String name) {
		Integer old = limits.get(name);
		String number = new EnterTextDialog(old == null ? "" : old + "").text;
		if (number == null) return;
		try {
			limits.put(name, Integer.parseInt(number));
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this, "Please enter valid numbers");
		}
		updateList();
	}

	private String key(int index) {
		return (String) limits.keySet().toArray()[index];
	}

	private void updateList() {
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return limits.size();
			}
			public Object getElementAt(int index) {
				return key(index) + " = " + limits.get(key(index));
			}
		});
	}
}
