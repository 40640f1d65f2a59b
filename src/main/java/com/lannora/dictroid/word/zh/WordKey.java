/*
 * Empty marker interface; it adds no methods to implementing types.
 */
package com.lannora.dictroid.word.zh;

public interface WordKey {
}
