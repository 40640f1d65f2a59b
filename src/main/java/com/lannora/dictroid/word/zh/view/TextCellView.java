/*
 * View that draws a short string, such as a bracket or a dash, with a supplied paint at a fixed
 * baseline. Its size is the measured text width and the ascent-to-descent height.
 */
package com.lannora.dictroid.word.zh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.View;

import com.lannora.dictroid.util.FileLogger;

class TextCellView extends View {

    private static final String TAG = TextCellView.class.getSimpleName();
    /**
     * Baseline y within the view, passed in by the layout as a renderer's vertical offset.
     */
    private final int baselineY;
    private final TextPaint paint;
    private String text;

    public TextCellView(TextPaint textPaint, int offsetY, Context context) {
        super(context);
        this.paint = textPaint;
        this.baselineY = offsetY;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws at half the measured width; with a center-aligned paint this centers the text.
        if (text == null)
            FileLogger.debug(TAG,
                    "Not drawing text because text not set");
        else
            canvas.drawText(text, getMeasuredWidth() / 2, baselineY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (text == null)
            setMeasuredDimension(0, 0);
        else {
            // The width is the measured text width truncated to int; text that was never set
            // measures 0x0.
            setMeasuredDimension((int) paint.measureText(text),
                    (int) (paint.descent() - paint.ascent()));
        }
    }
}
