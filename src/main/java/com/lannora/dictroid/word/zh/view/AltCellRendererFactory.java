/*
 * Variant of CellRendererFactory used for the secondary hanzi row. createAltFactory builds it with
 * no phonetic coloring and PhoneticType.NONE, so its renderers draw hanzi only, and the only
 * behaviour it changes is how a cell's text is chosen.
 */
package com.lannora.dictroid.word.zh.view;

import android.content.Context;

import com.lannora.dictroid.lang.zh.ColorPalette;
import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.util.CustomFontManager;
import com.lannora.dictroid.util.PrefsLangHolder;
import com.lannora.dictroid.util.Theme;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhHanziView;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

class AltCellRendererFactory extends CellRendererFactory {

	final CellRendererFactory parent;

	AltCellRendererFactory(CellRendererFactory parent, HanziType hanziType, ColorPalette hanziColoring, ColorPalette phoneticColoring,
			PhoneticType phoneticType, PrefsLangHolder settings, Theme theme, CustomFontManager typefaceSource, Context context) {
		super(hanziType, hanziColoring, phoneticColoring, phoneticType, settings, theme, typefaceSource, context);
		this.parent = parent;
	}

	@Override
	public String getText(ZhHanziView view) {
		// Without the third flag every cell shows a dash. With it, a traditional hanzi type takes
		// the raw text and any other type takes the converted text.
		if(WordUtils.hasThirdFlag(view)) {
			if(hanziType.isTraditional()) {
				return view.getRawText();
			} else {
				return view.getText();
			}
		} else {
			return "-";
		}
	}

}
