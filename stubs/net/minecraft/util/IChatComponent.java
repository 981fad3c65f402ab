// Stand-in for the host: a chat text with a style and siblings.
package net.minecraft.util;

import java.util.List;

public interface IChatComponent {
	ChatStyle func_150256_b();

	IChatComponent func_150255_a(ChatStyle style);

	IChatComponent func_150257_a(IChatComponent sibling);

	IChatComponent func_150258_a(String text);

	/** This component's own text. */
	String func_150261_e();

	/** The whole text, siblings included. */
	String func_150260_c();

	List<IChatComponent> func_150253_a();
}
