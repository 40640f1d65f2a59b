/*
 * Callback pair for walking words and single hanzi with their phonetic leaf.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.word.zh.phonetic.Leaf;

public interface WordVisitor {

	WordVisitor visitWord(Word word);

	WordVisitor visitPhonetic(ZhHanziView hanzi, Leaf phonetic);

}
