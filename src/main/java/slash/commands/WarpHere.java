/*
 * Brings a named online player to the sender, the reverse of a warp. The roles are swapped in the
 * names: warper is the found player and targetPlayer is the sender, so the found player is the one
 * moved, to the sender's location as read when they accept. If the sender cannot teleport without
 * a request, the found player gets a clickable [accept]; otherwise the move happens at once. Other
 * argument counts and console use do nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.EnumChatFormatting;

import slash.chat.ClickableText;
import slash.chat.RunCode;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.util.Server;

public class WarpHere extends Command {
	public WarpHere() {
	}

	@Override
	public boolean requireOp() {
		return false;
	}

	@Override
	public String getName() {
		return "warphere";
	}

	@Override
	public String getUsage(ICommandSender commandSender) {
		return " <Player Name>";
	}
	
	@Override
	public void processConsole(ICommandSender console, String[] args) {

	}

	@Override
	public void processPlayer(final Player sender, String[] args) {
		if (args.length == 1) {
			Player target = Server.playerManager.searchPlayer(args[0]);
			// A player found by name but without an EntityPlayerMP counts as not found.
			if ((target == null) || target.getEntityPlayerMP() == null) {
				sender.sendText("Slash can't find target player.");
				return;
			}
			final Player targetPlayer = sender;
			final Player warper = target;

			if (!sender.canTeleportWithoutRequest()) {
				ClickableText confirm = new ClickableText("[accept]") {
					@Override
					protected Text getHoverText() {
						return new Text("click to accept.");
					}

					@Override
					protected RunCode getRunCode() {
						return new RunCode() {
							@Override
							public void run(Player clicker) {

								if (warper == null || warper.getEntityPlayerMP() == null)
									return;
								Location loc = targetPlayer.getLocation();
								if (loc != null) {
									warper.teleport(loc);
									warper.sendText("you have been telepoted.");
								}
								map.remove(id);
							}
						};
					}

				}.init();
				confirm.func_150256_b().func_150238_a(EnumChatFormatting.LIGHT_PURPLE);
				target.sendText(new Text("&1& want to teleport you to him/her. &2&", sender.name, confirm));

			} else {
				warper.teleport(sender.getLocation());
				warper.sendText("you have been telepoted.");
				sender.sendText("Teleported");

			}
		}
	}
}
