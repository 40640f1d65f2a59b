/*
 * Handles a tap on an add-on row. When the license is missing it shows the license message.
 * Otherwise it opens the add-on's detail dialog, logs the action and hands the dialog to the
 * owning fragment.
 */
package com.lannora.dictroid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.LicenseManager;

class AddOnClickListener implements View.OnClickListener {
	final AddOnListAdapter owner;
	final boolean licenseMissing;
	final DictApp addOn;

	AddOnClickListener(AddOnListAdapter owner, boolean licenseMissing, DictApp addOn) {
		this.owner = owner;
		this.licenseMissing = licenseMissing;
		this.addOn = addOn;
	}

	@Override
	public void onClick(View v) {
		final Activity activity = (Activity) v.getContext();
		if (licenseMissing)
			LicenseManager.showLicenseMessage(activity);
		else {
			AlertDialog dialog = addOn.showDetailDialog(false, activity);
			if (dialog != null) {
				AnalyticsReporter.logProductAction(addOn.productId,
						"detail", activity);
				// Kept on the fragment so that its onDetach can dismiss the dialog and clear the
				// reference.
				owner.owner.dialog = dialog;
			}
		}
	}
}
