package slash.util;

/**
 * Number helpers shared by the geometry code and the dialogs.
 */
public class Helper
	{
	/**
	 * Rounds down to a multiple of step, toward negative infinity: with 256, 300 gives 256 and -1
	 * gives -256.
	 */
	public static int roundDown(int value, int step)
		{
		return Math.floorDiv(value, step) * step;
		}

	/**
	 * Also reads what DecimalFormat prints in the default locale, such as "-1,5" or "\u22121,5".
	 */
	public static double parseDouble(String text)
		{
		return Double.parseDouble(text.replace(',', '.').replace('\u2212', '-'));
		}

	public static int parseInt(String text)
		{
		return Integer.parseInt(text);
		}

	/**
	 * Returns the length in milliseconds.
	 */
	public static long getTime(int days, int hours, int minutes, int seconds)
		{
		return (((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000;
		}
	}
