/*
 * Marker subtype of PhoneticFormatter for the part that SyllableTable.formatPhonetic places first.
 */
package com.lannora.dictroid.lang.zh;

public interface InitialFormatter extends PhoneticFormatter {
}
