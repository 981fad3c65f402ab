/*
 * Serializable list of prices, searched for the one that best matches a command's arguments.
 */
package slash.io.serializable;

import java.util.ArrayList;

import slash.elements.permission.MatchResult;
import slash.io.EasySerialize;

public class PriceList extends EasySerialize{
	static final long serialVersionUID = 1L;
	
	public ArrayList<Price> list = new ArrayList<Price>();
	

	public void assignDefault() {
		if (list == null) list = new ArrayList<Price>();
	}

	/**
	 * Returns the matching price with the highest MatchResult. On equal results the earlier entry
	 * wins because only a strictly greater result replaces it. Returns null if nothing matches.
	 */
	public Price getPrice(String... args) {
		Price thePrice = null;
		MatchResult bestResult = null;

		for (Price price : list) {
			MatchResult result = price.matches(args);
			if (result != null) {
				if (bestResult == null) {
					bestResult = result;
					thePrice = price;
				} else {
					if (result.compareTo(bestResult) > 0) {
						bestResult = result;
						thePrice = price;
					}
				}
			}
		}
		return thePrice;
	}
}
