/*
 * Builds the Mandarin syllable table once in the constructor: each initial, plus none, is crossed
 * with each final, spell turns the pair into pinyin, and LEGAL keeps only listed syllables. Each
 * kept key maps to one MandarinEntry per tone up to maxTone, and those entries also fill
 * sortedSyllables by raw text; the keys then feed buildTrie. formatPhonetic reuses spell and
 * zhuyin to show a chosen initial and final, and isKnown looks up the toneless keys.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.word.zh.phonetic.Leaf;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

/**
 * The Mandarin syllable table: the standard pinyin syllables, each in tones 1 to 4 and the neutral
 * tone 5. Keys are toneless pinyin, with v for ü (nv, lve); key plus tone, e.g. "zhong1", is also
 * the name of the syllable's audio clip.
 */
public class ToneNames extends SyllableTable {

    /** Zhuyin tone marks, indexed by tone - 1; the first tone is left unmarked. */
    public static final String[] MARKS = {"", "\u02ca", "\u02c7", "\u02cb", "\u02d9"};

    /**
     * The same array as MARKS, not a copy; a change through one shows in the other.
     */
    public static final String[] TONE_MARKS = MARKS;

    /**
     * Whitelist of real syllables; spell alone also forms pairs such as f with i ("fi"), which
     * this set drops.
     */
    private static final Set<String> LEGAL = new HashSet<>(Arrays.asList((
            "a ai an ang ao e ei en eng er o ou yi ya ye yao you yan yang yin ying yong wu wa wo wai wei"
            + " wan wang wen weng yu yue yuan yun"
            + " ba bai ban bang bao bei ben beng bi bian biao bie bin bing bo bu"
            + " pa pai pan pang pao pei pen peng pi pian piao pie pin ping po pou pu"
            + " ma mai man mang mao me mei men meng mi mian miao mie min ming miu mo mou mu"
            + " fa fan fang fei fen feng fo fou fu"
            + " da dai dan dang dao de dei den deng di dia dian diao die ding diu dong dou du duan dui"
            + " dun duo"
            + " ta tai tan tang tao te teng ti tian tiao tie ting tong tou tu tuan tui tun tuo"
            + " na nai nan nang nao ne nei nen neng ni nian niang niao nie nin ning niu nong nou nu"
            + " nuan nuo nv nve"
            + " la lai lan lang lao le lei leng li lia lian liang liao lie lin ling liu long lou lu luan"
            + " lun luo lv lve"
            + " ga gai gan gang gao ge gei gen geng gong gou gu gua guai guan guang gui gun guo"
            + " ka kai kan kang kao ke kei ken keng kong kou ku kua kuai kuan kuang kui kun kuo"
            + " ha hai han hang hao he hei hen heng hong hou hu hua huai huan huang hui hun huo"
            + " ji jia jian jiang jiao jie jin jing jiong jiu ju juan jue jun"
            + " qi qia qian qiang qiao qie qin qing qiong qiu qu quan que qun"
            + " xi xia xian xiang xiao xie xin xing xiong xiu xu xuan xue xun"
            + " zha zhai zhan zhang zhao zhe zhei zhen zheng zhi zhong zhou zhu zhua zhuai zhuan zhuang"
            + " zhui zhun zhuo"
            + " cha chai chan chang chao che chen cheng chi chong chou chu chua chuai chuan chuang chui"
            + " chun chuo"
            + " sha shai shan shang shao she shei shen sheng shi shou shu shua shuai shuan shuang shui"
            + " shun shuo"
            + " ran rang rao re ren reng ri rong rou ru rua ruan rui run ruo"
            + " za zai zan zang zao ze zei zen zeng zi zong zou zu zuan zui zun zuo"
            + " ca cai can cang cao ce cen ceng ci cong cou cu cuan cui cun cuo"
            + " sa sai san sang sao se sen seng si song sou su suan sui sun suo").split(" ")));

    public ToneNames() {
        super(5);
        syllables = new HashMap<>();
        sortedSyllables = new TreeMap<>();
        // withNone puts null first, so syllables with no initial, such as a, yi and wu, are formed
        // too.
        for (PinyinInitial initial : withNone(PinyinInitial.values())) {
            for (PinyinFinal rhyme : PinyinFinal.values()) {
                String key = spell(initial, rhyme);
                // Skips pairs spell rejects, e.g. j with a, and spellings missing from LEGAL.
                if (key == null || !LEGAL.contains(key)) {
                    continue;
                }
                String zhuyin = zhuyin(initial, rhyme);
                // Tone t sits at index t - 1, e.g. zhong3 at index 2.
                Leaf[] tones = new Leaf[maxTone];
                for (int tone = 1; tone <= maxTone; tone++) {
                    MandarinEntry entry = new MandarinEntry(key, zhuyin, tone);
                    tones[tone - 1] = entry;
                    // sortedSyllables holds every toned entry, while syllables is keyed by the
                    // toneless spelling.
                    sortedSyllables.put(entry.getRawText(), entry);
                }
                syllables.put(key, tones);
            }
        }
        // Built after the loops, from the toneless keys only.
        trie = buildTrie(syllables.keySet().toArray(new String[0]));
    }

