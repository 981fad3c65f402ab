package slash.elements.geomatric;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;

import slash.io.EasySerialize;

/**
 * Cuboid of blocks between two corners, both included. min holds the lowest and max the highest
 * value on each axis; the area lies in the dimension of the first corner.
 */
public class Area extends EasySerialize
	{
	static final long	serialVersionUID	= 1L;
	public Location		min;
	public Location		max;

	public Area(Location corner1, Location corner2)
		{
		this.min = new Location(Math.min(corner1.x, corner2.x), Math.min(corner1.y, corner2.y), Math.min(corner1.height, corner2.height), corner1.dimension);
		this.max = new Location(Math.max(corner1.x, corner2.x), Math.max(corner1.y, corner2.y), Math.max(corner1.height, corner2.height), corner1.dimension);
		}

	/**
	 * The number of blocks, corners included: from 0,0,0 to 1,2,3 gives 2*3*4 = 24.
	 */
	public int getSize()
		{
		return (this.max.getPosX() - this.min.getPosX() + 1) * (this.max.getPosY() - this.min.getPosY() + 1) * (this.max.getPosHeight() - this.min.getPosHeight() + 1);
		}

	/**
	 * Moves one face outward by range blocks. The directions are those of
	 * Player.getPlayerFacingDirection: 0 south (+y), 1 west (-x), 2 north (-y), 3 east (+x), 4 up
	 * (+height), 5 down (-height).
	 */
	public void expand(int range, int direction)
		{
		switch (direction)
			{
			case 0:
				this.max.y += range;
			break;
			case 1:
				this.min.x -= range;
			break;
			case 2:
				this.min.y -= range;
			break;
			case 3:
				this.max.x += range;
			break;
			case 4:
				this.max.height += range;
			break;
			case 5:
				this.min.height -= range;
			break;
			}
		}

	/**
	 * Tests the block the location lies in.
	 */
	public boolean contains(Location loc)
		{
		return loc.dimension.intValue() == this.min.dimension.intValue() && loc.getPosX() >= this.min.getPosX() && loc.getPosX() <= this.max.getPosX() && loc.getPosY() >= this.min.getPosY() && loc.getPosY() <= this.max.getPosY() && loc.getPosHeight() >= this.min.getPosHeight() && loc.getPosHeight() <= this.max.getPosHeight();
		}

	/**
	 * True when the two areas share a block; areas in different dimensions never overlap.
	 */
	public boolean isOverlapping(Area area)
		{
		return area.min.dimension.intValue() == this.min.dimension.intValue() && area.min.getPosX() <= this.max.getPosX() && this.min.getPosX() <= area.max.getPosX() && area.min.getPosY() <= this.max.getPosY() && this.min.getPosY() <= area.max.getPosY() && area.min.getPosHeight() <= this.max.getPosHeight() && this.min.getPosHeight() <= area.max.getPosHeight();
		}

	/**
	 * Outlines the blocks' outer faces with lines, relative to the viewer, in the host's axes (x,
	 * up, z). The viewer position is already interpolated by the renderer, so partialTicks is not
	 * needed.
	 */
	public void draw(float partialTicks)
		{
		double[] xs = { this.min.getPosX() - RenderManager.field_78725_b, this.max.getPosX() + 1 - RenderManager.field_78725_b };
		double[] ys = { this.min.getPosHeight() - RenderManager.field_78726_c, this.max.getPosHeight() + 1 - RenderManager.field_78726_c };
		double[] zs = { this.min.getPosY() - RenderManager.field_78723_d, this.max.getPosY() + 1 - RenderManager.field_78723_d };
		Tessellator tessellator = Tessellator.field_78398_a;
		// Mode 1 draws a line per pair of vertices; each pass adds one of the four edges along
		// each axis, twelve in all.
		tessellator.func_78371_b(1);
		for (int i = 0; i < 2; i++)
			{
			for (int j = 0; j < 2; j++)
				{
				tessellator.func_78377_a(xs[0], ys[i], zs[j]);
				tessellator.func_78377_a(xs[1], ys[i], zs[j]);
				tessellator.func_78377_a(xs[i], ys[0], zs[j]);
				tessellator.func_78377_a(xs[i], ys[1], zs[j]);
				tessellator.func_78377_a(xs[i], ys[j], zs[0]);
				tessellator.func_78377_a(xs[i], ys[j], zs[1]);
				}
			}
		tessellator.func_78381_a();
		}

	@Override
	public void assignDefault()
		{
		}
	}
