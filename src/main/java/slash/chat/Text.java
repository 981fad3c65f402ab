/*
 * Chat component built from a template in which "&N&" inserts the Nth constructor part, counting
 * from 1. String parts and other objects become ChatComponentText, while IChatComponent parts are
 * used as given. Template pieces are attached through the superclass append. Appends made through
 * the overridden methods go instead into linkedComponents. rebuildText makes a new Text from
 * another template with the same parts and style, then attaches those linked components directly.
 */
package slash.chat;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;

import slash.util.McColor;

public class Text extends ChatComponentText
{
	public final String rawText;
	private ArrayList<IChatComponent> dynamicTexts = new ArrayList<IChatComponent>();
	private Object[] parts = null;
	protected List linkedComponents = Lists.newArrayList();

	/**
	 * &# -> parts[# - 1]
	 */
	public Text(String text, Object ... parts)
	{

		super("");
		rawText = text;
		this.parts = parts;
		// A null part reaches part.toString() and throws NullPointerException.
		for (Object part : parts)
		{
			if (part instanceof String) dynamicTexts.add(new ChatComponentText((String) part));
			else if (part instanceof IChatComponent) dynamicTexts.add((IChatComponent) part);
			else dynamicTexts.add(new ChatComponentText(part.toString()));
		}
		buildText(rawText);
	}

	// interfering the result of .func_150255_a
	public Text setChatStyle(ChatStyle style)
	{
		super.func_150255_a(style);
		return this;
	}

	public Text setColor(String mcColor)
	{
		McColor.setStyle(func_150256_b(), mcColor);
		return this;
	}

	/**
	 * Returns a new Text and leaves this one unchanged; the linked components are added with
	 * superAppendSibling, so they join the new text's superclass children rather than its
	 * linkedComponents.
	 */
	public Text rebuildText(String template)
	{
		Text rebuilt = new Text(template, parts).setChatStyle(func_150256_b());
		for (Object c : linkedComponents)
		{
			rebuilt.superAppendSibling((IChatComponent) c);
		}
		return rebuilt;
	}

	/**
	 * Stores the sibling only in linkedComponents and passes this text's style to the sibling
	 * style's func_150221_a, so the sibling is not attached through the superclass here.
	 */
	public Text appendSibling(IChatComponent sibling)
	{
		sibling.func_150256_b().func_150221_a(func_150256_b()); // set parents
		linkedComponents.add(sibling);
		return this;
	}

	/**
	 * Bypasses the override of func_150257_a so the component goes straight to the superclass
	 * append.
	 */
	public IChatComponent superAppendSibling(IChatComponent c)
	{
		return super.func_150257_a(c);
	}

	/**
	 * Each '&' toggles between reading text and reading a part number. Text is flushed on an '&'
	 * or on the last character, and the number is resolved at the closing '&'. Example with parts
	 * ["X"]: "a &1& b" flushes "a ", reads "1", appends X, then flushes " b", giving "a X b".
	 */
	private void buildText(String template)
	{
		boolean readingNumber = false;
		String stringBuilder = "";
		String numberBuilder = "";
		for (int index = 0; index < template.length(); index++)
		{
			char c = template.charAt(index);
			if (c != '&')
			{
				if (!readingNumber)
				{
					stringBuilder += c;
				}
				else
				{
					numberBuilder += c;
				}
			}
			else
			{
				if (!stringBuilder.equals(""))
				{
					super.func_150257_a(new ChatComponentText(stringBuilder));
					stringBuilder = "";
				}
				readingNumber = !readingNumber;
			}

			if (readingNumber)
			{
				// An unclosed marker at the end is kept literally, so "hi &12" ends with the text
				// "&12".
				if (index == template.length() - 1)
				{
					super.func_150257_a(new ChatComponentText("&" + numberBuilder));
					numberBuilder = "";
				}
			}
			else if (!numberBuilder.equals(""))
			{
				// Numbers are 1-based, so "&0&" gives -1 and an index past the parts gives " ???
				// ". A non-numeric marker such as "&x&" makes parseInt throw
				// NumberFormatException.
				int number = Integer.parseInt(numberBuilder) - 1;
				if (number < dynamicTexts.size() && number >= 0) super.func_150257_a(dynamicTexts.get(number));
				else super.func_150257_a(new ChatComponentText(" ??? "));
				numberBuilder = "";
			}
			else if (!stringBuilder.equals("") && index == template.length() - 1)
			{
				super.func_150257_a(new ChatComponentText(stringBuilder));
				stringBuilder = "";
			}
		}
	}

	/**
	 * Routes the superclass style setter through setChatStyle, so callers always get this Text
	 * back.
	 */
	@Override
	public IChatComponent func_150255_a(ChatStyle style)
	{
		return setChatStyle(style);
	}

	/**
	 * Routes the superclass append through appendSibling, so outside appends land in
	 * linkedComponents.
	 */
	@Override
	public IChatComponent func_150257_a(IChatComponent component)
	{
		return appendSibling(component);
	}
}
