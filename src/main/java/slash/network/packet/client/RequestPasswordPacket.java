/*
 * A TextPacket carrying text; the empty constructor lets the network code create it before
 * decoding.
 */
package slash.network.packet.client;

import slash.network.packet.common.TextPacket;

public class RequestPasswordPacket extends TextPacket
{
	public RequestPasswordPacket(){}
	public RequestPasswordPacket(String text){this.text = text;}
}
