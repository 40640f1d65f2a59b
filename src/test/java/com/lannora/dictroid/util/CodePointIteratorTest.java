package com.lannora.dictroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CodePointIteratorTest {

    @Test
    public void walksSupplementaryHanziAsOneCodePoint() {
        // U+20000 (CJK Extension B) is a surrogate pair between two BMP hanzi
        CodePointIterator it = new CodePointIterator("中\uD840\uDC00文");
        // Both sides are boxed Integers, so the char is widened before boxing.
        assertEquals(Integer.valueOf('中'), it.nextCodePoint());
        // The surrogate pair comes back as one value, not two chars.
        assertEquals(Integer.valueOf(0x20000), it.nextCodePoint());
        assertEquals(Integer.valueOf('文'), it.nextCodePoint());
        assertFalse(it.hasNext());
    }
}
