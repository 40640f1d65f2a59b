/*
 * Mandarin finals, each paired with its zhuyin spelling. formatPhonetic returns that zhuyin for
 * the zhuyin type and the lowercase constant name for any other.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.zh.RhymeFormatter;

import java.util.Locale;

/**
 * Mandarin Final
 */
public enum PinyinFinal
        implements
        MandarinPhoneticOptions, RhymeFormatter {
    A("ㄚ"),
    O("ㄛ"),
    E("ㄜ"),
    AI("ㄞ"),
    EI("ㄟ"),
    AO("ㄠ"),
    OU("ㄡ"),
    AN("ㄢ"),
    ANG("ㄤ"),
    EN("ㄣ"),
    ENG("ㄥ"),
    ER("ㄦ"),
    U("ㄨ"),
    UA("ㄨㄚ"),
    UO("ㄨㄛ"),
    UAI("ㄨㄞ"),
    UI("ㄨㄟ"),
    UAN("ㄨㄢ"),
    UANG("ㄨㄤ"),
    UN("ㄨㄣ"),
    /**
     * UENG and ONG share one zhuyin spelling, so mapping zhuyin back to a final is not unique.
     */
    UENG("ㄨㄥ"),
    ONG("ㄨㄥ"),
    I("ㄧ"),
    IA("ㄧㄚ"),
    IE("ㄧㄝ"),
    IAO("ㄧㄠ"),
    IU("ㄧㄡ"),
    IAN("ㄧㄢ"),
    IANG("ㄧㄤ"),
    IN("ㄧㄣ"),
    ING("ㄧㄥ"),
    V("ㄩ"),
    VE("ㄩㄝ"),
    VAN("ㄩㄢ"),
    VN("ㄩㄣ"),
    IONG("ㄩㄥ")
    ;

    public final String zhuyin;

    PinyinFinal(String zhuyin) {
        this.zhuyin = zhuyin;
    }

    /**
     * Get letter for rhyme
     *
     * @param phoneticType phonetic type
     * @return letter for rhyme
     */
    @Override
    public String formatPhonetic(final com.lannora.dictroid.word.zh.phonetic.PhoneticType phoneticType) {
        // Any other type, null included, yields the lowercase name: IANG gives "iang"; Locale.US
        // keeps the conversion the same on every device locale.
        return phoneticType == PhoneticType.ZHUYIN_MARKED ?
                zhuyin : this.name().toLowerCase(Locale.US);
    }
}
