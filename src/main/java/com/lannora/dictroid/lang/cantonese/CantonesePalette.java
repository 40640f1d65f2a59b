/*
 * Colour provider with a single constant whose six ARGB colours are returned as the array passed
 * to its constructor.
 */
package com.lannora.dictroid.lang.cantonese;

import com.lannora.dictroid.lang.zh.ColorProvider;

enum CantonesePalette implements ColorProvider {
	HANPING(0xFF42A5F5, 0xFF4CAF50,
			0xFF9C27B0, 0xFFD32F2F,
			0xFF795548, 0xFFF57C00);

	final private int colors[];

	private CantonesePalette(int... colors) {
		this.colors = colors;
	}

	@Override
	public int[] getColors() {
		return colors;
	}
}
