package com.lannora.billing;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user that billing failed, with a button that opens the store app's page, e.g. to
 * clear its data.
 */
class BillingErrorHandler {
	final Activity activity;

	BillingErrorHandler(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Needs an activity that can still show a dialog. Cancel only closes it; the OK button's
	 * action belongs to ErrorDialogListener.
	 */
	void show(CharSequence message) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new ErrorDialogListener(this))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
