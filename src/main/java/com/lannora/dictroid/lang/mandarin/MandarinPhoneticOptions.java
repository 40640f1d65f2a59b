/*
 * Groups Mandarin initials and finals under one phonetic formatter type.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.zh.PhoneticFormatter;

public interface MandarinPhoneticOptions extends PhoneticFormatter {
}
