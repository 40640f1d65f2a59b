package com.lannora.dictroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.lannora.license.LicenseCallback;
import com.lannora.license.LicenseChecker;
import com.lannora.lib.common.StringResources;

/** The state of this app's licence, as the store's licence check answers it. */
public class LicenseManager implements LicenseCallback {
    private static final String TAG = LicenseManager.class.getSimpleName();

    /** The check has answered. */
    public static final int CHECKED = 1;
    /** The licence was found. */
    public static final int LICENSED = 2;
    /** The licence was not found. */
    public static final int NOT_FOUND = 4;

    private static LicenseManager instance;

    private final Context context;
    /**
     * Volatile because the check's callback may write it on another thread than the readers.
     */
    private volatile int stateFlags;

    private LicenseManager(Context context) {
        this.context = context;
    }

    /**
     * The manager of the application context; the first call for it starts the licence check.
     */
    public static synchronized LicenseManager getInstance(Context context) {
        context = AndroidUtils.resolveApplicationContext(context);
        // A different application context replaces the instance and starts a fresh check.
        if (instance == null || instance.context != context) {
            instance = new LicenseManager(context);
            // The check starts inside the lock; an asynchronous answer arrives later through
            // onResult.
            instance.check(context);
        }
        return instance;
    }

    private void check(Context context) {
        try {
            LicenseChecker checker = MarketHelper.getInstance(context)
                    .getAppStore(DictroidPreferences.getInstance(context));
            // A checker that already reports a licence answers at once, without the asynchronous
            // check.
            if (checker.isLicensed()) {
                onResult(true);
            } else {
                checker.checkLicense(this);
            }
        } catch (RuntimeException e) {
            FileLogger.warn(TAG, "Licence check unavailable: " + e);
            // Any runtime failure counts as an answered check without a licence.
            onResult(false);
        }
    }

    @Override
    public void onResult(Boolean result) {
        // Flags are bits: 0 means no answer yet, true gives CHECKED | LICENSED = 3, false gives
        // CHECKED | NOT_FOUND = 5. A null answer resets to 0.
        stateFlags = result == null ? 0 : CHECKED | (result ? LICENSED : NOT_FOUND);
    }

    public int getStateFlags() {
        return stateFlags;
    }

    /** Tells that the licence was not found. */
    public static void showLicenseMessage(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(StringResources.app_license_not_found)
                .setMessage(StringResources.app_license_not_found_msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
