/*
 * A counted phonetic whose leaves a visitor can walk.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface LeafSequence extends LeafTester, CountedPhonetic {
}
