/*
 * Tab that hosts the syllable chooser and reacts to a chosen phonetic item. When its layout
 * contains a sound board container, an inline SoundboardFragment tagged "soundBoard" receives the
 * selection. Otherwise the selection is packed into extras and opened in
 * SyllablesSoundboardActivity.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

public class SyllablesTabFragment extends android.support.v4.app.Fragment implements SyllableSelectionListener {
  private static final String TAG = SyllablesTabFragment.class.getSimpleName();
  
  private final AppSettings language;
  
  public SyllablesTabFragment() {
    // The language code is captured once at construction and later written into the "lang" extra.
    this.language = SoundboxApp.getInstance().getLangVariant().getCode();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Without a container there is nothing to attach to, so no view is created.
    if (container == null) {
      FileLogger.warn(TAG, "container null");
      return null;
    }
    View view = inflater.inflate(R.layout.syllables_tab_fragment, container,
        false);

    /* Show the sound board inline when the layout has a container for it */
    if (view.findViewById(R.id.syllables_sound_board_fragment_container) != null &&
        savedInstanceState == null) {
      // Added only on first creation, since a restored child fragment manager already holds the
      // board; it starts on the null-initial item.
      SoundboardFragment f = SoundboardFragment.newInstance(null, true);
      getChildFragmentManager().beginTransaction().add(R.id.syllables_sound_board_fragment_container, f, "soundBoard").commit();

    }

    return view;
  }

  @Override
  public void onPhoneticSelected(PhoneticItem phoneticPart) {
      Bundle args = new Bundle();
      args.putString("lang", language.getCode());

      SoundboardFragment soundboardFragment = (SoundboardFragment) getChildFragmentManager().findFragmentByTag("soundBoard");
      if (soundboardFragment == null) {
        // No inline sound board: open it in its own activity
        PhoneticType phoneticType = ZhPrefs.getForContext(getContext()).getPhoneticType();
        Intent intent = new Intent(SoundboxApp.getInstance(), SyllablesSoundboardActivity.class);
        // The title strips hyphens from the formatted part, so "zh-" becomes "zh" and "-ang"
        // becomes "ang"; a part with no value uses the none-in-brackets text.
        String partName = phoneticPart.getPart() == null ? getString(R.string.none_in_brackets) : phoneticPart.formatPhonetic(phoneticType).replace("-", "");
        args.putString("title", getString(phoneticPart instanceof FinalPhoneticItem ? R.string.final_X : R.string.initial_X, new Object[]{partName}));
        args.putString("phoneticPart", phoneticPart == null ? null : phoneticPart.getPlainPhonetic());
        // The extras carry the plain phonetic and the side, which SoundboardFragment.onCreate
        // reads to find the item again.
        args.putBoolean("isInitial", phoneticPart instanceof InitialPhoneticItem);

        intent.putExtras(args);
        startActivity(intent);
      } else {
        soundboardFragment.showItem(phoneticPart);
        
        View v = getView();
        if (v != null) {
          View container = v.findViewById(R.id.syllables_sound_board_fragment_container);
          container.setVisibility(View.VISIBLE);
        }
      }
  }

}
