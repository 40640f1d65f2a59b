/*
 * ViewGroup that shows a word's syllables as cells in wrapping rows. Changing the word, the text
 * size or the secondary-row setting rebuilds the children. refreshRenderers fetches the main
 * renderer and, when both hanzi types are shown, a secondary one from an alt factory. rebuildCells
 * adds the main cells and, for words with the third flag, a bracketed secondary row. onMeasure
 * wraps the children into rows and records the widest row, which onLayout uses to center every row
 * at the same x.
 */
package com.lannora.dictroid.word.zh.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.lang.zh.ChineseTextUtil;
import com.lannora.dictroid.display.DimensionUtil;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.Theme;
import com.lannora.dictroid.word.zh.SyllableVisitor;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhHanziView;
import com.lannora.dictroid.word.zh.ZhSyllableWord;
import com.lannora.dictroid.word.zh.ZhWord;
import com.lannora.lib.common.DimensionIds;
import com.lannora.lib.common.StyleableIds;

public class SimpleZhWordLayout extends ViewGroup {

	private static final String TAG = SimpleZhWordLayout.class.getSimpleName();

	ZhWord word;

	/**
	 * A negative constructor argument selects the defaults: 2 dp horizontally and 0 vertically.
	 */
	private final int horizontalSpacing;
	private final int verticalSpacing;
	private boolean showBothHanziTypes = true;
	private float hanziTextSize;
	/**
	 * Zero when the theme has no resource for the attribute, and then cells get no background.
	 */
	private final int itemBackgroundResId;
	final CellRendererFactory rendererFactory;
	/**
	 * Widest row width from the last onMeasure; onLayout relies on it to center the rows.
	 */
	private int contentWidth;
	private final SyllableVisitor mainCallback = new MainCellCallback(this);
	private final SyllableVisitor secondaryCallback = new SecondaryCellCallback(this);

	public SimpleZhWordLayout(Context context) {
		this(context, null);
	}

	public SimpleZhWordLayout(Context context, AttributeSet attrs) {
		// -1 selects the default spacings in the four-argument constructor.
		this(context, attrs, -1, -1);
	}

