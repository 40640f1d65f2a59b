package com.lannora.dictroid.lang.cantonese;

import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Locale;

/**
 * <pre>
 *  aa aai aak aam aan aang aap aat aau ai ak am an ang ap at au
 *     e ei ek em eng eoi eon eot ep eu
 *     i ik im in ing ip it iu
 *     m ng
 *     o oe oek oeng oi ok on ong ot ou
 *     u ui uk un ung ut
 *     yu yun yut
 * </pre>
 */
public enum JyutpingFinal implements RhymeFormatter {
	/**
	 * Order fixes values(), which getRhymes returns and isValid reads, so reordering changes what
	 * callers see.
	 */
	AA, AAI, AAK, AAM, AAN, AANG, AAP, AAT, AAU, AI, AK, AM, AN, ANG, AP, AT, AU,
	E, EI, EK, EM, ENG, EOI, EON, EOT, EP, EU,
	I, IK, IM, IN, ING, IP, IT, IU,
	M, NG,
	O, OE, OEK, OENG, OI, OK, ON, ONG, OT, OU,
	U, UI, UK, UN, UNG, UT,
	YU, YUN, YUT;

	@Override
	public String formatPhonetic(PhoneticType type) {
		// Throws ClassCastException if type is not a RomanizationScheme.
		return romanize((RomanizationScheme) type);
	}

	/**
	 * Every scheme gives the same text, so the scheme argument is ignored; Locale.US keeps
	 * lower-casing independent of the device locale.
	 */
	public String romanize(RomanizationScheme scheme) {
		// all of the scheme romanizations happen to map directly to
		// the lowercase name!
		return name().toLowerCase(Locale.US);
	}

}
