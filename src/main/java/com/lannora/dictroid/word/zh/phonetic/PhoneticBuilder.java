/*
 * Combines phonetics into one. A null input becomes a placeholder leaf and empty inputs are
 * dropped. build then yields the shared empty phonetic when nothing is left, a flattened leaf
 * sequence when every part is simple, or otherwise a CompoundPhonetic with summed length bounds.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class PhoneticBuilder {

	@SuppressWarnings("unused")
	static final String TAG = PhoneticBuilder.class.getSimpleName();
	private final List<Phonetic> phonetics = new ArrayList<Phonetic>();
	private final AppSettings language;

	public PhoneticBuilder(AppSettings language) {
		this.language = language;
	}

	public void add(Phonetic phonetic) {
		if (phonetic == null) {
			this.phonetics.add(PlaceholderLeaf.of(this.language));
		} else if(!phonetic.isEmpty()){
			this.phonetics.add(phonetic);
		}
	}

	private boolean allSimple() {
		for (Phonetic phonetic : phonetics) {
			if (!phonetic.isSimple()) {
				return false;
			}
		}
		return true;
	}

	private LeafSequence buildSimple() {
		PhoneticAccumulator accumulator = new PhoneticAccumulator(language);
		for (Phonetic phonetic : phonetics) {
			accumulator.addAll(PhoneticUtils.toSimple(phonetic));
		}
		return accumulator.build();
	}

	public Phonetic build() {
		if (phonetics.isEmpty()) {
			return EmptyPhonetic.of(language);
		} else if (allSimple()) {
			return buildSimple();
		}
		// The bounds add up part by part: a two-leaf list plus a complex part ranging from 1 to 3
		// gives min 3 and max 5.
		int min = 0;
		int max = 0;
		for (Phonetic phonetic : phonetics) {
			min += PhoneticUtils.minLength(phonetic);
			max += PhoneticUtils.maxLength(phonetic);
		}
		// Copying the list keeps later add calls from changing a compound already built.
		return new CompoundPhonetic(new ArrayList<Phonetic>(phonetics), min,
				max);
	}
}
