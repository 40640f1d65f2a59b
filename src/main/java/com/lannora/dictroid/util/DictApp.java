/*
 * Enumerates a family of related apps. Each constant carries its package name, log-file prefix,
 * language code, paid and importable flags, and its icon, title and description resources. Static
 * lookups scan values() for a matching package name, and fromContext uses the running app's own
 * package, so the same enum tells which app the current process is. Instance methods ask the
 * PackageManager whether an app is installed and how to launch it. showDetailDialog uses that
 * answer to choose between a launch button and a store button.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lannora.dictroid.lang.LanguageBase;
import com.lannora.lib.common.LauncherIconIds;
import com.lannora.lib.common.StringResources;

/** The maker's apps, this soundbox among them. */
public enum DictApp {
    HANPING_CHINESE_DICT_PRO("com.lannora.dictroid.zh.pro", "zhpro", AppSettings.CMN, true, true,
            LauncherIconIds.ic_launcher_zh_dict_pro, StringResources.hanping_chinese_pro_app_name,
            StringResources.hanping_chinese_pro_promo_one_liner),
    HANPING_CHINESE_DICT_LITE("com.lannora.dictroid.zh.lite", "zhlite", AppSettings.CMN, false, true,
            LauncherIconIds.ic_launcher_zh_dict_lite, StringResources.hanping_chinese_lite_app_name,
            StringResources.hanping_chinese_lite_promo_one_liner),
    HANPING_CANTODICT_PRO("com.lannora.dictroid.yue.pro", "yuepro", AppSettings.YUE, true, true,
            LauncherIconIds.ic_launcher_yue_dict_pro, StringResources.hanping_cantodict_pro_app_name,
            StringResources.hanping_cantodict_pro_promo_one_liner),
    HANPING_CHINESE_POPUP("com.lannora.dictroid.zh.popup", "zhpopup", AppSettings.CMN, false, false,
            LauncherIconIds.ic_launcher_zh_popup, StringResources.hanping_chinese_popup_app_name,
            StringResources.hanping_chinese_popup_promo_one_liner),
    HANPING_CHINESE_CAMERA("com.lannora.dictroid.zh.camera", "zhcamera", AppSettings.CMN, true, false,
            LauncherIconIds.ic_launcher_zh_reader_pro, StringResources.hanping_chinese_camera_app_name,
            StringResources.hanping_chinese_camera_promo_one_liner),
    /**
     * This constant has no language code, so getLanguage returns null for it.
     */
    POPUP_ENGLISH("com.lannora.dictroid.en.popup", "enpopup", null, false, false,
            LauncherIconIds.ic_launcher_en_popup, StringResources.popup_english_app_name,
            StringResources.popup_english_promo_one_liner),
    HANPING_CHINESE_SOUNDBOX("com.lannora.hanping.app.soundbox", "soundbox", AppSettings.CMN, false, false,
            LauncherIconIds.ic_launcher_zh_soundbox, StringResources.hanping_chinese_soundbox_app_name,
            StringResources.hanping_chinese_soundbox_promo_one_liner);

    /**
     * A single channel shared by every constant.
     */
    private static final FeedbackChannel FEEDBACK = new FeedbackChannel();

    public final String packageName;
    /** The paid edition of this app: the app itself, or the pro dictionary for the lite one. */
    public final String proPackageName;
    /** Prefix of the app's log files. */
    public final String shortName;
    /** The store product id. */
    public final String productId;
    public final int iconResId;
    public final int titleResId;
    public final int descriptionRes;
    /**
     * The language code of the app; null for the app without a language.
     */
    private final AppSettings code;
    private final boolean paid;
    private final boolean importable;

    DictApp(String packageName, String shortName, AppSettings code, boolean paid, boolean importable,
            int iconResId, int titleResId, int descriptionRes) {
        this.packageName = packageName;
        // Only the lite dictionary's package maps to another app's package; every other constant
        // names itself.
        this.proPackageName = "com.lannora.dictroid.zh.lite".equals(packageName)
                ? "com.lannora.dictroid.zh.pro" : packageName;
        this.shortName = shortName;
        // For every constant, the store product id is the package name.
        this.productId = packageName;
        this.code = code;
        this.paid = paid;
        this.importable = importable;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionRes = descriptionRes;
    }

