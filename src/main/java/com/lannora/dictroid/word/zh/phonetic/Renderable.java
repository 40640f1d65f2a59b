/*
 * Something that renders itself as a string for a given phonetic type.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface Renderable {

	public String render(PhoneticType type);

}
