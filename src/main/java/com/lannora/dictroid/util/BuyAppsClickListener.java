/*
 * Dialog button handler that opens a fixed web address in whatever app handles ACTION_VIEW.
 * ToastHelper.showUpgradeDialog attaches it to its positive button.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class BuyAppsClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	BuyAppsClickListener(Activity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://dictionary.example/buying-apps-in-china"));
        activity.startActivity(intent);
	}
}
