/*
 * Insertion-ordered set that is filled from a collection at construction and then refuses changes.
 * Calls to add, remove, clear and iterator removal throw UnsupportedOperationException. The frozen
 * flag stays false until the superclass constructor has copied the elements, so that copying is
 * not rejected.
 */
package com.lannora.dictroid.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/** set that rejects modification once constructed */
class FrozenSet<E> extends LinkedHashSet<E> {
	private boolean frozen = false;
	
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

	/** Once frozen, the iterator, which retainAll and removeIf also remove through, cannot remove. */
	@Override
	public Iterator<E> iterator() {
		return frozen ? new FrozenIterator<E>(super.iterator()) : super.iterator();
	}

	/**
	 * Wraps an iterator, passing traversal through and rejecting remove.
	 */
	static class FrozenIterator<E> implements Iterator<E> {
		final Iterator<E> iterator;

		FrozenIterator(Iterator<E> iterator) {
			this.iterator = iterator;
		}

		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		@Override
		public E next() {
			return iterator.next();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
