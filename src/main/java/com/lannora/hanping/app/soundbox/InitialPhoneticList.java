package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.lang.zh.InitialFormatter;
import com.lannora.dictroid.lang.zh.PhoneticFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.AndroidUtils;

import java.util.Collection;

/**
 * A list of initial phonetic types, with each initial being associated with one
 * or more pairs (one pair corresponding to a syllable).
 */
public class InitialPhoneticList extends PhoneticListBase {
  
  public InitialPhoneticList(ZhLanguage lang) {
    super(lang);
  }
  
  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticListBase#createItem(com.lannora.dictroid.lang.zh.PhoneticFormatter)
   */
  @Override
  protected PhoneticItem createItem(PhoneticFormatter phoneticPart) {
    return createInitialItem((InitialFormatter) phoneticPart);
  }

  protected InitialPhoneticItem createInitialItem(InitialFormatter phoneme) {
    final SyllableTable syllableTable = language
        .getSyllableTable();
    return new InitialPairItem(this, phoneme, phoneme, syllableTable);
  }

  /**
   * @param initialPhonetic
   * @return a phonetic item for the given initial phonetic value
   */
  public InitialPhoneticItem findInitial(String initialPhonetic) {
    // A null request matches only the empty initial, and only when the list holds null.
    if (initialPhonetic != null) {
      for (InitialFormatter initialPart : initials) {
        if (initialPart != null
            && AndroidUtils.objectsEqual(initialPart.formatPhonetic(null), initialPhonetic))
          return createInitialItem(initialPart);
      }
    } else if (initials.contains(null)) {
      return createInitialItem(null);
    }
    // Nothing in the list formats to the given text.
    return null;
  }

  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticListBase#getSourceItems()
   */
  @Override
  protected Collection<InitialFormatter> getSourceItems() {
    return initials;
  }
}
