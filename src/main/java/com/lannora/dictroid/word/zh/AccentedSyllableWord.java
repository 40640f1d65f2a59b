package com.lannora.dictroid.word.zh;

public interface AccentedSyllableWord extends ZhWordBase {

    /**
     * Number of syllables in this word, read without resolving it to a simple word.
     */
    int countSyllables();

    /**
     * Visits this word with the given marker
     * 
     * @param marker
     *            The marker
     */
    boolean accept(ZhWordMarker marker);
}
