// Stand-in for the host: no online player has that name.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
	public PlayerNotFoundException() {
		super("commands.generic.player.notFound");
	}
}
