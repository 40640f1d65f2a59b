package com.lannora.hanping.app.soundbox;

/**
 * An object that listens for syllable selection in a sound board.
 * 
 * 
 */
public interface SyllableSelectionListener {
  
  /**
   * Called when a phonetic is selected
   * 
   * @param item the phonetic selected
   */
  public void onPhoneticSelected(PhoneticItem item);

}
