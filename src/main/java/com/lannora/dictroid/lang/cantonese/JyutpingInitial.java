package com.lannora.dictroid.lang.cantonese;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Locale;

public enum JyutpingInitial implements InitialFormatter {

	/**
	 * Two-letter initials GW, KW and NG sit beside G, K and N; isValid tries all of them, so both
	 * prefixes are checked.
	 */
	B, C, D, F, G, GW, H, J, K, KW, L, M, N, NG, P, S, T, W, Z;

	@Override
	public String formatPhonetic(PhoneticType type) {
		return romanize((RomanizationScheme) type);
	}

	/**
	 * Same text for every scheme; Locale.US keeps "I"-style case mapping fixed regardless of
	 * device locale.
	 */
	public String romanize(RomanizationScheme scheme) {
		// all of the scheme romanizations happen to map directly to
		// the lowercase name!
		return name().toLowerCase(Locale.US);
	}

}
