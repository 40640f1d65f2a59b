/*
 * Defines the Cantonese romanization choices. Each holds a label resource, a short and a long
 * sample spelling of the same syllable, and whether its rendering needs a custom Chinese typeface.
 * formatFor splits whitespace-separated syllable text, asks the language for each token's leaf and
 * renders that leaf in this scheme. Tokens with no leaf keep their input spelling, and blank
 * results are dropped. getLabel runs formatFor on a fixed sample phrase and shows the result
 * beside the scheme's label.
 */
package com.lannora.dictroid.lang.cantonese;

import android.content.Context;
import android.graphics.Typeface;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.CustomFontManager;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;
import com.lannora.dictroid.word.zh.phonetic.PhoneticUtils;
import com.lannora.lib.common.StringResources;

/**
 * Cantonese romanization scheme settings
 */
public enum RomanizationScheme implements PhoneticType {
	/**
	 * Only the marked variants set useTypeface, so getTypeface returns the custom Chinese typeface
	 * for them and null for the numbered ones.
	 */
	JYUTPING_SUPERSCRIPT(StringResources.jyutping, "gwang\u00b3", "gwaang\u00b3", true),
	JYUTPING_NUMBERED(StringResources.jyutping, "gwang3", "gwaang3", false),
	YALE_MARKED(StringResources.yale, "gw\u0101ng", "gw\u0101ang", true),
	YALE_NUMBERED(StringResources.yale, "gwang3", "gwaang3", false);


	/**
	 * All four schemes in declaration order, typed as PhoneticType.
	 */
	public static final PhoneticType[] schemes = {RomanizationScheme.JYUTPING_SUPERSCRIPT, RomanizationScheme.JYUTPING_NUMBERED,
			RomanizationScheme.YALE_MARKED, RomanizationScheme.YALE_NUMBERED};

	private final int labelResId;
	private final String shortSample;
	private final String longSample;
	private final boolean useTypeface;

	private RomanizationScheme(int labelResId, String shortSample, String longSample, boolean useTypeface) {
		this.labelResId = labelResId;
		this.shortSample = shortSample;
		this.longSample = longSample;
		this.useTypeface = useTypeface;
	}

	@Override
	public CharSequence getLabel(Context context) {
		final Typeface typeface = getTypeface(context);
		// The sample phrase is rendered in this scheme and appended to the label text with this
		// scheme's typeface, which is null for the numbered schemes.
		return PhoneticUtils.appendWithFont(context.getText(labelResId), formatFor("jyut6 jyu5", CantoneseLanguage.getInstance()), typeface);
	}

	@Override
	public String formatFor(String cccText, ZhLanguage language) {
		if (Strings.isBlank(cccText)) {
			return "";
		}
		if (this == RomanizationScheme.NONE) {
			return "";
		}
		// A run of whitespace counts as one separator, so "jyut6  jyu5" gives two tokens.
		String[] tones = cccText.trim().split("\\s+");
		StringBuilder sb = new StringBuilder();
		for (String tone : tones) {
			final Leaf leaf = language.findSyllable(tone);
			if (leaf != null) {
				// A token with no leaf keeps its input spelling.
				tone = leaf.render(this);
			}
			if (Strings.isBlank(tone)) {
				continue;
			}
			// A space goes only between kept tokens, so the result has no leading or trailing
			// space.
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(tone);
		}
		return sb.toString();
	}

	@Override
	public String getCode() {
		// The long sample doubles as the scheme's code.
		return longSample;
	}

	@Override
	public String getSuffix() {
		return shortSample;
	}

	@Override
	public Typeface getTypeface(Context context) {
		return (useTypeface ? CustomFontManager.getChineseTypeface(context) : null);
	}
}
