/*
 * View that draws one syllable through an EntryRenderer, which cells of the same width can share
 * through the factory cache. Its size is the renderer's width and height plus padding, whatever
 * the measure specs say. Drawing is shifted by the padding, and a view whose syllable was never
 * set only logs.
 */
package com.lannora.dictroid.word.zh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.ZhSyllableWord;

@SuppressLint("ViewConstructor")
public class SyllableView extends View {

	private static final String TAG = SyllableView.class.getSimpleName();

	private final EntryRenderer renderer;
	private ZhSyllableWord syllable;

	public SyllableView(EntryRenderer renderer, Context context) {
		super(context);
		this.renderer = renderer;
	}

	public void setSyllable(ZhSyllableWord syllable) {
		this.syllable = syllable;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (syllable == null) {
			FileLogger.debug(TAG, "Not drawing syllable because syllable not set");
		} else {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			renderer.drawEntry(syllable, canvas);
			canvas.restore();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specs are ignored, so a parent's AT_MOST width does not shrink this cell.
		setMeasuredDimension(getPaddingLeft() + renderer.getWidth() + getPaddingRight(), getPaddingTop() + renderer.getHeight()
				+ getPaddingBottom());
	}

}
