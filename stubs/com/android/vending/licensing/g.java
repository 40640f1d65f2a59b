/*
 * Stand-in for the Play licensing library (see ILicensingService): the policy. The stand-in's
 * server always refuses and never grants a licence, so this policy allows nothing: a() and
 * a(boolean) answer false, whatever the app's LicenseStore holds.
 */
package com.android.vending.licensing;

import com.lannora.dictroid.util.LicenseStore;

public class g {
    public g(LicenseStore store) {
    }

    public boolean a() {
        return false;
    }

    public boolean a(boolean defaultAnswer) {
        return false;
    }
}
