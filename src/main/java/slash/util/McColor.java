package slash.util;

import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;

/**
 * Reads Minecraft format codes: the colors 0 to f, l for bold and o for italic.
 */
public class McColor
	{
	private static final String					COLORS	= "0123456789abcdef";
	private static final EnumChatFormatting[]	VALUES	= { EnumChatFormatting.BLACK, EnumChatFormatting.DARK_BLUE, EnumChatFormatting.DARK_GREEN, EnumChatFormatting.DARK_AQUA, EnumChatFormatting.DARK_RED, EnumChatFormatting.DARK_PURPLE, EnumChatFormatting.GOLD, EnumChatFormatting.GRAY, EnumChatFormatting.DARK_GRAY, EnumChatFormatting.BLUE, EnumChatFormatting.GREEN, EnumChatFormatting.AQUA, EnumChatFormatting.RED, EnumChatFormatting.LIGHT_PURPLE, EnumChatFormatting.YELLOW, EnumChatFormatting.WHITE };

	/**
	 * Applies every code in mcColor, such as "c" or "\u00a7c\u00a7l"; other characters are skipped.
	 */
	public static void setStyle(ChatStyle style, String mcColor)
		{
		for (char c : mcColor.toLowerCase().toCharArray())
			{
			if (COLORS.indexOf(c) >= 0)
				{
				style.func_150238_a(VALUES[COLORS.indexOf(c)]);
				}
			else if (c == 'l')
				{
				style.func_150227_a(true);
				}
			else if (c == 'o')
				{
				style.func_150217_b(true);
				}
			}
		}
	}
