/*
 * Marker subtype of ZhWordBase that adds no methods.
 */
package com.lannora.dictroid.word.zh;

public interface ZhWordFlagged extends ZhWordBase {
}
