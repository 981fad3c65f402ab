// Stand-in for the host: a packet (the stand-in's packets are plain data holders).
package net.minecraft.network;

public abstract class Packet {
}
