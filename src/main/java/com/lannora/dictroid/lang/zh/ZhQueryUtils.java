package com.lannora.dictroid.lang.zh;

import java.util.regex.Pattern;

/** Rules for dictionary queries. */
public final class ZhQueryUtils {
    /** Letters of one romanised syllable, with an optional tone digit. */
    private static final Pattern SINGLE_SYLLABLE = Pattern.compile("[a-zü:]+[0-6]?",
            Pattern.CASE_INSENSITIVE);

    private ZhQueryUtils() {
    }

    /** Whether the text is one syllable of letters with an optional tone digit, e.g. "ma3". */
    public static boolean isSingleSyllable(String trimmed) {
        // Null gives false. Case is ignored, so "MA3" matches, but "ma 3" and "ma34" do not.
        return trimmed != null && SINGLE_SYLLABLE.matcher(trimmed).matches();
    }
}
