/*
 * Holds a language's syllable data, filled by subclasses: a map from syllable letters to per-tone
 * leaves, a sorted map of leaves, and a character trie. getSyllable looks up the map by letters
 * and tone, and falls back to the subclass's createSyllable for letters missing from the map.
 * buildTrie turns a list of legal syllables into a CharTrie. formatPhonetic joins the output of an
 * initial formatter and a rhyme formatter.
 */
package com.lannora.dictroid.lang.zh;

import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Map;
import java.util.SortedMap;

public abstract class SyllableTable {

    private static final String TAG = SyllableTable.class.getSimpleName();

    final protected int maxTone;

    protected Map<String, Leaf[]> syllables;

    protected SortedMap<String, Leaf> sortedSyllables;

    /**
     * Built by buildTrie from legal syllables; entries with a null key mark where a syllable ends.
     */
    protected CharTrie trie;

    /**
     * Tones run from 1 to maxTone inclusive.
     */
    protected SyllableTable(int maxTone) {
        this.maxTone = maxTone;
    }

    public String formatPhonetic(InitialFormatter initialFormatter,
                                 RhymeFormatter rhymeFormatter,
                                 PhoneticType type) {
        // Either formatter may be null, and then only the other's output is returned; if both are
        // null, calling the rhyme formatter throws NullPointerException.
        if (initialFormatter == null)
            return rhymeFormatter.formatPhonetic(type);
        else if (rhymeFormatter == null)
            return initialFormatter.formatPhonetic(type);
        return initialFormatter.formatPhonetic(type) + rhymeFormatter.formatPhonetic(type);
    }

    /**
     * lookup a syllable
     */
    public Leaf getSyllable(String rawSyllable, int tone) {
        // Out-of-range tones such as 0 or maxTone + 1 return null before any lookup.
        if (tone < 1 || tone > maxTone)
            return null;
        Leaf[] toneArray = syllables.get(rawSyllable);
        Leaf leaf;
        if (toneArray != null) {
            // The array is indexed by tone - 1, so every array in syllables needs maxTone
            // entries.
            leaf = toneArray[tone - 1];
        } else {
            // The letters are missing from the table, but the subclass may still build a legal
            // syllable; only a non-null result is logged.
            leaf = createSyllable(rawSyllable, tone);
            if (leaf != null) {
                FileLogger.info(TAG, "Created non-standard legal syllable: "
                        + rawSyllable + tone);
            }
        }
        return leaf;
    }

    protected abstract Leaf createSyllable(String rawSyllable, int tone);

    public Map<String, Leaf[]> getSyllables() {
        return syllables;
    }

    public SortedMap<String, Leaf> getSortedSyllables() {
        return sortedSyllables;
    }

    protected static CharTrie buildTrie(String[] legalSyllables) {
        CharTrie trie = new CharTrie();
        for (String syllable : legalSyllables) {
            addToTrie(syllable, trie);
        }
        return trie;
    }

    private static void addToTrie(String syllable, CharTrie trie) {
        // A null or empty remainder becomes a null key, which records that a syllable ends at this
        // node.
        Character c = syllable == null || syllable.length() == 0 ? null : syllable.charAt(0);
        CharTrie nextTrie = null;
        // Shared prefixes reuse existing children: adding "ma" and then "man" walks m and then a,
        // and adds n. The a node ends up holding both a null end key and n.
        if (trie.containsKey(c)) {
            nextTrie = trie.get(c);
        } else {
            // End markers map to null instead of a child node, and the recursion stops there.
            if (c != null)
                nextTrie = new CharTrie();
            trie.put(c, nextTrie);
        }
        if (c != null)
            addToTrie(syllable.substring(1), nextTrie);
    }

    public abstract boolean isKnown(String rawSyllable);

    public abstract InitialFormatter[] getInitials();

    public abstract RhymeFormatter[] getRhymes();

}
