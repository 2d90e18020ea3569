package au.gov.priravex.onestopshop.common;

public class TagManagerHolder
{

	private static com.google.android.gms.tagmanager.g tagManager;

	/**
	 * Keeps a single static reference; each call replaces the previous one.
	 */
	public static void setTagManager(com.google.android.gms.tagmanager.g tagManager)
	{
		TagManagerHolder.tagManager = tagManager;
	}
}
