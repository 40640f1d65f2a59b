package com.lannora.dictroid.lang.mandarin;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.lang.zh.ChineseTextUtil;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.ZhWord;
import com.lannora.dictroid.word.zh.phonetic.Marker;

import java.util.regex.Pattern;

/**
 * Standard Mandarin Chinese Language
 */
public class MandarinLanguage extends ZhLanguage {
    private static final String TAG = MandarinLanguage.class.getSimpleName();
    private static final Pattern PINYIN_PATTERN =
            Pattern.compile("(?:,^)([a-z])[0-5]\\,([a-z])[0-5]", Pattern.CASE_INSENSITIVE);

    /**
     * Created lazily by getInstance; it stays null until the first call.
     */
    private static volatile MandarinLanguage instance = null;

    private final Marker marker = new MandarinLanguageRef(this);

    public static MandarinLanguage getInstance() {
        // Double-checked locking, so the lock is only taken while the instance is missing.
        if (instance == null) {
            synchronized (MandarinLanguage.class) {
                if (instance == null) {
                    ToneNames toneNames = new ToneNames();
                    instance = new MandarinLanguage(toneNames);
                }
            }
        }
        return instance;
    }


    private MandarinLanguage(ToneNames toneNames) {
        // Tone count is 5: four tones plus the neutral tone.
        super(AppSettings.CMN, PhoneticType.ALL, 5, ToneColorScheme.values(), toneNames);
    }

    @Override
    protected DictApp findApp(PackageManager pm) {
        DictApp result;
        // The pro app is preferred when installed; otherwise the lite app is returned even if it
        // is not installed.
        if (DictApp.HANPING_CHINESE_DICT_PRO.isInstalled(pm))
            result = DictApp.HANPING_CHINESE_DICT_PRO;
        else
            result = DictApp.HANPING_CHINESE_DICT_LITE;
        return result;
    }

    @Override
    public ZhWord getDictionary() {
        return createWord("三國演義的", "三国演义的", "san1 guo2 yan3 yi4 de5");
    }

    /**
     * @param pinyinLetters pinyin syllable without tone number (e.g. zhang)
     * @param tone          tone number from 1 to 5
     * @return syllable with the tone mark on its vowel, or with the tone number appended if it
     * has no vowel
     */
    public static String markTone(final String pinyinLetters, final int tone) {
        // An out-of-range tone returns the letters unchanged, for example ("ma", 0) gives "ma".
        if (tone < 1 || tone > 5) return pinyinLetters;
        String result = pinyinLetters;
        String vowelsOnly = vowelsOnly(result);
        // With no vowel, for example ("ng", 2), the result is "ng2", while tone 5 gives just "ng".
        if (vowelsOnly.length() == 0) {
            // No vowel: append the tone number unless it is the neutral tone
            return result + (tone < 5 ? tone : "");
        }
        char vowelToMark;
        if (vowelsOnly.length() == 1) {
            // Only one vowel
            vowelToMark = vowelsOnly.charAt(0);
        } else {
            // Mark goes on a, else on e, else on the o of ou, else on the second vowel;
            // a plain v is written as ü unless it takes the mark itself
            if (vowelsOnly.indexOf('a') >= 0) {
                // For example ("hao", 3): both a and o are present, and a takes the mark.
                vowelToMark = 'a';
            } else if (vowelsOnly.indexOf('e') >= 0) {
                vowelToMark = 'e';
            } else if (vowelsOnly.indexOf("ou") >= 0) {
                // For example ("gou", 1): the o of ou takes the mark.
                vowelToMark = 'o';
            } else {
                // For example ("gui", 4): neither a, e nor ou is present, so the second vowel, i,
                // is marked.
                vowelToMark = vowelsOnly.charAt(1);
            }
            if (vowelToMark != 'v')
                if (vowelsOnly.indexOf('v') >= 0) {
                    result = result.replace('v', 'ü');
                }
        }
        // This replaces every occurrence of the chosen vowel, not only the first.
        result = result.replace(vowelToMark, applyTone(vowelToMark, tone));
        return result;
    }

    @Override
    public com.lannora.dictroid.word.zh.phonetic.PhoneticType getPhoneticType(final String name) {
        com.lannora.dictroid.word.zh.phonetic.PhoneticType result = null;
        // A null name yields null.
        if (name == null) ;
        else if (com.lannora.dictroid.word.zh.phonetic.PhoneticType.NONE.name().equals(name))
            result = com.lannora.dictroid.word.zh.phonetic.PhoneticType.NONE;
        else if ("PINYIN".equals(name))
            result = PhoneticType.PINYIN_MARKED;
        else if ("PIN1YIN1".equals(name))
            result = PhoneticType.PINYIN_NUMBERED;
        else if ("ZHUYIN".equals(name))
            result = PhoneticType.ZHUYIN_MARKED;
        else {
            try {
                // An unknown name is logged and yields null instead of throwing.
                result = PhoneticType.valueOf(name);
            } catch (Exception e) {
                FileLogger.error(TAG, "Unable to parse name: " + name);
            }
        }
        return result;
    }

    @Override
    public HanziType createPrefs(Context context) {
        // A traditional region selects TRAD; anything else falls back to SIMP.
        return ChineseTextUtil.isTraditionalRegion(context) ? HanziType.TRAD : HanziType.SIMP;
    }

    @Override
    public SyllableTable getSyllableTable() {
        return syllableTable;
    }

    @Override
    public String getLanguageCode() {
        return "meiqi";
    }
}
