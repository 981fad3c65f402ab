package slash.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import slash.elements.permission.interfaces.IPermissionNode;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.io.serializable.Price;
import slash.io.serializable.PriceList;

/**
 * Modal editor that adds, edits and removes the prices of the given list in place. A price is
 * picked as an item id node, a damage value node and an amount, in that order.
 */
public class EditPriceListDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private PriceList prices;
	private JList list;

	public EditPriceListDialog(PriceList priceList) {
		this(priceList, "Prices");
	}

	protected EditPriceListDialog(PriceList priceList, String title) {
		this.prices = priceList;
		setTitle(title);
		setModal(true);
		setResizable(false);
		setBounds(100, 100, 420, 390);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, 270, 297);
		contentPanel.add(scrollPane);

		list = new JList();
		list.setFont(new Font("Times New Roman", Font.PLAIN, 17));
		scrollPane.setViewportView(list);
		updateList();

		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Price price = editPrice(null);
				if (price != null) {
					prices.list.add(price);
					updateList();
				}
			}
		});
		btnAdd.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnAdd.setBounds(290, 33, 115, 33);
		contentPanel.add(btnAdd);

		JButton btnEdit = new JButton("Edit");
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					Price price = editPrice(prices.list.get(index));
					if (price != null) {
						prices.list.set(index, price);
					}
					updateList();
				}
			}
		});
		btnEdit.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnEdit.setBounds(290, 89, 115, 33);
		contentPanel.add(btnEdit);

		JButton btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index >= 0) {
					prices.list.remove(index);
					updateList();
				}
			}
		});
		btnRemove.setFont(new Font("Times New Roman", Font.PLAIN, 20));
		btnRemove.setBounds(290, 145, 115, 33);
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
	 * Returns a new price built from the pickers, or null when one of them was cancelled or the
	 * amount is not a whole number.
	 */
	protected Price editPrice(Price old) {
		IPermissionNode id = new SelectPermissionNodeDialog(old == null ? null : old.nodes.get(0)).node;
		if (id == null) return null;
		IPermissionNode dv = new SelectPermissionNodeDialog(old == null || old.nodes.size() < 2 ? MultiUnspecificNode.instance : old.nodes.get(1)).node;
		if (dv == null) return null;
		String amount = new EnterTextDialog(old == null ? "0" : old.amount + "").text;
		if (amount == null) return null;
		Price price = new Price();
		try {
			price.amount = Integer.parseInt(amount);
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this, "Please enter valid numbers");
			return null;
		}
		price.nodes.add(id);
		price.nodes.add(dv);
		return price;
	}

	private void updateList() {
		list.setModel(new AbstractListModel() {
			public int getSize() {
				return prices.list.size();
			}
			public Object getElementAt(int index) {
				return prices.list.get(index);
			}
		});
	}
}
