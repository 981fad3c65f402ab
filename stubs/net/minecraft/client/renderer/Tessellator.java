// Stand-in for the host (renderer): prints the vertices it would draw.
package net.minecraft.client.renderer;

public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();
	private StringBuilder vertices;
	private int mode, count;

	public void func_78371_b(int mode) {
		this.mode = mode;
		count = 0;
		vertices = new StringBuilder();
	}

	public void func_78377_a(double x, double y, double z) {
		vertices.append(String.format(java.util.Locale.ROOT, " (%.2f, %.2f, %.2f)", x, y, z));
		count++;
	}

	/**
	 * Prints the vertices where the host would draw them.
	 */
	public int func_78381_a() {
		System.out.println("draw mode " + mode + ", " + count + " vertices:" + vertices);
		return count;
	}
}
