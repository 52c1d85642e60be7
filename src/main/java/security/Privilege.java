package security;

/**
 * The privilege levels a user can have, globally or in a forum:
 * 0 no access, 1 access to the forum's attachments.
 */
public class Privilege
{
	private static final int[] IDS = { 0, 1 };
	private static final String[] NAMES = { "None", "Attachments" };

	public static int[] getIdArray()
	{
		return IDS;
	}

	public static String[] getNameArray()
	{
		return NAMES;
	}
}
