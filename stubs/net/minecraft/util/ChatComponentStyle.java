// Stand-in for the host: the base of chat components (style, siblings) and the one-line form the stand-in prints.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatComponentStyle implements IChatComponent {
	protected List<IChatComponent> field_150264_a = new ArrayList<IChatComponent>();
	private ChatStyle style;

	public ChatStyle func_150256_b() {
		if (style == null)
			style = new ChatStyle();
		return style;
	}

	public IChatComponent func_150255_a(ChatStyle style) {
		this.style = style;
		return this;
	}

	public IChatComponent func_150257_a(IChatComponent sibling) {
		sibling.func_150256_b().func_150221_a(func_150256_b());
		field_150264_a.add(sibling);
		return this;
	}

	public IChatComponent func_150258_a(String text) {
		return func_150257_a(new ChatComponentText(text));
	}

	public List<IChatComponent> func_150253_a() {
		return field_150264_a;
	}

	public String func_150260_c() {
		StringBuilder b = new StringBuilder(func_150261_e());
		for (IChatComponent c : field_150264_a)
			b.append(c.func_150260_c());
		return b.toString();
	}

	/** Stand-in only: the whole text, each component with a click event followed by the command it runs in brackets. */
	public static String line(IChatComponent c) {
		StringBuilder b = new StringBuilder(c.func_150261_e());
		for (IChatComponent s : c.func_150253_a())
			b.append(line(s));
		if (c.func_150256_b().clickEvent != null)
			b.append(" (").append(c.func_150256_b().clickEvent.func_150668_b()).append(")");
		return b.toString();
	}
}
