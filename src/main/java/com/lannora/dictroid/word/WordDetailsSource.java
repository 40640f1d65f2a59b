package com.lannora.dictroid.word;

/** A word that belongs to one language. */
public interface WordDetailsSource extends WordDetailsProvider {
}
