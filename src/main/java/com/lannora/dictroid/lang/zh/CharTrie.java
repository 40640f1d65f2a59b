/*
 * Trie node mapping each next character to a child node; a null key marks a word end.
 */
package com.lannora.dictroid.lang.zh;

import java.util.HashMap;

public class CharTrie extends HashMap<Character, CharTrie> {
    protected CharTrie() {
    }
}
