package com.lannora.hanping.app.soundbox;

import android.util.Pair;

import com.lannora.dictroid.lang.zh.PhoneticFormatter;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.List;

/**
 * An object that can handle phonetic part of a syllable (either an initial or
 * final part), and is able to provide syllable phonetics by pairing with the
 * other type of partial phonetic.
 * 
 */
public abstract class PhoneticItem {

  /**
   * Either an InitialFormatter or a RhymeFormatter, decided by the subclass; null means the empty
   * part.
   */
  protected PhoneticFormatter part;

  public PhoneticItem(PhoneticFormatter part) {
    this.part = part;
  }

  /**
   * @return the part
   */
  public PhoneticFormatter getPart() {
    return part;
  }

  /**
   * Returns Pair(plain key, displayed phonetic) for every known syllable this part forms.
   */
  protected abstract List<Pair<String, String>> buildPairs(PhoneticType phoneticType);
  
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // A null type gives the default formatting.
    return formatPhonetic(null);
  }

  public abstract String formatPhonetic(PhoneticType phoneticType);

  public abstract String getPlainPhonetic();
}
