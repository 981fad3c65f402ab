// Stand-in for the host: what hovering over a chat text shows.
package net.minecraft.event;

import net.minecraft.util.IChatComponent;

public class HoverEvent {
	public enum Action {
		SHOW_TEXT, SHOW_ACHIEVEMENT, SHOW_ITEM
	}

	private final Action action;
	private final IChatComponent value;

	public HoverEvent(Action action, IChatComponent value) {
		this.action = action;
		this.value = value;
	}
}
