// The mod's replacement of the host's CommandHandler (ClassTransformer copies its bodies): a command first posts TryCommandEvent.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

import slash.event.server.TryCommandEvent;

public class CommandHandler {
	/**
	 * Commands are looked up by the name func_71517_b gives. A HashMap lookup is exact and
	 * case-sensitive.
	 */
	private final Map<String, ICommand> field_71562_a = new HashMap<String, ICommand>();

	/** Runs "/name args..." for the sender; answers 1 when the command ran. */
	public int func_71556_a(ICommandSender sender, String line) {
		line = line.trim();
		if (line.startsWith("/"))
			line = line.substring(1);
		// A blank line splits to one empty part, so parts[0] always exists and finds no command.
		// args is empty when only a name is given.
		String[] parts = line.split(" +");
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		ICommand command = field_71562_a.get(parts[0]);
		ChatComponentTranslation message;
		// The event is made only for a found command, so decide() is never reached with a null
		// event.
		TryCommandEvent event = command == null ? null : new TryCommandEvent(sender, command, args);
		if (command == null)
			message = new ChatComponentTranslation("commands.generic.notFound");
		else if (!event.decide())
			message = new ChatComponentTranslation("commands.generic.permission");
		else
			try {
				// Runs the sender, command and arguments the event holds, not the local ones.
				event.command.func_71515_b(event.sender, event.arguments);
				return 1;
			} catch (CommandException e) {
				// The exception's message serves as the translation key and func_74844_a's values
				// as its arguments.
				message = new ChatComponentTranslation(e.getMessage(), e.func_74844_a());
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
				message = new ChatComponentTranslation("commands.generic.exception");
			}
		// Every failure ends here: the reply turns red, goes to the sender alone, and 0 is
		// answered.
		message.func_150256_b().func_150238_a(EnumChatFormatting.RED);
		sender.func_145747_a(message);
		return 0;
	}

	/**
	 * A later command of the same name replaces the earlier one in the map.
	 */
	public ICommand func_71560_a(ICommand command) {
		field_71562_a.put(command.func_71517_b(), command);
		return command;
	}
}
