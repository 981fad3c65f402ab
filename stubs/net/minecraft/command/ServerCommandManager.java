// Stand-in for the host: the server's command handler with the host's own commands (/op, /deop).
package net.minecraft.command;

import net.minecraft.command.server.CommandOp;

public class ServerCommandManager extends CommandHandler {
	public ServerCommandManager() {
		func_71560_a(new CommandOp(true));
		func_71560_a(new CommandOp(false));
	}
}
