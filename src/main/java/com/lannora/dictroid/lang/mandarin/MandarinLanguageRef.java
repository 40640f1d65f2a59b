/*
 * Marker that only holds a back-reference to the Mandarin language creating it.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.word.zh.phonetic.Marker;

class MandarinLanguageRef implements Marker {
    final MandarinLanguage language;

    MandarinLanguageRef(MandarinLanguage language) {
        this.language = language;
    }
}
