package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.nodes.CollectionNode;

/**
 * Modal editor for the values of a CollectionNode; the edits are made on a copy, so after Cancel
 * node is null and the given node is unchanged.
 */
public class EditCollectionNodeDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	public CollectionNode node;
	private ArrayList<String> values;
	private JList list;

	public EditCollectionNodeDialog(CollectionNode collectionNode) {
		this.node = collectionNode;
		this.values = node == null ? new ArrayList<String>() : new ArrayList<String>(node.list);
		setTitle("Collection Node");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 325, 300);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, 175, 210);
		contentPanel.add(scrollPane);

		list = new JList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		scrollPane.setViewportView(list);
		updateList();

		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String value = new EnterTextDialog("").text;
				if (value != null && !value.equals("") && !values.contains(value)) {
					values.add(value);
					updateList();
				}
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(195, 33, 115, 33);
		contentPanel.add(btnAdd);

		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					values.remove(index);
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(195, 89, 115, 33);
		contentPanel.add(btnRemove);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (node == null) {
						node = new CollectionNode();
					}
					node.list = values;
					dispose();
				}
			});
			okButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					node = null;
					dispose();
				}
			});
			cancelButton.setFont(new Font("Times New Roman", Font.PLAIN, 20));
			buttonPane.add(cancelButton);
		}
		setVisible(true);
	}

	private void updateList() {
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return values.size();
			}
			public Object getElementAt(int index) {
				return values.get(index);
			}
		});
	}
}
