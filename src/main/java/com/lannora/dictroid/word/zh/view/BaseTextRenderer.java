/*
 * Sets up the paints that text renderers share. It builds a bold base paint in the owner's text
 * color and, when the owner has phonetic coloring, one copy of it per color index. Subclasses such
 * as PhoneticCellRenderer later resize these paints and draw at origin.
 */
package com.lannora.dictroid.word.zh.view;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;

abstract class BaseTextRenderer implements ColorProvider {
	/**
	 * Default paint, used when no tone coloring is set.
	 */
	protected final TextPaint paint;

	/**
	 * Null when the owner has no phonetic coloring. Otherwise it holds colorCount + 1 paints
	 * indexed directly by color code, so codes 0 through colorCount are valid.
	 */
	protected TextPaint[] colorPaints;

	protected final float lineHeight;

	protected Point origin;

	final CellRendererFactory owner;

	public BaseTextRenderer(CellRendererFactory owner, Typeface typeface, Paint.Align alignment) {
		this.owner = owner;
		this.origin = new Point();
		paint = new TextPaint();
		// With no typeface the platform default bold is used; a custom typeface is emboldened with
		// fake bold instead.
		if (typeface == null) {
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			paint.setTypeface(typeface);
			paint.setFakeBoldText(true);
		}
		paint.setTextSize(20);
		paint.setTextAlign(alignment);
		paint.setAntiAlias(true);

		paint.setColor(owner.getTextColor());
		if (owner.phoneticColoring == null) {
			colorPaints = null;
		} else {
			colorPaints = new TextPaint[owner.colorCount + 1];
			for (int i = 0; i < colorPaints.length; i++) {
				TextPaint tp = new TextPaint(paint);
				tp.setColor(owner.phoneticColoring.getColor(i));
				colorPaints[i] = tp;
			}
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Line height per unit of text size: it is measured at size 20 and then divided by 20, so
		// a 26-pixel line gives 1.3.
		lineHeight = (fm.leading + (fm.descent - fm.ascent)) / 20.0F;
	}
}
