/*
 * Dialog button handler that starts the purchase flow for the held activity through the app. When
 * no billing helper exists, launchPurchase returns false, that result is ignored, and the click
 * does nothing.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.content.DialogInterface;

class PurchaseDialogClickListener implements DialogInterface.OnClickListener {

    final SoundboxApp app;
    final Activity activity;

    PurchaseDialogClickListener(SoundboxApp app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        app.launchPurchase(activity);
    }
}
