/*
 * Marker subtype of PhoneticFormatter for the part that SyllableTable.formatPhonetic appends
 * second.
 */
package com.lannora.dictroid.lang.zh;

public interface RhymeFormatter extends PhoneticFormatter {
}
