package com.lannora.lib.common;

/**
 * The attribute arrays of the styleable views, each sorted by attribute id as the resource table
 * sorts them, with the index of each attribute in its array.
 */
public final class StyleableIds {
	/**
	 * Each index constant below must equal its attribute's position in this array, because the
	 * styled attributes come back in array order.
	 */
	public static final int[] ColorBars = { ThemeAttr.bar_thickness, ThemeAttr.bar_length,
			ThemeAttr.bar_pointer_radius, ThemeAttr.bar_pointer_halo_radius };
	public static final int ColorBars_bar_thickness = 0;
	public static final int ColorBars_bar_length = 1;
	public static final int ColorBars_bar_pointer_radius = 2;
	public static final int ColorBars_bar_pointer_halo_radius = 3;

	/**
	 * The framework attribute comes first because its id sorts below the app's own ids.
	 */
	public static final int[] ColorPicker = { android.R.attr.textColorPrimary, ThemeAttr.color_wheel_radius,
			ThemeAttr.color_wheel_thickness, ThemeAttr.color_pointer_radius, ThemeAttr.color_pointer_halo_radius };
	public static final int ColorPicker_android_textColorPrimary = 0;
	public static final int ColorPicker_color_wheel_radius = 1;
	public static final int ColorPicker_color_wheel_thickness = 2;
	public static final int ColorPicker_color_pointer_radius = 3;
	public static final int ColorPicker_color_pointer_halo_radius = 4;

	public static final int[] simple_zh_word = { ThemeAttr.hanziTextSize, ThemeAttr.showBothHanziTypes };
	public static final int simple_zh_word_hanziTextSize = 0;
	public static final int simple_zh_word_showBothHanziTypes = 1;
}
