/*
 * Passes each syllable handed to store on to a WordDispatcher as a hanzi and phonetic pair,
 * answering true every time.
 */
package com.lannora.dictroid.word.zh;

class ForwardingSink implements SyllableVisitor {
	final WordDispatcher target;

	ForwardingSink(WordDispatcher target) {
		this.target = target;
	}

	@Override
	public boolean store(int index, ZhSyllableWord syllable) {
		target.visitPhonetic(syllable.getHanzi(), syllable.getPhonetic());
		return true;
	}
}
