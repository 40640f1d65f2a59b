/*
 * Represents one Cantonese syllable, a Jyutping base plus a tone number, and renders it as
 * numbered or superscript Jyutping, or as numbered or tone-marked Yale, as the caller asks. The
 * other spellings are built lazily from base through the syllable table's toneless conversion and
 * kept in fields after first use. Tone-marked Yale comes from applyTone, which marks the first
 * vowel run or falls back to fixed forms for syllables without vowels.
 */
package com.lannora.dictroid.lang.cantonese;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.LogCategory;
import com.lannora.dictroid.word.zh.phonetic.NumberedSyllableBase;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contains both numbered Jyutping and Yale number (same numbers), normal Yale,
 * and superscripted Jyutping
 */
public class CantoneseSyllable extends NumberedSyllableBase {

	/**
	 * Indexed by tone number, with slot 0 unused; getToneSuffix returns entries 1 to 6 as whole
	 * spellings for the vowel-less syllables ng and hng.
	 */
	private static final String[] toneMarks = new String[] { null, "ng1",
			"ńg", "ng", "ǹgh", "ńgh", "ngh" };

	/**
	 * Only the first vowel run is used, as the place for the tone mark and the added h.
	 */
	private static final Pattern vowelPattern = Pattern.compile("[aeiou]+");

	/**
	 * Caches that stay null until the matching getter first runs.
	 */
	private String toneless, yaleNumbered, yaleMarked, jyutpingSuperscript;

	CantoneseSyllable(String base, int tone) {
		super(base, tone, AppSettings.YUE);
	}

	private String getToneless() {
		if (toneless == null)
			toneless = CantoneseSyllableTable.toPinyin(base);
		return toneless;
	}

	public String getYaleNumbered() {
		if (yaleNumbered == null)
			yaleNumbered = getToneless() + tone;
		return yaleNumbered;
	}

	public String getYaleMarked() {
		if (yaleMarked == null)
			yaleMarked = applyTone(getToneless(), tone);
		return yaleMarked;
	}

	public String getJyutpingSuperscript() {
		if (jyutpingSuperscript == null)
			jyutpingSuperscript = base
					+ CantoneseSyllableTable.superscriptDigits[tone];
		return jyutpingSuperscript;
	}

	@Override
	public String render(PhoneticType phoneticType) {
		final String out;
		// NONE gives an empty string; null or a type that is not a RomanizationScheme falls back
		// to the raw phonetic, which numbered Jyutping also shows.
		if (phoneticType == PhoneticType.NONE)
			out = "";
		else if (phoneticType == null
				|| !(phoneticType instanceof RomanizationScheme))
			out = rawPhonetic;
		else {
			switch ((RomanizationScheme) phoneticType) {
			case JYUTPING_NUMBERED:
				out = rawPhonetic;
				break;
			case JYUTPING_SUPERSCRIPT:
				out = getJyutpingSuperscript();
				break;
			case YALE_NUMBERED:
				out = getYaleNumbered();
				break;
			case YALE_MARKED:
				out = getYaleMarked();
				break;
			// Reached only by a RomanizationScheme constant that has no case above.
			default:
				throw new IllegalArgumentException("Unexpected phoneticType: "
						+ phoneticType);
			}
		}
		return out;
	}

	@Override
	public String getTextFor(PhoneticType schemeGroup) {
		// Yale schemes get the toneless Yale letters, and every other scheme gets the Jyutping
		// base.
		return (schemeGroup == RomanizationScheme.YALE_MARKED || schemeGroup == RomanizationScheme.YALE_NUMBERED) ? getToneless()
				: base;
	}

	private static String getToneSuffix(int toneNum) {
		// Any tone outside 1 to 6 yields ng followed by the digit.
		if (toneNum >= 1 && toneNum <= 6)
			return toneMarks[toneNum];
		else
			return "ng" + toneNum;
	}

	private static String applyTone(final String yaleToneless, int toneNum) {
		if (yaleToneless == null)
			throw new NullPointerException("yaleToneless null");
		else if (toneNum < 1 || toneNum > 6)
			throw new IllegalArgumentException("invalid toneNum: " + toneNum);
		final Matcher matcher = vowelPattern.matcher(yaleToneless);
		final String out;
		if (matcher.find()) {
			StringBuilder buf = new StringBuilder();
			// Tones 3 and 6 leave the vowels unmarked, and tone 5 borrows tone 2's mark. For
			// example, maan with tone 5 has the vowel run aa: the first a gets the tone-2 mark
			// from the character helper, the second a is kept, h is added, and the run goes back
			// in place, giving m, marked a, a, h, n.
			if (toneNum > 0 && toneNum != 3 && toneNum < 6)
				buf.append(CantoneseLanguage.applyTone(matcher.group()
						.charAt(0), toneNum != 5 ? toneNum : 2))
						.append(matcher.group().substring(1));
			else
				buf.append(matcher.group());
			// Tones 4, 5 and 6 add h right after the vowel run.
			if (toneNum > 3)
				buf.append('h');
			// If the syllable is all vowels, the built run is the result; otherwise only the first
			// vowel run is replaced, which keeps the consonants around it.
			if (matcher.group().length() == yaleToneless.length())
				out = buf.toString();
			else {
				StringBuffer sb = new StringBuffer();
				matcher.appendReplacement(sb, buf.toString());
				matcher.appendTail(sb);
				out = sb.toString();
			}
		} else {
			// Without vowels, hng and ng take spellings from getToneSuffix, and m takes fixed
			// forms for tones 2, 4, 5 and 6. hm, m with tone 1 or 3, and anything else are logged
			// as a display issue and shown as letters plus the digit.
			if (!"hm".equals(yaleToneless)) {
				if ("hng".equals(yaleToneless))
					return "h" + getToneSuffix(toneNum);
				else if ("m".equals(yaleToneless)) {
					if (toneNum == 2)
						return "\u1e3f";
					else if (toneNum == 4)
						return "\u1e41h";
					else if (toneNum == 5)
						return "\u1e3fh";
					else if (toneNum == 6)
						return yaleToneless + "h";
				} else if ("ng".equals(yaleToneless)) {
					return getToneSuffix(toneNum);
				}
			}
			AnalyticsReporter.logIssue(LogCategory.FONT,
					"yaleMarkedDisplayProblem",
					yaleToneless + toneNum, null);
			out = yaleToneless + toneNum;
		}
		return out;
	}
}
