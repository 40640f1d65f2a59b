package com.lannora.dictroid.word.zh.view;

import android.graphics.Point;
import android.text.TextPaint;

/**
 * Base for renderers that draw a syllable and its phonetic within a cell of
 * known width and height.
 */
public abstract class BaseRenderer implements Drawer {
    /**
     * Width and height are fixed at construction and are not recomputed here.
     */
    protected int width, height;
    protected final Point offset;
    protected final SyllableRenderer syllableRenderer;
    protected final PhoneticRenderBase phoneticRenderer;
    final CellRendererFactory config;

    BaseRenderer(final CellRendererFactory config, final int width,
            final int height, final Point offset,
            final SyllableRenderer syllableRenderer,
            final PhoneticRenderBase phoneticRenderer) {
        this.config = config;
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.syllableRenderer = syllableRenderer;
        this.phoneticRenderer = phoneticRenderer;
    }

    /**
     * This is the syllable renderer's own paint, so size changes made by its sizeFor show through
     * here.
     */
    public TextPaint getPaint() {
        return syllableRenderer.textPaint;
    }

    /**
     * The baseline y is as set by the syllable renderer's most recent sizeFor call.
     */
    public int getOffsetY() {
        return syllableRenderer.offset.y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
