// Stand-in for the host: a potion effect (no player of the stand-in has one).
package net.minecraft.potion;

public class PotionEffect {
}
