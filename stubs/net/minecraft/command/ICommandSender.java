// Stand-in for the host: who runs a command (a player or the console).
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
	String func_70005_c_();

	void func_145747_a(IChatComponent message);

	/** The host's op check: may this sender use a command of that permission level. */
	boolean func_70003_b(int level, String command);
}
