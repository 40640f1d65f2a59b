/*
 * Sink that joins rendered leaves with single spaces, with no separator before the first leaf. A
 * null leaf is written as the placeholder, and a null type writes each leaf's raw text instead of
 * a typed rendering.
 */
package com.lannora.dictroid.word.zh.phonetic;

import com.lannora.dictroid.util.AppSettings;

public class PhoneticStringBuilder implements PhoneticSink {

	private final StringBuilder buffer = new StringBuilder();
	protected boolean first = true;
	private boolean stripParens = false;
	private final PhoneticType type;
	private final AppSettings language;

	public PhoneticStringBuilder(PhoneticType type, AppSettings language) {
		// NONE is refused because it would render every leaf as empty text; toTextIn returns ""
		// for NONE before building.
		if (type == PhoneticType.NONE) {
			throw new IllegalArgumentException("illegal phoneticType: " + type);
		}
		this.type = type;
		this.language = language;
	}

	@Override
	public void appendLeaf(Leaf leaf) {
		if (first) {
			first = false;
		} else {
			buffer.append(' ');
		}
		if (leaf == null) {
			leaf = PlaceholderLeaf.of(this.language);
		}
		// With a null type the raw text is used, as toText needs for hashing and equality.
		final String text = type == null ? leaf.getRawText() : leaf
				.render(type);
		buffer.append(text);
	}

	@Override
	public CharSequence build(boolean strip) {
		// Unless the parentheses are stripped, this returns the live buffer, so later appends show
		// through a result the caller keeps.
		return strip(buffer, strip);
	}

	/**
	 * @param text
	 * @return {@code text} with its outer parens stripped when requested and
	 *         allowed
	 */
	private CharSequence strip(CharSequence text, boolean stripOuterParens) {
		if (text == null) {
			return null;
		} else if (stripOuterParens && stripParens && text.length() > 2
				&& text.charAt(0) == '(' && text.charAt(text.length() - 1) == ')') {
			text = text.subSequence(1, text.length() - 1);
		}
		return text;
	}

	@Override
	public String toString() {
		return buffer.toString();
	}
}
