package com.lannora.dictroid.util;

import com.lannora.license.LicenseCallback;
import com.lannora.license.LicenseChecker;

/**
 * Stand-in checker that reports not licensed but always posts a positive result
 * to the callback on the main thread.
 */
final class MainThreadCheck implements LicenseChecker {
    @Override
    public boolean isLicensed() {
        return false;
    }

    @Override
    public void checkLicense(LicenseCallback listener) {
        AndroidUtils.getMainHandler().post(new CallbackRunnable(this, listener));
    }
}
