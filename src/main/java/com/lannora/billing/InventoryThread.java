/*
 * Background thread that queries the billing manager's inventory only if setup is SETUP when it
 * starts. A BillingException becomes a failure result with a null inventory rather than ending the
 * run. The outcome goes first to the manager's own inventoryCallback on this thread, then to the
 * caller's callback on the main thread. Any other throwable is swallowed, and it is logged only
 * while still set up.
 */
package com.lannora.billing;

import android.os.Handler;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.FileLogger;

class InventoryThread extends Thread {

    InventoryThread(BillingManager billing, String name, InventoryCallback callback) {
        super(name);
        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (billing.setupState.get() != SetupState.SETUP) {
            FileLogger.debug(BillingManager.TAG, "unexpected iabqi state so ignoring: "
                    + billing.setupState.get());
            return;
        }
        try {
            Inventory i = null;
            BillingResult result;
            try {
                i = billing.queryInventory();
                result = new BillingResult(0,
                        "Inventory refresh successful");
            } catch (BillingException ex) {
                result = ex.getResult();
            }
            billing.inventoryCallback.onInventoryFinished(result, i);
            // The state is read again because setup may have ended during the query; once it has,
            // the caller's callback gets no post.
            if (callback != null
                    && billing.setupState.get() == SetupState.SETUP) {
                Handler mainHandler = AndroidUtils.getMainHandler();
                mainHandler.post(new InventoryResultPoster(this,
                        result, i));
            }
        } catch (Throwable e) {
            // failures are only logged while still set up
            if (billing.setupState.get() == SetupState.SETUP) {
                FileLogger.warnWithThrowable(BillingManager.TAG,
                        "iabqi failed", e);
            }
        }
    }

    final BillingManager billing;
    final InventoryCallback callback;
}
