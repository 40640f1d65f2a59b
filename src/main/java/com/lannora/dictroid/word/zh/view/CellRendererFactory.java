/*
 * Builds and caches EntryRenderer instances for Chinese word cells from a hanzi type, coloring
 * palettes, a phonetic type and language settings. The constructor sizes a syllable renderer and
 * an optional phonetic renderer to derive a scale between text size units and pixels.
 * getRendererForSize converts a size to a pixel width, and getRenderer reuses or creates one
 * renderer per width. createRenderer chooses one of three layouts: hanzi only, marked zhuyin
 * beside the hanzi, or phonetic text below it.
 */
package com.lannora.dictroid.word.zh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.SparseArray;

import com.lannora.dictroid.lang.zh.ColorPalette;
import com.lannora.dictroid.lang.zh.ColoringType;
import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.util.CustomFontManager;
import com.lannora.dictroid.util.PrefsLangHolder;
import com.lannora.dictroid.util.Theme;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhHanziView;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

/**
 * Factory for the EntryRenderer using mandarin chinese language rules.
 * 
 */
public class CellRendererFactory {
	static final String TAG = CellRendererFactory.class.getSimpleName();
	/**
	 * Paint for highlighting phonetic text cells
	 */
	static Paint highlightPaint = null;
	static Paint borderPaint = null;
	final Context context;
	static {
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.DKGRAY);
	}
	final ColorPalette hanziColoring;
	final ColorPalette phoneticColoring;
	final HanziType hanziType;
	final PhoneticType phoneticType;
	final PrefsLangHolder settings;
	final Theme theme;
	final CustomFontManager typefaceSource;
	/**
	 * Tone count of the language. BaseTextRenderer allocates colorCount + 1 paints, so tone codes
	 * 0 through colorCount can index them directly.
	 */
	final int colorCount;

	/**
	 * Keyed by pixel width. It is only read and written inside the synchronized getRenderer.
	 */
	private final SparseArray rendererCache = new SparseArray();
	private final float scale;
	private final int cellSize;
	private final float lineSpacing;

	public CellRendererFactory(HanziType hanziType, ColorPalette hanziColoring, ColorPalette phoneticColoring, PhoneticType phoneticType,
			ZhPrefs settings, Theme theme, Context context) {
		this(hanziType, hanziColoring, phoneticColoring, phoneticType, settings, theme, CustomFontManager.getInstance(settings), context);
	}

	public CellRendererFactory(HanziType hanziType, ColorPalette hanziColoring, ColorPalette phoneticColoring, PhoneticType phoneticType,
			PrefsLangHolder settings, Theme theme, CustomFontManager typefaceSource, Context context) {
		this.hanziType = hanziType;
		this.hanziColoring = hanziColoring;
		this.phoneticColoring = phoneticColoring;
		this.phoneticType = phoneticType;
		this.settings = settings;
		this.theme = theme;
		this.typefaceSource = typefaceSource;
		this.context = context;

		// The language from settings must be a ZhLanguage, otherwise this cast throws
		// ClassCastException.
		this.colorCount = ((ZhLanguage) settings.getLang()).getToneCount();

		SyllableRenderer syllableRenderer = new SyllableRenderer(this);
		PhoneticRenderBase phoneticCellRenderer;
		// NONE gives no phonetic renderer, marked zhuyin gives a PhoneticRenderer, and every other
		// type gives a PhoneticCellRenderer.
		if (phoneticType == PhoneticType.NONE) {
			phoneticCellRenderer = null;
		} else if (phoneticType == com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED) {
			phoneticCellRenderer = new PhoneticRenderer(this);
		} else {
			phoneticCellRenderer = new PhoneticCellRenderer(this);
		}

		// The scale must be known before the reference sizes below. Only the marked zhuyin case
		// reads the phonetic renderer's lineHeight, and that is the case where the renderer is
		// non-null.
		scale = computeScale(syllableRenderer, phoneticCellRenderer);

		// cells are measured at this reference width
		int PROCESSING_MIN_CELL_WIDTH = 300;
		// The hanzi part gets the reference width divided by scale: a scale of 1 gives 300, and a
		// scale of 1.5 gives 200.
		int PROCESSING_CELL_WIDTH = (int) (PROCESSING_MIN_CELL_WIDTH * 1.0F / scale);
		int PROCESSING_CELL_HEIGHT;
		// Marked zhuyin sits beside the hanzi and NONE has no phonetic row, so only the hanzi
		// height counts there. Otherwise the phonetic row, sized at the full 300, is added below.
		if (phoneticType == PhoneticType.NONE || phoneticType == com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED) {
			PROCESSING_CELL_HEIGHT = syllableRenderer.sizeFor(PROCESSING_CELL_WIDTH);
		} else {
			PROCESSING_CELL_HEIGHT = syllableRenderer.sizeFor(PROCESSING_CELL_WIDTH) + phoneticCellRenderer.sizeFor(PROCESSING_MIN_CELL_WIDTH);
		}

		// height-to-width ratio at the reference width
		lineSpacing = PROCESSING_CELL_HEIGHT * 1.0f / PROCESSING_MIN_CELL_WIDTH;
		// With scale 1.5 this gives 52.
		cellSize = (int) (35.0F * scale);
	}

	public CellRendererFactory createAltFactory() {
		// With a null phonetic palette BaseTextRenderer leaves colorPaints null, and with NONE
		// createRenderer builds hanzi-only renderers.
		return new AltCellRendererFactory(this, hanziType, hanziColoring, null, PhoneticType.NONE, settings, theme, typefaceSource, context);
	}

	public static CellRendererFactory fromPrefs(ZhPrefs settings, Theme theme, Context context) {
		PhoneticType phoneticType = settings.getPhoneticType();
		// Tone colors go on the hanzi when the coloring type is HANZI, or when it is PHONETIC but
		// no phonetic text is shown. In that second case both palettes end up set.
		ColorPalette hanziColoring = settings.getColoringType() == ColoringType.HANZI || (settings.getColoringType() == ColoringType.PHONETIC && phoneticType == PhoneticType.NONE) ? settings
				.getColoring() : null;
		ColorPalette phoneticColoring = settings.getColoringType() == ColoringType.PHONETIC ? settings.getColoring() : null;
		return new CellRendererFactory(settings.getHanziType(), hanziColoring, phoneticColoring, phoneticType, settings, theme, context);
	}

	public int getTextColor() {
		// Without a theme the text is dark grey.
		return theme == null ? Color.DKGRAY : theme.getTextColor(context);
	}

	public ColorPalette getHanziColoring() {
		return hanziColoring;
	}

	/**
	 * Finds or creates a cached renderer for the given cell width.
	 */
	public synchronized EntryRenderer getRenderer(int minWidth) {
		// On a cache miss the renderer is built and stored, so later calls with the same width
		// return the same instance.
		EntryRenderer renderer = (EntryRenderer) rendererCache.get(minWidth);
		if (renderer == null) {
			renderer = createRenderer(minWidth);
			rendererCache.put(minWidth, renderer);
		}
		return renderer;
	}

	public synchronized EntryRenderer getRendererForSize(float size) {
		// Rounds up. With scale 1.5, size 20 gives 30 pixels and size 20.1 gives 31.
		return getRenderer(toPixels(size));
	}

	public int toPixels(float width) {
		return (int) Math.ceil(width * scale);
	}

	public float toSizeUnits(int pixels) {
		// Rounds down to a whole unit, so the round trip is not exact: 31 pixels at scale 1.5
		// gives 20.67, which becomes 20.
		return (int) Math.floor(pixels / scale);
	}

	/**
	 * Scale factor between cell width and text size; only marked zhuyin differs from 1.
	 */
	public float computeScale(SyllableRenderer syllableRenderer, PhoneticRenderBase phoneticCellRenderer) {
		float scale = 1;
		if (phoneticType == com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED) {
			// Example: a syllable lineHeight of 1.2 and a phonetic lineHeight of 1.0 give 1 + 1.8
			// / 3.3, about 1.545.
			scale = 1 + (1.5f * syllableRenderer.lineHeight / (3.3f * phoneticCellRenderer.lineHeight));
		}
		return scale;
	}

	/**
	 * Creates a renderer for the given cell width.
	 */
	EntryRenderer createRenderer(int width) {

		Point offset = new Point();
		PhoneticRenderBase phoneticCellRenderer;
		int length;
		SyllableRenderer syllableRenderer = new SyllableRenderer(this);
		if (phoneticType == PhoneticType.NONE) {
			phoneticCellRenderer = null;
			length = syllableRenderer.sizeFor(width);
			offset.set(0, 0);
		} else if (phoneticType == com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED) {
			phoneticCellRenderer = new PhoneticRenderer(this);
			// The hanzi get width / scale, so width 155 at scale 1.55 gives 100. The phonetic
			// renderer is sized from the hanzi height, its return value is ignored, and the x
			// offset places it to the right of the hanzi.
			int scaledWidth = (int) (1.0f * width / scale);
			length = syllableRenderer.sizeFor(scaledWidth);
			phoneticCellRenderer.sizeFor(length);
			offset.set(scaledWidth, 0);
		} else {
			phoneticCellRenderer = new PhoneticCellRenderer(this);
			int hanziHeight = syllableRenderer.sizeFor(width);
			int pinyinHeight = phoneticCellRenderer.sizeFor(width);
			// The phonetic row starts at 95% of the hanzi height and overlaps it slightly. Hanzi
			// 100 and pinyin 30 give offset y 95 and a total length of 125.
			length = (int) (hanziHeight * .95f);
			offset.set(0, length);
			length += pinyinHeight;
		}
		EntryRenderer renderer = new EntryRenderer(this, width, length, offset, syllableRenderer, phoneticCellRenderer);
		return renderer;
	}

	String getText(ZhHanziView view) {
		// Only a traditional hanzi type with the first flag uses the converted text; every other
		// case uses the raw text.
		if (this.hanziType.isTraditional() && WordUtils.hasFirstFlag(view))
			return view.getText();
		return view.getRawText();
	}

}
