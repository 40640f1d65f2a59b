package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

/**
 * The most specific version, in which the final phonetic part is
 * associated with one or more initial phonetic type.
 * Note that the base type here is actually the final.
 */
public abstract class FinalPhoneticItem extends PhoneticItem {
  public FinalPhoneticItem(RhymeFormatter part) {
    super(part);
  }
  
  @Override
  public String formatPhonetic(PhoneticType phoneticType) {
    String phonetic;
    // A null part stands for the empty initial or final, the slot added first to the lists, and is
    // shown as a localised placeholder instead of being formatted.
    if (part == null)
      phonetic = SoundboxApp.getInstance().getString(R.string.none_in_brackets);
    else {
      final String partPhonetic = ((RhymeFormatter) part).formatPhonetic(phoneticType);
      /** change from lowercase v to umlaut-u */
      phonetic = partPhonetic.replace('v', '\u00fc');
      // Non-bopomofo output gets a leading hyphen so a final reads as the tail of a syllable, e.g.
      // "-ang".
      if (phoneticType == com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED)
        ; // bopomofo does not use hypen
      else
        // placeholder for joiner
        phonetic = "-" + phonetic;
    }
    return phonetic;
  }

  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticItem#getPlainPhonetic()
   */
  @Override
  public String getPlainPhonetic() {
    // Plain form, formatted with a null type, is the key that findFinal matches against; null for
    // the empty final.
    return part == null ? null : ((RhymeFormatter) part).formatPhonetic(null);
  }
}
