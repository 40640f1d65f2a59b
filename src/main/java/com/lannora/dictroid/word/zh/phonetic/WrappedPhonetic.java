package com.lannora.dictroid.word.zh.phonetic;

/**
 * A phonetic that only delegates; the utility methods unwrap it recursively.
 */
public interface WrappedPhonetic extends Phonetic {

	/**
	 * @return the inner {@link Phonetic} represented by {@code this}
	 */
	Phonetic unwrap();

}
