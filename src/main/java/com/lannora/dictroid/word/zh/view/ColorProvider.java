package com.lannora.dictroid.word.zh.view;

interface ColorProvider {
	/**
	 * Sizes the renderer for the given width and returns the resulting height.
	 */
	public int sizeFor(int input);
}
