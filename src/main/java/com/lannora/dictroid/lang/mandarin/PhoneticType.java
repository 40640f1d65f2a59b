/*
 * Mandarin phonetic renderings, each with a label resource, two sample strings and a flag for the
 * Chinese typeface. formatFor splits the input on whitespace, looks up each token as a syllable in
 * the given language and renders it in this type, keeping tokens it cannot find as typed. getLabel
 * runs a fixed numbered sample through formatFor with the Mandarin singleton, so each label shows
 * its own style beside the name.
 */
package com.lannora.dictroid.lang.mandarin;

import android.content.Context;
import android.graphics.Typeface;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.CustomFontManager;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PhoneticUtils;
import com.lannora.lib.common.StringResources;

/**
 * Phonetic types for Mandarin: marked pinyin, numbered pinyin and zhuyin.
 */
public enum PhoneticType implements com.lannora.dictroid.word.zh.phonetic.PhoneticType {
  /**
   * Both pinyin entries share one label; only the marked forms ask for the Chinese typeface.
   */
  PINYIN_MARKED(StringResources.pinyin, "zhu\u0101n", "zhu\u0101ng", true),
  PINYIN_NUMBERED(StringResources.pinyin, "zhuan3", "zhuang3", false),
  ZHUYIN_MARKED(StringResources.zhuyin, "\u3113\u3128\u311b", "\u3113\u3128\u311b\u02c7", true);

  /**
   * Typed as the shared interface array so the Mandarin language constructor can take it directly.
   */
  public static final com.lannora.dictroid.word.zh.phonetic.PhoneticType[] ALL = {
          PINYIN_MARKED,
          PINYIN_NUMBERED,
          ZHUYIN_MARKED};

  private final int labelResId;
  private final String sample;
  private final String sampleAlt;
  private final boolean hasTypeface;

  PhoneticType(int labelResId, String sample, String sampleAlt, boolean hasTypeface) {
    this.labelResId = labelResId;
    this.sample = sample;
    this.sampleAlt = sampleAlt;
    this.hasTypeface = hasTypeface;
  }

  @Override
  public CharSequence getLabel(Context context) {
    Typeface typeface = getTypeface(context);
    return PhoneticUtils.appendWithFont(
            context.getText(labelResId),
            formatFor("zhong1 wen2", MandarinLanguage.getInstance()),
            typeface);
  }

  @Override
  public String formatFor(String input, ZhLanguage lang) {
    // Blank input yields an empty string rather than a single empty token.
    if (Strings.isBlank(input)) return "";
    if (this == NONE) return "";
    // split by whitespace and render each syllable
    String[] syllables = input.trim().split("\\s+");
    final StringBuilder sb = new StringBuilder();
    for (final String syllableText : syllables) {
      Leaf syllable = lang.findSyllable(syllableText);
      String toAppend = syllable != null ? syllable.render(this) : syllableText;
      if (Strings.isBlank(toAppend)) continue;
      if (sb.length() > 0) sb.append(' ');
      sb.append(toAppend);
    }
    return sb.toString();
  }

  @Override
  public String getSuffix() {
    return sampleAlt;
  }

  @Override
  public String getCode() {
    return sample;
  }

  @Override
  public Typeface getTypeface(Context context) {
    // Numbered pinyin gets null, so callers must handle a missing typeface.
    return hasTypeface ? CustomFontManager.getChineseTypeface(context) : null;
  }
}
