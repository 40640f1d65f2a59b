/*
 * Holds the toneless Jyutping syllable list and, at construction, builds from it one syllable
 * object per tone, an ordered map keyed by raw text and a trie over the keys, all stored in fields
 * inherited from SyllableTable. Spelling checks take a separate path: isValid lazily builds shared
 * sets of initials and finals from the two enums and accepts a string that is either a bare final
 * or a known initial followed by a final. createSyllable and isKnown both go through that check.
 * formatPhonetic joins an initial and a final and keeps the result only if it is a key of the
 * built table.
 */
package com.lannora.dictroid.lang.cantonese;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/** Representation of Cantonese (Jyutping) syllables */
public class CantoneseSyllableTable extends SyllableTable {

	/**
	 * Syllables without tone; the constructor expands each entry into one CantoneseSyllable per
	 * tone, so adding an entry here adds maxTone table entries.
	 */
	private final static String[] baseSyllables = { "aa", "aai", "aak", "aam",
			"aan", "aang", "aap", "aat", "aau", "ai", "ak", "am", "an", "ang",
			"ap", "au", "baa", "baai", "baak", "baan", "baang", "baat", "baau",
			"bai", "bak", "bam", "ban", "bang", "bat", "be", "bei", "bek",
			"beng", "bi", "bik", "bin", "bing", "bit", "biu", "bo", "bok",
			"bong", "bou", "bui", "buk", "bun", "bung", "but", "caa", "caai",
			"caak", "caam", "caan", "caang", "caap", "caat", "caau", "cai",
			"cak", "cam", "can", "cang", "cap", "cat", "cau", "ce", "cek",
			"ceng", "ceoi", "ceon", "ceot", "ci", "cik", "cim", "cin", "cing",
			"cip", "cit", "ciu", "co", "coek", "coeng", "coi", "cok", "cong",
			"cou", "cuk", "cun", "cung", "cyu", "cyun", "cyut", "daa", "daai",
			"daam", "daan", "daap", "daat", "dai", "dak", "dam", "dan",
			"dang", "dap", "dat", "dau", "de", "dei", "dek", "deng", "deoi",
			"deon", "deot", "dep", "deu", "di", "dik", "dim", "din", "ding",
			"dip", "dit", "diu", "do", "doe", "doek", "doeng", "doi", "dok",
			"dong", "dou", "duk", "dung", "dut", "dyun", "dyut", "ei", "em",
			"faa", "faai", "faak", "faan", "faat", "fai", "fan", "fang", "fat",
			"fau", "fe", "fei", "fek", "fi", "fik", "fing", "fit", "fiu", "fo",
			"fok", "fong", "fu", "fui", "fuk", "fun", "fung", "fut", "gaa",
			"gaai", "gaak", "gaam", "gaan", "gaang", "gaap", "gaat", "gaau",
			"gai", "gam", "gan", "gang", "gap", "gat", "gau", "ge", "gei",
			"gek", "geng", "geoi", "gep", "gi", "gik", "gim", "gin", "ging",
			"gip", "git", "giu", "go", "goe", "goek", "goeng", "goi", "gok",
			"gon", "gong", "got", "gou", "gu", "gui", "guk", "gun", "gung",
			"gut", "gwaa", "gwaai", "gwaak", "gwaan", "gwaang", "gwaat",
			"gwai", "gwan", "gwang", "gwat", "gwe", "gwik", "gwing", "gwo",
			"gwok", "gwong", "gyun", "gyut", "haa", "haai", "haak", "haam",
			"haan", "haang", "haap", "haau", "hai", "hak", "ham", "han",
			"hang", "hap", "hat", "hau", "he", "hei", "hek", "heng", "heoi",
			"him", "hin", "hing", "hip", "hit", "hiu", "hng", "ho", "hoe",
			"hoeng", "hoi", "hok", "hon", "hong", "hot", "hou", "huk", "hung",
			"hyun", "hyut", "ik", "jaa", "jaai", "jaak", "jaang", "jaap",
			"jaau", "jai", "jam", "jan", "jap", "jat", "jau", "je", "jeng",
			"jeoi", "jeon", "ji", "jik", "jim", "jin", "jing", "jip", "jit",
			"jiu", "jo", "joek", "joeng", "juk", "jung", "jyu", "jyun", "jyut",
			"kaa", "kaai", "kaak", "kaan", "kaat", "kaau", "kai", "kak",
			"kam", "kan", "kang", "kap", "kat", "kau", "ke", "kei", "kek",
			"keoi", "keu", "ki", "kik", "kim", "kin", "king", "kip", "kit",
			"kiu", "ko", "koek", "koeng", "koi", "kok", "kong", "ku", "kui",
			"kuk", "kung", "kut", "kwaa", "kwaak", "kwaang", "kwai", "kwan",
			"kwik", "kwok", "kwong", "kyun", "kyut", "laa", "laai", "laak",
			"laam", "laan", "laang", "laap", "laat", "laau", "lai", "lak",
			"lam", "lan", "lang", "lap", "lat", "lau", "le", "lei", "lek",
			"lem", "leng", "leoi", "leon", "leot", "leu", "li", "lik", "lim",
			"lin", "ling", "lip", "lit", "liu", "lo", "loe", "loek", "loeng",
			"loi", "lok", "long", "lou", "luk", "lung", "lyun", "lyut", "m",
			"maa", "maai", "maak", "maan", "maang", "maat", "maau", "mai",
			"mak", "mam", "man", "mang", "mat", "mau", "me", "mei", "meng",
			"mi", "mik", "min", "ming", "mit", "miu", "mo", "mok", "mong",
			"mou", "mui", "muk", "mun", "mung", "mut", "naa", "naai", "naam",
			"naan", "naap", "naat", "naau", "nai", "nak", "nam", "nan", "nang",
			"nap", "nau", "ne", "nei", "neoi", "ng", "ngaa", "ngaai", "ngaak",
			"ngaam", "ngaan", "ngaang", "ngaap", "ngaat", "ngaau", "ngai",
			"ngak", "ngam", "ngan", "ngang", "ngap", "ngat", "ngau", "ngo",
			"ngoi", "ngok", "ngon", "ngong", "ngou", "ni", "nik", "nim",
			"nin", "ning", "nip", "niu", "no", "noeng", "noi", "nok", "nong",
			"nou", "nung", "nyun", "o", "oi", "ok", "on", "ong", "ou", "paa",
			"paai", "paak", "paan", "paang", "paat", "paau", "pai", "pan",
			"pang", "pat", "pau", "pe", "pei", "pek", "peng", "pi", "pik",
			"pin", "ping", "pit", "piu", "po", "poe", "pok", "pong", "pou",
			"pui", "puk", "pun", "pung", "put", "saa", "saai", "saak", "saam",
			"saan", "saang", "saap", "saat", "saau", "sai", "sak", "sam",
			"san", "sang", "sap", "sat", "sau", "se", "sei", "sek", "seng",
			"seoi", "seon", "seot", "seu", "si", "sik", "sim", "sin", "sing",
			"sip", "sit", "siu", "so", "soe", "soek", "soeng", "soi", "sok",
			"song", "sou", "suk", "sung", "syu", "syun", "syut", "taa", "taai",
			"taam", "taan", "taap", "taat", "tai", "tam", "tan", "tang", "tap",
			"tau", "tek", "teng", "teoi", "teon", "ti", "tik", "tim", "tin",
			"ting", "tip", "tit", "tiu", "to", "toe", "toi", "tok", "tong",
			"tou", "tuk", "tung", "tyun", "tyut", "uk", "ung", "waa", "waai",
			"waak", "waan", "waang", "waat", "wai", "wan", "wang", "wat", "we",
			"wi", "wik", "wing", "wo", "wok", "wong", "wou", "wu", "wui",
			"wun", "wut", "zaa", "zaai", "zaak", "zaam", "zaan", "zaang",
			"zaap", "zaat", "zaau", "zai", "zak", "zam", "zan", "zang", "zap",
			"zat", "zau", "ze", "zek", "zeng", "zeoi", "zeon", "zeot", "zi",
			"zik", "zim", "zin", "zing", "zip", "zit", "ziu", "zo", "zoe",
			"zoek", "zoeng", "zoi", "zok", "zong", "zou", "zui", "zuk", "zung",
			"zyu", "zyun", "zyut" };

