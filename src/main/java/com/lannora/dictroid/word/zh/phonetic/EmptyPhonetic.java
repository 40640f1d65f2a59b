/*
 * Phonetic with no leaves, with one shared instance per settings object. It visits nothing, counts
 * zero, renders as an empty string and equals any phonetic that reports itself empty.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

public class EmptyPhonetic implements LeafSequence, Renderable {

	/**
	 * Filled lazily by of, which is synchronized because HashMap alone isn't thread-safe.
	 */
	private static final Map<AppSettings, EmptyPhonetic> CACHE = new HashMap<AppSettings, EmptyPhonetic>();

	private final AppSettings language;

	private EmptyPhonetic(AppSettings language) {
		this.language = language;
	}

	public synchronized static EmptyPhonetic of(AppSettings language) {
		EmptyPhonetic result = CACHE.get(language);
		if (result == null) {
			result = new EmptyPhonetic(language);
			CACHE.put(language, result);
		}
		return result;
	}

	@Override
	public boolean testLeaves(LeafVisitor visitor) {
		// With no leaves, the visitor can never stop the walk, so the answer is true.
		return true;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public boolean isSimple() {
		return true;
	}

	@Override
	public void accept(PhoneticSink sink) {
		// accepts no leaves
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof Phonetic)) {
			return false;
		}
		// Any empty phonetic is equal, whatever its type or language, and the hash of 0 matches
		// AbstractPhonetic's hash for empty sequences.
		return ((Phonetic) obj).isEmpty();
	}

	@Override
	public String toString() {
		return "<empty phonetic>";
	}

	@Override
	public String render(PhoneticType type) {
		return "";
	}

	@Override
	public AppSettings getLanguage() {
		return language;
	}

}
