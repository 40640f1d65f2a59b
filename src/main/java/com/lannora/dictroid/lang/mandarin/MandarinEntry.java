/*
 * A Mandarin syllable keeping its letter form, zhuyin form and tone, and rendering itself in a
 * requested phonetic type. Marked pinyin and marked zhuyin are built on first request and cached
 * in fields, while numbered pinyin comes straight from the raw phonetic text held by the base
 * class.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.word.zh.phonetic.NumberedSyllableBase;

/**
 * Mandarin syllable with tone, rendered as numbered pinyin, marked pinyin or zhuyin.
 */
public class MandarinEntry extends NumberedSyllableBase {

    private final String zhuyinBase;

    private String pinyinMarked;

    private String zhuyinMarked;

    MandarinEntry(final String base, final String zhuyinBase, final int tone) {
        super(base, tone, AppSettings.CMN);
        this.zhuyinBase = zhuyinBase;
    }

    public String getPinyinMarked() {
        // Computed once: a null field means not yet built, so later calls return the cached
        // string.
        if (pinyinMarked == null)
            pinyinMarked = MandarinLanguage.markTone(this.base, this.tone);
        return pinyinMarked;
    }

    public String getZhuyinMarked() {
        // Tone is a 1-based index into the marks, so tone 3 reads MARKS[2]; a tone below 1 has no
        // mark.
        if (zhuyinMarked == null)
            zhuyinMarked = zhuyinBase + ToneNames.MARKS[tone - 1];
        return zhuyinMarked;
    }

    /**
     * @param type phonetic type
     * @return text for given type
     */
    @Override
    public String render(com.lannora.dictroid.word.zh.phonetic.PhoneticType type) {
        String result;
        // NONE is checked first because it is not a Mandarin type; null or any non-Mandarin type
        // falls back to the raw numbered text.
        if (type == com.lannora.dictroid.word.zh.phonetic.PhoneticType.NONE)
            result = "";
        else if (type == null || !(type instanceof PhoneticType))
            result = this.rawPhonetic;
        else
            switch ((PhoneticType) type) {
                case PINYIN_NUMBERED:
                    result = this.rawPhonetic;
                    break;
                case PINYIN_MARKED:
                    result = getPinyinMarked();
                    break;
                case ZHUYIN_MARKED:
                    result = getZhuyinMarked();
                    break;
                // Reached only by a Mandarin constant not handled above.
                default:
                    throw new IllegalArgumentException("Unexpected phoneticType: " + type);
            }
        return result;
    }

    @Override
    public String getTextFor(com.lannora.dictroid.word.zh.phonetic.PhoneticType type) {
        // Gives the unmarked base: the zhuyin form for zhuyin, the letter form for every other
        // type, null included.
        return type == PhoneticType.ZHUYIN_MARKED ? zhuyinBase : base;
    }
}