	public SimpleZhWordLayout(Context context, AttributeSet attrs, int horizontalSpacing, int verticalSpacing) {
		super(context, attrs);
		this.horizontalSpacing = horizontalSpacing >= 0 ? horizontalSpacing : DimensionUtil.dpToPixels(2, context);
		this.verticalSpacing = verticalSpacing >= 0 ? verticalSpacing : 0;
		ZhPrefs prefs = ZhPrefs.getForContext(context);
		this.rendererFactory = CellRendererFactory.fromPrefs(prefs, Theme.getCurrent(context), context);

		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.simple_zh_word, 0, 0);
		Resources resources = context.getResources();
		// Only the size is stored here; renderers are built lazily once mainRenderer is still null
		// in rebuildCells or onMeasure.
		hanziTextSize = ta.getDimension(StyleableIds.simple_zh_word_hanziTextSize, resources.getDimension(DimensionIds.hanziTextSizeDefault));
		// When the attribute is absent, both hanzi types are shown whenever the preferred hanzi
		// type is converting.
		showBothHanziTypes = ta.getBoolean(StyleableIds.simple_zh_word_showBothHanziTypes, prefs.getHanziType().isConverting());
		ta.recycle();
		TypedArray actionBarAttrs = context.obtainStyledAttributes(attrs, new int[] { resolveItemBackgroundAttr(context) });
		itemBackgroundResId = actionBarAttrs.getResourceId(0,0);
		actionBarAttrs.recycle();
	}

	public void setCellWidth(int cellWidth) {
		// Converts pixels to size units; at scale 1.5, 31 px becomes 20.
		setHanziTextSize(rendererFactory.toSizeUnits(cellWidth));
	}

	public void setHanziTextSize(float hanziTextSize) {
		// Floats are compared exactly, and an unchanged size skips the rebuild.
		if (hanziTextSize == this.hanziTextSize)
			return;
		this.hanziTextSize = hanziTextSize;
		refreshRenderers();
		rebuildCells();
		requestLayout();
		invalidate();
	}

	private void refreshRenderers() {
		mainRenderer = rendererFactory.getRendererForSize(hanziTextSize);
		if (showBothHanziTypes)
			secondaryRenderer = rendererFactory.createAltFactory().getRendererForSize(hanziTextSize);
		else
			secondaryRenderer = null;
	}

	private void rebuildCells() {
		if (word != null) {
			// Children are removed only when a word is set; with no word, onMeasure reports a zero
			// size.
			removeAllViews();
			if (mainRenderer == null)
				refreshRenderers();
			word.acceptSyllables(mainCallback);
			// The opening bracket is "[" for a one-syllable word and " [" otherwise, and the
			// closing "]" follows the secondary cells.
			if (secondaryRenderer != null && WordUtils.hasThirdFlag(word)) {
				addTextView(word.getSyllableCount() == 1 ? "[" : " [", secondaryRenderer.getPaint(), secondaryRenderer.getOffsetY());
				word.acceptSyllables(secondaryCallback);
				addTextView("]", secondaryRenderer.getPaint(), secondaryRenderer.getOffsetY());
			}
		}
	}

	EntryRenderer mainRenderer;
	EntryRenderer secondaryRenderer;

	/**
	 * The cells are rebuilt with or without the secondary row.
	 */
	public void setShowBothHanziTypes(boolean showBothHanziTypes) {
		if (showBothHanziTypes == this.showBothHanziTypes)
			return;
		this.showBothHanziTypes = showBothHanziTypes;
		refreshRenderers();
		rebuildCells();
		requestLayout();
		invalidate();
	}

	public ZhWord getWord() {
		return word;
	}

	public void setWord(ZhWord word) {
		// Setting an equal word does not rebuild the cells.
		if (AndroidUtils.objectsEqual(word, this.word))
			return;
		this.word = word;
		rebuildCells();
		requestLayout();
		invalidate();
	}

	void addSyllableView(int index, ZhSyllableWord syllable, EntryRenderer renderer) {

		SyllableView syllableView = new SyllableView(renderer, getContext());
		if (itemBackgroundResId > 0)
			syllableView.setBackgroundResource(itemBackgroundResId);
		setCellClickListener(syllable, index, syllableView);
		syllableView.setSyllable(syllable);
		addView(syllableView);
	}

	void addTextView(String text, TextPaint textPaint, int offsetY) {
		TextCellView view = new TextCellView(textPaint, offsetY, getContext());
		view.setText(text);
		addView(view);
	}

	private void setCellClickListener(final ZhSyllableWord syllable, final int position, final View view) {

		ZhHanziView hanziView = syllable.getHanzi();
		// No listener is set for empty or placeholder hanzi, for a syllable whose text (raw or
		// converted, as usesRawText says) is non-null without Chinese, or for a one-syllable word.
		// A null text still gets a listener.
		if (hanziView.isEmpty() || hanziView.isPlaceholder())
			return;

		String phonetic;
		if (syllable.usesRawText())
			phonetic = syllable.getRawText();
		else
			phonetic = syllable.getText();

		if (phonetic != null && !ChineseTextUtil.containsChinese(phonetic))
			return;
		if (word.getSyllableCount() == 1)
			return;

		view.setOnClickListener(new PrefixClickListener(this, position));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (word == null || word.getSyllableCount() == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		if (mainRenderer == null)
			refreshRenderers();
		int widthLimit = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int heightLimit = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int childCount = getChildCount();
		int currentRowHeight = 0;
		int contentHeight = 0;

		// Children get an unspecified height unless the parent caps it with AT_MOST.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
			childHeightSpec = MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST);

		int contentWidth = -1;

		int x = 0;
		int y = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			// Fall through cases (non-visible views)
			if (child.getVisibility() == GONE)
				continue;

			child.measure(MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.AT_MOST), childHeightSpec);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// Example: limit 100, spacing 2, and three children 40 px wide give x positions 0 and
			// 42, then the third child wraps because 84 + 40 > 100. contentWidth becomes 82.
			if (x + childWidth > widthLimit) {
				x = 0;
				y += currentRowHeight + verticalSpacing;
				currentRowHeight = childHeight;
			} else {
				currentRowHeight = Math.max(childHeight, currentRowHeight);
			}

			// See if this is the widest row we've found so far
			contentWidth = Math.max(x + childWidth, contentWidth);
			x += childWidth + horizontalSpacing;
		}
		this.contentWidth = contentWidth;

		int measuredWidth = 0;
		int measuredHeight = 0;

		// Find wrap_content and fill_parent dimensions
		if (childCount == 0) {
			measuredWidth = 0;
			measuredHeight = 0;
		} else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			measuredWidth = widthLimit;
		} else {
			measuredWidth = contentWidth;
		}

		if (childCount == 0) {
			measuredHeight = 0;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// The height includes one verticalSpacing below the last row.
			measuredHeight = y + currentRowHeight + verticalSpacing;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			measuredHeight = Math.min(y + currentRowHeight + verticalSpacing, heightLimit);
		} else {
			measuredHeight = heightLimit;
		}
		setMeasuredDimension(getPaddingLeft() + measuredWidth + getPaddingRight(), measuredHeight + getPaddingTop() + getPaddingBottom());
	}

	@Override
	public void addView(View child) {
		// Every child gets 0x0 params; actual sizes come from the explicit measure calls in
		// onMeasure.
		super.addView(child, new ViewGroup.LayoutParams(0, 0));
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new ViewGroup.LayoutParams(DimensionUtil.dpToPixels(1, getContext()), 0);
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		// Any params are accepted, because onMeasure and onLayout never read them.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();

		int width = r - l;
		// Starts at the left padding plus half the spare width. With a measured width of 200, no
		// padding and content 150, x is 25, and every row starts there.
		int x = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
		int y = getPaddingTop();

		int currentRowHeight = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			if (child.getVisibility() == GONE) {
				continue;
			}

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			if (x + childWidth > width) {
				// Reset for new row
				x = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
				y += currentRowHeight + verticalSpacing;
				// Reset current row height
				currentRowHeight = 0;
			}

			// Take the max height
			currentRowHeight = Math.max(childHeight, currentRowHeight);

			child.layout(x, y, x + childWidth, y + childHeight);
			x += childWidth + horizontalSpacing;
		}
	}

	private static int resolveItemBackgroundAttr(Context context) {
		final Resources r = context.getResources();
		// The attribute is looked up by name in the app's package; if it is missing, a warning is
		// logged and the platform attribute is used.
		int itemBackgroundResId = r.getIdentifier("actionBarItemBackground", "attr", context.getPackageName());
		if (itemBackgroundResId == 0) {
			FileLogger.warn(TAG, "actionBarItemBackground attr resId does not exist in: " + context.getPackageName());
			itemBackgroundResId = android.R.attr.actionBarItemBackground;
		}
		return itemBackgroundResId;
	}
}
