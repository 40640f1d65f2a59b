/*
 * A phonetic that reports how many leaves it holds.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface CountedPhonetic extends Phonetic {

	int getCount();

}
