/*
 * Defines Cantonese as a ZhLanguage subclass with one shared instance, built with the YUE setting,
 * the romanization schemes, the palette constants and a CantoneseSyllableTable. getInstance
 * creates the table and the instance once, under a class lock. Callers then use that instance to
 * turn a stored phonetic-type name back into a scheme, pick simplified or traditional script from
 * the phone network's country, and fetch a sample word, the syllable table, the dictionary app and
 * the language code.
 */
package com.lannora.dictroid.lang.cantonese;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.lannora.dictroid.lang.zh.CharTrie;
import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.lang.zh.ChineseTextUtil;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.ZhWord;
import com.lannora.dictroid.word.zh.phonetic.Marker;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CantoneseLanguage extends ZhLanguage {

	private static final String TAG = CantoneseLanguage.class.getSimpleName();

	public static String nameTraditional = "粵語", nameSimplified = "粤语";

	private static volatile CantoneseLanguage instance = null;

	private static Map syllableCache = null;

	private static Map phoneticCache = null;

	private static CharTrie romanizer = null;

	private static Map romanCache = null;

	/* letters of a syllable that is followed by a single tone digit */
	private static final Pattern numberedSyllablePattern = Pattern
			.compile("(?<=^| )[a-z]+(?=\\d( |$))");

	/**
	 * Each language object owns one holder that points back at it.
	 */
	private final Marker holder = new CantoneseLanguageHolder(this);

	private CantoneseLanguage(CantoneseSyllableTable syllableTable) {
		// Hands the superclass the YUE setting, every RomanizationScheme, the value 6, all palette
		// constants and the syllable table that getInstance built.
		super(AppSettings.YUE, RomanizationScheme.schemes, 6,
				CantonesePalette.values(), syllableTable);
	}

	@Override
	public ZhWord getDictionary() {
		// Sample word with six characters in each script and six numbered Jyutping syllables, one
		// per character.
		return createWord("花好月圓晚上", "花好月圆晚上",
				"faa1 hou2 jyut3 jyun4 maan5 soeng6");
	}

	/**
	 * Double-checked lazy init; instance is volatile, so no thread sees it partly built, and the
	 * inner null test under the class lock keeps two threads from each building an instance.
	 */
	public static CantoneseLanguage getInstance() {
		if (instance == null) {
			synchronized (CantoneseLanguage.class) {
				if (instance == null) {
					// The table is built only inside the locked null test, so it is created once
					// along with the instance.
					CantoneseSyllableTable syllableTable = new CantoneseSyllableTable();
					instance = new CantoneseLanguage(syllableTable);
				}
			}
		}
		return instance;
	}

	@Override
	public PhoneticType getPhoneticType(String phoneticStr) {
		PhoneticType phoneticType = null;
		if (phoneticStr != null) {
			// NONE is matched by name first; any other name is looked up among the
			// RomanizationScheme constants.
			if (PhoneticType.NONE.name().equals(phoneticStr))
				phoneticType = PhoneticType.NONE;
			else {
				try {
					phoneticType = RomanizationScheme.valueOf(phoneticStr);
				} catch (Exception e) {
					// A name that does not parse is logged, and the method returns null, as it
					// does for null input.
					FileLogger.error(TAG, "Unable to parse phonetic type: "
							+ phoneticStr);
				}
			}
		}
		return phoneticType;
	}

	private static final Map syncCache = Collections
			.synchronizedMap(new HashMap());

	private static final Pattern pairPattern = Pattern.compile(
			"(?:,^)([a-z])[0-6]\\,([a-z])[0-6]", Pattern.CASE_INSENSITIVE);

	@Override
	public HanziType createPrefs(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// With no TelephonyManager the country code is null, and ChineseTextUtil alone decides
		// what that means.
		String iso = telMgr != null ? telMgr.getNetworkCountryIso() : null;
		// Simplified script for regions ChineseTextUtil counts as simplified, traditional for all
		// others.
		return ChineseTextUtil.isSimplifiedRegion(iso) ? HanziType.SIMP
				: HanziType.TRAD;
	}

	@Override
	public SyllableTable getSyllableTable() {
		return syllableTable;
	}

	@Override
	protected DictApp findApp(PackageManager pm) {
		// The package manager is not consulted; the same dictionary app is always returned.
		return DictApp.HANPING_CANTODICT_PRO;

	}

	@Override
	public String getLanguageCode() {
		return "shiyun";
	}
}