	/**
	 * An alternative, larger syllable list; the table is built from syllableKeys, which points at
	 * baseSyllables, so entries here take effect only if syllableKeys is switched to this array.
	 */
	private final static String[] extendedSyllables = { "aa", "aai", "aak",
			"aam", "aan", "aang", "aap", "aat", "aau", "ai", "ak", "am", "an",
			"ang", "ap", "at", "au", "baa", "baai", "baak", "baan", "baang",
			"baat", "baau", "bai", "bak", "bam", "ban", "bang", "bat", "bau",
			"be", "bei", "bek", "beng", "bik", "bin", "bing", "bit", "biu",
			"bo", "bok", "bong", "bou", "bu", "bui", "buk", "bun", "bung",
			"but", "caa", "caai", "caak", "caam", "caan", "caang", "caap",
			"caat", "caau", "cai", "cak", "cam", "can", "cang", "cap", "cat",
			"cau", "ce", "cek", "ceng", "ceoi", "ceon", "ceot", "ci", "cik",
			"cim", "cin", "cing", "cip", "cit", "ciu", "co", "coek", "coeng",
			"coi", "cok", "cong", "cou", "cuk", "cun", "cung", "cyu", "cyun",
			"cyut", "daa", "daai", "daak", "daam", "daan", "daang", "daap",
			"daat", "daau", "dai", "dak", "dam", "dan", "dang", "dap", "dat",
			"dau", "de", "dei", "dek", "deng", "deoi", "deon", "deot", "deu",
			"di", "dik", "dim", "din", "ding", "dip", "dit", "diu", "do",
			"doe", "doek", "doeng", "doi", "dok", "dong", "dou", "duk",
			"dung", "dyun", "dyut", "e", "ei", "eot", "faa", "faai", "faak",
			"faan", "faat", "faau", "fai", "fan", "fang", "fat", "fau", "fe",
			"fei", "fik", "fing", "fit", "fiu", "fo", "fok", "fong", "fu",
			"fui", "fuk", "fun", "fung", "fut", "gaa", "gaai", "gaak", "gaam",
			"gaan", "gaang", "gaap", "gaat", "gaau", "gai", "gak", "gam",
			"gan", "gang", "gap", "gat", "gau", "ge", "gei", "geng", "geoi",
			"gep", "gi", "gik", "gim", "gin", "ging", "gip", "git", "giu",
			"go", "goe", "goek", "goeng", "goi", "gok", "gon", "gong", "got",
			"gou", "gu", "gui", "guk", "gun", "gung", "gut", "gwaa", "gwaai",
			"gwaak", "gwaan", "gwaang", "gwaat", "gwai", "gwan", "gwang",
			"gwat", "gwe", "gwi", "gwik", "gwing", "gwit", "gwo", "gwok",
			"gwong", "gwu", "gwun", "gyun", "gyut", "haa", "haai", "haak",
			"haam", "haan", "haang", "haap", "haat", "haau", "hai", "hak",
			"ham", "han", "hang", "hap", "hat", "hau", "he", "hei", "hek",
			"heng", "heoi", "hi", "him", "hin", "hing", "hip", "hit", "hiu",
			"hm", "hng", "ho", "hoe", "hoeng", "hoi", "hok", "hon", "hong",
			"hot", "hou", "huk", "hung", "hyun", "hyut", "jaa", "jaai", "jaak",
			"jaang", "jaap", "jaau", "jai", "jam", "jan", "jap", "jat", "jau",
			"je", "jeng", "jeoi", "jeon", "ji", "jik", "jim", "jin", "jing",
			"jip", "jit", "jiu", "jo", "joek", "joeng", "juk", "jung", "jyu",
			"jyun", "jyut", "kaa", "kaai", "kaak", "kaam", "kaan", "kaap",
			"kaat", "kaau", "kai", "kak", "kam", "kan", "kang", "kap", "kat",
			"kau", "ke", "kei", "kek", "keoi", "kep", "ki", "kik", "kim",
			"kin", "king", "kip", "kit", "kiu", "ko", "koe", "koek", "koeng",
			"koi", "kok", "kong", "ku", "kui", "kuk", "kung", "kut", "kwaa",
			"kwaai", "kwaak", "kwaan", "kwaang", "kwaat", "kwai", "kwan",
			"kwang", "kwik", "kwok", "kwong", "kwu", "kwui", "kwun", "kwut",
			"kyun", "kyut", "laa", "laai", "laak", "laam", "laan", "laang",
			"laap", "laat", "laau", "lai", "lak", "lam", "lan", "lang", "lap",
			"lat", "lau", "le", "lei", "lek", "lem", "leng", "leoi", "leon",
			"leot", "li", "lik", "lim", "lin", "ling", "lip", "lit", "liu",
			"lo", "loe", "loek", "loeng", "loi", "lok", "long", "lou", "luk",
			"lung", "lyun", "lyut", "m", "maa", "maai", "maak", "maan",
			"maang", "maat", "maau", "mai", "mak", "mam", "man", "mang",
			"mat", "mau", "me", "mei", "meng", "mi", "mik", "min", "ming",
			"mit", "miu", "mo", "moi", "mok", "mong", "mou", "mui", "muk",
			"mun", "mung", "mut", "naa", "naai", "naam", "naan", "naang",
			"naap", "naat", "naau", "nai", "nak", "nam", "nan", "nang", "nap",
			"nat", "nau", "ne", "nei", "neng", "neoi", "neot", "ng", "ngaa",
			"ngaai", "ngaak", "ngaam", "ngaan", "ngaang", "ngaap", "ngaat",
			"ngaau", "ngai", "ngak", "ngam", "ngan", "ngang", "ngap", "ngat",
			"ngau", "nge", "ngi", "ngit", "ngo", "ngoi", "ngok", "ngon",
			"ngong", "ngou", "nguk", "ngung", "ni", "nik", "nim", "nin",
			"ning", "nip", "nit", "niu", "no", "noeng", "noi", "nok", "nong",
			"nou", "nuk", "nung", "nyun", "o", "oe", "oi", "ok", "on", "ong",
			"ou", "paa", "paai", "paak", "paan", "paang", "paat", "paau",
			"pai", "pak", "pan", "pang", "pat", "pau", "pe", "pei", "pek",
			"peng", "pik", "pin", "ping", "pit", "piu", "po", "pok", "pong",
			"pou", "pui", "puk", "pun", "pung", "put", "saa", "saai", "saak",
			"saam", "saan", "saang", "saap", "saat", "saau", "sai", "sak",
			"sam", "san", "sang", "sap", "sat", "sau", "se", "sei", "sek",
			"seng", "seoi", "seon", "seot", "si", "sik", "sim", "sin", "sing",
			"sip", "sit", "siu", "so", "soe", "soek", "soeng", "soi", "sok",
			"song", "sou", "suk", "sung", "syu", "syun", "syut", "taa", "taai",
			"taam", "taan", "taang", "taap", "taat", "taau", "tai", "tam",
			"tan", "tang", "tap", "tat", "tau", "tek", "teng", "teoi", "teon",
			"teot", "ti", "tik", "tim", "tin", "ting", "tip", "tit", "tiu",
			"to", "toe", "toi", "tok", "tong", "tou", "tuk", "tung", "tyun",
			"tyut", "uk", "ung", "waa", "waai", "waak", "waan", "waang",
			"waat", "wai", "wak", "wan", "wang", "wat", "wau", "we", "wi",
			"wik", "wing", "wo", "wok", "wong", "wu", "wui", "wun", "wut",
			"zaa", "zaai", "zaak", "zaam", "zaan", "zaang", "zaap", "zaat",
			"zaau", "zai", "zak", "zam", "zan", "zang", "zap", "zat", "zau",
			"ze", "zek", "zeng", "zeoi", "zeon", "zeot", "zi", "zik", "zim",
			"zin", "zing", "zip", "zit", "ziu", "zo", "zoe", "zoek", "zoeng",
			"zoi", "zok", "zong", "zou", "zui", "zuk", "zung", "zyu", "zyun",
			"zyut" };

