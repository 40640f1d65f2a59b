/*
 * Static helpers classify text by matching it against regular expressions built from Unicode block
 * names, decide whether the device is in a traditional-character region from telephony country
 * codes and the default locale, and map punctuation between ASCII and full-width forms.
 * containsChinese and isChineseCodePoint test against the ideograph-only pattern, while isAllCjk
 * uses the wider pattern that also admits compatibility, radical and CJK punctuation blocks. The
 * punctuation maps are filled when the class is initialised, and ASCII_TO_FULLWIDTH is derived
 * from FULLWIDTH_TO_ASCII. There is no instance state.
 */
package com.lannora.dictroid.lang.zh;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lannora.dictroid.util.Strings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Utilities for handling Chinese text.
 */
public class ChineseTextUtil {
    private static final String TAG = ChineseTextUtil.class.getSimpleName();

    /**
     * Wraps the code point as a string so it can be tested with the same pattern as
     * containsChinese; private-use code points therefore count as Chinese too.
     */
    public static boolean isChineseCodePoint(int codePoint) {
        final String s = Strings.codePointToString(codePoint);
        return containsChinese(s);
    }

    /**
     * Returns false for null. Because find() is used, one ideograph anywhere in the text is
     * enough, so "a" followed by an ideograph gives true.
     */
    public static boolean containsChinese(final CharSequence s) {
        return s != null && CJK_IDEOGRAPH_PATTERN.matcher(s).find();
    }

    /** The category of the ideographic full stop, which other punctuation such as '，' shares. */
    public static final int IDEOGRAPHIC_FULL_STOP_TYPE = Character.getType('\u3002');

    /**
     * Only this one code point matches, not other punctuation of the same category.
     */
    public static boolean isIdeographicFullStop(int codePoint) {
        return codePoint == '\u3002';
    }

    /**
     * The codes are lowercase and are compared exactly with List.contains, so an upper-case code
     * would not match.
     */
    private static final List<String> TRADITIONAL_REGION_CODES = Arrays.asList("hk", "mo", "tw");
    private static final List<String> SIMPLIFIED_REGION_CODES = Arrays.asList("cn", "my", "sg");

    /**
     * Checks the network country, then the SIM country, and finally the default locale
     * for a region that uses traditional characters.
     */
    public static boolean isTraditionalRegion(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean traditional;
        // The network country is checked first. A network code that is not in the traditional
        // list, even a simplified one, still falls through to the SIM check.
        final String networkCountryIso = telephonyManager.getNetworkCountryIso();
        if (TRADITIONAL_REGION_CODES.contains(networkCountryIso)) {
            traditional = true;
        } else {
            final String simCountryIso = telephonyManager.getSimCountryIso();
            if (TRADITIONAL_REGION_CODES.contains(simCountryIso)) {
                traditional = true;
            } else
                traditional = "zh_TW".equals(Locale.getDefault().toString());
        }
        return traditional;
    }

    /**
     * Looks only at the given code and makes no device lookup. A null code is not in the list, so
     * it gives false.
     */
    public static boolean isSimplifiedRegion(String regionCode) {
        return SIMPLIFIED_REGION_CODES.contains(regionCode);
    }

    public static boolean isAllCjk(String s) {
        return CJK_ANY_PATTERN.matcher(s).matches();
    }

    /**
     * Holds one entry per ASCII character and is filled in the static block from the entries of
     * FULLWIDTH_TO_ASCII.
     */
    public static final Map<Character, Character> ASCII_TO_FULLWIDTH;

    /**
     * The static block below can only read this map because the field initialiser runs first in
     * textual order.
     */
    public static final Map<Character, Character> FULLWIDTH_TO_ASCII = new HashMap<Character, Character>();

    static {
        FULLWIDTH_TO_ASCII.put('\uff0c', ',');
        FULLWIDTH_TO_ASCII.put('\uff1f', '?');
        FULLWIDTH_TO_ASCII.put('\uff01', '!');
        FULLWIDTH_TO_ASCII.put('\uff1b', ';');
        FULLWIDTH_TO_ASCII.put('\uff1a', ':');
        FULLWIDTH_TO_ASCII.put('\uff08', '(');
        FULLWIDTH_TO_ASCII.put('\uff09', ')');
        FULLWIDTH_TO_ASCII.put('\u3010', '[');
        FULLWIDTH_TO_ASCII.put('\u3011', ']');
        FULLWIDTH_TO_ASCII.put('\u3002', '.');
        FULLWIDTH_TO_ASCII.put('\u3001', ',');
        FULLWIDTH_TO_ASCII.put('\u2014', '-');
        FULLWIDTH_TO_ASCII.put('\uff5e', '~');
        FULLWIDTH_TO_ASCII.put('\u3000', ' ');
        FULLWIDTH_TO_ASCII.put('\uff0f', '/');
        ASCII_TO_FULLWIDTH = new HashMap<Character, Character>();
        for (Map.Entry<Character, Character> e : FULLWIDTH_TO_ASCII.entrySet()) {
            char asciiChar = e.getValue();
            char fullwidthChar = e.getKey();
            // both fullwidth commas map to ','; the reverse mapping always uses '\uff0c'
            if (asciiChar == ',')
                fullwidthChar = '\uff0c';
            ASCII_TO_FULLWIDTH.put(asciiChar, fullwidthChar);
        }
    }

