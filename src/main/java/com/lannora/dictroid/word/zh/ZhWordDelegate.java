package com.lannora.dictroid.word.zh;

import com.lannora.dictroid.util.AppSettings;

/**
 * A wrapper for a Chinese word. Delegates most methods to a {@link #delegate
 * delegate word}.
 */
public abstract class ZhWordDelegate implements Word {
	/** the {@link Word} to which most methods will delegate */
	protected Word delegate;

	@Override
	public AppSettings getDetails() {
		return delegate.getDetails();
	}

	@Override
	public void accept(WordVisitor visitor) {
		delegate.accept(visitor);
	}

	@Override
	public int getKind() {
		return delegate.getKind();
	}

	@Override
	public int hashCode() {
		// Hash and equality both go through the delegate, so a wrapper equals its own delegate and
		// another wrapper of an equal word.
		return delegate.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o instanceof ZhWordDelegate)
			o = ((ZhWordDelegate) o).delegate;
		return delegate.equals(o);
	}

	@Override
	public String toString() {
		return WordUtils.toDisplayString(delegate);
	}
}
