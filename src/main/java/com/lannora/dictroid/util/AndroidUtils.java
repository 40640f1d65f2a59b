package com.lannora.dictroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lannora.lib.common.StringResources;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

/** Static helpers around the Android framework. */
public final class AndroidUtils {
    public static final String TAG = AndroidUtils.class.getSimpleName();

    /**
     * SHA-1 hashes of the release signing certificates. The release key is not part of this
     * source, so no build made from it passes isSignatureValid.
     */
    private static final String[] RELEASE_SIGNATURES = {};

    private static Handler sMainHandler;

    private AndroidUtils() {
    }

    public static synchronized Handler getMainHandler() {
        // Created on first use; synchronized so only one handler is ever made.
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static boolean isMainThread() {
        // False on a thread without a looper, where myLooper() returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void quitLooper(Looper looper) {
        // quitSafely exists from API 18 on and still delivers messages already due; quit drops
        // every pending message.
        if (Build.VERSION.SDK_INT >= 18) {
            looper.quitSafely();
        } else {
            looper.quit();
        }
    }

    /** The application context, or the context itself where it has none. */
    public static Context resolveApplicationContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app == null ? context : app;
    }

    /** The activity the context is or wraps, or null. */
    public static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers until it finds an Activity; reaching a context that is not
        // a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @SafeVarargs
    public static <T> LinkedHashSet<T> newLinkedHashSet(T... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static boolean isPackageInstalled(String pkg, PackageManager pm) {
        // -1 marks a missing package, so any installed version code, even 0, counts as installed.
        return getVersionCode(pkg, pm) >= 0;
    }

    /** The installed version code of the package, or -1 when it is not installed. */
    public static int getVersionCode(String pkg, PackageManager pm) {
        try {
            return pm.getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context.getPackageName(), context.getPackageManager());
    }

    public static PackageInfo getOwnPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package must be found; a failure throws rather than returning
            // null.
            throw new IllegalStateException(e);
        }
    }

    /** This app's info; with includeMetaData, with its meta-data. Null when not found. */
    public static ApplicationInfo getAppInfo(boolean includeMetaData, Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    includeMetaData ? PackageManager.GET_META_DATA : 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isIntentResolvable(Intent intent, Context context) {
        // A null intent counts as unresolvable; only activities are queried.
        return intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The system details page of the package. */
    public static Intent getAppDetailsIntent(String pkg, Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pkg, null));
        return isIntentResolvable(intent, context) ? intent : null;
    }

    public static Intent getAppSettingsIntent(Activity activity) {
        return getAppDetailsIntent(activity.getPackageName(), activity);
    }

    /** Starts the intent; false when it is null or nothing handles it. */
    public static boolean startIntent(Intent intent, Activity activity) {
        // Checked first, so a missing handler returns false instead of throwing.
        if (!isIntentResolvable(intent, activity)) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            FileLogger.warn(TAG, "No activity for: " + intent);
            return false;
        }
    }

    public static void startActivityClass(Class<?> activityClass, Activity activity) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static Intent getWhatsNewIntent(Activity activity) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(StringResources.app_whatsnew_url)));
    }

    /** Names this version, with a button to the release notes. */
    public static void showWhatsNewDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringResources.new_version_X,
                        getOwnPackageInfo(activity).versionName))
                .setPositiveButton(StringResources.release_notes, new ActivityLaunchListener(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static Intent getYouTubeIntent(String channelId, String channelName, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/" + channelId));
        return isIntentResolvable(intent, activity) ? intent : null;
    }

    public static void openFacebookRes(int idRes, int nameRes, Activity activity) {
        startIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/" + activity.getString(nameRes))), activity);
    }

    public static void openGooglePlusRes(int pageIdRes, Activity activity) {
        startIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://plus.google.com/" + activity.getString(pageIdRes))), activity);
    }

    /** SHA-1 of the device's Android id, as hex. */
    public static String getDeviceIdHash(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // String.valueOf turns a missing id into "null", so it still hashes instead of throwing.
        return sha1Hex(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
    }

    /** A random id made at the first call after install and kept in the preferences. */
    public static synchronized String getInstallId(Context context) {
        DictroidPreferences prefs = DictroidPreferences.getInstance(context);
        String id = prefs.getString("installId", null);
        // Generated only once. commit() writes synchronously, so the id is stored before this
        // returns, and synchronized keeps two first calls from making two ids.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installId", id).commit();
        }
        return id;
    }

    /** The licence server's public key; none is part of this source. */
    public static String getPublicKeyString() {
        return null;
    }

    /** SHA-1 over the map's key=value lines in key order, as hex. */
    public static String sha1OfMap(SortedMap<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // One "key=value\n" line per entry, in the map's key order, with values through
            // toString: {a=1, b=x} hashes "a=1\nb=x\n".
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        return sha1Hex(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1Hex(byte[] bytes) {
        try {
            // Every Java platform must provide SHA-1, so this catch is not expected to run.
            return Strings.toHex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-1 of the first signing certificate, as hex, or null when unsigned. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            return sha1Hex(signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    /** True only when the app is signed with a release key. */
    public static boolean isSignatureValid(Context context) {
        String signature = getSignature(context);
        return signature != null && Arrays.asList(RELEASE_SIGNATURES).contains(signature);
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    /** A debuggable build. */
    public static boolean isDevBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A device the maker tests on: none is known to this source. */
    public static boolean isKnownDevice(Context context) {
        return false;
    }

    public static boolean isChromiumDevice() {
        // An exact, case-sensitive match on the brand.
        return Build.BRAND != null && Build.BRAND.equals("chromium");
    }

    public static boolean isOnExternalStorage(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
    }

    public static String getSimCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the device has no telephony service; otherwise the ISO code may be empty.
        return tm == null ? null : tm.getSimCountryIso();
    }

    /** The current time for file names; with millis, to the millisecond. */
    public static String getTimestamp(boolean millis) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. Uses the
        // device's time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(millis ? "yyyyMMdd-HHmmss-SSS" : "yyyyMMdd-HHmmss", Locale.US)
                .format(new Date());
    }
}
