package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.lang.zh.PhoneticFormatter;
import com.lannora.dictroid.lang.zh.RhymeFormatter;
import com.lannora.dictroid.lang.zh.SyllableTable;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.AndroidUtils;

import java.util.Collection;

/**
 * A list of final phonetic types, with each final type being associated with
 * one or more pairs (one pair corresponding to a syllable).
 * 
 */
public class FinalPhoneticList extends PhoneticListBase {
  
  public FinalPhoneticList(ZhLanguage lang) {
    super(lang);
  }
  
  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticListBase#createItem(com.lannora.dictroid.lang.zh.PhoneticFormatter)
   */
  @Override
  public PhoneticItem createItem(PhoneticFormatter phoneticPart) {
    return createFinalItem((RhymeFormatter) phoneticPart);
  }

  /**
   * @param phoneme
   * @return a handler for the given final
   */
  public FinalPhoneticItem createFinalItem(RhymeFormatter phoneme) {
    final SyllableTable syllableTable = language.getSyllableTable();
    // The same rhyme is passed as both the displayed part and the final used for pairing.
    return new FinalPairItem(this, phoneme, phoneme, syllableTable);
  }

  /**
   * @param finalPhonetic
   * @return a phonetic item for the given final phonetic value
   */
  public FinalPhoneticItem findFinal(String finalPhonetic) {
    // Searches by text unless both the requested text and the list hold null, in which case it
    // returns the empty-final item.
    if (finalPhonetic != null || !finals.contains(null)) {
      for (RhymeFormatter finalPart : finals) {
        if (finalPart != null
            && AndroidUtils.objectsEqual(finalPart.formatPhonetic(null), finalPhonetic))
          return createFinalItem(finalPart);
      }
    } else
      return createFinalItem(null);

    // No final in the list formats to the given text.
    return null;
  }

  /* (non-Javadoc)
   * @see com.lannora.hanping.app.soundbox.PhoneticListBase#getSourceItems()
   */
  @Override
  protected Collection<RhymeFormatter> getSourceItems() {
    return finals;
  }

 
}
