package com.lannora.dictroid.word.zh;

/**
 * A hanzi unit, one or more code points, with simplified and traditional text.
 */
public interface ZhHanziView extends ZhSyllableView {

	boolean isIdeographic();

	boolean isSpace();

	int getCodePointCount();

	void appendTo(StringBuilder simplifiedBuilder,
			StringBuilder traditionalBuilder);

	@Override
	String getText();

	@Override
	String getRawText();

	/** A hanzi that takes no phonetic, such as punctuation or a space. */
	default boolean hasNoPhonetic() {
		return !isIdeographic();
	}

	default boolean isEmpty() {
		return getCodePointCount() == 0;
	}

	/** A stand-in rather than a real hanzi, e.g. a question mark for a missing one. */
	default boolean isPlaceholder() {
		return !isIdeographic();
	}

}
