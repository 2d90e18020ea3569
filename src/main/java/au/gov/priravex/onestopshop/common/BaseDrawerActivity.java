/*
 * Base screen for activities that show a left slide-out menu and a custom action bar. onCreate
 * sets the shared layout, finds the drawer and its two panels, and then builds the side menu and
 * the action bar. Subclasses must therefore call super.onCreate before setMainContent,
 * setTitleText or setActionBarClickListener. The menu list, the disclaimer and favourites buttons
 * and the action bar's left button are wired to small listener classes. Those listeners call back
 * into this activity to navigate, open dialogs and toggle the drawer. The static selectedMenuItem
 * is shared by every subclass and records which menu item last navigated.
 */
package au.gov.priravex.onestopshop.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.HowAppWorksFragment;
import au.gov.priravex.onestopshop.qr.QrScannerActivity;
import au.gov.priravex.onestopshop.registration.RegistrationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public abstract class BaseDrawerActivity extends AppCompatActivity
{
	/**
	 * Position of the last menu item that navigated, shared by all drawer activities; -1 means
	 * none, so any item may be chosen. SideMenuItemClickListener sets it and onBackPressed resets
	 * it.
	 */
	protected static int selectedMenuItem = -1;

	DrawerLayout drawerLayout;

	FrameLayout leftPanel;

	FrameLayout mainPanel;

	TextView titleView;

	ListView sideMenuList;

	SideMenuAdapter sideMenuAdapter;

	View actionBarView;

	protected void setActionBarClickListener(View.OnClickListener clickListener)
	{
		if (actionBarView != null)
		{
			actionBarView.setOnClickListener(clickListener);
		}
	}

	protected void setTitleText(CharSequence text)
	{
		if (titleView != null)
		{
			titleView.setText(text);
		}
	}

	protected void setMainContent(int layoutId)
	{
		// The view is inflated with mainPanel as parent only to get its layout params; it is
		// attached below, after old content is removed, so repeated calls replace content instead
		// of stacking it.
		View contentView = getLayoutInflater().inflate(layoutId, mainPanel, false);
		if (mainPanel.getChildCount() > 0)
		{
			mainPanel.removeAllViews();
		}
		mainPanel.addView(contentView);
	}

	protected void setDrawerEnabled(boolean enabled)
	{
		if (enabled)
		{
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
		else
		{
			// Locked closed stops the user from swiping the drawer open.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	protected void setActionBarShown(boolean show)
	{
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			if (show)
			{
				actionBar.show();
			}
			else
			{
				actionBar.hide();
			}
		}
	}

	void setupSideMenu()
	{
		View sideMenuView = getLayoutInflater().inflate(R.layout.layout_side_menu, leftPanel, false);
		sideMenuList = (ListView) sideMenuView.findViewById(R.id.side_menu_list);
		TextView disclaimerButton = (TextView) sideMenuView.findViewById(R.id.side_menu_disclaimer_txt_btn);
		LinearLayout favouritesButton = (LinearLayout) sideMenuView.findViewById(R.id.side_menu_scan_qr_btn);
		disclaimerButton.setOnClickListener(new DisclaimerClickListener(this));
		favouritesButton.setOnClickListener(new FavouritesClickListener(this));
		sideMenuList.setOnItemClickListener(new SideMenuItemClickListener(this));
		leftPanel.addView(sideMenuView);

		List<String> menuItems = Arrays.asList(getResources().getStringArray(R.array.side_menu_items));
		ArrayList<String> sideMenuItems = new ArrayList<String>();
		sideMenuItems.addAll(menuItems);
		// The profile entry is appended after the resource items, so its list position is one past
		// the last array entry.
		if (!AppPreferences.hasUser(this))
		{
			sideMenuItems.add("Update your profile");
		}

		sideMenuAdapter = new SideMenuAdapter(this, sideMenuItems);
		sideMenuList.setAdapter(sideMenuAdapter);
	}

	@Override
	public void onBackPressed()
	{
		if (isSideMenuOpen())
		{
			closeSideMenu();
		}
		else
		{
			super.onBackPressed();
		}
		// Runs on every back press, whether it only closed the menu or left the screen, so the
		// next menu tap is never ignored as a repeat.
		selectedMenuItem=-1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_base);

		drawerLayout = (DrawerLayout) findViewById(R.id.base_drawer_layout);
		leftPanel = (FrameLayout) findViewById(R.id.base_left_panel);
		mainPanel = (FrameLayout) findViewById(R.id.base_main_panel);

		setupSideMenu();
		setupActionBar();
	}

	void openRegistration()
	{
		Intent registrationIntent = new Intent(this, RegistrationActivity.class);
		// NEW_TASK with CLEAR_TASK finishes every activity in the task, leaving registration as
		// the only screen so back cannot return here.
		registrationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(registrationIntent);
	}

	@SuppressLint("InflateParams")
	void setupActionBar()
	{
		// No parent exists before the view is handed to the action bar, hence the null root and
		// the suppressed lint warning; the params set next make it fill the bar.
		actionBarView = getLayoutInflater().inflate(R.layout.action_bar_custom_view, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		actionBarView.setLayoutParams(layoutParams);
		ImageView leftButton = (ImageView) actionBarView.findViewById(R.id.abar_custom_view_left_btn);
		titleView = (TextView) actionBarView.findViewById(R.id.abar_custom_view_title);
		leftButton.setOnClickListener(new DrawerToggleClickListener(this));

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			// Turns off the standard home, title, up and logo elements so only the custom view
			// shows.
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	protected void toggleSideMenu()
	{
		if (drawerLayout.isDrawerOpen(leftPanel))
		{
			drawerLayout.closeDrawer(leftPanel);
		}
		else
		{
			drawerLayout.openDrawer(leftPanel);
		}
	}

	protected void closeSideMenu()
	{
		if (drawerLayout.isDrawerOpen(leftPanel))
		{
			drawerLayout.closeDrawer(leftPanel);
		}
	}

	protected boolean isSideMenuOpen()
	{
		// drawerLayout is null until onCreate has run, and in that case the menu counts as closed.
		if (drawerLayout != null)
		{
			return drawerLayout.isDrawerOpen(leftPanel);
		}
		return false;
	}

	protected void showHowToUseDialog()
	{
		HowAppWorksFragment.newInstance().show(getSupportFragmentManager(), "HOW_APP_DIALOG");
	}

	void openQrScanner()
	{
		Intent qrScannerIntent = new Intent(this, QrScannerActivity.class);
		// The result comes back through this activity's onActivityResult with request code 1000.
		startActivityForResult(qrScannerIntent, 1000);
	}

	protected String generateUuid()
	{
		// A random version-4 UUID in its 36-character text form: groups of eight, four, four, four
		// and twelve hex digits joined by hyphens.
		return UUID.randomUUID().toString();
	}
}
