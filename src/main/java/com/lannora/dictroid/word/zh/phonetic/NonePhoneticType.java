/*
 * The NONE phonetic type. Its format, suffix and code are all empty strings, it names itself NONE,
 * has no typeface, and takes its label from the shared "none" string resource.
 */
package com.lannora.dictroid.word.zh.phonetic;

import android.content.Context;
import android.graphics.Typeface;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.lib.common.StringResources;

final class NonePhoneticType implements PhoneticType {

	@Override
	public CharSequence getLabel(Context context) {
		return this.resolveLabel(context);
	}

	@Override
	public String getSuffix() {
		return "";
	}

	@Override
	public String getCode() {
		return "";
	}

	@Override
	public String formatFor(String syllable, ZhLanguage lang) {
		// Ignores the syllable and returns empty text for every input.
		return "";
	}

	public String resolveLabel(Context context) {
		return context.getString(StringResources.none);
	}

	@Override
	public String name() {
		return "NONE";
	}

	@Override
	public Typeface getTypeface(Context context) {
		return null;
	}

}
