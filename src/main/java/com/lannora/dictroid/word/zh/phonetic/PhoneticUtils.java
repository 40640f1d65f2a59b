/*
 * Static helpers shared by the phonetic types. They convert between simple, complex and wrapped
 * phonetics, measure length bounds, render text, compare for equality, shape leaf lists into
 * sequences, and handle small string and span tasks. Conversions dispatch in the order
 * LeafSequence, ComplexPhonetic, WrappedPhonetic, unwrapping wrappers recursively and throwing for
 * anything else. Hashing and equality in the phonetic classes rest on toText, which renders with a
 * null type so leaf lists come out as raw text.
 */
package com.lannora.dictroid.word.zh.phonetic;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneticUtils {

	@SuppressWarnings("unused")
	private static final String TAG = PhoneticUtils.class.getSimpleName();

	private static final int[] EMPTY_INTS = new int[0];

	/**
	 * Matches one whitespace-separated token. Groups 1 and 2 hold the text before a final digit
	 * and that digit; otherwise group 3 holds the whole token. For example, "ma3 " gives groups ma
	 * and 3, and "ma" gives group 3 ma.
	 */
	public static final Pattern SPLIT_PATTERN = Pattern
			.compile("(?:(\\S+)(\\d)|(\\S+))(?:\\s+|$)");

	/**
	 * A run of ASCII letters directly followed by a digit.
	 */
	private static final Pattern LETTERS_BEFORE_TONE_PATTERN = Pattern
			.compile("([a-zA-Z]+)\\d");

	private PhoneticUtils() {
		throw new IllegalStateException("This class should not be instantiated");
	}

	/**
	 * Returns null for null or empty input and the sequence itself when it is already a leaf.
	 * Otherwise it returns the first leaf, captured by LeafCapture, which halts after one visit.
	 */
	public static Leaf toLeaf(LeafSequence seq) {
		if (seq == null || seq.isEmpty()) {
			return null;
		}
		if (seq instanceof Leaf) {
			return (Leaf) seq;
		}
		final AtomicReference<Leaf> holder = new AtomicReference<Leaf>();
		seq.testLeaves(new LeafCapture(holder));
		return holder.get();
	}

	/**
	 * @param seq
	 * @return list of {@link Leaf}s represented by {@code seq} or {@code null}
	 *         if {@code seq} is {@code null}. Empty list means {@code seq} is
	 *         empty
	 */
	public static List<Leaf> toLeafList(LeafSequence seq) {
		if (seq == null) {
			return null;
		} else if (seq.isEmpty()) {
			return Collections.<Leaf> emptyList();
		}
		List<Leaf> list = new ArrayList<Leaf>();
		seq.testLeaves(new LeafCollector(list));
		return list;
	}

	/**
	 * Null passes through. Simple sequences are returned as they are, complex ones are flattened
	 * by simplify, and wrappers are unwrapped until one of those applies. A type that is both a
	 * LeafSequence and complex counts as simple because of the check order.
	 */
	public static LeafSequence toSimple(Phonetic phonetic) {
		if (phonetic == null) {
			return null;
		} else if (phonetic instanceof LeafSequence) {
			return (LeafSequence) phonetic;
		} else if (phonetic instanceof ComplexPhonetic) {
			return ((ComplexPhonetic) phonetic).simplify();
		} else if (phonetic instanceof WrappedPhonetic) {
			return toSimple(((WrappedPhonetic) phonetic).unwrap());
		} else {
			throw new IllegalArgumentException("phonetic is of unknown type: "
					+ phonetic);
		}
	}

	/**
	 * Mirrors toSimple, but a simple sequence is an error here (IllegalStateException), separate
	 * from the IllegalArgumentException thrown for an unknown type.
	 */
	public static ComplexPhonetic toComplex(Phonetic phonetic) {
		if (phonetic == null) {
			return null;
		} else if (phonetic instanceof LeafSequence) {
			throw new IllegalStateException(
					"Tried to create a complex phonetic from a simple phonetic: "
							+ phonetic);
		} else if (phonetic instanceof ComplexPhonetic) {
			return (ComplexPhonetic) phonetic;
		} else if (phonetic instanceof WrappedPhonetic) {
			return toComplex(((WrappedPhonetic) phonetic).unwrap());
		} else {
			throw new IllegalArgumentException("phonetic is of unknown type: "
					+ phonetic);
		}
	}

	/**
	 * For a simple sequence both bounds equal its leaf count. A null argument matches no
	 * instanceof test and reaches the throwing branch.
	 */
	public static int minLength(Phonetic phonetic) {
		if (phonetic instanceof LeafSequence) {
			return ((LeafSequence) phonetic).getCount();
		} else if (phonetic instanceof ComplexPhonetic) {
			return ((ComplexPhonetic) phonetic).getMinLength();
		} else if (phonetic instanceof WrappedPhonetic) {
			return minLength(((WrappedPhonetic) phonetic).unwrap());
		} else {
			throw new IllegalArgumentException("phonetic is of unknown type: "
					+ phonetic);
		}
	}

	public static int maxLength(Phonetic phonetic) {
		if (phonetic instanceof LeafSequence) {
			return ((LeafSequence) phonetic).getCount();
		} else if (phonetic instanceof ComplexPhonetic) {
			return ((ComplexPhonetic) phonetic).getMaxLength();
		} else if (phonetic instanceof WrappedPhonetic) {
			return maxLength(((WrappedPhonetic) phonetic).unwrap());
		} else {
			throw new IllegalArgumentException("phonetic is of unknown type: "
					+ phonetic);
		}
	}

	public static String toText(Phonetic phonetic) {
		return toTextIn(phonetic, null);
	}

	/**
	 * @param phonetic
	 * @param type
	 * @return string-representation in {@code type} of {@code phonetic}, or {@code null} if phonetic is {@code null}.
	 *         "" if phonetic is empty or {@code type} is {@link PhoneticType#NONE}.
	 * @see PhoneticSink#build(boolean)
	 * @see #toDisplayString(Phonetic)
	 */
	public static String toTextIn(Phonetic phonetic, PhoneticType type) {
		if (phonetic == null) {
			return null;
		} else if (phonetic.isEmpty() || type == PhoneticType.NONE) {
			return "";
		}
		// Renderable phonetics render themselves in one call; others are walked leaf by leaf into
		// a space-joined string.
		if (phonetic instanceof Renderable) {
			return ((Renderable) phonetic).render(type);
		}
		PhoneticStringBuilder sb = new PhoneticStringBuilder(type,
				phonetic.getLanguage());
		phonetic.accept(sb);
		return sb.toString();
	}

	/**
	 * @param simple
	 * @param phonetic
	 * @return whether two possibly-null simple phonetics are equal
	 */
	public static boolean sameSimple(LeafSequence simple, Phonetic phonetic) {
		// The checks run in order from cheapest: identity, then nulls, then emptiness, then
		// wrappers, then simplicity, then leaf count, and finally text.
		if (simple == phonetic) {
			return true;
		} else if (simple == null || phonetic == null) {
			return false;
		} else if (simple.isEmpty() != phonetic.isEmpty()) {
			return false;
		} else if (phonetic instanceof WrappedPhonetic) {
			return PhoneticUtils.sameSimple(simple,
					((WrappedPhonetic) phonetic).unwrap());
		} else if (!phonetic.isSimple()) {
			return false;
		}
		LeafSequence simple2 = PhoneticUtils.toSimple(phonetic);
		// The counts must match as well as the text, so a single leaf whose raw text reads like
		// two leaves joined by a space is still unequal to those two leaves.
		if (simple.getCount() != simple2.getCount()) {
			return false;
		}
		return AndroidUtils
				.objectsEqual(PhoneticUtils.toText(simple),
						PhoneticUtils.toText(simple2));
	}

	public static boolean sameComplex(ComplexPhonetic phonetic1,
			Phonetic phonetic2) {
		if (phonetic1 == phonetic2) {
			return true;
		} else if (phonetic1 == null || phonetic2 == null) {
			return false;
		} else if (phonetic1.isEmpty() != phonetic2.isEmpty()) {
			return false;
		} else if (phonetic1.isSimple()) {
			if (!phonetic2.isSimple()) {
				return false;
			}
			return PhoneticUtils.sameSimple(
					PhoneticUtils.toSimple(phonetic1), phonetic2);
		} else if (phonetic2.isSimple()) {
			return false;
		}
		// Both sides are non-simple here, so equality needs matching minimum and maximum lengths
		// and matching raw text.
		ComplexPhonetic complex2 = PhoneticUtils.toComplex(phonetic2);
		return phonetic1.getMinLength() == complex2.getMinLength()
				&& phonetic1.getMaxLength() == complex2.getMaxLength()
				&& AndroidUtils.objectsEqual(PhoneticUtils.toText(phonetic1),
						PhoneticUtils.toText(complex2));
	}

	/**
	 * @param phonetic
	 * @return "{@code <empty phonetic>}" if {@code phonetic} is empty,
	 *         {@code null} if {@code phonetic} is {@code null}, or
	 *         {@link #toText(Phonetic)} otherwise.
	 * @see #toText(Phonetic)
	 */
	public static String toDisplayString(Phonetic phonetic) {
		return phonetic == null ? null
				: phonetic.isEmpty() ? EmptyPhonetic.of(
						phonetic.getLanguage()).toString()
						: toText(phonetic);
	}

	/**
	 * Chooses the result by size. No leaves gives the shared empty phonetic, one leaf is returned
	 * as itself, and more are copied into a LeafList. A list made only of placeholders gives null:
	 * [placeholder] yields null, while [placeholder, hao3] yields a two-leaf list that keeps the
	 * placeholder.
	 */
	public static LeafSequence fromLeaves(List<Leaf> leaves,
			AppSettings language) {
		if (leaves.isEmpty()) {
			return EmptyPhonetic.of(language);
		} else if (leaves.size() == 1) {
			LeafSequence result = leaves.get(0);
			return result instanceof PlaceholderLeaf ? null : result;
		}
		return hasRealLeaf(leaves) ? new LeafList(new ArrayList<Leaf>(leaves),
				language) : null;
	}

	private static boolean hasRealLeaf(List<Leaf> leaves) {
		for (Leaf l : leaves) {
			if (!(l instanceof PlaceholderLeaf)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the letters before the first letters-then-digit match, or null when there is none.
	 * For example, "ni3hao3" gives "ni" and "5" gives null.
	 */
	public static String stripTone(String syllable) {
		Matcher stripTone = PhoneticUtils.LETTERS_BEFORE_TONE_PATTERN
				.matcher(syllable);
		return !stripTone.find() ? null : stripTone.group(1);
	}

	/**
	 * Builds "prefix (suffix)" with the typeface span on the suffix only. Prefix "ma" with suffix
	 * "ma1" yields "ma (ma1)" with the span over characters 4 to 7; a null font leaves the text
	 * unstyled.
	 */
	public static CharSequence appendWithFont(CharSequence prefix,
			String suffix, Typeface font) {
		SpannableStringBuilder text = new SpannableStringBuilder(prefix);
		text.append(" (");
		int start = text.length();
		text.append(suffix);
		if (font != null) {
			text.setSpan(new CustomTypefaceSpan(font), start, text.length(), 0);
		}
		text.append(")");
		return text;
	}

}
