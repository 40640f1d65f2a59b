package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.Strings;

import java.util.HashMap;
import java.util.Map;

/** Tone marks of the vowels, and leaves for text that the syllable tables don't hold. */
public final class ZhSyllableLookup {

    /** For each vowel, its marked forms in tones 1 to 4. */
    public static final Map<Character, String> toneMarks = new HashMap<Character, String>();

    static {
        // Four chars per vowel, tone n at index n - 1. 'v' and 'ü' share one string; only A, E and
        // O have capitals.
        toneMarks.put('a', "\u0101\u00e1\u01ce\u00e0");
        toneMarks.put('e', "\u0113\u00e9\u011b\u00e8");
        toneMarks.put('i', "\u012b\u00ed\u01d0\u00ec");
        toneMarks.put('o', "\u014d\u00f3\u01d2\u00f2");
        toneMarks.put('u', "\u016b\u00fa\u01d4\u00f9");
        toneMarks.put('v', "\u01d6\u01d8\u01da\u01dc");
        toneMarks.put('\u00fc', "\u01d6\u01d8\u01da\u01dc");
        toneMarks.put('A', "\u0100\u00c1\u01cd\u00c0");
        toneMarks.put('E', "\u0112\u00c9\u011a\u00c8");
        toneMarks.put('O', "\u014c\u00d3\u01d1\u00d2");
    }

    private ZhSyllableLookup() {
    }

    /** A toneless leaf of the text as it stands, or null for empty text. */
    public static Leaf lookup(String raw, AppSettings code) {
        // Null and empty text both give null.
        if (Strings.isEmpty(raw)) {
            return null;
        }
        // Any other text becomes a leaf as given, even if it isn't pinyin.
        return new NumberedSyllable(raw, null, code);
    }
}
