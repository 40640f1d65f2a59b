/*
 * Dialog button handler that starts a stored intent from the held activity. If no activity can
 * handle the intent, it shows StringResources.play_store_app_not_found as a toast instead.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.lannora.lib.common.StringResources;

class PlayStoreLaunchListener implements DialogInterface.OnClickListener {
	
	final DictApp owner;
	final Activity activity;
	final Intent intent;
	
	PlayStoreLaunchListener(DictApp owner_, Activity activity_, Intent intent_) {
		owner = owner_;
		activity = activity_;
		intent = intent_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			ToastHelper.showString(activity, StringResources.play_store_app_not_found);
		}
	}
}
