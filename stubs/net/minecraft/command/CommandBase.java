// Stand-in for the host: the base of commands (permission level 4 unless a command says otherwise).
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
	public int func_82362_a() {
		return 4;
	}

	public boolean func_71519_b(ICommandSender sender) {
		return sender.func_70003_b(func_82362_a(), func_71517_b());
	}

	/** The online player of that name; throws PlayerNotFoundException. */
	public static EntityPlayerMP func_82359_c(ICommandSender sender, String name) {
		EntityPlayerMP player = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name);
		if (player == null)
			throw new PlayerNotFoundException();
		return player;
	}
}
