package com.lannora.dictroid.word.zh;

/** a view of a Chinese syllable/character */
public interface ZhSyllableView extends Keyed, Displayable {
	/** accept a visitor which will be called for each hanzi */
	boolean acceptHanzi(FirstHanziVisitor visitor);

	/** @return the syllable (hanzi) count for this word */
	int getSyllableCount();
}
