/*
 * Receives the outcome of a purchase query. Both the result and the error path clear the app's
 * purchaseInProgress flag. A matching product id unlocks the app, and errors are sent to
 * analytics.
 */
package com.lannora.hanping.app.soundbox;

import android.preference.PreferenceManager;

import com.lannora.billing.BillingCallback;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.LogCategory;

import java.util.List;

class BillingPurchaseTask extends BillingCallback {

    final SoundboxApp app;

    BillingPurchaseTask(SoundboxApp app) {
        this.app = app;
    }

    @Override
    protected void onError(Object message) {
        // The message must be a CharSequence, or this cast throws.
        onPurchaseError((CharSequence) message);
    }

    @Override
    protected void onResult(Object[] result) {
        // The result array is cast to List[] and only its first element is read; an empty array is
        // treated as having no purchase list.
        onPurchasesQueried((List[]) result);
    }

    protected void onPurchasesQueried(List... result) {
        app.purchaseInProgress = false;
        List purchases = result.length == 0 ? null : result[0];
        // When the list is null, the stored unlock state is left unchanged.
        if (purchases != null) {
            if (purchases.contains("meiqi.hsk5")) {
                app.setUnlocked(true);
            } else if (!PreferenceManager.getDefaultSharedPreferences(
                    app).contains("testing5")) {
                app.setUnlocked(false);
            }
        }
    }

    protected void onPurchaseError(CharSequence message) {
        app.purchaseInProgress = false;
        AnalyticsReporter.logEvent(
                LogCategory.HIDDEN, "billingPurchaseError", message, app);
    }
}
