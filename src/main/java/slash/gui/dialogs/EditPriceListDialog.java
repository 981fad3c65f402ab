package slash.gui.dialogs;

import java.awt.Font;

import javax.swing.JOptionPane;

import slash.elements.permission.interfaces.IPermissionNode;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.io.serializable.Price;
import slash.io.serializable.PriceList;

/**
 * Modal editor that adds, edits and removes the prices of the given list in place. A price is
 * picked as an item id node, a damage value node and an amount, in that order.
 */
public class EditPriceListDialog extends ListDialog {

	private PriceList prices;

	public EditPriceListDialog(PriceList priceList) {
		this(priceList, "Prices");
	}

	protected EditPriceListDialog(PriceList priceList, String title) {
		super(title, 420, 390, 297, true);
		this.prices = priceList;
		list.setFont(new Font("Times New Roman", Font.PLAIN, 17));
		updateList();
		setVisible(true);
	}

	@Override
	protected void addEntry() {
		Price price = editPrice(null);
		if (price != null) {
			prices.list.add(price);
			updateList();
		}
	}

	@Override
	protected void editEntry(int index) {
		Price price = editPrice(prices.list.get(index));
		if (price != null) {
			prices.list.set(index, price);
		}
		updateList();
	}

	@Override
	protected void removeEntry(int index) {
		prices.list.remove(index);
	}

	@Override
	protected Object[] entries() {
		return prices.list.toArray();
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
}
