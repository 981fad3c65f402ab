/*
 * Shared ChatStyle instances that chat code applies to messages, for example DelWarp uses WARNING
 * for its not-found replies. Each one is built once, when the class loads, by chaining setter
 * calls on a fresh ChatStyle and ending with an EnumChatFormatting color.
 */
package slash.chat;

import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;

public class ChatStyles
{
	public static ChatStyle WARNING = new ChatStyle().func_150227_a(true).func_150238_a(EnumChatFormatting.DARK_RED);
	public static ChatStyle COOLDOWN = new ChatStyle().func_150238_a(EnumChatFormatting.AQUA);
	public static ChatStyle PROGRESS = new ChatStyle().func_150217_b(true).func_150238_a(EnumChatFormatting.GRAY);
	public static ChatStyle LOG = new ChatStyle().func_150238_a(EnumChatFormatting.YELLOW);
	public static ChatStyle INFO = new ChatStyle().func_150238_a(EnumChatFormatting.DARK_GRAY);
	public static ChatStyle ECONOMIC = new ChatStyle().func_150217_b(true).func_150238_a(EnumChatFormatting.GREEN);
	public static ChatStyle NOTE = new ChatStyle().func_150217_b(true).func_150238_a(EnumChatFormatting.BLUE);
}
