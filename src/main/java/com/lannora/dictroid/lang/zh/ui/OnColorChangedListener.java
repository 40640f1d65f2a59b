package com.lannora.dictroid.lang.zh.ui;

/**
 * Called from setColor and setHue with the resulting ARGB colour.
 */
public interface OnColorChangedListener {

    /**
     * Notification that the color has changed.
     *
     * @param color new color
     */
    public void onColorChanged(int color);

}
