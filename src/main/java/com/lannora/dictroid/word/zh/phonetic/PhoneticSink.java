/*
 * Receives leaves one at a time and builds text from them.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface PhoneticSink {

	CharSequence build(boolean forceStrip);

	void appendLeaf(Leaf leaf);

}
