// Stand-in for the host: a chat text from the host's language table (the few keys the stand-in uses).
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class ChatComponentTranslation extends ChatComponentStyle {
	/**
	 * Holds only these few keys; any other key renders as the key text itself, where the host's
	 * full language table would translate it.
	 */
	private static final Map<String, String> LANG = new HashMap<String, String>();
	static {
		LANG.put("multiplayer.player.joined", "%s joined the game");
		LANG.put("multiplayer.player.joined.renamed", "%s (formerly known as %s) joined the game");
		LANG.put("multiplayer.player.left", "%s left the game");
		LANG.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
		LANG.put("commands.generic.permission", "You do not have permission to use this command");
		LANG.put("commands.generic.player.notFound", "That player cannot be found");
		LANG.put("commands.generic.exception", "An unknown error occurred while attempting to perform this command");
		LANG.put("commands.generic.usage", "Usage: %s");
		LANG.put("commands.op.success", "Opped %s");
		LANG.put("commands.deop.success", "De-opped %s");
		LANG.put("death.attack.generic", "%s died");
		LANG.put("death.attack.player", "%s was slain by %s");
	}
	private final String key;
	private final Object[] args;

	public ChatComponentTranslation(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	public String func_150261_e() {
		String format = LANG.get(key);
		if (format == null)
			return key;
		Object[] texts = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			texts[i] = args[i] instanceof IChatComponent ? ((IChatComponent) args[i]).func_150260_c() : args[i];
		return String.format(format, texts);
	}
}
