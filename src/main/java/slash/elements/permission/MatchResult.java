package slash.elements.permission;

/**
 * Counts how many arguments were matched at each level, so that the most specific of several
 * matches can be picked: more override matches win first, then more text matches, then more range
 * or collection matches, then more unspecific ones.
 */
public class MatchResult implements Comparable<MatchResult>
{
	public static final int	UNSPECIFIC	= 0;
	public static final int	RANGE		= 1;
	public static final int	TEXT		= 2;
	public static final int	OVERRIDE	= 3;

	private int[]			counts		= new int[4];

	public void addOne(int level)
	{
		counts[level]++;
	}

	@Override
	public int compareTo(MatchResult other)
	{
		for (int level = OVERRIDE; level >= UNSPECIFIC; level--)
		{
			if (counts[level] != other.counts[level]) return counts[level] - other.counts[level];
		}
		return 0;
	}
}
