package com.lannora.dictroid.util;

import java.util.Collection;
import java.util.LinkedHashSet;

/** set that rejects modification once constructed */
class FrozenSet<E> extends LinkedHashSet<E> {
	private boolean frozen = false;
	
	/**
	 * frozen is still false while super(set) runs, so the copy into the set can use add(); every
	 * later change throws.
	 */
	public FrozenSet(Collection<E> set) {
		super(set);
		frozen = true;
	}

	@Override
	public void clear() {
		if (frozen) throw new UnsupportedOperationException();
		super.clear();
	}

	@Override
	public boolean add(E o) {
		if (frozen) throw new UnsupportedOperationException();
		return super.add(o);
	}

	@Override
	public boolean remove(Object o) {
		if (frozen) throw new UnsupportedOperationException();
		return super.remove(o);
	}
}
