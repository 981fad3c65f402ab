// Stand-in for the host: a command failed; the message is a key of the host's language table.
package net.minecraft.command;

public class CommandException extends RuntimeException {
	private final Object[] args;

	public CommandException(String key, Object... args) {
		super(key);
		this.args = args;
	}

	public Object[] func_74844_a() {
		return args;
	}
}
