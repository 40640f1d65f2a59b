package com.lannora.dictroid.word.zh;

/** base interface for a Chinese word */
public interface ZhWordBase extends Word {
	/**
	 * @return true if this word carries phonetics
	 */
	boolean isCompound();
}
