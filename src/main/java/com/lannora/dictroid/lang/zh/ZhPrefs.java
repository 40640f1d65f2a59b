/*
 * Per-language Chinese display preferences (character set, phonetic type, coloring type, tone
 * palette, hanzi font and a bundled-font flag), cached once per ZhLanguage. getForLanguage loads
 * them on first request. It reads local prefs when they hold values, and otherwise queries the
 * content provider of another installed dictionary app, whose values are saved locally when that
 * app is importable. The constructor replaces missing or unreadable values with language defaults,
 * and when nothing can be loaded an uncached default instance is returned. Setters update their
 * field and write it through setPref.
 */
package com.lannora.dictroid.lang.zh;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.lannora.dictroid.lang.mandarin.MandarinLanguage;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LangPrefsBase;
import com.lannora.dictroid.util.PrefStore;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ZhPrefs extends LangPrefsBase {

    private static final String TAG = ZhPrefs.class.getSimpleName();

    /**
     * One cached instance per language; a synchronized map, whose own lock also guards filling it.
     */
    private static final Map<ZhLanguage, ZhPrefs> instances =
            Collections.synchronizedMap(new HashMap<ZhLanguage, ZhPrefs>());

    /**
     * Fixed after construction. Local prefs default it to true, provider imports always set it
     * true, and the uncached fallback sets it false.
     */
    private boolean bundledFontsEnabled;

    private ZhPrefs(ZhLanguage language, HanziType hanziType, PhoneticType phoneticType, ColoringType coloringType, ColorPalette coloring, String hanziFontName, boolean bundledFontsEnabled, Context context) {
        super(language, context);
        // Each null argument gets a default: the language's createPrefs result, its first phonetic
        // type, HANZI coloring, and a palette from its first color source.
        this.hanziType = hanziType == null ? language.createPrefs(context) : hanziType;
        this.phoneticType = phoneticType == null ? language.getDefaultPhoneticType() : phoneticType;
        this.coloringType = coloringType == null ? ColoringType.HANZI : coloringType;
        // new ColorPalette throws IllegalStateException if the color source gives anything other
        // than 5 or 6 colors.
        this.coloring = coloring == null ?
                new ColorPalette(language.getColorSource().getColors())
                : coloring;
        this.hanziFont = hanziFontName;
        this.bundledFontsEnabled = bundledFontsEnabled;
    }

    /**
     * Falls back to MandarinLanguage when the context's package maps to no ZhLanguage.
     */
    public static ZhPrefs getForContext(Context context) {
        ZhLanguage lang = ZhLanguage.forContext(context);
        if (lang == null) {
            lang = MandarinLanguage.getInstance();
        }
        return getForLanguage(lang, context);
    }

    public static ZhPrefs getForLanguage(ZhLanguage lang, Context context) {
        // Double-checked lookup. The unlocked get skips the lock once a value is cached, and the
        // second get under the lock keeps two threads from both loading.
        ZhPrefs result = instances.get(lang);
        if (result == null) {
            synchronized (instances) {
                result = instances.get(lang);
                if (result == null) {
                    context = AndroidUtils.resolveApplicationContext(context);
                    result = loadForLang(lang, context);
                    // A failed load is not cached, so the next call tries loading again.
                    if (result != null) {
                        instances.put(lang, result);
                    }
                }
            }
        }
        // This default instance is never put in the map, so each call that fails to load builds a
        // new one.
        if (result == null) {
            context = AndroidUtils.resolveApplicationContext(context);
            result = new ZhPrefs(lang, null, null, null, null, null, false, context);
        }
        return result;
    }

    private static ZhPrefs loadForLang(ZhLanguage lang, Context context) {
        // Local prefs are used unless they are missing or empty. Only then are installed apps
        // checked in DictApp.values() order, skipping any app for which hasLocalPrefs is true, and
        // the first app that yields prefs wins.
        PrefStore prefs = getPrefs(lang.getCode(), context);
        if (prefs == null || prefs.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            for (DictApp app : DictApp.values()) {
                if (app.isInstalled(pm) && !app.hasLocalPrefs(context)) {
                    ZhPrefs importedPrefs = loadFromApp(app, lang, context);
                    if (importedPrefs != null) {
                        // An importable app's values are copied into local prefs through saveAll,
                        // so later loads read them locally; other apps' values are used without
                        // being written.
                        if (app.isImportable()) {
                            FileLogger.info(TAG, "Importing " + app.packageName + " " +
                                    lang.getCode() + " prefs");
                            importedPrefs.saveAll();
                        } else {
                            FileLogger.info(TAG, "Using " + app.packageName + " " +
                                    lang.getCode() + " prefs");
                        }
                        return importedPrefs;
                    }
                }
            }
        }
        // An empty store with nothing to import still reaches readSafely and gives an instance
        // built entirely from defaults.
        if (prefs == null) {
            return null;
        }
        return readSafely(prefs, lang, context);
    }

    private static ZhPrefs readSafely(PrefStore prefs, ZhLanguage lang, Context context) {
        // Any exception from reading is reported and turned into null, which makes getForLanguage
        // build an uncached default.
        try {
            return readPrefs(prefs, lang, context);
        } catch (Exception e) {
            AnalyticsReporter.logIssue("readZhPrefsError", e, context);
            return null;
        }
    }

    private static ZhPrefs readPrefs(PrefStore prefs, ZhLanguage lang, Context context) {
        if (prefs == null) {
            throw new NullPointerException("prefs null");
        }
        if (lang == null) {
            throw new NullPointerException("Unknown language for this app: "
                    + context.getPackageName());
        }
        // Each stored value is optional; a missing or unparseable one becomes null, and the
        // constructor substitutes its default.
        String hanziTypePref = prefs.getString("hanziType", null);
        HanziType hanziType;
        if (hanziTypePref != null) {
            try {
                // valueOf is case-sensitive here, unlike the provider path, which uppercases
                // first, so a stored "trad" fails and falls back to the default.
                hanziType = HanziType.valueOf(hanziTypePref);
            } catch (Throwable t) {
                FileLogger.info(TAG, "Could not read hanziType: " + hanziTypePref);
                hanziType = null;
            }
        } else {
            hanziType = null;
        }
        String phoneticTypePref = prefs.getString("phoneticType", null);
        PhoneticType phoneticType;
        if (phoneticTypePref != null) {
            try {
                phoneticType = lang.getPhoneticType(phoneticTypePref);
            } catch (Throwable t) {
                FileLogger.info(TAG, "Could not read phoneticType: " + phoneticTypePref);
                phoneticType = null;
            }
        } else {
            phoneticType = null;
        }
        String coloringStrategyPref = prefs.getString("coloringType", null);
        ColoringType coloringType;
        if (coloringStrategyPref != null) {
            try {
                coloringType = ColoringType.valueOf(coloringStrategyPref);
            } catch (Throwable t) {
                FileLogger.info(TAG, "Could not read coloringStrategy: "
                        + coloringStrategyPref);
                coloringType = null;
            }
        } else {
            coloringType = null;
        }
        String coloringPref = prefs.getString("coloringColors", null);
        ColorPalette coloring = null;
        if (coloringPref != null) {
            // The palette needs exactly six hex digits per tone, optionally after one '#', which
            // is 30 digits for a 5-tone language; anything else gives null.
            coloring = ColorPalette.parse(coloringPref, lang.getToneCount());
            if (coloring == null) {
                FileLogger.info(TAG, "Could not read coloring: " + coloringPref);
            }
        }
        // Defaults to true when nothing is stored.
        boolean bundledFontsEnabled = prefs.getBoolean("bundledFontsEnabled", true);
        String hanziFont = prefs.getString("hanziFont", null);
        return new ZhPrefs(lang, hanziType, phoneticType, coloringType, coloring,
                hanziFont, bundledFontsEnabled, context);
    }

    private HanziType hanziType;

    public HanziType getHanziType() {
        return hanziType;
    }

    public void setHanziType(HanziType hanziType) {
        this.hanziType = hanziType;
        // Stores the enum name, the form that readPrefs parses back with valueOf; a null type
        // stores null.
        setPref("hanziType", hanziType == null ? null : this.hanziType.name());
    }

    private PhoneticType phoneticType;

    public PhoneticType getPhoneticType() {
        return phoneticType;
    }

    public void setPhoneticType(PhoneticType phoneticType) {
        this.phoneticType = phoneticType;
        setPref("phoneticType", phoneticType == null ? null
                : phoneticType.name());
    }

    private ColoringType coloringType;

    public ColoringType getColoringType() {
        return coloringType;
    }

    public void setColoringType(ColoringType coloringType) {
        this.coloringType = coloringType;
        setPref("coloringType", coloringType == null ? null
                : coloringType.name());
    }

    private ColorPalette coloring;

    public ColorPalette getColoring() {
        return coloring;
    }

    /**
     * Returns false without writing when the palette equals the current one. A palette equal to
     * the language default is stored as null, so a later read rebuilds it from the color source.
     */
    public boolean setColoring(ColorPalette coloring) {
        if (coloring == null)
            throw new NullPointerException("coloring null");
        if (coloring.equals(this.coloring))
            return false;
        this.coloring = coloring;
        String s;
        if (Arrays.equals(((ZhLanguage) getLang()).getColorSource().getColors(), this.coloring.colors)) {
            FileLogger.info(TAG, "Setting coloring pref to default");
            s = null;
        } else {
            s = coloring.toHex();
            FileLogger.info(TAG, "Setting coloring pref to: " + s);
        }
        setPref("coloringColors", s);
        return true;
    }

    private String hanziFont;

    @Override
    public void setHanziFont(String hanziFont) {
        this.hanziFont = hanziFont;
        // The font name is stored as given, including null.
        setPref("hanziFont", hanziFont);
    }

    @Override
    public String getHanziFont() {
        return hanziFont;
    }

    public boolean isBundledFontsEnabled() {
        return bundledFontsEnabled;
    }

    private static ZhPrefs loadFromApp(DictApp app, ZhLanguage language, Context context) {
        // An app is never imported from itself, and an app with no provider URI for this language
        // code yields null.
        if (app.packageName.equals(context.getPackageName())) {
            return null;
        }
        Uri uri = app.getProviderUri(language.getCode());
        if (uri == null) {
            return null;
        }
        return readFromProvider(uri, language, context);
    }

    private static ZhPrefs readFromProvider(Uri userDataProviderUri, ZhLanguage language, Context context) {
        if (userDataProviderUri == null) {
            throw new NullPointerException("userDataProviderUri null");
        }
        Cursor cursor;
        // A query that throws or returns null is treated as no data.
        try {
            cursor = context.getContentResolver().query(userDataProviderUri, null,
                    null, null, null);
            if (cursor == null)
                return null;
        } catch (Exception e) {
            return null;
        }
        try {
            // From here on the cursor is open, and every exit passes through the finally block
            // that closes it.
            if (cursor.getCount() <= 0) {
                return null;
            }
            int keyColumn = cursor.getColumnIndexOrThrow("key");
            int valueColumn = cursor.getColumnIndexOrThrow("value");

            String hanziFontName = null;
            HanziType hanziType = null;
            PhoneticType phoneticType = null;
            ColoringType coloringType = null;
            ColorPalette coloring = null;

            // Rows are key/value pairs. Null values are skipped, a later row with the same key
            // overwrites an earlier one, and unknown keys are only logged.
            while (cursor.moveToNext()) {
                String value = cursor.getString(valueColumn);
                if (value == null)
                    continue;
                String key = cursor.getString(keyColumn);
                if ("hanziType".equals(key)) {
                    // Values are uppercased before parsing, so "trad" reads as TRAD. An unknown
                    // name throws, and the catch below discards the whole import, returning null.
                    hanziType = HanziType.valueOf(value.toUpperCase(Locale.US));
                } else if ("hanziFont".equals(key)) {
                    hanziFontName = value;
                } else if ("phoneticType".equals(key)) {
                    phoneticType = language.getPhoneticType(
                            value.toUpperCase(Locale.US));
                } else if ("coloringType".equals(key)) {
                    coloringType = ColoringType.valueOf(
                            value.toUpperCase(Locale.US));
                } else if ("coloringColors".equals(key)) {
                    coloring = ColorPalette.parse(value, language.getToneCount());
                } else {
                    FileLogger.warn(TAG, "Unknown pref key: " + key);
                }
            }
            return new ZhPrefs(language, hanziType, phoneticType, coloringType, coloring,
                    hanziFontName, true, context);
        } catch (Exception e) {
            FileLogger.errorWithThrowable(TAG, "Failed to read zh prefs provider", e);
        } finally {
            cursor.close();
        }
        return null;
    }

    private void saveAll() {
        // Writes every field to local prefs; the coloring is written directly, since setColoring
        // skips an unchanged palette. A default palette is stored as null.
        setPref("coloringColors", Arrays.equals(((ZhLanguage) getLang()).getColorSource().getColors(),
                coloring.colors) ? null : coloring.toHex());
        // Each setter reassigns the field to its current value and persists it.
        setColoringType(coloringType);
        setHanziFont(hanziFont);
        setHanziType(hanziType);
        setPhoneticType(phoneticType);
    }

}
