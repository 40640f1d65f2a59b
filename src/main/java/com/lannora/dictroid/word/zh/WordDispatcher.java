/*
 * Routes any Word down to visitPhonetic by its concrete type. Single-syllable words go directly,
 * multi-syllable words go syllable by syllable through a ForwardingSink, accented syllables go
 * through their own accept, and holders are unwrapped and dispatched again.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.AppSettings;

public abstract class WordDispatcher implements WordVisitor {
	protected final AppSettings language;

	protected AppSettings getDetails() {
		return language;
	}

	protected WordDispatcher(AppSettings language) {
		this.language = language;
	}

	/**
	 * Returns this in every handled case so calls chain, and a null word is ignored. The type
	 * checks run in a fixed order, so a word matching several types takes the first branch; an
	 * unrecognised type throws IllegalStateException.
	 */
	public WordDispatcher dispatch(Word word) {
		if (word == null) {
			return this;
		}
		if (word instanceof ZhSyllableWord) {
			ZhSyllableWord sWord = (ZhSyllableWord) word;
			visitPhonetic(sWord.getHanzi(), sWord.getPhonetic());
			return this;
		}
		if (word instanceof ZhWord) {
			((ZhWord) word).acceptSyllables(new ForwardingSink(this));
			return this;
		}
		if (word instanceof AccentedSyllableWord) {
			((AccentedSyllableWord) word).accept(this);
			return this;
		}
		if (word instanceof ZhWordHolder) {
			return this.dispatch(((ZhWordHolder) word).getWordBase());
		}
		throw new IllegalStateException("word type unknown: " + word.getClass());
	}

	@Override
	public WordVisitor visitWord(Word word) {
		return this.dispatch(word);
	}

}
