package com.lannora.dictroid.lang.zh.ui;

/**
 * Called on every touch that moves the pointer, with a clamped value in [0, 1].
 */
public interface OnPositionChangeListener {

    /**
     * Notification that the value has changed.
     *
     * @param newPosition 0.f <= position <= 1.f
     */
    public void onPositionChanged(float newPosition);

}
