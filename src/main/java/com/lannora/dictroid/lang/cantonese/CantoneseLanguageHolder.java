/*
 * Marker implementation that only keeps a reference to its owning CantoneseLanguage.
 */
package com.lannora.dictroid.lang.cantonese;

import com.lannora.dictroid.word.zh.phonetic.Marker;

class CantoneseLanguageHolder implements Marker {

	final CantoneseLanguage language;

	CantoneseLanguageHolder(CantoneseLanguage language) {
		this.language = language;
	}
}
