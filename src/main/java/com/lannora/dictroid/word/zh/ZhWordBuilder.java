package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.PhoneticSink;
import com.lannora.dictroid.word.zh.phonetic.PhoneticStringBuilder;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;
import com.lannora.dictroid.word.zh.phonetic.PlaceholderLeaf;

/** Builds the text of a Chinese word */
public class ZhWordBuilder extends WordDispatcher {
	/**
	 * Lays a Chinese word out as simplified and traditional text plus an optional phonetic string,
	 * filled by visiting the word.
	 */
	static final String TAG = ZhWordBuilder.class.getSimpleName();

	public ZhWordBuilder(final StringBuilder simplifiedBuilder,
			final StringBuilder tradBuilder, final PhoneticSink phoneticBuilder,
			final HanziType script, final AppSettings context) {
		super(context);
		this.simplifiedBuilder = simplifiedBuilder;
		this.traditionalBuilder = tradBuilder;
		// A null script means no phonetics in the hanzi layout and defaults to SIMP_TRAD; a
		// traditional script also turns it off.
		this.hasPhonetic = (script != null) && !script.isTraditional();
		this.script = (script == null) ? HanziType.SIMP_TRAD : script;
		this.phoneticBuilder = phoneticBuilder;
	}

	@Override
	public WordVisitor visitPhonetic(final ZhHanziView hanzi, final Leaf leaf) {
		return appendPhonetic(hanzi, leaf);
	}

	private final HanziType script;

	private final StringBuilder simplifiedBuilder, traditionalBuilder;

	private final PhoneticSink phoneticBuilder;

	private final boolean hasPhonetic;

	private boolean parenthesized = false;

	/**
	 * Lay out the input Chinese word based on the requested simplified or
	 * traditional script types (including just traditional) and the requested
	 * phonetic type.
	 */
	public static ZhWordBuilder create(final ZhWordBase word,
			final HanziType script, final PhoneticType phoneticType) {
		if (word == null)
			throw new NullPointerException("word null");
		// The three flags tell whether the word has simplified, traditional and convertible forms;
		// each builder is made only when its form will be shown.
		final boolean hasSimp = WordUtils.hasFirstFlag(word);
		final boolean hasTrad = WordUtils.hasSecondFlag(word);
		final boolean hasThird = WordUtils.hasThirdFlag(word);
		// Simplified is shown if present and the script wants simplified, or no traditional
		// exists, or a converting script applies to a third-flag word.
		final boolean useSimp = hasSimp && (!script.isTraditional() || !hasTrad || (script
				.isConverting() && hasThird));
		final boolean useTrad = hasTrad && (script.isTraditional() || !hasSimp || (script
				.isConverting() && hasThird));
		// Phonetics are built only when the word carries them and a phonetic type was asked for.
		final boolean usePhonetics = word.isCompound()
				&& (phoneticType != PhoneticType.NONE);
		final StringBuilder simplifiedBuilder = useSimp ? new StringBuilder()
				: null, tradBuilder = useTrad ? new StringBuilder() : null;

		final PhoneticStringBuilder phoneticBuilder = usePhonetics
				? new PhoneticStringBuilder(phoneticType, word.getDetails())
				: null;
		final ZhWordBuilder visitor = new ZhWordBuilder(simplifiedBuilder,
				tradBuilder, phoneticBuilder, script, word.getDetails());
		// Visiting fills the builders; they are read through the getters afterwards.
		word.accept(visitor);
		return visitor;
	}

	/**
	 * @return the simplified text stored by this builder
	 */
	public CharSequence getSimplified(final boolean stripParens) {
		return stripParens(simplifiedBuilder, stripParens);
	}

	/**
	 * @return the traditional text stored by this builder
	 */
	public CharSequence getTraditional(final boolean stripParens) {
		return stripParens(traditionalBuilder, stripParens);
	}

	private CharSequence stripParens(final StringBuilder key,
			final boolean stripParens) {
		CharSequence result = key;
		// Strips one outer pair of parentheses only when asked, the text was marked parenthesized
		// and it is longer than two chars; "(ab)" gives "ab".
		if (key == null)
			result = null;
		else if (stripParens && parenthesized && (key.length() > 2)
				&& (key.charAt(0) == '(')
				&& (key.charAt(key.length() - 1) == ')'))
			result = key.subSequence(1, key.length() - 1);
		return result;
	}

