/*
 * Mandarin variant of SoundboxApp that serves example words grouped by tone pair and sandhi kind.
 * Two maps are built lazily from raw resources under the instance lock: sandhiByText from the tone
 * sandhi file, and pairsByTones from the bigrams file. The pairs load calls getSandhiFor for each
 * line, so it depends on the sandhi map. getWordsFor and getPairs trigger loading on first use and
 * then read the published map.
 */
package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.lang.Language;
import com.lannora.dictroid.lang.mandarin.MandarinLanguage;
import com.lannora.dictroid.lang.mandarin.MandarinLanguages;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZhSoundboxApplication extends SoundboxApp {
	private static final String TAG = ZhSoundboxApplication.class.getSimpleName();

	@Override
	public ZhLanguage getLangVariant() {
		return getMandarinLanguage();
	}

	@Override
	protected Language getLanguage() {
		return MandarinLanguages.getLanguage();
	}

	/**
	 * Keyed by tone digits such as "23", or by a sandhi key, then by sandhi kind in
	 * first-insertion order, holding the bigram lines.
	 */
	private volatile Map<String, Map<SyllableToneKey, List<String>>> pairsByTones = null;

	public List<String> getWordsFor(final SyllableToneKey toneVariation) {
		loadPairsIfNeeded();
		return toneVariation.getWords(pairsByTones);
	}

	private volatile Map<String, SyllableToneKey> sandhiByText = null;

	/**
	 * An exact match in the sandhi map wins. Otherwise a text that ends in 3 and has an earlier 3
	 * counts as two third tones. For example, "ni3hao3" has its first 3 at index 2, before the
	 * last index 6, so it gives TWO_THIRD_TONES. "ma3" has its only 3 at the last index, so it
	 * gives DEFAULT.
	 */
	public SyllableToneKey getSandhiFor(final String text) {
		loadSandhiIfNeeded();
		SyllableToneKey result = sandhiByText.get(text);
		if (result == null) {
			if (text.endsWith("3") && text.indexOf('3') < text.length() - 1) {
				result = SyllableToneKey.TWO_THIRD_TONES;
			} else {
				result = SyllableToneKey.DEFAULT;
			}
		}
		return result;
	}

	/**
	 * Lazily loads {@link #sandhiByText} from the tone sandhi resource.
	 */
	private void loadSandhiIfNeeded() {
		// Double-checked lazy load. The map is filled before it is published, so no thread sees
		// it partly filled.
		if (sandhiByText == null) {
			synchronized (this) {
				if (sandhiByText == null) {
					final Map<String, SyllableToneKey> sandhi = new HashMap<String, SyllableToneKey>();
					final List<String> lines = FileUtils.readLinesFromRawResource(R.raw.tone_sandhi, getResources());
					for (final String line : lines) {
						// A line needs exactly four tab-separated fields. Only the third is used,
						// as the key.
						final String[] parts = line.split("\t");
						if (parts.length != 4) {
							FileLogger.warn(TAG, "Unexpected line in tone sandhi: " + line);
							continue;
						}
						final String text = parts[2];
						SyllableToneKey tones = null;

						// Texts starting with yi1 are split by whether they end in 4, and bu4
						// texts map to BU4_PLUS_4TH_TONE. Any other text throws before
						// sandhiByText is assigned, so the map stays null and the next call tries
						// the load again.
						if (text.startsWith("yi1")) {
							tones = text.endsWith("4") ? SyllableToneKey.YI1_PLUS_4TH_TONE
									: SyllableToneKey.YI1_PLUS_OTHER_TONE;
						} else if (text.startsWith("bu4")) {
							tones = SyllableToneKey.BU4_PLUS_4TH_TONE;
						} else {
							throw new IllegalStateException("Unexpected predefined tone sandi: " + text);
						}
						sandhi.put(text, tones);
					}
					sandhiByText = sandhi;
				}
			}
		}
	}

	/**
	 * Creates the inner map and the word list the first time a key is seen, so later calls append
	 * to the same list.
	 */
	private static void addToMap(String toneDigits, SyllableToneKey sandhiType, String word,
			Map<String, Map<SyllableToneKey, List<String>>> toneMap) {
		Map<SyllableToneKey, List<String>> innerMap = toneMap.get(toneDigits);
		if (innerMap == null) {
			innerMap = new LinkedHashMap<SyllableToneKey, List<String>>();
			toneMap.put(toneDigits, innerMap);
		}
		List<String> words = innerMap.get(sandhiType);
		if (words == null) {
			words = new ArrayList<String>();
			innerMap.put(sandhiType, words);
		}
		words.add(word);
	}

	/**
	 * Lazily loads {@link #pairsByTones} from the bigrams resource.
	 */
	private void loadPairsIfNeeded() {
		if (pairsByTones == null) {
			synchronized (this) {
				if (pairsByTones == null) {
					FileLogger.debug(TAG, "Reading tone pairs...");

					// The TreeMap keeps the tone keys sorted.
					final Map<String, Map<SyllableToneKey, List<String>>> pairs = new TreeMap<String, Map<SyllableToneKey, List<String>>>();
					int count = 0;
					final List<String> lines = FileUtils.readLinesFromRawResource(R.raw.bigrams, getResources());
					for (final String line : lines) {
						// Stripping every non-digit leaves the tone digits, so "ni3hao3" becomes
						// "33". Lines that do not yield exactly two digits are skipped.
						String toneNumbers = line.replaceAll("\\D", "");
						if (toneNumbers.length() != 2) {
							FileLogger.warn(TAG, "Unexpected line format: " + line);
							continue;
						}
						// getSandhiFor takes the same lock. Java monitors are reentrant, so this
						// nested call does not block.
						SyllableToneKey predefinedTones = getSandhiFor(line);
						addToMap(toneNumbers, predefinedTones, line, pairs);
						// When the sandhi kind supplies a second key, the line is also filed under
						// that key, so it appears under both.
						String pair = predefinedTones.getSandhiKey(toneNumbers);
						if (pair != null) {
							addToMap(pair, predefinedTones, line, pairs);
						}
						count++;
					}

					FileLogger.debug(TAG, "...finished reading tone pairs: " + count);
					// Published only once filled.
					pairsByTones = pairs;
				}
			}
		}
	}

	public Map<SyllableToneKey, List<String>> getPairs(int firstSyllableTone, int secondSyllableTone) {
		loadPairsIfNeeded();
		// The two tones are joined into the key, so 2 and 3 give "23". A pair with no entry gives
		// an empty, immutable map rather than null.
		String key = String.valueOf(firstSyllableTone) + String.valueOf(secondSyllableTone);
		final Map<SyllableToneKey, List<String>> pairsMap = pairsByTones.get(key);
		return pairsMap == null ? Collections.<SyllableToneKey, List<String>>emptyMap() : pairsMap;
	}

	public MandarinLanguage getMandarinLanguage() {
		return MandarinLanguage.getInstance();
	}
}
