/*
 * Handles taps in the side menu list by position: first the resource menu items, then the profile
 * entry when it is present. A recognised position opens a screen, the QR scanner, an in-app
 * browser page, the how-to dialog or registration, and the tap is recorded with Tag Manager. The
 * drawer is then toggled, which closes the open menu. Tapping the item stored in
 * BaseDrawerActivity.selectedMenuItem again skips navigation and tracking and only toggles the
 * drawer.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import au.gov.priravex.onestopshop.alerts.AlertsActivity;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;
import au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity;
import au.gov.priravex.onestopshop.tips.TipsActivity;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

class SideMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final BaseDrawerActivity activity;

	SideMenuItemClickListener(BaseDrawerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions 0 to 7 store themselves as selected, but 8 and 9 don't, so the how-to dialog
		// and registration can be opened repeatedly. For example, tapping position 1 twice opens
		// the map once, and the second tap only closes the menu.
		if (BaseDrawerActivity.selectedMenuItem != position)
		{
			String menuItemName = "";
			switch (position)
			{
			case 0:
			{
				menuItemName = "MainMenu";
				Intent mainMenuActivity = new Intent(activity.getApplicationContext(), HomeFlipActivity.class);
				activity.startActivity(mainMenuActivity);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 1:
			{
				menuItemName = "Map";
				Intent serviceCentresActivity = new Intent(activity.getApplicationContext(), FindServiceCentreActivity.class);
				activity.startActivity(serviceCentresActivity);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 2:
			{
				menuItemName = "Tips";
				Intent tipsActivity = new Intent(activity.getApplicationContext(), TipsActivity.class);
				activity.startActivity(tipsActivity);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 3:
			{
				menuItemName = "ScanQRCode";
				activity.openQrScanner();
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 4:
			{
				menuItemName = "GovernmentMobileApps";
				// The intent carries the page address and the action bar title; BrowserActivity
				// appends tracking parameters before loading.
				Intent browserIntent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
				browserIntent.putExtra("WEB_URL", "http://www.priravex.gov.au/services/mobile/");
                browserIntent.putExtra("TITLE", "Government Mobile Apps");
				activity.startActivity(browserIntent);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 5:
			{
				menuItemName = "Feedback";
				Intent browserIntent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
				browserIntent.putExtra("WEB_URL", "https://www.priravex.gov.au/contact-us/complaints/");
                browserIntent.putExtra("TITLE", "Feedback");
				activity.startActivity(browserIntent);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 6:
			{
				menuItemName = "ContactUs";
				Intent browserIntent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
				browserIntent.putExtra("WEB_URL", "https://www.priravex.gov.au/contact-us/");
                browserIntent.putExtra("TITLE", "Contact Us");
				activity.startActivity(browserIntent);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 7:
			{
                menuItemName = "Alerts";
				Intent alertsActivity = new Intent(activity.getApplicationContext(), AlertsActivity.class);
				activity.startActivity(alertsActivity);
				BaseDrawerActivity.selectedMenuItem = position;
				break;
			}
			case 8:
			{
				menuItemName = "HowToUseThisApp";
				activity.showHowToUseDialog();
				break;
			}
			case 9:
			{
				menuItemName = "UpdateYourProfile";
				activity.openRegistration();
				break;
			}
			}
			// Produces labels such as side_Map for position 1; a position outside 0 to 9 leaves
			// the name empty and pushes just side_.
			String eventLabel = "side_" + menuItemName;
			TagManager tagManager = TagManager.getInstance(activity.getApplicationContext());
			DataLayer dataLayer = tagManager.getDataLayer();
			// Pushes a menuClick event to the Tag Manager data layer, with the label under the
			// menuItem key.
			dataLayer.push("menuClick", DataLayer.mapOf("menuItem", eventLabel));
		}

		// Runs for every tap, repeats included.
		activity.toggleSideMenu();
	}
}
