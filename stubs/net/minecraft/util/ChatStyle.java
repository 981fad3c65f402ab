// Stand-in for the host: the formatting and click/hover events of a chat text.
package net.minecraft.util;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

public class ChatStyle {
	public EnumChatFormatting color;
	public Boolean bold, italic, underlined, strikethrough, obfuscated;
	public ClickEvent clickEvent;
	public HoverEvent hoverEvent;
	/**
	 * Only stored here; the stub resolves no unset field from the parent, unlike the host, whose
	 * style getters inherit from it.
	 */
	public ChatStyle parent;

	public ChatStyle func_150238_a(EnumChatFormatting color) {
		this.color = color;
		return this;
	}

	public ChatStyle func_150227_a(Boolean bold) {
		this.bold = bold;
		return this;
	}

	public ChatStyle func_150217_b(Boolean italic) {
		this.italic = italic;
		return this;
	}

	public ChatStyle func_150228_d(Boolean underlined) {
		this.underlined = underlined;
		return this;
	}

	public ChatStyle func_150225_c(Boolean strikethrough) {
		this.strikethrough = strikethrough;
		return this;
	}

	public ChatStyle func_150237_e(Boolean obfuscated) {
		this.obfuscated = obfuscated;
		return this;
	}

	public ChatStyle func_150241_a(ClickEvent event) {
		this.clickEvent = event;
		return this;
	}

	public ChatStyle func_150209_a(HoverEvent event) {
		this.hoverEvent = event;
		return this;
	}

	public ChatStyle func_150221_a(ChatStyle parent) {
		this.parent = parent;
		return this;
	}
}
