package slash.network.handler.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.elements.entities.Player;
import slash.event.handler.LoginHandler;
import slash.event.server.PlayerLoggingInEvent;
import slash.network.packet.server.PasswordPacket;
import slash.util.Server;

public class PasswordHandler implements IMessageHandler<PasswordPacket, IMessage>
{
	@Override
	public IMessage onMessage(PasswordPacket message, MessageContext ctx)
	{
		String[] parts = message.text.split("\n");
		// The name is the sending connection's, whatever name the packet carries.
		String name = ctx.getServerHandler().field_147369_b.func_70005_c_();
		String password = "";
		if(parts.length == 2)
		{
			password = parts[1];
		}
		
		PlayerLoggingInEvent e = LoginHandler.loggingPlayers.get(name);		
		LoginHandler.loggingPlayers.remove(name);
		
		boolean correct = true;
		Player player = Server.playerManager.getOrCreatePlayer(name);
		if(player.password != null && !matches(player.password, password))
		{
			if(e != null)
				Server.kickPlayer(e.entityPlayerMP, "This name was registered and you don't have the correct password.");
		}
		else
		{
			//create new password, kept as a salted hash;
			if(player.password == null)
			{
				byte[] salt = new byte[16];
				new SecureRandom().nextBytes(salt);
				player.password = hash(password, salt);
			}
			
			if(e != null)
				e.loginPlayer();
		}		
		return null;
	}

	/**
	 * The salt and the PBKDF2 hash of the password, both Base64, as "salt:hash".
	 */
	private static String hash(String password, byte[] salt)
	{
		try
		{
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
		}
		catch(GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A password saved in plain text, before hashing, is not of that form and is compared as it is.
	 */
	private static boolean matches(String stored, String password)
	{
		String[] parts = stored.split(":");
		if(parts.length != 2)
			return stored.equals(password);
		String expected = hash(password, Base64.getDecoder().decode(parts[0]));
		return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), stored.getBytes(StandardCharsets.UTF_8));
	}
}
