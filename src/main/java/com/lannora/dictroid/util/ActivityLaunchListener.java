/*
 * Dialog button handler that, whichever button was pressed, starts the intent
 * AndroidUtils.getWhatsNewIntent builds for the held activity.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ActivityLaunchListener implements DialogInterface.OnClickListener {
	final Activity activity;

	ActivityLaunchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final Intent intent = AndroidUtils.getWhatsNewIntent(activity);
		activity.startActivity(intent);
	}
}
