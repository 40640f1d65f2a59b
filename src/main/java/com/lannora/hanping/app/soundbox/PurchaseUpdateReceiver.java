/*
 * Broadcast receiver that asks the application singleton to query purchases again on each
 * purchase-update broadcast. The query is skipped while another one is running or when no billing
 * helper exists.
 */
package com.lannora.hanping.app.soundbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PurchaseUpdateReceiver extends BroadcastReceiver {
    final SoundboxApp app;

    PurchaseUpdateReceiver(SoundboxApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SoundboxApp appInstance = SoundboxApp.getInstance();
        appInstance.queryPurchases();
    }
}
