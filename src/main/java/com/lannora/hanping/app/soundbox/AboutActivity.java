/*
 * Shows an About screen as a list: app info and version, optional more-apps and social entries,
 * the shared menu items, then a legal-notices heading followed by the debug, preference and Play
 * Services entries. The item list and inflater live in package-visible fields filled in onCreate
 * before the adapter is attached; the adapter and the click listener both receive the activity
 * itself. Start and stop are reported to analytics.
 */
package com.lannora.hanping.app.soundbox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.lannora.dictroid.ui.Elevations;
import com.lannora.dictroid.ui.menu.LayoutListItem;
import com.lannora.dictroid.ui.menu.MenuListItem;
import com.lannora.dictroid.ui.menu.MenuItems;
import com.lannora.dictroid.ui.menu.TitledListItem;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.Manifest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class AboutActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Filled by buildItems in onCreate and null before that.
	 */
	List<MenuListItem> items;
	LayoutInflater inflater;
	private boolean clicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		Elevations.applyActionBarElevation(getSupportActionBar());
		// Must be set before buildItems, which passes it to the legal-notices heading.
		inflater = LayoutInflater.from(this);
		setTitle(getString(R.string.about));

		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setOnItemClickListener(new AboutItemClickListener(this));
		// A cache colour hint of 0 is transparent, which turns off the list's solid-colour
		// scrolling cache.
		lv.setCacheColorHint(0);
		items = buildItems();

		lv.setAdapter(new AboutAdapter(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsReporter.trackActivityStart(this);
	}

	@Override
	public void onStop() {
		AnalyticsReporter.trackActivityStop(this);
		super.onStop();
	}

	private List<MenuListItem> buildItems() {

		List<MenuListItem> result = new ArrayList<MenuListItem>();
		result.add(MenuItems.createAppInfoItem(this));
		result.add(MenuItems.createVersionItem(this));

		MenuListItem moreAppsItem = MenuItems.createMoreAppsItem(this);
		if (moreAppsItem != null) {
			result.add(moreAppsItem);
		}

		MenuItems.addItems(result, this);

		LayoutListItem socialItem = MenuItems.createSocialItem(this);
		if (socialItem != null) {
			result.add(socialItem);
		}

		// Keeps insertion order and drops any entry equal to one already added.
		Collection<MenuListItem> specialItems = new LinkedHashSet<MenuListItem>();
		specialItems.add(MenuItems.createDebugItem(null, this));
		final Manifest manifest = SoundboxApp.getInstance().getManifest();
		if (manifest != null) {
			specialItems.add(MenuItems.createPreferenceItem(manifest, this));
		}
		// The Play Services item is added only when there are licences to show.
		MenuListItem playServicesItem = MenuItems.createPlayServicesItem(this);
		if (playServicesItem != null) {
			specialItems.add(playServicesItem);
		}
		// The heading is added after the main entries and before the special ones, so the special
		// entries appear under it.
		result.add(new TitledListItem(R.string.legal_notices, inflater));
		result.addAll(specialItems);

		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (clicked) {
			clicked = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = super.onKeyDown(keyCode, event);
		clicked = false;
		return result;
	}
}
