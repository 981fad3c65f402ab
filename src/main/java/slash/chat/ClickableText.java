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
		Text temp = getHoverText();
		if (temp != null)
		{
			HoverEvent he = new HoverEvent(HoverEvent.Action.SHOW_TEXT, temp);
			func_150256_b().func_150209_a(he);
		}

		RunCode code = getRunCode();
		RunCode.map.put(code.id, code);
		if (code != null)
		{
			ClickEvent click = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/run " + code.id);
			func_150256_b().func_150241_a(click);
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
