package com.lannora.dictroid.search;

public abstract class SearchKeyBase {

  protected SearchKeyBase() {}

  /** @return hash code for object */
  @Override
  public int hashCode() {
    // Constant seed that subclasses multiply into; every base key hashes the same.
    int result = 17;
    return result;
  }

  /**
   * @param o object to compare to
   * @return if the other object is also a search key
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any two base keys are equal here, so subclasses must add their own fields to the comparison.
    if (!(o instanceof SearchKeyBase)) return false;
    return true;
  }
}
