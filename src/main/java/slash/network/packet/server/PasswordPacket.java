/*
 * A TextPacket whose constructor stores the given password as its text.
 */
package slash.network.packet.server;

import slash.network.packet.common.TextPacket;

public class PasswordPacket extends TextPacket
{
	public PasswordPacket(){}
	public PasswordPacket(String password){this.text = password;}
}
