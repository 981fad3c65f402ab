// Stand-in for the host: a player's abilities.
package net.minecraft.entity.player;

public class PlayerCapabilities {
}
