/*
 * Named palettes of ARGB colors, five per scheme in tone order with the neutral tone last. The
 * Mandarin language receives all of them as its available schemes.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.zh.ColorProvider;

enum ToneColorScheme implements ColorProvider {
    HANPING(0xff42a5f5, 0xff4caf50, 0xfff57c00, 0xffd32f2f, 0xff9e9e9e),
    DUMMITT(0xffd32f2f, 0xfff57c00, 0xff4caf50, 0xff42a5f5, 0xff9e9e9e),
    THOMAS(0xff4caf50, 0xff42a5f5, 0xffd32f2f, 0xff444444, 0xff9e9e9e),
    FISH(0xffd32f2f, 0xff4caf50, 0xff42a5f5, 0xff9c27b0, 0xff9e9e9e),
    UNIMELB(0xff42a5f5, 0xff4caf50, 0xff9c27b0, 0xffd32f2f, 0xff9e9e9e),
    SPECCY(0xff42a5f5, 0xffd32f2f, 0xff9c27b0, 0xff4caf50, 0xff9e9e9e),
    ;

    /**
     * Colors for each tone, the neutral tone included
     */
    private final int[] colors;

    private ToneColorScheme(int... colors) {
        this.colors = colors;
    }

    @Override
    public int[] getColors() {
        // Returns the scheme's own array, shared by every caller.
        return colors;
    }
}
