/*
 * Base for chat text with an optional hover tooltip and a click action that issues "/run <id>" for
 * a RunCode kept in RunCode.map. Subclasses supply both through the abstract getters and must call
 * init() after setting any fields those getters read.
 */
package slash.chat;

import java.io.Serializable;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public abstract class ClickableText extends ChatComponentText implements Serializable
{

	public ClickableText(String text)
	{
		super(text);
	}

	public ClickableText init()
	{
		Text hoverText = getHoverText();
		if (hoverText != null)
		{
			func_150256_b().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverText));
		}

		RunCode code = getRunCode();
		// The code is stored under its own id, the same number placed into the click command, so
		// the command text and the map entry match.
		RunCode.map.put(code.id, code);
		if (code != null)
		{
			func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/run " + code.id));
		}
		return this;
	}

	protected abstract Text getHoverText();

	protected abstract RunCode getRunCode();

	public void setColor(EnumChatFormatting color)
	{
		func_150256_b().func_150238_a(color);
	}
}