	/** returns the phonetic sequence built by this builder */
	public CharSequence getPhonetic(final boolean removeInvalidSyllables) {
		if (phoneticBuilder == null)
			return null;
		return phoneticBuilder.build(removeInvalidSyllables);
	}

	/**
	 * append Chinese characters and phonetic (e.g. pinyin)
	 * 
	 * @param hanzi
	 *            the Chinese characters to append
	 * @param leafOrNull
	 *            the phonetic to append; if null, a placeholder will be used
	 */
	public ZhWordBuilder appendPhonetic(final ZhHanziView hanzi,
			final Leaf leafOrNull) {
		// A missing leaf is replaced by a placeholder so hanzi and phonetic output stay in step.
		final Leaf leaf = (leafOrNull == null)
				? PlaceholderLeaf.of(getDetails())
				: leafOrNull;
		appendHanzi(hanzi, leaf.getTone());
		if (phoneticBuilder != null)
			phoneticBuilder.appendLeaf(leaf);
		return this;
	}

	/**
	 * append Chinese characters
	 * 
	 * @param tone
	 *            tone for this hanzi. 0 for no tone
	 */
	private ZhWordBuilder appendHanzi(final ZhHanziView hanzi, final int tone) {
		final CodePointZhHanzi code = WordUtils
				.asSingleCodePointSyllable(hanzi);
		// Multi-code-point hanzi are written as text; single code points allow the '-' shorthand.
		if (code == null)
			appendHanziText(hanzi);
		else
			appendCodePoints(code, tone);
		return this;
	}

	/**
	 * append Chinese characters
	 * 
	 * @param tone
	 *            tone for this hanzi. 0 for no tone
	 */
	private ZhWordBuilder appendCodePoints(final CodePointZhHanzi hanzi,
			final int tone) {
		// With phonetics on, simplified text shows '-' where it matches traditional; without them,
		// traditional text does.
		if (simplifiedBuilder != null)
			appendCodePoint(hanzi.getSimplifiedCodePoint(),
					hasPhonetic ? hanzi.getTraditionalCodePoint() : -1, tone,
					simplifiedBuilder);
		if (traditionalBuilder != null)
			appendCodePoint(hanzi.getTraditionalCodePoint(),
					hasPhonetic ? -1 : hanzi.getSimplifiedCodePoint(), tone,
					traditionalBuilder);
		return this;
	}

	/**
	 * @param codePoint
	 *            char to append, or -1 for none
	 * @param altCodePoint
	 *            code point which, if equal to codePoint and a tone is given,
	 *            is written as '-', or -1 for none
	 * @param tone
	 *            tone for this char, or 0 for none
	 * @param builder
	 *            the output builder
	 */
	private void appendCodePoint(final int codePoint, final int altCodePoint,
			final int tone, final StringBuilder builder) {
		// A missing code point is written as the fullwidth question mark U+FF1F.
		if (codePoint == -1)
			builder.append('\uff1f');
		else if (tone == 0)
			builder.appendCodePoint(codePoint);
		else if (codePoint == altCodePoint)
			builder.append('-');
		else
			builder.appendCodePoint(codePoint);

	}

	/**
	 * @param hanzi
	 *            the text to append
	 */
	private ZhWordBuilder appendHanziText(final ZhHanziView hanzi) {
		if (simplifiedBuilder != null)
			appendText(hanzi.getText(), simplifiedBuilder);
		if (traditionalBuilder != null)
			appendText(hanzi.getRawText(), traditionalBuilder);
		return this;
	}

	/**
	 * @param text
	 *            the text to append, or null for a placeholder
	 * @param builder
	 *            the output builder
	 */
	private void appendText(final String text, final StringBuilder builder) {
		// Null text is written as U+FF1F so positions stay aligned between scripts.
		if (text == null) {
			builder.append('\uff1f');
		} else {
			builder.append(text);
		}
	}
}
