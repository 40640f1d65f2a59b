/*
 * Mandarin initials, each paired with one zhuyin character; formatPhonetic returns that character
 * for the zhuyin type and the lowercase name otherwise.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.zh.InitialFormatter;

import java.util.Locale;

/**
 * Mandarin Initial
 */
public enum PinyinInitial
        implements MandarinPhoneticOptions, InitialFormatter {
    B('ㄅ'),
    P('ㄆ'),
    M('ㄇ'),
    F('ㄈ'),
    D('ㄉ'),
    T('ㄊ'),
    N('ㄋ'),
    L('ㄌ'),
    G('ㄍ'),
    K('ㄎ'),
    H('ㄏ'),
    J('ㄐ'),
    Q('ㄑ'),
    X('ㄒ'),
    ZH('ㄓ'),
    CH('ㄔ'),
    SH('ㄕ'),
    R('ㄖ'),
    Z('ㄗ'),
    C('ㄘ'),
    S('ㄙ');

    public final char zhuyinChar;

    PinyinInitial(char zhuyinChar) {
        this.zhuyinChar = zhuyinChar;
    }

    /**
     * @param phoneticType to convert to
     * @return text for phoneticType
     */
    @Override
    public String formatPhonetic(final com.lannora.dictroid.word.zh.phonetic.PhoneticType phoneticType) {
        // For any non-zhuyin type, null included, ZH gives "zh"; Locale.US keeps lowercasing
        // independent of the device locale.
        return phoneticType ==
                PhoneticType.ZHUYIN_MARKED ?
                String.valueOf(zhuyinChar) : this.name().toLowerCase(Locale.US);
    }
}
