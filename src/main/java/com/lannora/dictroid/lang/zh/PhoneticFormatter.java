/*
 * Renders one piece of phonetic text in the requested phonetic type.
 */
package com.lannora.dictroid.lang.zh;

import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

public interface PhoneticFormatter {
    String formatPhonetic(PhoneticType type);
}
