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
                return null;
        }
    }

    /** Whether the store can be opened; a null context means from the background. */
    public boolean canLaunch(Context context) {
        return context != null && isInstalled(context);
    }

    public boolean isInstalled(Context context) {
        return appStorePackage != null
                && AndroidUtils.isPackageInstalled(appStorePackage, context.getPackageManager());
    }

    public LicenseChecker createLicenseChecker(DictroidPreferences prefs) {
        if (this == GOOGLE) {
            return new PlayLicenseChecker(prefs.getContext());
        }
        return MarketHelper.createNoOpAppStore();
    }

    public CharSequence getDisplayName(Context context) {
        return context.getText(nameRes);
    }

    /** The Chrome store offers only the dictionaries; the others offer every app. */
    public boolean supportsApp(DictApp app) {
        return this != CHROME || app == DictApp.HANPING_CHINESE_DICT_PRO
                || app == DictApp.HANPING_CHINESE_DICT_LITE || app == DictApp.HANPING_CANTODICT_PRO;
    }

    public boolean supportsPackage(String pkg) {
        return this != CHROME;
    }
}