    /**
     * Matches runs of characters outside the ideograph set, and '#' and '*' are also excluded from
     * those runs.
     */
    private static final Pattern NON_CJK_PATTERN = Pattern
            .compile("[^\\#\\*\\p{InCJK_UNIFIED_IDEOGRAPHS}\\p{InCJK_UNIFIED_IDEOGRAPHS_EXTENSION_A}\\p{InCJK_UNIFIED_IDEOGRAPHS_EXTENSION_B}\\p{InPRIVATE_USE_AREA}\\x{2A700}-\\x{2B81F}\u3007]+");

    public static final Pattern CJK_IDEOGRAPH_PATTERN = Pattern.compile(
            "[\\p{InCJK_UNIFIED_IDEOGRAPHS}\\p{InCJK_UNIFIED_IDEOGRAPHS_EXTENSION_A}\\p{InCJK_UNIFIED_IDEOGRAPHS_EXTENSION_B}\\p{InPRIVATE_USE_AREA}\\x{2A700}-\\x{2B81F}\u3007]+");

    public static final Pattern CJK_ANY_PATTERN = Pattern.compile(
            "[\\p{InCJK_COMPATIBILITY}\\p{InCJK_COMPATIBILITY_FORMS}\\p{InCJK_COMPATIBILITY_IDEOGRAPHS}\\p{InCJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT}\\p{InCJK_RADICALS_SUPPLEMENT}\\p{InCJK_SYMBOLS_AND_PUNCTUATION}\\p{InCJK_UNIFIED_IDEOGRAPHS}\\p{InCJK_UNIFIED_IDEOGRAPHS_EXTENSION_A}\\p{InCJK_UNIFIED_IDEOGRAPHS_EXTENSION_B}\\p{InPRIVATE_USE_AREA}\\x{2A700}-\\x{2B81F}\u3007]+");

    /**
     * Matches runs made up only of characters from the two Bopomofo blocks.
     */
    public static final Pattern BOPOMOFO_PATTERN = Pattern.compile("[\\p{InBOPOMOFO}\\p{InBOPOMOFO_EXTENDED}]+");

    public static final Map<Character, Character> FULLWIDTH_PUNCTUATION_MAP;

    private static final Pattern NON_CJK_PUNCTUATION_PATTERN = Pattern.compile("[^\\p{InCJK_SYMBOLS_AND_PUNCTUATION}]");

    private static final Set<String> COMMON_CHARACTERS = new HashSet<String>(Arrays.asList(new String[]{"\u4E00", "\u4E0D", "\u5927", "\u5C0F", "\u81EA", "\u4EBA", "\u6709", "\u6253", "\u6C34", "\u65E0", "\u7121", "\u4E2D", "\u5FC3", "\u8001", "\u5916", "\u4E0A", "\u4E09", "\u5929", "\u751F", "\u9AD8", "\u6587", "\u767D", "\u51FA", "\u4E0B", "\u4E3B", "\u516C", "\u5730", "\u884C", "\u76F8", "\u540C", "\u5206", "\u624B", "\u91D1", "\u53CD", "\u65B0", "\u6D77", "\u6E05", "\u591A", "\u5E73", "\u5168", "\u53D1", "\u6B63", "\u524D", "\u82B1", "\u901A", "\u91CD", "\u8A9E", "\u8BED", "\u767C", "\u5F00", "\u958B", "\u7A7A", "\u5DE5", "\u4EE5", "\u7535", "\u96FB"}));

    public ChineseTextUtil() {
    }

    static {
        FULLWIDTH_PUNCTUATION_MAP = new HashMap<Character, Character>();
        // Filled in a separate static block. Because the field is final, it is assigned exactly
        // once, during class initialisation.
        FULLWIDTH_PUNCTUATION_MAP.put(' ', '\u3000');
        FULLWIDTH_PUNCTUATION_MAP.put(',', '\uFF0C');
        FULLWIDTH_PUNCTUATION_MAP.put('!', '\uFF01');
        FULLWIDTH_PUNCTUATION_MAP.put('?', '\uFF1F');
        FULLWIDTH_PUNCTUATION_MAP.put(';', '\uFF1B');
        FULLWIDTH_PUNCTUATION_MAP.put(':', '\uFF1A');
        FULLWIDTH_PUNCTUATION_MAP.put('(', '\uFF08');
        FULLWIDTH_PUNCTUATION_MAP.put(')', '\uFF09');
        FULLWIDTH_PUNCTUATION_MAP.put('[', '\uFF3B');
        FULLWIDTH_PUNCTUATION_MAP.put(']', '\uFF3D');
        FULLWIDTH_PUNCTUATION_MAP.put('.', '\u3002');
        FULLWIDTH_PUNCTUATION_MAP.put('\u201C', '\uFF02');
        FULLWIDTH_PUNCTUATION_MAP.put('\u201D', '\uFF02');
    }
}
