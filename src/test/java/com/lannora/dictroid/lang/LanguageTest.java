/*
 * Runs under Robolectric against the shared Mandarin and Cantonese singletons. It checks
 * numbered-to-marked pinyin and zhuyin formatting, and the spelling rules of the pinyin syllable
 * table. It also covers the phonetic-system preference with its legacy names, the Chinese-text
 * predicates, and Cantonese Jyutping and Yale output. The preference test puts the default back in
 * a finally block, so later tests still see marked pinyin.
 */
package com.lannora.dictroid.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lannora.dictroid.lang.cantonese.CantoneseLanguage;
import com.lannora.dictroid.lang.cantonese.RomanizationScheme;
import com.lannora.dictroid.lang.mandarin.MandarinLanguage;
import com.lannora.dictroid.lang.mandarin.PhoneticType;
import com.lannora.dictroid.lang.mandarin.PinyinFinal;
import com.lannora.dictroid.lang.mandarin.PinyinInitial;
import com.lannora.dictroid.lang.zh.ChineseTextUtil;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.lang.zh.ZhPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mandarin and Cantonese phonetics, the syllable table and the Chinese-text rules. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final MandarinLanguage mandarin = MandarinLanguage.getInstance();

    @Test
    public void niHaoInMarkedPinyinNumberedPinyinAndZhuyin() {
        // The same numbered input gives each system's form: PINYIN_NUMBERED passes it through, and
        // the marked systems turn each trailing tone digit into a mark.
        assertEquals("nǐ hǎo", PhoneticType.PINYIN_MARKED.formatFor("ni3 hao3", mandarin));
        assertEquals("ni3 hao3", PhoneticType.PINYIN_NUMBERED.formatFor("ni3 hao3", mandarin));
        assertEquals("ㄋㄧˇ ㄏㄠˇ", PhoneticType.ZHUYIN_MARKED.formatFor("ni3 hao3", mandarin));
        // ü is keyed as v; the neutral tone is unmarked in pinyin and marked in zhuyin
        assertEquals("lǜ nǚ", PhoneticType.PINYIN_MARKED.formatFor("lv4 nv3", mandarin));
        // Tone 5 is the neutral tone, so the digit is dropped in pinyin and the same input gets a
        // neutral mark in zhuyin.
        assertEquals("ma", PhoneticType.PINYIN_MARKED.formatFor("ma5", mandarin));
        assertEquals("ㄇㄚ˙", PhoneticType.ZHUYIN_MARKED.formatFor("ma5", mandarin));
    }

    @Test
    public void theSyllableTableSpellsInitialsWithFinalsAsPinyinDoes() {
        SyllableTable table = mandarin.getSyllableTable();
        // The count of syllable keys is only bounded from below, so adding syllables to the table
        // doesn't break this.
        assertEquals(21, table.getInitials().length);
        assertEquals(36, table.getRhymes().length);
        assertTrue(mandarin.getSyllableKeys().size() > 390);
        assertEquals("yi", table.formatPhonetic(null, PinyinFinal.I, null));
        assertEquals("wen", table.formatPhonetic(null, PinyinFinal.UN, null));
        assertEquals("yuan", table.formatPhonetic(null, PinyinFinal.VAN, null));
        // After j the ü is spelled u ("ju"), but after n it stays v ("nv") so it isn't confused
        // with "nu".
        assertEquals("ju", table.formatPhonetic(PinyinInitial.J, PinyinFinal.V, null));
        assertEquals("nv", table.formatPhonetic(PinyinInitial.N, PinyinFinal.V, null));
        // In zhuyin the -i after zh has no letter of its own, so only the initial's symbol is
        // shown.
        assertEquals("ㄓ", table.formatPhonetic(PinyinInitial.ZH, PinyinFinal.I, PhoneticType.ZHUYIN_MARKED));
        assertEquals("ㄐㄩㄢ", table.formatPhonetic(PinyinInitial.J, PinyinFinal.VAN, PhoneticType.ZHUYIN_MARKED));
        // combinations pinyin doesn't have, and no initial with no final
        assertNull(table.formatPhonetic(PinyinInitial.J, PinyinFinal.U, null));
        // An impossible pairing gives null rather than a made-up spelling, and so does a null
        // initial with a null final.
        assertNull(table.formatPhonetic(PinyinInitial.D, PinyinFinal.UENG, null));
        assertNull(table.formatPhonetic(null, null, null));
        // isKnown takes toneless spellings in the keyboard form, where ü is keyed as v.
        assertTrue(table.isKnown("zhuang") && table.isKnown("lve") && !table.isKnown("bv"));
        // getSyllableAt joins the spelling with the tone digit; tone 6 lies past the neutral tone
        // 5 and gives null.
        assertEquals("zhong1", mandarin.getSyllableAt("zhong", 1).getRawText());
        assertNull(mandarin.getSyllableAt("zhong", 6));
    }

    @Test
    public void thePhoneticSystemPreferenceIsStoredAndReadByItsLegacyNamesToo() {
        Context context = RuntimeEnvironment.getApplication();
        ZhPrefs prefs = ZhPrefs.getForContext(context);
        // With nothing stored, the preference reads as PINYIN_MARKED.
        assertEquals(PhoneticType.PINYIN_MARKED, prefs.getPhoneticType());
        prefs.setPhoneticType(PhoneticType.ZHUYIN_MARKED);
        try {
            // Read back through getForContext, so the check covers the stored value.
            assertEquals(PhoneticType.ZHUYIN_MARKED, ZhPrefs.getForContext(context).getPhoneticType());
        } finally {
            // Restored because the preference lives in the app's shared storage and would leak
            // into other tests.
            prefs.setPhoneticType(PhoneticType.PINYIN_MARKED);
        }
        // Legacy stored names still map to types; an unknown name gives null, not a default.
        assertEquals(PhoneticType.PINYIN_NUMBERED, mandarin.getPhoneticType("PIN1YIN1"));
        assertEquals(PhoneticType.ZHUYIN_MARKED, mandarin.getPhoneticType("ZHUYIN"));
        assertNull(mandarin.getPhoneticType("KLINGON"));
        assertEquals("Pinyin (zhōng wén)", PhoneticType.PINYIN_MARKED.getLabel(context).toString());
    }

    @Test
    public void chineseTextRules() {
        assertTrue(ChineseTextUtil.isChineseCodePoint('中'));
        assertFalse(ChineseTextUtil.isChineseCodePoint('a'));
        assertTrue(ChineseTextUtil.containsChinese("abc中"));
        assertFalse(ChineseTextUtil.containsChinese("abc"));
        assertTrue(ChineseTextUtil.isIdeographicFullStop('。'));
        // Only the ideographic full stop counts, not the ASCII period or the full-width comma.
        assertFalse(ChineseTextUtil.isIdeographicFullStop('.') || ChineseTextUtil.isIdeographicFullStop('，'));
        // Region codes are given in lower case here.
        assertTrue(ChineseTextUtil.isSimplifiedRegion("cn"));
        assertFalse(ChineseTextUtil.isSimplifiedRegion("tw"));
    }

    @Test
    public void cantoneseJyutpingAndYale() {
        CantoneseLanguage cantonese = CantoneseLanguage.getInstance();
        // Jyutping numbered passes the input through; Yale respells it ("faa1" to "fa1"), and
        // marked Yale puts tone 1 as a macron.
        assertEquals("faa1", RomanizationScheme.JYUTPING_NUMBERED.formatFor("faa1", cantonese));
        assertEquals("fa1", RomanizationScheme.YALE_NUMBERED.formatFor("faa1", cantonese));
        assertEquals("fā", RomanizationScheme.YALE_MARKED.formatFor("faa1", cantonese));
        // the mid level tone is unmarked
        assertEquals("ng", RomanizationScheme.YALE_MARKED.formatFor("ng3", cantonese));
        assertEquals("jyut6 jyu5", RomanizationScheme.JYUTPING_NUMBERED.formatFor("jyut6 jyu5", cantonese));
        // the label shows the scheme's own output, tones included
        assertTrue(RomanizationScheme.YALE_NUMBERED.getLabel(RuntimeEnvironment.getApplication())
                .toString().endsWith("(yut6 yu5)"));
    }
}
