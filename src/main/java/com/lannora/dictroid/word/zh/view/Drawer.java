/*
 * Single drawing contract; each implementation casts the untyped argument to the type it renders.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Canvas;

public interface Drawer {
    void draw(Object syllableWord, Canvas canvas);
}
