/*
 * Value key for a square index cell: corner x, y, dimension and depth, where each depth level
 * halves the side of a TOP_LEVEL_LENGTH cell. Value-based equals and hashCode let it key
 * GeomatryManager's HashMap.
 */
package slash.elements.geomatric;

import slash.io.EasySerialize;

public class MapCoordinate extends EasySerialize
	{
	static final long	serialVersionUID	= 1L;
	public Integer x;
	public Integer y;
	public Integer dimension;
	public Integer depth;
	
	public MapCoordinate(int x,int y,int dimension,int depth)
		{
		this.x = x;
		this.y = y;
		this.dimension = dimension;
		this.depth = depth;
		}
	
	private MapCoordinate()
		{
		if(x==null)
			{
			x = 0;
			}
		if(y==null)
			{
			y = 0;
			}
		if(dimension==null)
			{
			dimension = 0;
			}
		if(depth==null)
			{
			depth = 0;
			}
		}
	
	@Override
	public boolean equals(Object obj)
		{
		if(obj instanceof MapCoordinate)
			{
			MapCoordinate other = (MapCoordinate)obj;
			return other.x.intValue()==this.x.intValue()&&other.y.intValue()==this.y.intValue()&&other.dimension.intValue()==this.dimension.intValue()&&other.depth.intValue()==this.depth.intValue();
			}
		else
			{
			return false;
			}
		}
	
	@Override
	public int hashCode()
		{
		// Sums the fields, so keys such as (256,0) and (0,256) with equal dimension and depth
		// share a hash; equals separates them.
		Long sum = new Long(0);
		sum+=this.x;
		sum+=this.y;
		sum+=this.depth;
		sum+=this.dimension;
		return sum.hashCode();
		}
	
	/**
	 * Quarter cell one level down: index 1 shifts y, 2 shifts x, 3 shifts both, by half the
	 * length; depth 0 at (256,512) with index 3 gives (384,640). Null at MAX_DEPTH.
	 */
	public MapCoordinate getSiblingCoordinate(int index)
		{
		if(depth==GeomatryManager.MAX_DEPTH)
			{
			return null;
			}
		MapCoordinate sibling = new MapCoordinate();
		sibling.depth = depth+1;
		sibling.dimension = dimension;
		switch(index)
			{
			case 0:
				sibling.x = x;
				sibling.y = y;
			break;
			case 1:
				sibling.x = x;
				sibling.y = y+this.getLength()/2;
			break;
			case 2:
				sibling.x = x+this.getLength()/2;
				sibling.y = y;
			break;
			case 3:
				sibling.x = x+this.getLength()/2;
				sibling.y = y+this.getLength()/2;
			break;
			}
		return sibling;
		}
	/**
	 * return how long the segment is in one direction. The other one has the equal length.
	 */
	public int getLength()
		{
		if(depth==0)
			{
			return GeomatryManager.TOP_LEVEL_LENGTH;
			}
		int length = GeomatryManager.TOP_LEVEL_LENGTH;
		// Depths 0 to 3 give 256, 128, 64, 32.
		for(int i = depth;i>0;i--)
			{
			length/=2;
			}
		return length;
		}

	@Override
	public void assignDefault()
		{
		}
	
	@Override
	public String toString()
		{
		return "x="+x+", y="+y+", dimension="+dimension+", depth="+depth;
		}
	}
