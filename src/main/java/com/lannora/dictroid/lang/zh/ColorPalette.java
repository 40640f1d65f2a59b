package com.lannora.dictroid.lang.zh;

import android.graphics.Color;

import com.lannora.dictroid.util.Strings;

import java.util.Arrays;

/**
 * A list of colors corresponding to each tone in a romanization/phonetics
 */
public class ColorPalette {

    /**
     * Holds 5 or 6 entries, one per tone; the constructor stores the caller's array without
     * copying.
     */
    final int[] colors;

    @Override
    public Object clone() {
        return copy();
    }

    public ColorPalette(int... rawColors) {
        // Only lengths 5 and 6 are accepted, so parse with any other toneCount ends up
        // returning null.
        if (rawColors.length != 5 && rawColors.length != 6)
            throw new IllegalStateException("rawColors is wrong length: " + Arrays
                    .toString(rawColors));
        this.colors = rawColors;
    }

    public ColorPalette copy() {
        // Copies the array, so changing the copy's colors leaves the source palette untouched.
        return new ColorPalette(Arrays.copyOf(colors, colors.length));
    }

    /**
     * @return object representing corresponding colors or null if could not parse
     */
    static ColorPalette parse(String rawColors, int toneCount) {
        ColorPalette result = null;
        if (!Strings.isBlank(rawColors)) {
            if (rawColors.startsWith("#"))
                rawColors = rawColors.substring(1);
            // Expects six hex digits per tone with no separators, e.g. 5 tones need 30 characters
            // after an optional leading '#'.
            if (rawColors.length() == 6 * toneCount) {
                try {
                    int[] colors = new int[toneCount];
                    for (int i = 0; i < colors.length; i++) {
                        // Each six-digit chunk is parsed as #RRGGBB, which gives an opaque color;
                        // a bad digit throws and parse returns null.
                        colors[i] = Color.parseColor("#" + rawColors.substring(i * 6, i * 6 + 6));
                    }
                    result = new ColorPalette(colors);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * @param tone tone 1 is first
     * @return color or DKGRAY if the tone is out of range
     */
    public int getColor(int tone) {
        if (tone < 1 || tone > colors.length) {
            return Color.DKGRAY;
        }
        return colors[tone - 1];
    }

    public String toHex() {
        StringBuilder out = new StringBuilder();
        for (int color : colors) {
            // Drops the alpha byte and writes each color as six uppercase hex digits, which is the
            // same format parse reads back.
            out.append(String.format("%06X", 0xFFFFFF & color));
        }
        return out.toString();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.colors);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ColorPalette)) {
            return false;
        } else {
            return Arrays.equals(this.colors, ((ColorPalette) o).colors);
        }
    }

}
