/*
 * Builds a base activity with a left-side navigation drawer and a custom action bar. The drawer
 * lists a language heading, eight languages, and rate, like and more entries. A subclass must set
 * a layout containing drawer_layout and toolbar, then call setupDrawer. onCreate must already have
 * set appContext, and onResume needs the list and adapter that setupDrawer creates. A tap is
 * dispatched by comparing the item's title with string resources. A language entry stores its code
 * through AppUtils and restarts MainActivity. A link entry checks connectivity first, and onResume
 * reapplies the saved language and rebuilds the menu titles.
 */
package com.zalrarel.ShivaTandav;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrarel.ShivaTandav.adapters.SideMenuAdapter;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.InternetChecker;
import com.zalrarel.ShivaTandav.common.Language;
import com.zalrarel.ShivaTandav.menu.DrawerMenuItem;

import java.util.ArrayList;

public class DrawerActivity extends AppCompatActivity
{

	/**
	 * Assigned only in setupDrawer; the toggle, the menu button and the item click listener all
	 * act on this drawer.
	 */
	protected DrawerLayout drawerLayout;
	private ListView menuList;
	/**
	 * The same list instance is handed to the adapter, so refreshMenu can clear and refill it in
	 * place and only needs to notify the adapter.
	 */
	private ArrayList<DrawerMenuItem> menuItems;
	protected Context appContext;
	private SideMenuAdapter menuAdapter;
    protected ActionBarDrawerToggle drawerToggle;
	private InternetChecker internetChecker;
	/**
	 * Package checked for installation and used to build the store links in the matching click
	 * branch.
	 */
	private String shivaChalisaPackage = "com.techhind.shivachalisa";

