/*
 * Keeps the Tag Manager ContainerHolder passed to setContainerHolder in a single static field.
 */
package au.gov.priravex.onestopshop.common;

import com.google.android.gms.tagmanager.ContainerHolder;

public class TagManagerHolder
{

	private static ContainerHolder containerHolder;

	public static void setContainerHolder(ContainerHolder containerHolder)
	{
		TagManagerHolder.containerHolder = containerHolder;
	}
}
