/*
 * Core phonetic contract: emit leaves to a sink, and report emptiness, simplicity and language.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

/**
 * Represents a phonetic sequence.
 */
public interface Phonetic {

	public abstract void accept(PhoneticSink sink);

	public abstract boolean isEmpty();

	public abstract boolean isSimple();

	public abstract AppSettings getLanguage();

}