	/**
	 * Appends, never clears, so callers start from an empty list: setupDrawer uses a fresh list
	 * and refreshMenu clears first. The order fixes the positions: 0 heading, 1 to 8 languages, 9
	 * rate, 10 like, 11 more, twelve items in all. Titles are read from the current resources on
	 * each call, so they follow the active locale.
	 */
	private void addMenuItems() 
	{
		// Add the items
		menuItems.add(new DrawerMenuItem(getResources()
				.getString(R.string.choose_language),
				android.R.drawable.ic_menu_add));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.english), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.hindi), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.tamil), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.telgu), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.gujarati), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.malayalam), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.kannada), 0));
		menuItems.add(new DrawerMenuItem(getResources().getString(
				R.string.bengali), 0));
		menuItems.add(new DrawerMenuItem(
				getResources().getString(R.string.rate),
				R.drawable.menu_rate));
		menuItems.add(new DrawerMenuItem(getResources().getString(R.string.like),
				R.drawable.menu_like));
		menuItems.add(new DrawerMenuItem(getResources().getString(R.string.more),
				R.drawable.menu_more));
	}

	/** 
     * Refreshes the slide-out navigation menu.
     */
    private void refreshMenu()
    {
    	// Without the clear, every resume would append another twelve items.
    	menuItems.clear();
    	addMenuItems();
    	// The adapter shares menuItems, so this notify is what redraws the rebuilt titles.
    	menuAdapter.notifyDataSetChanged();
    }
    
    private void openMainActivity()
    {
    	// Rebuilds the titles after the new language code has been stored. finish then removes
    	// this activity so back does not return to the old-language screen.
    	refreshMenu();
    	Intent intent = new Intent(this,MainActivity.class);
    	startActivity(intent);
    	finish();
    }

	/**
	 * Sets up the navigation drawer with all the required listeners and adapters
	 * set. The drawer is not enabled or disabled yet. This method simply sets
	 * things up that are required for its usage.
	 * 
	 * @param list
	 *            to be set as the navigation drawer
	 */
	@SuppressLint("ResourceAsColor")
	public void setupDrawer(ListView list)
	{
		// Get the reference and fill out the contents of the drawer
		menuItems = new ArrayList<DrawerMenuItem>();
		// Filled before the adapter is built so the first draw already has all twelve entries.
		addMenuItems();

		// Returns null unless the subclass layout containing drawer_layout is already set.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		menuList = list;

		// appContext comes from onCreate, so setupDrawer must run after this class's onCreate.
		menuAdapter = new SideMenuAdapter(appContext, menuItems);
		menuList.setAdapter(menuAdapter);

		// Handle the drawer events
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		// Binds drawer state to the toolbar; the app name string serves as both the open and the
		// close description.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
			toolbar, R.string.app_name, R.string.app_name) {
			@Override
			public void onDrawerOpened(View drawerView)
			{
				super.onDrawerOpened(drawerView);
				Log.i("Activity ", "Opend");
				// Asks the activity to rebuild its options menu whenever the drawer state changes,
				// here and on close.
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView)
			{
				super.onDrawerClosed(drawerView);
				invalidateOptionsMenu();
				Log.i("Activity ", "Closed");
			}
		};

		menuList.setOnItemClickListener(new DrawerItemClickListener());

		// Without this registration the toggle would receive no open or close callbacks.
		drawerLayout.setDrawerListener(drawerToggle);

		// Hides the default title and home icons so that only the custom view inflated below
		// shows.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		// Inflated with no parent; the layout params passed to setCustomView make it fill the bar.
		View customView = getLayoutInflater().inflate(
				R.layout.custom00actionbar, null);

		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
				Toolbar.LayoutParams.MATCH_PARENT,
				Toolbar.LayoutParams.MATCH_PARENT);
		getSupportActionBar().setCustomView(customView, layoutParams);
		// Opens SettingsActivity on top of this activity, without finishing it.
		ImageView settingsView = (ImageView) customView.findViewById(R.id.ivSetting);
		settingsView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(DrawerActivity.this,
						SettingsActivity.class);
				startActivity(intent);
			}
		});

		((RelativeLayout) customView.findViewById(R.id.imgMenu))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) 
					{
						// A second way to open the drawer besides the toggle, from the left edge.
						drawerLayout.openDrawer(Gravity.LEFT);
					}
				});

		// The custom view set above is shown only once this flag is enabled.
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content is set, so this precedes
		// super.onCreate and any setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		appContext = this;
		// Shared by the rate, share, like, more and chalisa branches of the click listener.
		internetChecker=new InternetChecker(appContext);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action buttons
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The saved language is applied before refreshMenu so the rebuilt titles come out in that
		// language.
		AppUtils.applySavedLanguage(this);
		refreshMenu();
	}

	/**
	 * Custom click listener for the navigation drawer.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener 
	{

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) 
		{
			// Closes the drawer first, whatever the branch, so it never stays open over a newly
			// started activity.
			drawerLayout.closeDrawers();

			Log.i("Here is the Position ", "=======>>" + position);
			// Matches by case-insensitive title against the current resources rather than by
			// position. A title that matches no branch, such as the heading at position 0, does
			// nothing. For example, tapping position 2, whose title equals R.string.hindi, stores
			// the Hindi code and reopens MainActivity.
			if (menuItems.get(position).getTitle()
					.equalsIgnoreCase(getResources().getString(R.string.rate))) 
			{
				if (internetChecker.isConnected()) {
					// The market scheme needs an installed store app; without one, the catch below
					// shows a toast instead of crashing.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(appContext, "Couldn't launch to market", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(appContext, "Please check your internet connection", Toast.LENGTH_LONG).show();
				}
			}
			else if (menuItems.get(position).getTitle()
					.equalsIgnoreCase(getResources().getString(R.string.share))) 
			{
				if (internetChecker.isConnected()) {
					// Plain-text share of a promo message ending with this app's store link,
					// offered through a chooser.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT,
							getString(R.string.app_name) + " For Android");
					String sAux = "I've just used awesome "
							+ getString(R.string.app_name) + " App on my "
							+ android.os.Build.MODEL + "." + "\n"
							+ "Get it on Google Play http://play.google.com/store/apps/details?id=";
					sAux = sAux + DrawerActivity.this.getPackageName();
					i.putExtra(Intent.EXTRA_TEXT, sAux);

					startActivity(Intent.createChooser(i, "Share via"));
				} else {
					Toast.makeText(appContext,
							"Please check internet connection.",
							Toast.LENGTH_SHORT).show();
				}
			}
			else if (menuItems.get(position).getTitle()
					.equalsIgnoreCase(getResources().getString(R.string.like))) 
			{
				if (internetChecker.isConnected()) {
					// Opens the page in whatever app handles web links.
					Intent likeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage/ "));
					startActivity(likeIntent);
				}else {
					Toast.makeText(appContext, "Please check your internet connection", Toast.LENGTH_LONG).show();
				}
			}
			else if (menuItems.get(position).getTitle()
					.equalsIgnoreCase(getResources().getString(R.string.more)))
			{
				if (internetChecker.isConnected()) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
					startActivity(i);
				}else {
					Toast.makeText(appContext, "Please check your internet connection", Toast.LENGTH_LONG).show();
				}
			}else if (menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.shiva_chalisa))){
				if (internetChecker.isConnected()) {
					if(!AppUtils.isPackageInstalled(appContext,shivaChalisaPackage)){
						try {
							// Tries the store app first and falls back to the store web page when
							// no app handles the market scheme.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + shivaChalisaPackage)));
						} catch (ActivityNotFoundException e){
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + shivaChalisaPackage)));
						}
					}
				}else {
					Toast.makeText(appContext, "Please check your internet connection", Toast.LENGTH_LONG).show();
				}
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.english)))
			{
				// The language code is stored before openMainActivity, so the restarted screen and
				// the refreshed menu both use it.
				AppUtils.setLanguage(DrawerActivity.this, Language.English.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.hindi)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Hindi.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.tamil)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Tamil.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.telgu)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Telugu.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.gujarati)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Gujarati.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.malayalam)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Malayalam.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.kannada)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Kannada.getCode());
				openMainActivity();
			}
			else if(menuItems.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.bengali)))
			{
				AppUtils.setLanguage(DrawerActivity.this, Language.Bengali.getCode());
				openMainActivity();
			}
		}
	}
}
