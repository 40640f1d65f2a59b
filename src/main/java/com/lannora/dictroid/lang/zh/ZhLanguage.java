/*
 * Base class for Chinese language support. It holds the phonetic types, tone count, color sources
 * and syllable table that a subclass passes in, and turns raw readings into Phonetic objects. In
 * parsePhonetic, a single syllable is looked up in the sorted syllable map and then through
 * ZhSyllableLookup. A spaced reading is split by PhoneticUtils.SPLIT_PATTERN, and each piece is
 * resolved through the syllable table or ZhSyllableLookup into a PhoneticBuilder. Static helpers
 * find the language of a dictionary app by package name, and applyTone maps a vowel to its
 * tone-marked form.
 */
package com.lannora.dictroid.lang.zh;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lannora.dictroid.lang.LanguageBase;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LogCategory;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhSyllableWord;
import com.lannora.dictroid.word.zh.ZhWord;
import com.lannora.dictroid.word.zh.phonetic.EmptyPhonetic;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.Phonetic;
import com.lannora.dictroid.word.zh.phonetic.PhoneticBuilder;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;
import com.lannora.dictroid.word.zh.phonetic.PhoneticUtils;
import com.lannora.dictroid.word.zh.phonetic.ZhSyllableLookup;

import java.util.Collection;
import java.util.Locale;
import java.util.regex.Matcher;

public abstract class ZhLanguage extends LanguageBase {

    final protected int toneCount;

    private static final String TAG = ZhLanguage.class.getSimpleName();

    private final ColorProvider[] colorSources;

    protected final SyllableTable syllableTable;

    private final PhoneticType[] phoneticTypes;

    private ZhSyllableWord cachedDictionary = null;

    protected ZhLanguage(AppSettings settings, PhoneticType[] phoneticTypes, int toneCount,
                         ColorProvider[] colorSources, SyllableTable syllableTable) {
        super(settings);
        this.phoneticTypes = phoneticTypes;
        this.toneCount = toneCount;
        this.colorSources = colorSources;
        this.syllableTable = syllableTable;
    }

    /**
     * Returns null when findApp finds no app. A trimmed single syllable gets a class search
     * intent, and anything else gets a general search intent.
     */
    public Intent createIntent(String query, boolean cmdEnter, Context context) {
        DictApp app = findApp(context.getPackageManager());
        if (app == null) {
            return null;
        }
        String trimmed = query.trim();
        if (ZhQueryUtils.isSingleSyllable(trimmed)) {
            return code.getIntentFactory().createSearchIntentForClass(trimmed, app.packageName, context);
        } else {
            // the untrimmed query is passed on here
            return code.getIntentFactory().createSearchIntent(query, cmdEnter, app.packageName,
                    context);
        }
    }

    protected abstract DictApp findApp(PackageManager pm);

    public ZhPrefs getPrefs(Context context) {
        return ZhPrefs.getForLanguage(this, context);
    }

    public abstract HanziType createPrefs(Context context);

    public PhoneticType getDefaultPhoneticType() {
        // The first entry is the default, so the phoneticTypes array needs at least one entry.
        return phoneticTypes[0];
    }

    public abstract PhoneticType getPhoneticType(String name);

    public PhoneticType[] getPhoneticTypes() {
        return phoneticTypes;
    }

    public Leaf findSyllable(String chars) {
        // Exact key lookup in the sorted map, giving null when the key is absent.
        return syllableTable.getSortedSyllables().get(chars);
    }

    public ZhWord createWord(String simplified, String trad, String rawReading) {
        // The parsed reading goes through PhoneticUtils.toSimple before the word is built.
        return WordUtils.buildWord(simplified, trad,
                PhoneticUtils.toSimple(parsePhonetic(rawReading)), code);
    }

