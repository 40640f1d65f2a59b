/*
 * Represents a word with no syllables, with one instance cached per AppSettings in a static map
 * that the synchronized factory method guards. Its visitor hooks visit nothing and return true so
 * traversals carry on, its counts and texts report zero or null, and equals accepts any Word that
 * WordUtils.isBlank reports as blank.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;

import java.util.HashMap;
import java.util.Map;

/**
 * An empty Chinese word without syllables. One shared instance exists per
 * details.
 */
public class EmptyZhWord implements ZhSimpleWordView, ZhWord {
	/** return the empty zh word for these details */
	public static synchronized ZhWord of(final AppSettings context) {
		// Lookup and insert both run under the class lock, so concurrent callers with equal
		// settings receive the same instance; entries are never removed.
		EmptyZhWord instance = INSTANCES.get(context);
		if (instance == null) {
			instance = new EmptyZhWord(context);
			INSTANCES.put(context, instance);
		}
		return instance;
	}

	/**
	 * Keyed by AppSettings equality; HashMap also accepts a null context, which then gets its own
	 * instance.
	 */
	private static final Map<AppSettings, EmptyZhWord> INSTANCES = new HashMap<>();

	/** returns the details of this word */
	@Override
	public AppSettings getDetails() {
		return source;
	}

	private final AppSettings source;

	private EmptyZhWord(final AppSettings context) {
		this.source = context;
	}

	@SuppressWarnings("static-method")
	@Override
	public boolean isBlank() {
		return false;
	}

	@SuppressWarnings("static-method")
	@Override
	public boolean isEmpty() {
		return true;
	}

	/** empty: nothing to visit */
	@Override
	public void accept(final WordVisitor visitor) {
		// empty, nothing to process
	}

	@SuppressWarnings("static-method")
	@Override
	public boolean isCompound() {
		return false;
	}

	@SuppressWarnings("static-method")
	@Override
	public LeafSequence getPhoneticSequence() {
		return null;
	}

	/** empty: nothing to visit */
	@SuppressWarnings("static-method")
	@Override
	public boolean acceptHanzi(FirstHanziVisitor visitor) {
		// Returns true, the same answer a visitor gives to continue, since nothing stopped the
		// walk.
		return true;
	}

	/** empty: nothing to visit */
	@SuppressWarnings("static-method")
	@Override
	public boolean acceptSyllables(SyllableVisitor visitor) {
		return true;
	}

	@SuppressWarnings("static-method")
	@Override
	public int getSyllableCount() {
		return 0;
	}

	@SuppressWarnings("static-method")
	@Override
	public String getText() {
		return null;
	}

	@SuppressWarnings("static-method")
	@Override
	public String getRawText() {
		return null;
	}

	@SuppressWarnings("static-method")
	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Word)) {
			return false;
		}
		// Any Word that WordUtils.isBlank reports blank counts as equal, regardless of its
		// details; the reverse comparison is left to the other object.
		return WordUtils.isBlank((Word) o);
	}

	@SuppressWarnings("static-method")
	@Override
	public String toString() {
		return "<empty zh word>";
	}

	@SuppressWarnings("static-method")
	@Override
	public int getKind() {
		return 3;
	}
}
