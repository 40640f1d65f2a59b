package com.lannora.dictroid.a;

/**
 * Interface for resolving keys
 */
public interface Resolver {

	/**
	 * Implementations signal a failed lookup by throwing rather than by returning a marker value.
	 */
	public String resolve(String key) throws LookupException;
}
