package com.lannora.dictroid.search;

import android.net.Uri;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AppSettings;

import java.util.Arrays;

/** Collection of properties relevant to search term, language, etc. */
public class SearchKey extends SearchKeyBase {
  /**
   * Terms are compared in order and position, so the same terms in a different order make a
   * different key.
   */
  private String[] terms = new String[0];
  private AppSettings category;
  private SearchMode mode;
  private Uri uri;

  /** @return hash code for object */
  @Override
  public int hashCode() {
    // Category is left out of the hash but compared in equals. Keys that differ only by category
    // share a hash, which is allowed.
    int result = super.hashCode();
    for (String term : terms) {
      // Null terms add nothing, so a null slot and a missing slot hash alike; equals still tells
      // them apart by length.
      if (term != null) result = result * 37 + term.hashCode();
    }
    if (mode != null) result = result * 37 + mode.hashCode();
    if (uri != null) result = result * 37 + uri.hashCode();
    return result;
  }

  /**
   * @param o object to compare to
   * @return if terms, category, mode and uri are equal
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchKey)) return false;
    SearchKey other = (SearchKey) o;
    // Category, mode and uri may each be null; two nulls count as equal.
    if (!AndroidUtils.objectsEqual(category, other.category)) return false;
    if (!AndroidUtils.objectsEqual(mode, other.mode)) return false;
    if (!AndroidUtils.objectsEqual(uri, other.uri)) return false;
    // Arrays of different length are never equal, even when the extra entries are null.
    if (terms.length != other.terms.length) return false;
    for (int i = 0; i < terms.length; i++) {
      if (!AndroidUtils.objectsEqual(terms[i], other.terms[i])) return false;
    }
    return true;
  }

  /** @return string representation */
  @Override
  public String toString() {
    // Category is printed even when null; mode and uri are printed only when set.
    String result = getClass().getSimpleName() + ":" + Arrays.toString(terms);
    result += ":" + category;
    if (mode != null) result += ":" + mode;
    if (uri != null) result += ":" + uri;
    return result;
  }
}
