/*
 * Contract for text that can be blank and offers both a display form and a raw form.
 */
package com.lannora.dictroid.word.zh;

public interface Displayable {
	public boolean isBlank();

	/**
	 * @see #getRawText()
	 */
	public abstract String getText();

	/**
	 * @see #getText()
	 */
	public abstract String getRawText();
}
