// Stand-in for the host: /op NAME and /deop NAME.
package net.minecraft.command.server;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentTranslation;

public class CommandOp extends CommandBase {
	private final boolean op;

	public CommandOp(boolean op) {
		this.op = op;
	}

	public String func_71517_b() {
		return op ? "op" : "deop";
	}

	public String func_71518_a(ICommandSender sender) {
		return "/" + func_71517_b() + " <player>";
	}

	@Override
	public int func_82362_a() {
		return 3;
	}

	public void func_71515_b(ICommandSender sender, String[] args) {
		if (args.length != 1) {
			sender.func_145747_a(new ChatComponentTranslation("commands.generic.usage", func_71518_a(sender)));
			return;
		}
		ServerConfigurationManager scm = MinecraftServer.func_71276_C().func_71203_ab();
		// The host looks the name up in its profile cache and fails on unknown names; this stub
		// builds a profile with no id.
		GameProfile profile = new GameProfile(null, args[0]);
		if (op)
			scm.func_152605_a(profile);
		else
			scm.func_152610_b(profile);
		sender.func_145747_a(new ChatComponentTranslation(op ? "commands.op.success" : "commands.deop.success", args[0]));
	}
}
