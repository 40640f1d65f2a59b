/*
 * Fills GroupedListAdapter's two groups from every DictApp value. Installed add-ons go in the
 * first group, with an add-on that is primary for the activity inserted at the front. The second
 * group holds add-ons that are not installed but that the current market supports and the device's
 * SDK level allows. Each row is an IconItem whose status and action text come from install state,
 * paid status and the fragment's license check, with an AddOnClickListener attached.
 */
package com.lannora.dictroid.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.Market;
import com.lannora.dictroid.util.MarketHelper;
import com.lannora.lib.common.StringResources;

import java.util.List;

class AddOnListAdapter extends GroupedListAdapter {
	final AddOnDialogFragment owner;

	AddOnListAdapter(AddOnDialogFragment owner, FragmentActivity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	protected void populate(List<ListEntry> installedItems, List<ListEntry> notInstalledItems) {
		PackageManager pm = activity.getPackageManager();
		MarketHelper marketHelper = MarketHelper.getInstance(activity);
		// Without a market helper, market stays null, so no add-on that is not installed gets
		// listed.
		Market market = marketHelper == null ? null : marketHelper.marketType;
		for (DictApp addOn : DictApp.values()) {
			ListEntry entry;
			if (addOn.isInstalled(pm)) {
				if ((entry = createEntry(addOn)) != null) {
					if (addOn.isPrimaryFor(activity))
						installedItems.add(0, entry);
					else
						installedItems.add(entry);
				}
			} else if (addOn.getMinSdkVersion() <= android.os.Build.VERSION.SDK_INT
					&& market != null && market.supportsApp(addOn)
					&& (entry = createEntry(addOn)) != null)
				notInstalledItems.add(entry);
		}
		// Lets the list re-query its counts once both groups are filled.
		notifyDataSetChanged();
	}

	private ListEntry createEntry(DictApp addOn) {
		Context context = activity;
		ListEntry item = new IconItem(this);
		item.iconRes = addOn.iconResId;
		item.titleRes = addOn.titleResId;
		item.messageRes = addOn.descriptionRes;
		String version = addOn.getInstalledVersion(context.getPackageManager());
		// A null version counts as not installed, so the row's state follows the version lookup
		// rather than isInstalled.
		item.installed = version != null;
		boolean licenseMissing = false;
		if (item.installed) {
			// Only a paid add-on that is primary for this context can report a missing license. It
			// then shows a license message and a "more" action instead of its version.
			licenseMissing = addOn.isPrimaryFor(context) && addOn.isPaid()
					&& owner.isLicenseMissing();
			if (licenseMissing) {
				item.status = context
						.getString(StringResources.license_not_found);
				item.action = context.getString(StringResources.more);
			} else {
				item.status = version;
				item.action = null;
			}
		} else {
			// A row that is not installed shows whether the add-on is paid or free, and a buy or
			// install action to match.
			item.status = context
					.getString(addOn.isPaid() ? StringResources.paid_app
							: StringResources.free_app);
			item.action = context.getString(addOn.isPaid() ? StringResources.buy
					: StringResources.install);
		}
		item.clickListener = new AddOnClickListener(this, licenseMissing, addOn);
		return item;
	}
}
