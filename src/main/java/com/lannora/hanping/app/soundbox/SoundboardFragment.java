/*
 * Shows one phonetic item as a list of syllable rows, each row pairing a plain syllable key with
 * its formatted text. The item comes from the "phoneticPart" and "isInitial" arguments set by
 * newInstance, and showItem can swap it later. refresh rebuilds the list from scratch, so the
 * current phonetic-type preference is applied again.
 */
package com.lannora.hanping.app.soundbox;

import android.os.Bundle;
import android.util.Pair;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.List;

public class SoundboardFragment extends android.support.v4.app.ListFragment implements Refreshable {
  static final String TAG = SoundboardFragment.class.getSimpleName();
  
  ZhLanguage language;
  private SoundboxApp app;
  private PhoneticItem currentItem = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // app and language are set before super.onCreate and are read later by createAdapter and
    // SyllableAdapter.
    app = SoundboxApp.getInstance();
    language = app.getLangVariant();
    super.onCreate(savedInstanceState);
    
    // Registered here and removed in onDestroy(), so refresh() is called only while alive.
    SoundboxApp.getInstance().addListener(this);
    
    Bundle args = getArguments();
    // A null part string with isInitial true resolves, through findInitial, to the item for the
    // leading null initial, so the list shows syllables that have no initial.
    String phoneticString = args.getString("phoneticPart");
    PhoneticItem item;
    if (args.getBoolean("isInitial"))
      item = new InitialPhoneticList(language).findInitial(phoneticString);
    else
      item = new FinalPhoneticList(language).findFinal(phoneticString);
    showItem(item);
  }
  
  @Override
  public void onStop() {
    // Stops the player whenever the fragment leaves the screen.
    SoundboxApp.getInstance().stopPlayer();
    super.onStop();
  }
  
  @Override
  public void onDestroy() {
    SoundboxApp.getInstance().removeListener(this);
    super.onDestroy();
  }
  
  private BaseAdapter createAdapter(PhoneticItem item) {
    PhoneticType phoneticType = ZhPrefs.getForContext(app).getPhoneticType();

    List<Pair<String, String>> items = item.buildPairs(phoneticType);
    
    SyllableAdapter adapter = new SyllableAdapter(this, 0, items);
    
    setListAdapter(adapter);
    
    return adapter;
  }

  public void showItem(PhoneticItem item) {
    currentItem = item;
    
    // A null item, such as one for a part string that matches no list entry, clears the list.
    if (item == null)
      setListAdapter((ListAdapter) null);
    else
      setListAdapter(createAdapter(item));
  }

  public static SoundboardFragment newInstance(String phoneticString, boolean isInitial) {
    ZhLanguage lang = SoundboxApp.getInstance().getLangVariant();
    Bundle args = new Bundle();
    args.putString("lang", lang.getCode().getCode());
    args.putString("phoneticPart", phoneticString);
    args.putBoolean("isInitial", isInitial);
    
    SoundboardFragment f = new SoundboardFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  public void refresh() {
    showItem(currentItem);
  }

}
