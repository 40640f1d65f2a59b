/*
 * Holds one hanzi as a simplified and a traditional code point, where a negative value marks a
 * side as absent. Text accessors, appendTo and toString each test that sign and substitute null,
 * the placeholder 0xff1f, or nothing for a missing side. getKind turns the presence and equality
 * of the two sides into a small code. matches drives equals: another CodePointZhHanzi is compared
 * field by field, while other Keyed values are first converted through WordUtils. isIdeographic
 * caches its answer after the first call.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.lang.zh.ChineseTextUtil;
import com.lannora.dictroid.util.Strings;

/**
 * Chinese hanzi pair. Contains simplified and traditional variants. Knows if
 * they are the same.
 */
public class CodePointZhHanzi implements ZhHanziView {
	public int getSimplifiedCodePoint() {
		return simplifiedCodePoint;
	}

	public int getTraditionalCodePoint() {
		return traditionalCodePoint;
	}

	private Boolean cachedIdeographic;

	@Override
	public int getSyllableCount() {
		return 1;
	}

	@Override
	public boolean isIdeographic() {
		// Tests the traditional code point only when the simplified one is absent; the result is
		// stored, so later calls skip ChineseTextUtil.
		if (cachedIdeographic == null)
			cachedIdeographic = ChineseTextUtil.isChineseCodePoint((simplifiedCodePoint < 0)
					? traditionalCodePoint : simplifiedCodePoint);
		return cachedIdeographic;
	}

	/** true if either code point is the ideographic space U+3000 */
	@Override
	public boolean isSpace() {
		return (simplifiedCodePoint == 0x3000)
				|| (traditionalCodePoint == 0x3000);
	}

	@Override
	public int getKind() {
		// Absent simplified gives 2, absent traditional gives 1, equal code points give 3 and
		// differing ones give 7; a negative simplified wins even when traditional is also
		// negative.
		if (simplifiedCodePoint < 0)
			return 2;
		else if (traditionalCodePoint < 0)
			return 1;
		else if (simplifiedCodePoint == traditionalCodePoint)
			return 3;
		else
			return 7;
	}

	@Override
	public boolean acceptHanzi(FirstHanziVisitor visitor) {
		// Offers itself as the only hanzi, at index 0, and passes back the visitor's answer.
		return visitor.store(0, this);
	}

	@Override
	public int getCodePointCount() {
		return 1;
	}

	@Override
	public void appendTo(final StringBuilder simplifiedBuilder,
			final StringBuilder traditionalBuilder) {
		// Either builder may be null to skip that script; an absent side writes the placeholder
		// 0xff1f, so each output keeps one character per hanzi.
		if (simplifiedBuilder != null)
			if (simplifiedCodePoint >= 0)
				simplifiedBuilder.appendCodePoint(simplifiedCodePoint);
			else
				simplifiedBuilder.appendCodePoint(0xff1f);
		if (traditionalBuilder != null)
			if (traditionalCodePoint >= 0)
				traditionalBuilder.appendCodePoint(traditionalCodePoint);
			else
				traditionalBuilder.appendCodePoint(0xff1f);
	}

	@Override
	public String getText() {
		return (simplifiedCodePoint < 0) ? null
				: Strings.codePointToString(simplifiedCodePoint);
	}

	@Override
	public boolean isBlank() {
		// True whenever a traditional code point is present, whatever the simplified side holds.
		return (traditionalCodePoint >= 0);
	}

	@Override
	public String getRawText() {
		return (traditionalCodePoint < 0) ? null
				: Strings.codePointToString(traditionalCodePoint);
	}

	public CodePointZhHanzi(final int simplifiedCodePoint,
			final int traditionalCodePoint) {
		this.simplifiedCodePoint = simplifiedCodePoint;
		this.traditionalCodePoint = traditionalCodePoint;
	}

	@Override
	public int hashCode() {
		// Hashes the simplified code point, falling back to the traditional one and then 0, so two
		// instances that match field by field hash alike.
		return (simplifiedCodePoint >= 0) ? simplifiedCodePoint
				: (traditionalCodePoint >= 0) ? traditionalCodePoint : 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		final ZhHanziView other;
		if (o instanceof CodePointZhHanzi)
			return matches((CodePointZhHanzi) o);
		if (o instanceof Keyed) {
			other = WordUtils.asSyllableCandidate((Keyed) o);
			if (other != null)
				return matches(other);
		}
		return false;
	}

	public boolean matches(final ZhHanziView o) {
		if (o == null)
			return false;
		if (o instanceof CodePointZhHanzi)
			return matches((CodePointZhHanzi) o);
		// Any other view is narrowed to a single code point through WordUtils; if that gives null,
		// the overload below returns false.
		final CodePointZhHanzi s = WordUtils.asSingleCodePointSyllable(o);
		return matches(s);
	}

	public boolean matches(final CodePointZhHanzi o) {
		if (o == null)
			return false;
		final int oS = o.simplifiedCodePoint, oT = o.traditionalCodePoint;
		// A side matches only if it is absent in both or present and equal in both; for example
		// simplified A with no traditional does not match simplified A with traditional B.
		if (simplifiedCodePoint < 0) {
			if (oS >= 0)
				return false;
		} else if ((oS < 0) || (simplifiedCodePoint != oS))
			return false;
		if (traditionalCodePoint < 0) {
			if (oT >= 0)
				return false;
		} else if ((oT < 0) || (traditionalCodePoint != oT))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder();
		// Prints traditional first and adds simplified in brackets only when it is present and
		// different, so traditional B with simplified A gives B[A], while equal sides print once.
		if (traditionalCodePoint >= 0)
			b.appendCodePoint(traditionalCodePoint);
		if ((simplifiedCodePoint >= 0)
				&& (simplifiedCodePoint != traditionalCodePoint))
			b.append('[').appendCodePoint(simplifiedCodePoint).append(']');
		return b.toString();
	}

	/**
	 * A negative value means that variant is absent; the constructor stores any int without
	 * checking it.
	 */
	private final int simplifiedCodePoint, traditionalCodePoint;
}
