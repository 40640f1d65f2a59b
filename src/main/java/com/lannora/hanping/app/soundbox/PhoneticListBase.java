/*
 * Shared base for the initial and final lists. It loads the language's initials and rhymes, each
 * with a leading null entry that stands for an absent part, and pairs one initial with one rhyme
 * into a displayable syllable. Subclasses choose which collection becomes the item source and how
 * each entry is wrapped. buildAllItems walks that source in order, so the null entry always
 * becomes the first item.
 */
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
  protected final Collection<String> phoneticParts;
  protected final Collection<InitialFormatter> initials;
  protected final Collection<RhymeFormatter> finals;
  protected final ZhLanguage language;
  
  public PhoneticListBase(ZhLanguage lang) {
    this.language = lang;
    phoneticParts = lang.getSyllableKeys();
    InitialFormatter[] initialsArray = language.getSyllableTable().getInitials();
    initials = new ArrayList<InitialFormatter>();
    initials.add(null);
    initials.addAll(Arrays.asList(initialsArray));
    RhymeFormatter[] finalsArray = language.getSyllableTable().getRhymes();
    finals = new ArrayList<RhymeFormatter>();
    finals.add(null);
    finals.addAll(Arrays.asList(finalsArray));
  }

  /**
   * @return a pair of the plain syllable key and its formatted phonetic, or
   *         null if the syllable is not known
   */
  protected Pair<String, String> makePair(InitialFormatter initial, RhymeFormatter rhyme, PhoneticType phoneticType, SyllableTable table) {
    // The key is formatted with a null type, which gives the plain syllable key; only keys the
    // table reports as known produce a pair, so combinations that are not syllables are dropped.
    String key = table.formatPhonetic(initial, rhyme, null);
    if (key != null && table.isKnown(key)) {
      // The umlaut replacement is skipped for ZHUYIN_MARKED; other systems get each lowercase v
      // turned into ü, so a formatted "lv" becomes "lü".
      String phonetic = table.formatPhonetic(initial, rhyme, phoneticType);
      // change from lowercase v to umlaut-u
      if (phoneticType != com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED)
        phonetic = phonetic.replace('v', '\u00fc');
      return Pair.create(key, phonetic);
    }
    return null;
  }
  
  protected abstract PhoneticItem createItem(PhoneticFormatter phoneticPart);
  
  /**
   * @return a freshly-built list of all items
   */
  public List<PhoneticItem> buildAllItems() {
    ArrayList<PhoneticItem> list = new ArrayList<PhoneticItem>();
    for (PhoneticFormatter phoneticPart : getSourceItems()) {
      list.add(createItem(phoneticPart));
    }
    return list;
  }

  protected abstract Collection<? extends PhoneticFormatter> getSourceItems();
}
