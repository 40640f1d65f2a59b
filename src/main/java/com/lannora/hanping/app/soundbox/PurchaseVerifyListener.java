/*
 * Purchase callback that unlocks the app when the purchased product id matches; any other id is
 * ignored, and it never locks the app.
 */
package com.lannora.hanping.app.soundbox;

import com.lannora.billing.PurchaseListener;

class PurchaseVerifyListener implements PurchaseListener {

    final SoundboxApp app;

    PurchaseVerifyListener(SoundboxApp app) {
        this.app = app;
    }

    @Override
    public void onPurchased(String sku) {
        if ("meiqi.hsk5".equals(sku)) {
            app.setUnlocked(true);
        }
    }
}
