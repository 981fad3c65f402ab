// Stand-in for the host (renderer): the viewer's position (x, y up, z).
package net.minecraft.client.renderer.entity;

public class RenderManager {
	public static double field_78725_b, field_78726_c, field_78723_d;
}
