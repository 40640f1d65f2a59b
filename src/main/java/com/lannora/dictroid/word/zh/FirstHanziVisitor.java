/*
 * store is called once per hanzi; returning false ends the walk.
 */
package com.lannora.dictroid.word.zh;

public interface FirstHanziVisitor {
	boolean store(int index, ZhHanziView hanzi);
}
