// Stand-in for the host (FML): a channel; messages are encoded, decoded into a fresh instance and handled on the receiving side's thread.
package cpw.mods.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper {
	/** The player whose client last received a message: the one a client's sendToServer speaks for (the local player at first). */
	static EntityPlayerMP client;
	private final String name;
	private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
	private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
	private final Map<String, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<String, IMessageHandler<IMessage, IMessage>>();

	public SimpleNetworkWrapper(String name) {
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
			Class<REQ> message, int discriminator, Side side) {
		types.put(discriminator, message);
		discriminators.put(message, discriminator);
		try {
			handlers.put(side + ":" + message.getName(), (IMessageHandler<IMessage, IMessage>) handler.newInstance());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void sendTo(final IMessage message, final EntityPlayerMP player) {
		if (player.field_71135_a == null || !player.field_71135_a.field_147371_a.func_150724_d())
			return;
		final ByteBuf buf = encode(message);
		// Unlike FML, which sends a packet over the connection, the stub decodes and handles the
		// encoded bytes as a task in the same process.
		MinecraftServer.client.execute(new Runnable() {
			public void run() {
				client = player;
				IMessage reply = handle(buf, Side.CLIENT, null);
				if (reply != null)
					sendToServer(reply);
			}
		});
	}

	public void sendToServer(IMessage message) {
		// A client in FML always sends from its own connection; this stub speaks for whichever
		// player's client last received a message.
		final EntityPlayerMP player = client != null ? client : MinecraftServer.func_71276_C().localPlayer();
		if (player == null || player.field_71135_a == null)
			return;
		final ByteBuf buf = encode(message);
		MinecraftServer.func_71276_C().queue.add(new Runnable() {
			public void run() {
				IMessage reply = handle(buf, Side.SERVER, player);
				if (reply != null)
					sendTo(reply, player);
			}
		});
	}

	private ByteBuf encode(IMessage message) {
		Integer discriminator = discriminators.get(message.getClass());
		if (discriminator == null)
			throw new IllegalArgumentException("message not registered on " + name + ": " + message.getClass().getName());
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(discriminator);
		message.toBytes(buf);
		return buf;
	}

	private IMessage handle(ByteBuf buf, Side side, EntityPlayerMP sender) {
		IMessage message;
		try {
			message = types.get((int) buf.readByte()).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		message.fromBytes(buf);
		IMessageHandler<IMessage, IMessage> handler = handlers.get(side + ":" + message.getClass().getName());
		if (handler == null)
			return null;
		return handler.onMessage(message, new MessageContext(sender == null ? null : sender.field_71135_a, side));
	}
}
