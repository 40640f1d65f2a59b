package com.lannora.hanping.app.soundbox;

import android.util.Pair;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to handle a phonetic whose final type has been established and
 * initial type is variable.
 * 
 */
class FinalPairItem extends FinalPhoneticItem {
  final FinalPhoneticList owner;
  /** The phonetic final type */
  final RhymeFormatter finalPart;
  /** The phonetic formatter to use */
  final SyllableTable formatter;

  /**
   * The phonetic argument becomes the displayed part; finalPhonetic is what buildPairs pairs with
   * each initial.
   */
  FinalPairItem(FinalPhoneticList owner, RhymeFormatter phonetic, RhymeFormatter finalPhonetic, SyllableTable formatter) {
    super(phonetic);
    this.owner = owner;
    this.finalPart = finalPhonetic;
    this.formatter = formatter;
  }

  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticItem#buildPairs(com.lannora.dictroid.word.zh.phonetic.PhoneticType)
   */
  @Override
  protected List<Pair<String, String>> buildPairs(PhoneticType phoneticType) {
    List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    // Includes the leading null initial, so a syllable with no initial is tried too.
    for (InitialFormatter initial : owner.initials) {
      Pair<String, String> pair = owner.makePair(initial, finalPart, phoneticType, formatter);
      // Combinations the syllable table does not know are left out, so the list may be shorter
      // than the initials.
      if (pair != null)
        list.add(pair);
    }
    return list;
  }
}
