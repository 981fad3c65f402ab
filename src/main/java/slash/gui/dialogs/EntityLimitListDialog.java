package slash.gui.dialogs;

import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Modal editor that adds, edits and removes entity spawn limits in the given map, keyed by the
 * lower-case entity name as EntitySpawnHandler looks them up.
 */
public class EntityLimitListDialog extends ListDialog {

	private HashMap<String, Integer> limits;

	public EntityLimitListDialog(HashMap<String, Integer> entityLimits) {
		super("Spawn Limit", 325, 390, 297, true);
		this.limits = entityLimits;
		updateList();
		setVisible(true);
	}

	@Override
	protected void addEntry() {
		String name = new EnterTextDialog("").text;
		if (name != null && !name.equals("")) {
			editLimit(name.toLowerCase());
		}
	}

	@Override
	protected void editEntry(int index) {
		editLimit(key(index));
	}

	@Override
	protected void removeEntry(int index) {
		limits.remove(key(index));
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

	@Override
	protected Object[] entries() {
		Object[] entries = limits.keySet().toArray();
		for (int i = 0; i < entries.length; i++) {
			entries[i] = entries[i] + " = " + limits.get(entries[i]);
		}
		return entries;
	}
}
