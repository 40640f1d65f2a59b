/*
 * A phonetic that reports a tone number and whether it carries one.
 */
package com.lannora.dictroid.word.zh.phonetic;

public interface Toned extends Phonetic {

	public abstract int getTone();

	public abstract boolean hasTone();

}
