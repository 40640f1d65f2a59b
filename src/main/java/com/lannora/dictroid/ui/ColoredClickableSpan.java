package com.lannora.dictroid.ui;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span with an optional color and underline.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

  public static final int COLOR_RED = Color.rgb(192, 48, 48);
  public static final int COLOR_BLUE = Color.rgb(128, 176, 255);
  public static final int COLOR_GREEN = Color.rgb(48, 160, 48);

  private int color;
  private boolean underlined;

  /** @param color the text colour, or 0 to keep the inherited one */
  protected ColoredClickableSpan(int color, boolean underlined) {
    this.color = color;
    this.underlined = underlined;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Zero means no colour has been set, so the paint keeps its inherited text colour.
    if (color != 0) {
      ds.setColor(color);
    }
    // The underline flag is always applied, so a span without it explicitly removes the default
    // link underline.
    ds.setUnderlineText(underlined);
  }
}