	/**
	 * The array the constructor iterates and the trie is built from; it is the same array object
	 * as baseSyllables.
	 */
	public static final String[] syllableKeys = baseSyllables;
	/**
	 * Tones per syllable: passed to the base constructor and used as the length of each per-key
	 * array, so tones run from 1 to 6.
	 */
	private static final int maxTone = 6;
	/**
	 * Stays null until the first isValid call fills it; it is not built at class load.
	 */
	private static volatile Collection<JyutpingInitial> initials = null;

	/**
	 * Holds each final's JYUTPING_NUMBERED text, such as "aang", built once on the first
	 * validation.
	 */
	private static volatile Set<String> finals = null;

	/**
	 * Indexed by tone number, so index 3 gives the superscript three; index 0 holds superscript
	 * zero, and the last index matches maxTone.
	 */
	public static final char[] superscriptDigits = { '\u2070', '\u00B9',
			'\u00B2', '\u00B3', '\u2074', '\u2075', '\u2076' };

	/**
	 * Delegates to createKnownSyllable, so a key that fails the spelling check yields null rather
	 * than a syllable. The index goes into the same constructor slot that the table constructor
	 * fills with the tone.
	 */
	@Override
	protected Leaf createSyllable(String key, int index) {
		return createKnownSyllable(key, index);
	}

