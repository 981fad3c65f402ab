/*
 * A price entry: an amount charged when a command's arguments match its chain of permission nodes.
 * Node levels gathered while matching let PriceList rank entries that match the same arguments.
 */
package slash.io.serializable;

import java.util.ArrayList;

import slash.elements.permission.MatchResult;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

public class Price extends EasySerialize{
	static final long serialVersionUID = 1L;

	public Integer amount = 0;
	public ArrayList<IPermissionNode> nodes = new ArrayList<IPermissionNode>();

	/**
	 * Checks each argument against the node at the same position and adds that node's level to the
	 * result. A node whose endsMatch is true accepts the rest at once; otherwise the argument and
	 * node counts must be equal. With nodes [a, b], args ("a") stop at i=1 and return null.
	 */
	public MatchResult matches(String... args) {
		MatchResult result = new MatchResult();
		int i = 0;
		for (String arg : args) {
			if (i >= nodes.size()) return null;
			if (nodes.get(i).matches(arg)) {
				result.addOne(nodes.get(i).getLevel());
				if (nodes.get(i).endsMatch()) {
					return result;
				}
			} else return null;
			i++;
		}
		if (i != nodes.size()) return null;
			
		return result;
	}

	public void assignDefault() {
		if (amount == null) amount = 0;
		if (nodes == null) nodes = new ArrayList<IPermissionNode>();
	}

	@Override
	public String toString() {
		// Shows at most the first two nodes, for example "a : b = $5".
		if (nodes.size() <= 0) return "Error, Nodes are not defined";

		StringBuilder str = new StringBuilder();
		str.append(nodes.get(0));
		if (nodes.size() >= 2) {
			str.append(" : " + nodes.get(1));
		}
		str.append(" = $" + amount);
		return str.toString();
	}
}
