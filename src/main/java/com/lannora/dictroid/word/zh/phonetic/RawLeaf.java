/*
 * Single-leaf phonetic holding its raw text. Its count is always 1, sinks receive the leaf itself,
 * and the visitor's answer for this one leaf becomes the result of the whole walk.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.Strings;

public abstract class RawLeaf extends AbstractPhonetic implements Leaf {
	/**
	 * Raw syllable phonetic
	 */
	protected final String rawPhonetic;

	public RawLeaf(String rawPhonetic, AppSettings language) {
		super(language);
		// Construction fails for text that Strings.isEmpty rejects, so every subclass must supply
		// real raw text, as PlaceholderLeaf does with "?".
		if (Strings.isEmpty(rawPhonetic)) {
			throw new IllegalArgumentException("rawPhonetic empty");
		}
		this.rawPhonetic = rawPhonetic;
	}

	@Override
	public final int getCount() {
		return 1;
	}

	@Override
	public final String getRawText() {
		return rawPhonetic;
	}

	@Override
	public void accept(PhoneticSink sink) {
		// Sinks get this leaf object itself and choose how to render it.
		sink.appendLeaf(this);
	}

	@Override
	public boolean testLeaves(LeafVisitor visitor) {
		return visitor.visitLeaf(this);
	}
}
