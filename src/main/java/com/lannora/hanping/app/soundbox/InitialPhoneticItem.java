package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

/**
 * The most specific version, in which the initial phonetic part is associated
 * with one or more final phonetic part. Note that the base type here is
 * actually the initial.
 */
public abstract class InitialPhoneticItem extends PhoneticItem {

  public InitialPhoneticItem(InitialFormatter phonetic) {
    super(phonetic);
  }

  @Override
  public String formatPhonetic(PhoneticType phoneticType) {
    final String phonetic;
    if (part == null)
      phonetic = SoundboxApp.getInstance().getString(R.string.none_in_brackets);
    else {
      final String partPhonetic = ((InitialFormatter) part).formatPhonetic(phoneticType);
      // Bopomofo initials stand alone; other systems get a trailing hyphen, e.g. "zh-".
      if (phoneticType == com.lannora.dictroid.lang.mandarin.PhoneticType.ZHUYIN_MARKED)
        phonetic = partPhonetic;
      else
        phonetic = partPhonetic + "-";
    }
    return phonetic;
  }

  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticItem#getPlainPhonetic()
   */
  @Override
  public String getPlainPhonetic() {
    // Plain form used as the lookup key in findInitial; null for the empty initial.
    return part == null ? null : ((InitialFormatter) part).formatPhonetic(null);
  }
}
