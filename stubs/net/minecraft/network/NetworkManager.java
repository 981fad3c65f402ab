// Stand-in for the host: a client's connection.
package net.minecraft.network;

import java.net.SocketAddress;
import java.util.List;

public class NetworkManager {
	/** The address of the local (in-process) client. */
	public static class LocalAddress extends SocketAddress {
		@Override
		public String toString() {
			return "local";
		}
	}

	private final SocketAddress address;
	/** Stand-in only: the mod list the client sent in the handshake. */
	public final List<String> clientMods;
	private boolean open = true;

	public NetworkManager(SocketAddress address, List<String> clientMods) {
		this.address = address;
		this.clientMods = clientMods;
	}

	public SocketAddress func_74430_c() {
		return address;
	}

	public boolean func_150724_d() {
		return open;
	}

	public void func_150718_a() {
		open = false;
	}
}
