// Stand-in for the host: a tag of named values (the saved player data).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Object> map = new HashMap<String, Object>();

	public void func_74780_a(String key, double value) {
		map.put(key, value);
	}

	public double func_74769_h(String key) {
		Object v = map.get(key);
		return v instanceof Double ? (Double) v : 0;
	}

	public void func_74768_a(String key, int value) {
		map.put(key, value);
	}

	public int func_74762_e(String key) {
		Object v = map.get(key);
		return v instanceof Integer ? (Integer) v : 0;
	}

	public String func_74779_i(String key) {
		Object v = map.get(key);
		return v instanceof String ? (String) v : "";
	}

	public NBTTagCompound func_74775_l(String key) {
		Object v = map.get(key);
		return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
	}

	/** Type ids: 3 int, 6 double, 8 string, 10 compound. */
	public boolean func_150297_b(String key, int type) {
		Object v = map.get(key);
		// Type 99, which the game's tag accepts for any stored number, matches nothing here.
		int t = v instanceof Integer ? 3 : v instanceof Double ? 6 : v instanceof String ? 8 : v instanceof NBTTagCompound ? 10 : 0;
		return v != null && t == type;
	}
}
