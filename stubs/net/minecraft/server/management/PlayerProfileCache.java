// Stand-in for the host: the profiles of players seen.
package net.minecraft.server.management;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class PlayerProfileCache {
	/**
	 * Profiles are kept in memory only; the game also saves them to usercache.json.
	 */
	private final Map<UUID, GameProfile> profiles = new HashMap<UUID, GameProfile>();

	public GameProfile func_152652_a(UUID id) {
		return profiles.get(id);
	}

	public void func_152649_a(GameProfile profile) {
		profiles.put(profile.getId(), profile);
	}
}