    public Phonetic parsePhonetic(String pinyinOrBpmf) {
        // Null input stays null, while blank text gives an empty phonetic for this language.
        if (pinyinOrBpmf == null)
            return null;
        if (Strings.isBlank(pinyinOrBpmf)) {
            return EmptyPhonetic.of(code);
        }
        // Only a leading space triggers trimming. A reading such as "ma3 " keeps its trailing
        // space, so indexOf(' ') returns 3 and the reading takes the split path below.
        if (pinyinOrBpmf.charAt(0) == ' ')
            pinyinOrBpmf = pinyinOrBpmf.trim();

        // Readings containing a bracket are reported to analytics and rejected with null instead
        // of being parsed.
        int bracketPos = pinyinOrBpmf.indexOf('(');
        if (bracketPos >= 0) {
            AnalyticsReporter.logEvent(LogCategory.DICT, "bracketsInRawPhonetic", pinyinOrBpmf,
                    null);
            return null;
        }
        if (pinyinOrBpmf.indexOf(' ') <= 0) {
            // either no spaces, or at least 1 at the start
            Leaf leaf = findSyllable(pinyinOrBpmf.toLowerCase(Locale.US));
            // The table lookup uses the lowercased reading, so "Ma3" is looked up as "ma3", while
            // the fallback lookup receives the original case.
            if (leaf != null) {
                return leaf;
            }
            leaf = ZhSyllableLookup.lookup(pinyinOrBpmf, code);
            return leaf;
        } else {
            PhoneticBuilder builder = new PhoneticBuilder(code);
            Matcher matcher = PhoneticUtils.SPLIT_PATTERN.matcher(pinyinOrBpmf);
            while (matcher.find()) {
                // Group 1 holds letters and group 2 their tone digit; when group 1 is null, group
                // 3 holds the whole token.
                String letters = matcher.group(1);
                Leaf leaf;
                if (letters != null) {
                    String toneDigit = matcher.group(2);
                    // The tone is the digit's numeric value, so '3' gives 3. getSyllableAt returns
                    // null for tones outside 1 to maxTone, which sends the token to the fallback
                    // lookup.
                    int tone = toneDigit.charAt(0) - '0';
                    leaf = getSyllableAt(letters.toLowerCase(Locale.US), tone);
                    if (leaf == null) {
                        // wasn't a valid tone+letters syllable
                        leaf = ZhSyllableLookup.lookup(letters + toneDigit, code);
                    }
                } else {
                    leaf = ZhSyllableLookup.lookup(matcher.group(3), code);
                }
                // Leaves are added in match order.
                builder.add(leaf);
            }
            return builder.build();
        }
    }

    public abstract SyllableTable getSyllableTable();

    public abstract String getLanguageCode();

    public int getToneCount() {
        return toneCount;
    }

    public ColorProvider getColorSource() {
        // Returns the first color source; ZhPrefs builds its default palette from it.
        return colorSources[0];
    }

    public static ZhLanguage forPackageName(String packageName) {
        // Returns null for an unknown package, and also for a package whose language is not a
        // ZhLanguage, logging a warning in that second case.
        DictApp app = DictApp.fromPackageName(packageName);
        if (app == null) {
            return null;
        }
        LanguageBase language = app.getLanguage();
        if (!(language instanceof ZhLanguage)) {
            FileLogger.warn(TAG, "Not a chinese app: " + packageName);
            return null;
        }
        return (ZhLanguage) language;
    }

    public static ZhLanguage forContext(Context context) {
        return ZhLanguage.forPackageName(context.getPackageName());
    }

    public Leaf getSyllableAt(String character, int tone) {
        return syllableTable.getSyllable(character, tone);
    }

    public Collection<String> getSyllableKeys() {
        return syllableTable.getSyllables().keySet();
    }

    public boolean isValidSyllable(String syllable) {
        return syllableTable.isKnown(syllable);
    }

    public abstract ZhWord getDictionary();

    public static char applyTone(char c, int tone) {
        // toneMarks maps a base character to a string of tone-marked forms indexed by tone - 1 for
        // tones 1 to 4. A whitespace entry at that position keeps the plain character.
        String tones = ZhSyllableLookup.toneMarks.get(c);
        if (tones == null || tone < 1 || tone > 4) {
            // When a character has no marks or the tone is outside 1 to 4, the character comes
            // back unchanged, except 'v', which becomes 'ü' without a mark; applyTone('v', 5)
            // gives 'ü'.
            if (c == 'v') {
                return 'ü';
            }
            return c;
        }
        char potential = tones.charAt(tone - 1);
        if (Character.isWhitespace(potential)) {
            return c;
        }
        return potential;
    }

    protected static String vowelsOnly(String raw) {
        // Deletes every character that is not a lowercase a, e, i, o, u or v, so "zhuang1" gives
        // "ua".
        return raw.replaceAll("[^aeiouv]", "");
    }

}