	@Override
	public boolean isKnown(String key) {
		// Checks spelling only, against initials and finals, not membership in syllableKeys, so a
		// combination absent from the table can still count as known.
		return isValid(key);
	}

	/** @return true iff the specified text is a valid Jyutping syllable */
	public static boolean isValid(String in) {
		// Null is rejected before any lazy set-up runs.
		if (in == null) {
			return false;
		}
		// Double-checked lazy set-up; the fields are volatile, so a set seen by the outer null
		// test is complete, and the inner test under the class lock decides.
		if (initials == null) {
			// Both sets share the class lock, so at most one thread builds each set.
			synchronized (CantoneseSyllableTable.class) {
				if (initials == null) {
					// Holds the enum constants themselves. The later prefix loop romanizes each
					// one again.
					initials = new HashSet<JyutpingInitial>(Arrays.asList(JyutpingInitial
							.values()));
				}
			}
		}
		if (finals == null) {
			synchronized (CantoneseSyllableTable.class) {
				if (finals == null) {
					// finals are looked up by their romanized text
					Set<String> finalTexts = new HashSet<String>();
					// The local set is filled before it is published, so another thread never sees
					// a partly filled finals set.
					for (JyutpingFinal rhyme : JyutpingFinal.values()) {
						finalTexts.add(rhyme
								.romanize(RomanizationScheme.JYUTPING_NUMBERED));
					}
					finals = finalTexts;
				}
			}
		}
		// A bare final is valid on its own, so "aa", "m" and "ng" pass here. Text carrying a tone
		// digit, such as "gwaang3", never matches, because no final contains a digit.
		if (finals.contains(in)) {
			return true;
		}
		// Reached only when the text is not a final. A lone initial such as "b" or "gw" is
		// rejected. "ng" and "m" never reach this check, because they already matched as finals.
		if (initials.contains(in)) {
			return false;
		}
		// Tries every initial as a prefix because initials overlap (g and gw, k and kw, n and ng);
		// any matching split returns true, so iteration order does not matter. Example: "gwaang"
		// fails with "g" because "waang" is not a final, then succeeds with "gw" plus "aang".
		for (JyutpingInitial initial : initials) {
			String initialText = initial
					.romanize(RomanizationScheme.JYUTPING_NUMBERED);
			if (in.startsWith(initialText)) {
				String remainder = in.substring(initialText.length());
				if (finals.contains(remainder)) {
					return true;
				}
			}
		}
		// No split matched. The empty string also ends here, since it is neither a final nor an
		// initial and starts with no initial.
		return false;
	}

