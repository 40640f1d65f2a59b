package com.lannora.hanping.app.soundbox;

import android.util.Pair;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to handle a phonetic whose initial type has been established and
 * final type is variable.
 */
class InitialPairItem extends InitialPhoneticItem {
  final InitialPhoneticList owner;
  /** The initial part */
  final InitialFormatter initialPart;
  /** The phonetic formatter to use */
  final SyllableTable formatter;

  /**
   * The phonetic argument is what is displayed; initialPhonetic is what buildPairs pairs with each
   * final.
   */
  InitialPairItem(InitialPhoneticList owner, InitialFormatter phonetic, InitialFormatter initialPhonetic, SyllableTable formatter) {
    super(phonetic);
    this.owner = owner;
    this.initialPart = initialPhonetic;
    this.formatter = formatter;
  }

  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticItem#buildPairs(com.lannora.dictroid.word.zh.phonetic.PhoneticType)
   */
  @Override
  protected List<Pair<String, String>> buildPairs(PhoneticType phoneticType) {
    List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    // Includes the leading null final, so an initial with no final is tried too.
    for (RhymeFormatter rhyme : owner.finals) {
      Pair<String, String> pair = owner.makePair(initialPart, rhyme, phoneticType, formatter);
      // Only syllables known to the table are kept.
      if (pair != null)
        list.add(pair);
    }
    return list;
  }

}
