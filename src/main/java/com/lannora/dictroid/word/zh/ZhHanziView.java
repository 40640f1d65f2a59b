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

}
