/*
 * Keeps the KITKAT-only StandardCharsets reference apart, so callers reach it only when running at
 * that level or above.
 */
package com.lannora.dictroid.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

@TargetApi(Build.VERSION_CODES.KITKAT)
class Utf8Support {
    static Charset utf8() {
        return StandardCharsets.UTF_8;
    }
}
