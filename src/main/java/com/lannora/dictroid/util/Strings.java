package com.lannora.dictroid.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings {
	
	private static final String tag = Strings.class.getSimpleName();

    public static final String[] EMPTY = new String[0];

	private static final Pattern FULLWIDTH_ALNUM = Pattern
			.compile("[\uff21-\uff3a\uff41-\uff5a\uff10-\uff19]");
	/**
	 * Shared mutable matcher; only touched while holding the Strings class lock.
	 */
	private static Matcher alnumMatcher = null;

    /**
     * codepoint pattern for digits
     */
    public static final Pattern DIGITS = Pattern.compile("\\d");
    /**
     * Pattern for Latin alphabetic characters
     */
    public static final Pattern LATIN_LETTERS = Pattern.compile("[a-zA-Z]");

    public static final Charset defaultCharset = defaultCharset();

	public static boolean isBlank(CharSequence target) {
		if (target == null)
			return true;
		int len = target.length();
		if (len == 0)
			return true;
		for (int i = 0; i < len; i++)
			if (!Character.isWhitespace(target.charAt(i)))
				return false;
		return true;
	}

    /**
     * @param str String to check for empty
     * @return {@code false} iff {@code str} is not <code>null</code> and has non-zero length
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

	public static String join(char ch, boolean encodeEachSegment,
			boolean trimEachSegment, String... segments) {
		if (segments == null)
			return null;
		if (segments.length == 0)
			return "";
		// A single segment is handled alone so a blank one gives "" rather than building a string.
		if (segments.length == 1) {
			String ret = segments[0];
			if (isBlank(ret))
				ret = "";
			else {
				if (trimEachSegment)
					ret = ret.trim();
				if (encodeEachSegment)
					ret = Uri.encode(ret);
			}
			return ret;
		}
		StringBuilder sb = null;
		// Blank segments keep their separator but add no text: ["a", " ", "b"] with '/' gives
		// "a//b".
		for (String segment : segments) {
			if (sb == null)
				sb = new StringBuilder();
			else
				sb.append(ch);
			if (!isBlank(segment)) {
				if (trimEachSegment)
					segment = segment.trim();
				if (encodeEachSegment)
					segment = Uri.encode(segment);
				sb.append(segment);
			}
		}
		return sb.toString();
	}
	
	public static String joinEncoded(String... segments) {
	    // Segments are joined raw, then the whole result is encoded once, so the '+' separators
	    // are encoded too.
	    return Uri.encode(join('+', false, false, segments));
	}
	
	/**
	 * Splits a string safely on the provided separator; blank parts become
	 * <code>null</code>
	 */
	public static String[] split(String text, String separator) {
		if (text == null)
			return null;
		try {
			String[] ret = TextUtils.split(text, separator);
			if (ret == null)
				return null;
			if (ret.length == 0)
				return ret;
			// Blank parts become null in place, so callers must null-check each element.
			for (int index = 0; index < ret.length; index++) {
				if (isBlank(ret[index]))
					ret[index] = null;
			}
			return ret;
		} catch (Exception e) {
			FileLogger.error(tag, "Unable to split text: " + text);
		}
		return null;
	}

	public static String toHex(byte[] bytes) {
		// Throws on null bytes, because length is read before the null check in the overload.
		return toHex(bytes, 0, bytes.length);
	}

	public static String toHex(byte[] bytes, int pos, int len) {
		if (bytes == null)
			return null;
		// Two hex digits per byte: {0x1F, 0xA0} gives "1FA0".
		StringBuilder sb = new StringBuilder(len * 2);
		for (int j = pos; j < pos + len; j++) {
			byte v = bytes[j];
			sb.append("0123456789ABCDEF".charAt((v & 0xF0) >> 4)).append("0123456789ABCDEF".charAt(v & 0x0F));
		}
		return sb.toString();
	}

	public static boolean isAlphanumeric(String str) {
		// Empty or null input counts as alphanumeric.
		if( isEmpty(str))
			return true;
		// The lock guards the single shared matcher, which is not safe for concurrent use.
		synchronized (Strings.class) {
			if (alnumMatcher == null)
				alnumMatcher = Pattern.compile("[0-9a-zA-Z]*").matcher("");
			alnumMatcher.reset(str);
			return alnumMatcher.matches();
		}
	}

    public static String codePointToString(int codePoint) {
        // Characters in the basic plane avoid the array allocation; supplementary ones become a
        // surrogate pair.
        return Character.charCount(codePoint) == 1 ? String.valueOf((char) codePoint) : new String(Character.toChars(codePoint));
    }

    /**
     * @param text
     * @return number of code points in the text
     */
    public static int codePointCount(CharSequence text) {
        if (text == null)
            return 0;

        int len = text.length();
        int count = 0;
        // A surrogate pair is counted once: "a" followed by U+1F600 has length 3 but gives 2.
        for (int offset = 0; offset < len; count++)
            offset = offset + Character.charCount(Character.codePointAt(text, offset));
        return count;
    }

    /**
     * @param str string to iterate over
     * @return iterator returning each code point in {@code str}
     */
    public static Iterator codePointIterator(CharSequence str) {
        if (str == null)
            return null;
        return new CodePointIterator(str);
    }

    /**
     * Uses the slower codepoint methods to iterate over the two character sequences until the longer is complete, using {@code zeroPoint} as a placeholder for the missing code points of the shorter one.
     *
     * @param seq1         character sequence to iterate over
     * @param seq2         character sequence to iterate over
     * @param zeroPoint    code point to replace missing codepoints
     * @param codePointFun function to apply to each pair of codepoints encountered, returns {@code true} to continue or {@code false} if no further iteration should be performed.
     * @return {@code true} if the walk completed, {@code false} if
     * {@code codePointFun} aborted it
     */
    public static boolean zipWalk(CharSequence seq1, CharSequence seq2,
                                  final int zeroPoint, CodePointPairWalker codePointFun) {
        if (codePointFun == null)
            throw new NullPointerException("walker null");
        // When one sequence is null every pair gets zeroPoint on that side; both null walk
        // nothing.
        if (seq1 == null) {
            if (seq2 == null)
                return true;
            return walkCodePoints(seq2,
                    new FixedMidWalker(codePointFun, zeroPoint));
        }
        if (seq2 == null) {
            return walkCodePoints(seq1,
                    new FixedTailWalker(codePointFun, zeroPoint));
        }
        int offset1 = 0;
        int offset2 = 0;
        int index = 0;
        for (;;) {
            boolean done1 = offset1 >= seq1.length(), done2 = offset2 >= seq2
                    .length();
            // The loop ends only once both sequences are exhausted; the shorter side is padded
            // with zeroPoint.
            if (done1) {
                if (done2)
                    return true;
            }
            final int codePoint1, codePoint2;
            if (done1) {
                codePoint1 = zeroPoint;
            } else {
                codePoint1 = Character.codePointAt(seq1, offset1);
                offset1 += Character.charCount(codePoint1);
            }
            if (done2) {
                codePoint2 = zeroPoint;
            } else {
                codePoint2 = Character.codePointAt(seq2, offset2);
                offset2 += Character.charCount(codePoint2);
            }
            // Index counts pairs, not char offsets, so it stays dense across surrogate pairs.
            if (!codePointFun.onCodePointPair(index++, codePoint1, codePoint2))
                return false;
        }
    }

    /**
     * @return {@code true} if the entire series is successfully walked, {@code false} if {@code walker} aborts by returning {@code false}
     */
    public static boolean walkCodePoints(CharSequence seq,
                                         CodePointWalker walker) {
        if (walker == null)
            throw new NullPointerException("walker null");
        if (seq == null)
            return true;
        int index = 0;
        for (int offset = 0; offset < seq.length();) {
            int codePoint = Character.codePointAt(seq, offset);
            if (!walker.onCodePoint(index++, codePoint))
                return false;
            // Advance after the callback so an abort leaves no partial step.
            offset += Character.charCount(codePoint);
        }
        return true;
    }

    private static Charset defaultCharset() {
        // StandardCharsets exists only from KitKat; older releases look the charset up by name.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? charsetForName("UTF-8") : Utf8Support.utf8();
    }

    private static Charset charsetForName(String name) {
        try {
            return Charset.forName(name);
        } catch (Exception e) {
            FileLogger.error(tag, "Could not get charset for name: " + name);
            // Retries once with "utf8"; if that also fails, null is returned and callers use the
            // platform default.
            return "utf8".equals(name) ? null : charsetForName("utf8");
        }
    }

    /**
     * Like {@code String.getBytes} but uses {@link Strings#defaultCharset}
     *
     * @param text text to convert to bytes
     * @return encoded bytes
     */
    public static byte[] toBytes(String text) {
        return defaultCharset == null ? text.getBytes() : text.getBytes(defaultCharset);
    }

    /**
     * Like {@code new String(byte[])} but uses {@link Strings#defaultCharset}
     *
     * @param bytes encoded text bytes
     * @return decoded text
     */
    public static String fromBytes(byte[] bytes) {
        return defaultCharset == null ? new String(bytes) : new String(bytes, defaultCharset);
    }

}
