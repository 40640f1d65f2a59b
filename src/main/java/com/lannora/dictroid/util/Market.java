package com.lannora.dictroid.util;

import android.content.Context;
import android.net.Uri;

import com.lannora.license.LicenseChecker;
import com.lannora.license.PlayLicenseChecker;
import com.lannora.lib.common.StringResources;

/** The app stores the apps are offered in. */
public enum Market {
    GOOGLE("com.android.vending", StringResources.google_play),
    AMAZON("com.amazon.venezia", StringResources.amazon_appstore),
    /**
     * CHROME has no store app, so it is never installed or launchable and supports no packages.
     */
    CHROME(null, StringResources.chrome_web_store);

    private final String appStorePackage;
    private final int nameRes;

    Market(String appStorePackage, int nameRes) {
        this.appStorePackage = appStorePackage;
        this.nameRes = nameRes;
    }

    /** The store app's package, or null when the store has no app. */
    public String getAppStorePackage() {
        return appStorePackage;
    }

    public Uri buildStoreUri(Context context, String pkg, boolean search) {
        if (this == AMAZON) {
            return Uri.parse("amzn://apps/android?" + (search ? "s=" : "p=") + pkg);
        }
        return MarketHelper.buildMarketUri(context, pkg, search);
    }

    /** The store's web page of the package. */
    public Uri buildDetailsUri(Context context, String pkg) {
        switch (this) {
            case GOOGLE:
                return Uri.parse("https://play.google.com/store/apps/details?id=" + pkg);
            case AMAZON:
                return Uri.parse("https://www.amazon.com/gp/mas/dl/android?p=" + pkg);
            default:
                // CHROME has no details page, so it gives null.
                return null;
        }
    }

    /** Whether the store can be opened; a null context means from the background. */
    public boolean canLaunch(Context context) {
        // A null context gives false before isInstalled could use it.
        return context != null && isInstalled(context);
    }

    public boolean isInstalled(Context context) {
        // A null package gives false without touching the package manager.
        return appStorePackage != null
                && AndroidUtils.isPackageInstalled(appStorePackage, context.getPackageManager());
    }

    public LicenseChecker createLicenseChecker(DictroidPreferences prefs) {
        if (this == GOOGLE) {
            // Only Google Play gets a real checker; every other store gets the one from
            // createNoOpAppStore.
            return new PlayLicenseChecker(prefs.getContext());
        }
        return MarketHelper.createNoOpAppStore();
    }

    public CharSequence getDisplayName(Context context) {
        return context.getText(nameRes);
    }

    /** Every app of the maker is offered in every store. */
    public boolean supportsApp(DictApp app) {
        return true;
    }

    /** Other packages are offered in the stores that have an app to show them. */
    public boolean supportsPackage(String pkg) {
        return appStorePackage != null;
    }
}
