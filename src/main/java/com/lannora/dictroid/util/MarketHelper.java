package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.lannora.license.LicenseChecker;
import com.lannora.license.SimpleLicenseChecker;
import com.lannora.lib.common.StringResources;

import java.util.Locale;

/**
 * Access to the market the app is distributed through.
 */
public class MarketHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process; the first context passed
     * is the one retained.
     */
    private static MarketHelper instance;

    private static final String tag = MarketHelper.class.getSimpleName();

    /**
     * Shared by all callers of queryMarketResolvable: whichever search mode is queried first
     * decides the cached answer for both modes.
     */
    private static Boolean marketResolvable = null;

    /**
     * Stays null until the Play Store has been found installed, so a device without it is
     * re-checked on every call.
     */
    private static Boolean playStoreMarketCache = null;

    private Boolean availabilityCache = null;

    private final Context context;

    private LicenseChecker appStore;

    public final Market marketType;

    private MarketHelper(Market marketType, Context context) {
        if (marketType == null)
            throw new NullPointerException("marketType is null");
        if (context == null)
            throw new NullPointerException("context is null");
        this.marketType = marketType;
        this.context = context;

        // Only Amazon builds on API 22 from a known device report their signing signature to
        // analytics.
        if (marketType == Market.AMAZON
                && Build.VERSION.SDK_INT == 22
                && AndroidUtils.isKnownDevice(context)) {
            String signature = AndroidUtils.getSignature(context);
            AnalyticsReporter.logEvent(LogCategory.SYSTEM, "amazonSig", signature, context);
        }
    }

    /**
     * @return true if the app store's package is installed.
     */
    public boolean isAvailable() {
        // Cached per instance after the first lookup; installing or removing the store later is
        // not noticed.
        if (availabilityCache != null)
            return availabilityCache;

        if (marketType == null)
            return false;

        String appStorePackageName = marketType.getAppStorePackage();
        // A market with no store package is cached as unavailable, so later calls skip the lookup.
        if (appStorePackageName == null) {
            FileLogger.warn(tag, "AppStore unavailable: " + marketType.getAppStorePackage());
            availabilityCache = false;
        } else {
            availabilityCache = AndroidUtils.isPackageInstalled(
                    appStorePackageName, context.getPackageManager());
        }

        return availabilityCache;
    }

    public boolean canLaunch(boolean inBackground) {
        // Passing a null context tells the market the launch is from the background.
        return marketType.canLaunch(inBackground ? null : context);
    }

    /**
     * @return intent to get market to search for package
     */
    public Intent createSearchIntent(String packageName, boolean debug) {
        return buildIntent(packageName, debug);
    }

    public Intent createIntentIfSupported(String packageName, boolean debug) {
        DictApp dictApp = DictApp.fromPackageName(packageName);
        // Known dictionary apps are checked with supportsApp; any other package name falls back to
        // supportsPackage.
        if (!(dictApp == null ? marketType.supportsPackage(packageName) : marketType
                        .supportsApp(dictApp)))
            return null;
        return buildIntent(packageName, debug);
    }

    /**
     * @return {@link Intent#ACTION_VIEW} intent to access market for given
     * package name, or <code>null</code> if no market uri could be built
     */
    private Intent buildIntent(String packageName, boolean debug) {
        Intent ret = null;

        // if we cannot find the market app, build a market uri directly
        // without giving an app store
        Uri uri;
        if (isAvailable()) {
            uri = marketType.buildStoreUri(context, packageName, debug);
        } else {
            uri = buildMarketUri(context, packageName, debug);
        }

        if (uri != null) {
            ret = new Intent(Intent.ACTION_VIEW);
            ret.setData(uri);

            String appStorePackage = marketType.getAppStorePackage();
            if (appStorePackage != null) {
                ret.setPackage(appStorePackage);
                if (!AndroidUtils.isIntentResolvable(ret, context)) {
                    FileLogger
                            .debug(tag,
                                    "Not setting market app package name because intent not available");
                    ret.setPackage(null);
                }
            }
        }

        return ret;
    }

    /**
     * Creates intent that should open the details page for an app in the market
     * place.
     *
     * @param pkg The package name of the app for which we want details.
     * @return The intent to open the market details page in the market app,
     * <code>null</code> if one cannot be created.
     */
    public Intent createDetailsIntent(String pkg) {
        Intent ret;
        Uri uri = marketType.buildDetailsUri(context, pkg);
        if (uri == null)
            ret = null;
        else {
            ret = new Intent(Intent.ACTION_VIEW);
            ret.setData(uri);
        }
        return ret;
    }

    /**
     * @return an {@link LicenseChecker} appropriate for the current market
     */
    public final LicenseChecker getAppStore(DictroidPreferences prefs) {
        // The checker is chosen once per instance; later changes to prefs or build type do not
        // replace it.
        if (appStore == null) {
            if (AndroidUtils.isDevBuild(context)) {
                // always use simple checker for dev build
                appStore = new SimpleLicenseChecker(true);
            } else if (DictApp.isLicenseCheckRequired(context)) {
                appStore = marketType.createLicenseChecker(prefs);
            } else {
                appStore = new SimpleLicenseChecker();
            }
        }
        return appStore;
    }

    @Override
    public String toString() {
        return String.valueOf(marketType);
    }

    /**
     * @return stand in store that does nothing, always approves
     */
    static LicenseChecker createNoOpAppStore() {
        return new MainThreadCheck();
    }

    public static MarketHelper getInstance(Context context) {
        if (instance == null) {
            Market market;
            // Chromium devices always use CHROME, whatever market the build config names.
            if (AndroidUtils.isChromiumDevice()) {
                market = Market.CHROME;
            } else {
                String marketStr = getMarketCode(context);
                try {
                    // A null or unknown market code makes valueOf throw, which is rethrown as
                    // IllegalStateException.
                    market = Market.valueOf(marketStr);
                } catch (Throwable e) {
                    throw new IllegalStateException("Unable to instantiate using market code: " + marketStr, e);
                }
            }
            instance = new MarketHelper(market, context);
        }
        return instance;
    }

    public static String getMarketCode(Context context) {
        String marketCode = BuildUtils.getFlavor("market", context);
        if (marketCode == null)
            return null;
        // Upper-cased with Locale.US so the code matches enum constant names on any device locale.
        String ret = marketCode.toUpperCase(Locale.US);
        FileLogger.debug(tag, "Market: " + ret);
        return ret;
    }

    /**
     * @param pm         {@link PackageManager} to test intent against
     * @param searchMode whether we're trying to search (versus get details of app)
     * @return true if market appears to be available on device, false otherwise
     */
    private static boolean queryMarketResolvable(PackageManager pm,
                                                 boolean searchMode) {
        if (marketResolvable == null) {
            // Only the scheme and host are queried; no package is named, so this tests for any
            // market handler.
            Uri uri = Uri.parse("market://" + (searchMode ? "search" : "details"));
            marketResolvable = !pm.queryIntentActivities(new Intent(
                    Intent.ACTION_VIEW, uri), 0).isEmpty();
        }
        return marketResolvable;
    }

    public static boolean isPlayStoreInstalled(PackageManager pm) {
        return AndroidUtils.isPackageInstalled("com.android.vending", pm);
    }

    public static void openPlayStore(Activity activity) {
        try {
            Intent install = AndroidUtils.getAppDetailsIntent("com.android.vending", activity);
            if (install != null)
                activity.startActivity(install);
        } catch (Exception e) {
            ToastHelper.showString(activity, StringResources.play_store_app_not_found);
        }
    }

    /**
     * @return {@code true} if the Play Store is installed and the SIM country is
     * not China; the result is only cached once the Play Store was found
     */
    public static boolean isPlayStoreMarket(Context context) {
        boolean ret = false;
        if (playStoreMarketCache != null) {
            ret = playStoreMarketCache;
        } else if (isPlayStoreInstalled(context.getPackageManager())) {
            String simCountry = AndroidUtils.getSimCountryCode(context);
            // A missing SIM country counts as non-China, so the Play Store is assumed usable.
            if (simCountry == null || !isChinaCode(simCountry)) {
                ret = true;
            }
            playStoreMarketCache = ret;
        }
        return ret;
    }

    /**
     * @return {@code true} where the Play Store can't be used: it is missing, or the SIM is
     * from China
     */
    public static boolean isChinaMarket(Activity activity) {
        return !isPlayStoreMarket(activity);
    }

    /** Opens the Play Store's system page, e.g. so that its data can be cleared. */
    public static void invoke(Activity activity) {
        openPlayStore(activity);
    }

    public static boolean isChinaCode(String isoCountry) {
        // Compares case-insensitively: "CN" and "cn" both match, null never does.
        return isoCountry != null && "cn".equals(isoCountry.toLowerCase(Locale.US));
    }

    public static Uri buildMarketUri(Context context, String pkg,
                                     boolean debug) {
        // for example market://details?id=com.foo.bar
        // for example market://search?q=pname:com.foo.bar
        return Uri.parse(debug ? "market://search?q=pname:" + pkg
                : "market://details?id=" + pkg);
    }

    public boolean isInstalled() {
        return marketType.isInstalled(context);
    }

}
