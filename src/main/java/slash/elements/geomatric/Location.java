/*
 * Holds a position as x, y, height and dimension. It can be built from a player, raw numbers or
 * the comma string that toString writes, and copy goes through that string round-trip. The getPos
 * methods floor coordinates to integers, which getHighestBlock uses to probe a world column.
 */
package slash.elements.geomatric;

import java.text.DecimalFormat;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import slash.elements.entities.Player;
import slash.io.EasySerialize;
import slash.util.Helper;
import slash.util.Server;

public class Location extends EasySerialize
	{
	static final long	serialVersionUID	= 1L;
	public Integer		dimension;
	public Double		x;
	public Double		y;
	public Double		height;

	public Location(Player player)
		{
		Location location = player.getLocation();
		this.init(location.x, location.y, location.height, location.dimension);
		}

	@Override
	public void assignDefault()
		{
		if (this.x == null)
			{
			this.x = 0D;
			}
		if (this.y == null)
			{
			this.y = 0D;
			}
		if (this.height == null)
			{
			this.height = 0D;
			}
		if (this.dimension == null)
			{
			this.dimension = 0;
			}
		}

	public Location(EntityPlayer player)
		{
		this.init(player.field_70165_t, player.field_70161_v, player.field_70163_u, player.field_71093_bK);
		}

	public Location(double x, double y, double height, int dimension)
		{
		this.init(x, y, height, dimension);
		}

	public Location(double x, double y, double height)
		{
		this.init(x, y, height, 0);
		}

	/**
	 * Formatting with #.00 and parsing back rounds each coordinate to two decimals, e.g. 12.346
	 * becomes 12.35; dimension is stored unchanged.
	 */
	public void init(double x, double y, double height, int dimension)
		{
		DecimalFormat nf = new DecimalFormat("#.00");
		this.x = Helper.parseDouble(nf.format(x));
		this.y = Helper.parseDouble(nf.format(y));
		this.height = Helper.parseDouble(nf.format(height));
		this.dimension = dimension;
		}

	@Override
	public String toString()
		{
		// Location(String) and copy rely on this x,y,height,dimension order.
		return this.x + "," + this.y + "," + this.height + "," + this.dimension;
		}

	public String toIntLocationString()
		{
		return this.getPosX() + "," + this.getPosY() + "," + this.getPosHeight() + "," + this.dimension;
		}

	/**
	 * Needs at least four comma-separated parts; fewer throws ArrayIndexOutOfBoundsException. No
	 * rounding happens here.
	 */
	public Location(String info)
		{
		String[] split = info.split(",");
		this.x = Helper.parseDouble(split[0].replace(',', '.'));
		this.y = Helper.parseDouble(split[1].replace(',', '.'));
		this.height = Helper.parseDouble(split[2].replace(',', '.'));
		this.dimension = Helper.parseInt(split[3]);
		}

	public int getHighestBlock()
		{
		World world = Server.getWorld(this.dimension);
		int highest = world.func_72800_K();
		// Walks down from the value of func_72800_K while the block matches field_151579_a. It
		// returns the first height where it does not, or 0 over a column of air.
		while (highest > 0 && world.func_147439_a(this.getPosX(), highest, this.getPosY()).func_149688_o() == Material.field_151579_a)
			{
			highest--;
			}
		return highest;
		}

	/**
	 * Floors x: intValue truncates toward zero, so a negative fraction subtracts one more; -2.5
	 * gives -1 + -2 = -3, and -3.0 gives -3 since its remainder is not below zero. getPosY and
	 * getPosHeight do the same for y and height.
	 */
	public int getPosX()
		{
		int pos = 0;
		if (this.x % 1 < 0)
			{
			pos--;
			}
		pos += this.x.intValue();
		return pos;

		}

	public int getPosY()
		{
		int pos = 0;
		if (this.y % 1 < 0)
			{
			pos--;
			}
		pos += this.y.intValue();
		return pos;

		}

	public int getPosHeight()
		{
		int pos = 0;
		if (this.height % 1 < 0)
			{
			pos--;
			}
		pos += this.height.intValue();
		return pos;

		}

	public int getDimension()
		{
		return this.dimension;
		}

	public double getX()
		{
		return this.x;
		}

	public double getY()
		{
		return this.y;
		}

	public double getHeight()
		{
		return this.height;
		}

	public Location copy()
		{
		return new Location(this.toString());
		}

	}
