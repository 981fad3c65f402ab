package slash.gui.dialogs;

import slash.io.serializable.Price;
import slash.io.serializable.PriceList;

/**
 * The price list editor for bounties, each added or edited through EditBountyDialog.
 */
public class EditBountyListDialog extends EditPriceListDialog {

	public EditBountyListDialog(PriceList priceList) {
		super(priceList, "Bounty");
	}

	@Override
	protected Price editPrice(Price old) {
		return new EditBountyDialog(old).price;
	}
}
