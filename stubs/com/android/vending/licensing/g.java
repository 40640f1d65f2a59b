/*
 * Stand-in for the Play licensing library (see ILicensingService): the policy, kept in the app's
 * LicenseStore. a() allows access only for a stored, unexpired licence; a(boolean) answers when
 * the server could not, and never allows more than a().
 */
package com.android.vending.licensing;

import com.lannora.dictroid.util.LicenseStore;

public class g {
    private final LicenseStore store;

    public g(LicenseStore store) {
        this.store = store;
    }

    public boolean a() {
        return Boolean.TRUE.equals(store.isLicensed())
                && System.currentTimeMillis() <= store.getValidityTime();
    }

    public boolean a(boolean defaultAnswer) {
        return defaultAnswer && a();
    }
}