    private static PinyinInitial[] withNone(PinyinInitial[] initials) {
        PinyinInitial[] result = new PinyinInitial[initials.length + 1];
        // Shifts the initials one slot right, leaving null at index 0: n initials give n + 1
        // entries.
        System.arraycopy(initials, 0, result, 1, initials.length);
        return result;
    }

    /**
     * The pinyin spelling of an initial (null for none) with a final, or null where pinyin has no
     * such combination: y and w stand in for a missing initial, and j, q, x write ü as u.
     */
    static String spell(PinyinInitial initial, PinyinFinal rhyme) {
        // The final's enum name in lower case, e.g. IANG gives iang and VE gives ve.
        String r = rhyme.name().toLowerCase(Locale.US);
        if (initial == null) {
            switch (rhyme) {
                case I: case IN: case ING:
                    return "y" + r;
                case IA: case IE: case IAO: case IAN: case IANG: case IONG:
                    // The leading i turns into y: IAN gives yan, IONG gives yong.
                    return "y" + r.substring(1);
                case IU:
                    return "you";
                case U:
                    return "wu";
                case UA: case UO: case UAI: case UAN: case UANG:
                    // The leading u turns into w: UO gives wo, UANG gives wang.
                    return "w" + r.substring(1);
                case UI:
                    return "wei";
                case UN:
                    return "wen";
                case UENG:
                    return "weng";
                case V: case VE: case VAN: case VN:
                    // ü is written yu: V gives yu, VAN gives yuan.
                    return "yu" + r.substring(1);
                case ONG:
                    // ong has no spelling without an initial here, so it is skipped.
                    return null;
                default:
                    // Other finals, such as A, ANG and ER, are written as they are.
                    return r;
            }
        }
        // ueng is spelled only with no initial, as weng.
        if (rhyme == PinyinFinal.UENG) {
            return null;
        }
        boolean jqx = initial == PinyinInitial.J || initial == PinyinInitial.Q || initial == PinyinInitial.X;
        // j, q and x take only finals starting with i or ü, the ü written as u: J with VAN gives
        // juan, J with U gives null.
        if (jqx) {
            if (r.startsWith("v")) {
                r = "u" + r.substring(1);
            } else if (!r.startsWith("i")) {
                return null;
            }
        }
        // Every other initial is joined as is, keeping v for ü: L with VE gives lve, ZH with ONG
        // gives zhong.
        return initial.name().toLowerCase(Locale.US) + r;
    }

    /** The zhuyin of an initial (null for none) with a final; zh ch sh r z c s + i is the initial alone. */
    static String zhuyin(PinyinInitial initial, PinyinFinal rhyme) {
        if (initial == null) {
            // With no initial the final's own zhuyin is used.
            return rhyme.zhuyin;
        }
        // Holds only while ZH and the initials declared after it in PinyinInitial are the ones
        // whose i is silent; reordering that enum changes which initials drop the final.
        if (rhyme == PinyinFinal.I && initial.ordinal() >= PinyinInitial.ZH.ordinal()) {
            return String.valueOf(initial.zhuyinChar);
        }
        return initial.zhuyinChar + rhyme.zhuyin;
    }

    /**
     * The toneless syllable in the given type: pinyin, or zhuyin for ZHUYIN_MARKED. Null for a
     * combination pinyin doesn't have, and for no initial with no final.
     */
    @Override
    public String formatPhonetic(InitialFormatter initialFormatter, RhymeFormatter rhymeFormatter,
                                 com.lannora.dictroid.word.zh.phonetic.PhoneticType type) {
        // With no final only the initial's own text is given, or null when neither is chosen.
        if (rhymeFormatter == null) {
            return initialFormatter == null ? null : initialFormatter.formatPhonetic(type);
        }
        // Both formatters must be the pinyin enums or the cast throws ClassCastException; a null
        // initial passes through as no initial.
        PinyinInitial initial = (PinyinInitial) initialFormatter;
        PinyinFinal rhyme = (PinyinFinal) rhymeFormatter;
        String key = spell(initial, rhyme);
        if (key == null) {
            return null;
        }
        // Only ZHUYIN_MARKED gets zhuyin; every other type gets the toneless pinyin key, e.g.
        // zhong.
        return type == PhoneticType.ZHUYIN_MARKED ? zhuyin(initial, rhyme) : key;
    }

    @Override
    protected Leaf createSyllable(String rawSyllable, int tone) {
        // Builds nothing: the constructor makes every entry this table holds.
        return null;
    }

    @Override
    public boolean isKnown(String rawSyllable) {
        // Takes toneless keys: zhong is known, while zhong1 and lü are not, since keys carry no
        // tone and write ü as v.
        return syllables.containsKey(rawSyllable);
    }

    @Override
    public InitialFormatter[] getInitials() {
        // values() returns a new array on each call.
        return PinyinInitial.values();
    }

    @Override
    public RhymeFormatter[] getRhymes() {
        return PinyinFinal.values();
    }
}
