/*
 * Modes a search key carries and compares in its equality.
 */
package com.lannora.dictroid.search;

public enum SearchMode {
  DEFAULT,
  INVERSE_PREFIX,
  INVERSE_PREFIX_DEEP,
}
