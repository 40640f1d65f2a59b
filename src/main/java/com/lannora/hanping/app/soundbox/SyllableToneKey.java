package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.lang.mandarin.MandarinLanguage;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tone changes of two-syllable words: a word's written tones and the tones it is read with.
 * Values are in the order of the Tone pairs tab's sections.
 */
public enum SyllableToneKey {
    /** Read as written. */
    DEFAULT('0', null, null, null),
    /** Two third tones: the first is read as a second tone. */
    TWO_THIRD_TONES('2', "ni3", "3rd", "a third tone before another third tone is read as a second tone"),
    /** yi1 before a fourth tone is read yi2. */
    YI1_PLUS_4TH_TONE('2', "yi1", "4th", "yi1 (one) before a fourth tone is read as a second tone"),
    /** yi1 before a first, second or third tone is read yi4. */
    YI1_PLUS_OTHER_TONE('4', "yi1", "1st/2nd/3rd",
            "yi1 (one) before a first, second or third tone is read as a fourth tone"),
    /** bu4 before a fourth tone is read bu2. */
    BU4_PLUS_4TH_TONE('2', "bu4", "4th", "bu4 (not) before a fourth tone is read as a second tone");

    /** The tone the first syllable is read with. */
    private final char readTone;
    /**
     * Null for DEFAULT; getLabel and describe return before using these.
     */
    private final String firstSyllable;
    private final String followingTones;
    private final String rule;

    /**
     * readTone is a tone digit as a char; DEFAULT uses '0'.
     */
    SyllableToneKey(char readTone, String firstSyllable, String followingTones, String rule) {
        this.readTone = readTone;
        this.firstSyllable = firstSyllable;
        this.followingTones = followingTones;
        this.rule = rule;
    }

    /** The words of this tone change, each once, in file order. */
    public List<String> getWords(Map<String, Map<SyllableToneKey, List<String>>> pairsByTones) {
        // A LinkedHashSet drops words listed in several groups and keeps them in first-seen order.
        Set<String> words = new LinkedHashSet<>();
        for (Map<SyllableToneKey, List<String>> byKey : pairsByTones.values()) {
            // Groups without this change are skipped.
            List<String> list = byKey.get(this);
            if (list != null) {
                words.addAll(list);
            }
        }
        return new ArrayList<>(words);
    }

    /**
     * @param writtenTones the written tones of a word, e.g. "33"
     * @return the tones it is read with, e.g. "23", or null where they are the same
     */
    public String getSandhiKey(String writtenTones) {
        // DEFAULT never changes tones; the empty check keeps substring(1) from throwing. Null
        // tones still throw.
        if (this == DEFAULT || writtenTones.isEmpty()) {
            return null;
        }
        // Only the first tone is replaced: TWO_THIRD_TONES turns "33" into "23", YI1_PLUS_4TH_TONE
        // turns "14" into "24".
        String read = readTone + writtenTones.substring(1);
        // Tones that already read as written give null, e.g. BU4_PLUS_4TH_TONE with "24".
        return read.equals(writtenTones) ? null : read;
    }

    /** The rule in short, e.g. "yī + 4th → yí"; null for DEFAULT. */
    public String getLabel(PhoneticType phonetic) {
        if (this == DEFAULT) {
            return null;
        }
        // Drops the tone digit so the read tone can take its place: "yi1" gives "yi", then "yi2".
        String base = firstSyllable.substring(0, firstSyllable.length() - 1);
        return format(firstSyllable, phonetic) + " + " + followingTones + " → "
                + format(base + readTone, phonetic);
    }

    /** The rule in full, with the label. */
    public String describe(PhoneticType phonetic) {
        if (this == DEFAULT) {
            // DEFAULT describes as an empty string, unlike getLabel's null.
            return "";
        }
        return getLabel(phonetic) + ": " + rule + ".";
    }

    private static String format(String numbered, PhoneticType phonetic) {
        String text = phonetic.formatFor(numbered, MandarinLanguage.getInstance());
        // Falls back to the numbered form when the phonetic type gives blank text.
        return Strings.isBlank(text) ? numbered : text;
    }
}