	/** Rewrites Jyutping spelling conventions (aa, oe/eo, j, z, c) into an alternative spelling. */
	public static String toPinyin(String input) {
		// Order matters: a final "aa" becomes "a" first, and "^j(?:y)?" must run before "^z"
		// becomes "j", or a new leading j would turn into y. Example: "faa" becomes "fa", "jyut"
		// becomes "yut", "zoeng" becomes "jeung", "cyu" becomes "chyu".
		return input.replaceAll("aa$", "a").replaceAll("oe|eo", "eu")
				.replaceAll("^j(?:y)?", "y").replaceAll("^z", "j")
				.replaceAll("^c", "ch");
	}

	/**
	 * Package-private, so only code in this package can build a table.
	 */
	CantoneseSyllableTable() {
		// The tone count reaches the base class before the maps below are filled.
		super(maxTone);
		// One array per toneless key, slot j-1 holding tone j; sortedSyllables keys each syllable
		// by its own getRawText, kept ordered by the TreeMap.
		syllables = new HashMap<>();
		sortedSyllables = new TreeMap<>();
		for (int i = 0; i < syllableKeys.length; i++) {
			String key = syllableKeys[i];
			CantoneseSyllable[] values = new CantoneseSyllable[maxTone];

			// j runs from 1 through maxTone, so "aa" yields six syllables, tones 1 to 6, stored at
			// values[0] to values[5].
			for (int j = 1; j <= values.length; j++) {
				CantoneseSyllable syllable = new CantoneseSyllable(key, j);
				values[j - 1] = syllable;
				// If two syllables share raw text, the later put replaces the earlier one in the
				// ordered map.
				sortedSyllables.put(syllable.getRawText(), syllable);
			}

			// The map key is the toneless spelling, so lookups in syllables, such as the one in
			// formatPhonetic, take text without a tone.
			syllables.put(key, values);
		}
		// The trie is built from the toneless keys after both maps are filled.
		trie = buildTrie(syllableKeys);
	}

