/*
 * Declares no members, so implementing it adds no methods.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface Marker {

}
