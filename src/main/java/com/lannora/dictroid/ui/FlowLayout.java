/*
 * Lays children out left to right, wrapping to a new row when the next child would overflow the
 * width inside the padding, and centres the block of rows horizontally. onMeasure measures every
 * visible child, counts rows and stores the uniform row height and the widest row width. onLayout
 * reuses those two fields to place children, so it depends on a prior measure pass over the same
 * children.
 */
package com.lannora.dictroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lannora.dictroid.display.DimensionUtil;

/** Layout similar to flow text. */
public class FlowLayout extends ViewGroup {
  /** horizontal */
  private final int horizontalSpacing;
  /** vertical */
  private final int verticalSpacing;
  private int lineHeight;
  /** max(line_1_width, line_2_width, ...); */
  private int maxRowWidth;

  public FlowLayout(Context context, AttributeSet set, int horizontalSpacing,
      int verticalSpacing) {
    super(context, set);
    // A negative horizontal spacing falls back to 2 dp, and a negative vertical spacing becomes 0.
    this.horizontalSpacing =
        horizontalSpacing < 0 ? DimensionUtil.dipToPixels(2, context) : horizontalSpacing;
    this.verticalSpacing = verticalSpacing < 0 ? 0 : verticalSpacing;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize =
        MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int heightSize =
        MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int count = getChildCount();
    int currentLineHeight = 0;
    int totalHeight = 0;
    int currentLineWidth = 0;
    int maxWidth = -1;
    // Under an AT_MOST parent each child may use up to the available height; otherwise, including
    // EXACTLY, children are measured with no height limit.
    int childSpecHeight = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) ?
        MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST) :
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    // Measure Children
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), childSpecHeight);
        int childWidth = child.getMeasuredWidth();
        // Never reset on wrap, so it ends as the tallest visible child plus verticalSpacing.
        currentLineHeight = Math.max(currentLineHeight, child.getMeasuredHeight() + verticalSpacing);
        // Example: width 100, spacing 5, three children 40 wide: the second child ends at 85, the
        // third would reach 130, so it starts row two and maxWidth stays 85.
        if (currentLineWidth + childWidth > widthSize) {
          currentLineWidth = 0;
          totalHeight += currentLineHeight;
        }
        maxWidth = Math.max(currentLineWidth + childWidth, maxWidth);
        currentLineWidth += childWidth + horizontalSpacing;
      }
    }
    this.lineHeight = currentLineHeight;
    this.maxRowWidth = maxWidth;
    int width;
    int height;
    // No children at all means a zero content size, padding only.
    if (count == 0) {
      width = height = 0;
    } else {
      // Only an exact width spec fills the given width; otherwise the layout is as wide as its
      // widest row.
      width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize : maxWidth;
      if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
        height = totalHeight + currentLineHeight;
      } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
        height = Math.min(totalHeight + currentLineHeight, heightSize);
      } else {
        height = heightSize;
      }
    }
    setMeasuredDimension(getPaddingLeft() + getPaddingRight() + width,
        getPaddingTop() + getPaddingBottom() + height);
  }

  @Override
  public void addView(View child) {
    // This layout's measuring never reads the params, so the zero size does not shrink the child.
    super.addView(child, new ViewGroup.LayoutParams(0, 0));
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.LayoutParams(DimensionUtil.dipToPixels(1, getContext()), 0);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof ViewGroup.LayoutParams;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int count = getChildCount();
    int width = r - l;
    int currentLineLeft = getPaddingLeft();
    int currentLineTop = getPaddingTop();
    // Half the spare inner width shifts every row, which centres the block: an exact width of 100
    // with maxRowWidth 85 gives an offset of 7.
    int currentLineOffset =
        (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - maxRowWidth) / 2;
    boolean lineFull = true;
    currentLineLeft += currentLineOffset;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        // Wrapping compares against the width inside the padding and the centring offset, so the
        // rows break where onMeasure broke them.
        if (currentLineLeft + childWidth > width - getPaddingRight() - currentLineOffset) {
          lineFull = false;
          currentLineLeft = getPaddingLeft() + currentLineOffset;
          // Rows advance by the stored lineHeight, so all rows are equally tall.
          currentLineTop += lineHeight;
        }
        child.layout(currentLineLeft, currentLineTop, currentLineLeft + childWidth,
            currentLineTop + childHeight);
        currentLineLeft += childWidth + horizontalSpacing;
      }
    }
  }
}
