/*
 * Pairs a shared AtomicReference to a ZhWord with the WordKey it came from; it has no behavior of
 * its own.
 */
package com.lannora.dictroid.word.zh;

import java.util.concurrent.atomic.AtomicReference;

final class SourcedReferenceHolder implements ZhWordMarker {
	final AtomicReference<ZhWord> reference;
	final WordKey source;

	SourcedReferenceHolder(final AtomicReference<ZhWord> reference,
			final WordKey source) {
		this.reference = reference;
		this.source = source;
	}
}
