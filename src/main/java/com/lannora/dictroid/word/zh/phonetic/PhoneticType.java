package com.lannora.dictroid.word.zh.phonetic;

import android.content.Context;
import android.graphics.Typeface;

import com.lannora.dictroid.lang.zh.ZhLanguage;

/**
 * NONE is a shared instance; callers test for it by identity.
 */
public interface PhoneticType {
	static public final PhoneticType NONE = new NonePhoneticType();

	/**
	 * @param context
	 * @return display label of this type
	 */
	public CharSequence getLabel(Context context);
	
	/**
	 * @param syllable
	 * @param lang
	 * @return representation of {@code syllable} in this type
	 * @see #getLabel(Context)
	 */
	public String formatFor(String syllable, ZhLanguage lang);
	
	public String getCode();
	
	public String getSuffix();

	public String name();
	
	public Typeface getTypeface(Context context);

}