	/**
	 * The enum formatters return lowercase names for any scheme, so the joined text is compared in
	 * Jyutping spelling. A spelling that isValid accepts but the table lacks still yields null:
	 * "b" plus "u" gives "bu", which is not a key, while "gw" plus "aang" gives "gwaang", which
	 * is.
	 */
	@Override
	public String formatPhonetic(InitialFormatter initial,
			RhymeFormatter rhyme, PhoneticType type) {
		final String rval;
		// A null initial stands for a syllable made of the final alone, such as "aa" or "ng".
		if (initial == null) {
			rval = rhyme.formatPhonetic(type);
		} else {
			rval = initial.formatPhonetic(type) + rhyme.formatPhonetic(type);
		}
		// Checks membership among the toneless keys of syllables, not with isValid, so the result
		// is limited to syllableKeys.
		if (!syllables.containsKey(rval)) {
			return null;
		}
		return rval;
	}

	/**
	 * Builds a new CantoneseSyllable on each call instead of returning the object stored by the
	 * constructor.
	 */
	protected CantoneseSyllable createKnownSyllable(final String key, int index) {
		if (!isKnown(key)) {
			return null;
		}
		return new CantoneseSyllable(key, index);
	}

	@Override
	public InitialFormatter[] getInitials() {
		return JyutpingInitial.values();
	}

	@Override
	public RhymeFormatter[] getRhymes() {
		// Same as getInitials: each call gets its own copy of the finals in declaration order.
		return JyutpingFinal.values();
	}

}
