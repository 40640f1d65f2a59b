/*
 * A phonetic with a length range that can be flattened into leaves.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface ComplexPhonetic extends Phonetic {

	int getMinLength();

	int getMaxLength();

	LeafSequence simplify();

}
