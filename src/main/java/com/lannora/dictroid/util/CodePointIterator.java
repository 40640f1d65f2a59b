package com.lannora.dictroid.util;

import java.util.Iterator;

/**
 * Simple codepoint iterator for arbitrary character sequences.  Iterator ends
 * when the end of the character sequence has been reached.
 */
final class CodePointIterator implements Iterator {
    /**
     * A char offset into text, advanced by one or two chars per code point.
     */
    int index;
    final CharSequence text;

    CodePointIterator(CharSequence text) {
        this.text = text;
        this.index = 0;
    }

    @Override
    public Object next() {
        return nextCodePoint();
    }

    @Override
    public boolean hasNext() {
        // Any char left means another code point; a lone trailing surrogate is returned as itself.
        return index < text.length();
    }

    /**
     * Get and advance one code point.
     *
     * @return code point at current position.
     */
    public Integer nextCodePoint() {
        // No bounds check: calling past the end throws from codePointAt.
        int codePoint = Character.codePointAt(text, index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
