package com.lannora.dictroid.word.zh;

/**
 * getKind returns a small code, with a different meaning in each implementation.
 */
public interface Keyed {
	/**
	 * @return the kind of this key
	 */
	int getKind();
}
