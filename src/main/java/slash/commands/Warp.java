/*
 * Moves the calling player by name or by coordinates. With no arguments it lists the player's own
 * warp points and then the public ones held by Server.playerManager.everyone; with one it tries an
 * online player first, then the player's own warp points, then the public ones; with two to four
 * it parses integer coordinates. Player-to-player moves go straight through when
 * canTeleportWithoutRequest is true and otherwise send the target a clickable [accept] that
 * performs the move later. Console use does nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;

import slash.chat.ChatStyles;
import slash.chat.ClickableText;
import slash.chat.RunCode;
import slash.chat.Text;
import slash.chat.WarpPointText;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.util.Server;

public class Warp extends Command {
	@Override
	public boolean requireOp() {
		return false;
	}

	@Override
	public String getName() {
		return "warp";
	}

	@Override
	public String getUsage(ICommandSender sender) {
		return " <Player Name | Warp Point Name | x> [y] [height] [dimension]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args) {
		// not implemented yet.
	}

	@Override
	public void processPlayer(final Player player, String[] args) {
		if (args.length == 0) {
			player.sendText(new Text("Warp points:").setChatStyle(new ChatStyle().func_150227_a(true)));
			Text list = new Text("");

			for (String name : player.warpPoints.keySet()) {
				list.superAppendSibling(new WarpPointText(name, player.warpPoints.get(name)));
			}
			player.sendText(list);

			player.sendText("");

			player.sendText(new Text("Public warp points:").setChatStyle(new ChatStyle().func_150227_a(true)));

			list = new Text("");
			for (String name : Server.playerManager.everyone.warpPoints.keySet()) {
				list.superAppendSibling(new WarpPointText(name, Server.playerManager.everyone.warpPoints.get(name)));
			}

			player.sendText(list);

			return;
		}

		if (args.length == 1) {
			String name = args[0];
			Location targetLocation = null;

			Player target = Server.playerManager.searchPlayer(name); // target
																		// player
			if (target != null) {

				// A found player without a location falls through to the warp point searches
				// below.
				targetLocation = target.getLocation();
				if (targetLocation != null) {
					final Player targetPlayer = target;
					final Player warper = player;

					// Without the right to skip requests, the move waits for the target to click;
					// the handler reads the target's location at click time, so it follows a
					// target who has moved since the request.
					if (!player.canTeleportWithoutRequest()) {
						final ClickableText confirm = new ClickableText("[accept]") {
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
										// Runs whether or not loc was found, but not when the
										// warper is gone, since that case returns first.
										map.remove(id);
									}
								};
							}

						}.init();
						confirm.func_150256_b().func_150238_a(EnumChatFormatting.LIGHT_PURPLE);
						target.sendText(new Text("&1& want to teleport to you. &2&", player.name, confirm));
					} else {
						warper.teleport(targetLocation);
						warper.sendText("you have been telepoted.");
					}
					return;
				}
			}

			// Keys are scanned so the match can ignore case; the first matching key with a
			// non-null location wins, and a null one keeps the scan going.
			for (String locationName : player.warpPoints.keySet()) {
				if (name.equalsIgnoreCase(locationName)) {
					targetLocation = player.warpPoints.get(locationName);
					if (targetLocation != null) {
						player.teleport(targetLocation);
						player.sendText("You have been teleported.");
						return;
					}
				}
			}

			for (String locationName : Server.playerManager.everyone.warpPoints.keySet()) {
				if (name.equalsIgnoreCase(locationName)) {
					targetLocation = Server.playerManager.everyone.warpPoints.get(locationName);
					if (targetLocation != null) {
						player.teleport(targetLocation);
						player.sendText("You have been teleported.");
						return;
					}
				}
			}
			player.sendText("Can't find target warp point or player.");
			return;
		} else if (args.length == 2) {
			// x,y
			try {
				int x = Integer.parseInt(args[0]);
				int y = Integer.parseInt(args[1]);
				// Keeps the player's current location, with its dimension, and overwrites only x
				// and y; height becomes the highest block there plus 2, so a top block at 64 lands
				// the player at 66.
				Location targetLocation = player.getLocation();
				targetLocation.x = (double) x;
				targetLocation.y = (double) y;
				targetLocation.height = (double)targetLocation.getHighestBlock() + 2;
				player.teleport(targetLocation);
				player.sendText("You have been teleported.");
			} catch (NumberFormatException exception) {
				// Any non-integer argument ends here with no move made.
				argumentMismatch(player.getEntityPlayerMP());
			}
			return;
		} else if (args.length == 3) {
			// x,y,height
			try {
				int x = Integer.parseInt(args[0]);
				int y = Integer.parseInt(args[1]);
				int height = Integer.parseInt(args[2]);
				Location targetLocation = player.getLocation();
				targetLocation.x = (double) x;
				targetLocation.y = (double) y;
				targetLocation.height = (double) height;
				player.teleport(targetLocation);
				player.sendText("You have been teleported.");
			} catch (NumberFormatException exception) {
				argumentMismatch(player.getEntityPlayerMP());
			}
			return;
		} else if (args.length == 4) {
			// x,y,height,dimension
			try {
				int x = Integer.parseInt(args[0]);
				int y = Integer.parseInt(args[1]);
				int height = Integer.parseInt(args[2]);
				int dimension = Integer.parseInt(args[3]);

				// The dimension is checked before the new Location is built, so an unknown world
				// id only warns.
				if (Server.getWorld(dimension) == null) {
					player.sendText(new Text("this dimension doesn't exist.").setChatStyle(ChatStyles.WARNING));
					return;
				}

				player.teleport(new Location(x, y, height, dimension));
				player.sendText("You have been teleported.");
			} catch (NumberFormatException exception) {
				argumentMismatch(player.getEntityPlayerMP());
			}
			return;
		}

		// Lengths 0 to 4 have all returned above, so only five or more arguments reach this.
		if (args.length > 1) {
			argumentMismatch(player.getEntityPlayerMP());
			return;
		}
	}
}
