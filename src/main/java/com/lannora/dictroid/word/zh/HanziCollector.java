/*
 * Adds every hanzi to the given list in visit order, returning true so the walk reaches the end.
 */
package com.lannora.dictroid.word.zh;

import java.util.List;

final class HanziCollector implements FirstHanziVisitor {
	final List<ZhHanziView> list;

	HanziCollector(final List<ZhHanziView> list) {
		this.list = list;
	}

	@Override
	public boolean store(final int index, final ZhHanziView hanzi) {
		list.add(hanzi);
		return true;
	}
}
