/*
 * Sets up a phonetic text renderer using the configured phonetic type's typeface and the given
 * alignment, and keeps the config.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Paint;

abstract class PhoneticRenderBase extends BaseTextRenderer implements
        Drawer {
    final CellRendererFactory config;

    public PhoneticRenderBase(final CellRendererFactory config,
            final Paint.Align align) {
        super(config, config.phoneticType.getTypeface(config.context), align);
        this.config = config;
    }
}
