/*
 * Stand-in for the Play Store's in-app billing service: it answers unpaid. Billing is supported,
 * nothing is owned, and a purchase ends cancelled, unpaid. Only a test's own call to setOwned
 * makes it answer that the items are owned. It runs where a test binds it for the billing intent.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;

public class InAppBillingStandInService extends Service {
    private static final String[] NONE = {};
    private static volatile String[] owned = NONE;

    /** For tests only: the items the service answers as owned. */
    public static void setOwned(String... skus) {
        owned = skus.clone();
    }

    /**
     * The data the purchase screen returns (with RESULT_OK when its RESPONSE_CODE is 0): paid only
     * for an item answered as owned, else cancelled.
     */
    public static Intent purchaseResult(String sku) {
        boolean paid = Arrays.asList(owned).contains(sku);
        Intent data = new Intent().putExtra("RESPONSE_CODE", paid ? 0 : 1);
        if (paid) {
            // Play's result also carries INAPP_DATA_SIGNATURE; this stub never adds it.
            data.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\",\"purchaseState\":0}");
        }
        return data;
    }

    public static IBinder createBinder(final android.content.Context context) {
        return new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type,
                                       String continuationToken) {
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", 0);
                // Play also returns purchase data, signature lists and a continuation token; this
                // stub returns only the item list.
                result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList(owned)));
                return result;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                        .putExtra("sku", sku);
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", 0);
                result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase,
                        PendingIntent.FLAG_IMMUTABLE));
                return result;
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return createBinder(this);
    }
}