    /** The app the context belongs to, or null when it is none of these. */
    public static DictApp fromContext(Context context) {
        return fromPackageName(context.getPackageName());
    }

    public static DictApp fromPackageName(String packageName) {
        // A linear scan; a null or unknown package name matches nothing and yields null.
        for (DictApp app : values()) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    /** The apps shown beside this one: all but the app itself. */
    public static DictApp[] getAllApps(Context context) {
        DictApp self = fromContext(context);
        // Leaves out the running app when it is one of the constants. Seven constants give six
        // entries, or all seven when the context's package matches none.
        DictApp[] apps = new DictApp[self == null ? values().length : values().length - 1];
        int i = 0;
        for (DictApp app : values()) {
            if (app != self) {
                apps[i++] = app;
            }
        }
        return apps;
    }

    public static String getAppName(Context context) {
        // Loads the label from the running app's own application info.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getCurrentAppIconResId(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** Only the paid apps check their licence. */
    public static boolean isLicenseCheckRequired(Context context) {
        DictApp app = fromContext(context);
        // True only for constants built with paid set; an unknown package needs no check.
        return app != null && app.paid;
    }

    public boolean isInstalled(PackageManager pm) {
        return AndroidUtils.isPackageInstalled(packageName, pm);
    }

    /** The installed version name, or null when not installed. */
    public String getInstalledVersion(PackageManager pm) {
        try {
            return pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Null when the package is not installed or has no launcher activity.
     */
    public Intent getLaunchIntent(PackageManager pm) {
        return pm.getLaunchIntentForPackage(packageName);
    }

    public int getMinSdkVersion() {
        // The same value for every constant.
        return 16;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isPrimaryFor(Context context) {
        return packageName.equals(context.getPackageName());
    }

    public FeedbackChannel getFeedbackChannel() {
        return FEEDBACK;
    }

    public LanguageBase getLanguage() {
        // Delegates to the language code; null for the constant that has none.
        return code == null ? null : code.getLanguage();
    }

    /** Where the app offers its preferences for the language. */
    public Uri getProviderUri(AppSettings language) {
        // The authority comes from this constant's package name, so the URI points at that app's
        // provider, not the caller's.
        return ProviderUris.langPrefUri(language, ProviderUris.userDataAuthority(packageName));
    }

    /** The app whose preferences are this process's own. */
    public boolean hasLocalPrefs(Context context) {
        // Only the app running in this process has its preferences locally.
        return isPrimaryFor(context);
    }

    /** Whether another app may copy this app's language preferences. */
    public boolean isImportable() {
        return importable;
    }

    /**
     * The app's name and description, with a button that launches it or opens its store page
     * (with search, the store's search for it).
     */
    public AlertDialog showDetailDialog(boolean search, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setIcon(iconResId)
                .setTitle(titleResId)
                .setMessage(descriptionRes)
                .setNegativeButton(android.R.string.cancel, null);
        Intent launch = getLaunchIntent(pm);
        // An installed app yields a launch intent and gets an OK button that starts it. Otherwise
        // the button opens the store, labelled buy for paid apps and install for free ones.
        if (launch != null) {
            builder.setPositiveButton(android.R.string.ok, new AppLaunchListener(this, activity, launch));
        } else {
            Intent store = MarketHelper.getInstance(activity).createIntentIfSupported(packageName, search);
            // When the store intent is null, the dialog offers only cancel.
            if (store != null) {
                builder.setPositiveButton(paid ? StringResources.buy : StringResources.install,
                        new PlayStoreLaunchListener(this, activity, store));
            }
        }
        return builder.show();
    }

    /** Opens the app's page in the store (with search, the store's search for it). */
    public void showInstallPage(boolean search, Activity activity) {
        Intent store = MarketHelper.getInstance(activity).createIntentIfSupported(packageName, search);
        // startIntent also returns false for a null store intent, so the toast covers both a
        // missing store and an intent that nothing handles.
        if (!AndroidUtils.startIntent(store, activity)) {
            ToastHelper.showString(activity, StringResources.play_store_app_not_found);
        }
    }
}
