package com.lannora.hanping.app.soundbox;

import android.util.Pair;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.lang.zh.PhoneticFormatter;
import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class PhoneticListBase {
  protected final Collection phoneticParts;
  protected final Collection initials;
  protected final Collection finals;
  protected final ZhLanguage language;
  
  public PhoneticListBase(ZhLanguage lang) {
    this.language = lang;
    phoneticParts = lang.getSyllableKeys();
    Object[] initialsArray = language.getSyllableTable().getInitials();
    initials = new ArrayList();
    // Null goes first so the empty initial and empty final are offered and paired like the real
    // ones.
    initials.add(null);
    initials.addAll(Arrays.asList(initialsArray));
    Object[] finalsArray = language.getSyllableTable().getRhymes();
    finals = new ArrayList();
    finals.add(null);
    finals.addAll(Arrays.asList(finalsArray));
  }

  /**
   * @return a pair of the plain syllable key and its formatted phonetic, or
   *         null if the syllable is not known
   */
  protected Pair makePair(InitialFormatter initial, RhymeFormatter finalPair, PhoneticType phoneticType, SyllableTable table) {
    // Plain form, built with a null type, is both the lookup key and the key returned with the
    // pair.
    String key = table.formatPhonetic(initial, finalPair, null);
    if (key != null && table.isKnown(key)) {
      String phoen = table.formatPhonetic(initial, finalPair, phoneticType);
      /** change from lowercase v to umlaut-u */
      if (phoneticType != com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED)
        phoen = phoen.replace('v', '\u00fc');
      return Pair.create(key, phoen);
    }
    return null;
  }
  
  protected abstract PhoneticItem createItem(PhoneticFormatter phoneticPart);
  
  /**
   * @return a freshly-built list of all items
   */
  public List buildAllItems() {
    // Items are created anew on each call, one per source part, including the null one.
    ArrayList list = new ArrayList();
    for (Object phoneticPart : getSourceItems()) {
      list.add(createItem((PhoneticFormatter) phoneticPart));
    }
    return list;
  }

  protected abstract Collection getSourceItems();
}
