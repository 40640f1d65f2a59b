/*
 * Lets a wrapped word act as a ZhWord by casting the inherited delegate to ZhWord in each ZhWord
 * and view method, so the delegate must be a ZhWord or these calls throw ClassCastException.
 * Details, visiting, kind, hash and equality come from ZhWordDelegate.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.word.zh.phonetic.LeafSequence;

/**
 * A wrapper for a Chinese word. Delegates most methods to a {@link #delegate
 * delegate word}.
 */
public class ZhWordWrapper extends ZhWordDelegate implements ZhSimpleWordView,
ZhWord {
	/** {@inheritDoc} Delegates to {@link #delegate} */
	@Override
	public int getSyllableCount() {
		// A null delegate throws NullPointerException here, as in every forwarding method.
		return ((ZhWord) delegate).getSyllableCount();
	}

	@Override
	public String getText() {
		return ((ZhWord) delegate).getText();
	}

	@Override
	public boolean isBlank() {
		return ((ZhWord) delegate).isBlank();
	}

	@Override
	public String getRawText() {
		return ((ZhWord) delegate).getRawText();
	}

	@Override
	public boolean acceptHanzi(FirstHanziVisitor visitor) {
		return ((ZhWord) delegate).acceptHanzi(visitor);
	}

	@Override
	public boolean acceptSyllables(SyllableVisitor visitor) {
		return ((ZhWord) delegate).acceptSyllables(visitor);
	}

	@Override
	public LeafSequence getPhoneticSequence() {
		return ((ZhWord) delegate).getPhoneticSequence();
	}

	@Override
	public boolean isCompound() {
		return ((ZhWord) delegate).isCompound();
	}

	@Override
	public boolean isEmpty() {
		return ((ZhWord) delegate).isEmpty();
	}
}
