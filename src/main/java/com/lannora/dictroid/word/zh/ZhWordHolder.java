package com.lannora.dictroid.word.zh;

/** holds a Chinese word */
public interface ZhWordHolder extends Word {
	/** get the contained word */
	ZhWordBase getWordBase();
}
