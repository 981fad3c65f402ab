// Stand-in for the host: game modes.
package net.minecraft.world;

public class WorldSettings {
	public enum GameType {
		SURVIVAL, CREATIVE, ADVENTURE
	}
}
