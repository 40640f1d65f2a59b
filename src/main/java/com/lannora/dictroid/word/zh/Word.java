/*
 * A keyed word with details that can accept a WordVisitor.
 */
package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.word.WordDetailsProvider;

public interface Word extends WordDetailsProvider, Keyed {

	@Override
	public int hashCode();

	void accept(WordVisitor visitor);
}
