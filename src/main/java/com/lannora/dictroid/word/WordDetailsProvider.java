package com.lannora.dictroid.word;

import com.lannora.dictroid.util.AppSettings;

/** Something that belongs to one language. */
public interface WordDetailsProvider {
	/**
	 * The settings of the one language this belongs to.
	 */
	AppSettings getDetails();
}
