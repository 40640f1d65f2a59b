/*
 * Renders each (key, text) pair as a row holding a label cell followed by one numbered cell per
 * tone, each cell bound to its sound key through SoundboxApp. Rows are inflated once and then
 * reused: a recycled LinearLayout keeps its children, and only text, binding and enabled state
 * change for the new position.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannora.dictroid.display.DimensionUtil;
import com.lannora.dictroid.ui.SafeBaseAdapter;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.FileLogger;

import java.util.List;

class SyllableAdapter extends SafeBaseAdapter {
  final SoundboardFragment owner;
  
  final int padding;
  final List<Pair<String, String>> items;

  SyllableAdapter(SoundboardFragment owner, int padding, List<Pair<String, String>> items) {
    this.owner = owner;
    this.padding = padding;
    this.items = items;
  }
  
  @Override
  public View getView(int i, View view, ViewGroup parent) {
    // Column count is the language's tone count, minus one when the code is CMN; a tone count of 5
    // gives 4 numbered cells for CMN and 5 for any other language.
    int syllableCount = owner.language.getToneCount() - (owner.language.getCode() == AppSettings.CMN ? 1 : 0);
    LinearLayout layout;
    
    if (view instanceof LinearLayout) {
      layout = (LinearLayout) view;
    } else {
      // When the fragment is detached, the inflater context falls back to the old view, then the
      // parent, and finally the application instance, with a logged warning.
      Context context = owner.getActivity();
      if (context == null) {
        Context possibleContext;
        if (view != null) {
          possibleContext = view.getContext();
        } else if (parent != null) {
          possibleContext = parent.getContext();
        } else {
          possibleContext = null;
        }
        if (possibleContext != null)
          context = possibleContext;
        else {
          FileLogger.warn(SoundboardFragment.TAG, "Unable to get activity context");
          context = SoundboxApp.getInstance();
        }
      }
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      layout = (LinearLayout) layoutInflater.inflate(R.layout.toneless_syllable_layout, parent, false);
      // SoundboardFragment passes 0, so there this extra right padding is skipped.
      if (padding > 0)
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight() + padding, layout.getPaddingBottom());
      
      // create placeholder
      TextView initialView = (TextView) layoutInflater.inflate(
          R.layout.simple_list_item_text_view, parent, false);
      int initialPadding = DimensionUtil.dpToPixels(16, context);
      initialView.setPadding(initialPadding, 0, initialPadding, 0);
      // The label cell is sized for the width of "zhuang" plus side padding, then enlarged by 10
      // percent; with 32 px padding per side and a 100 px text, preferred width is 164 and minimum
      // width 180.
      int textWidth = (int) initialView.getPaint().measureText("zhuang");
      int preferredWidth = (initialPadding * 2 + textWidth);
      int minWidth = (int) (preferredWidth * 1.1f);
      initialView.setMinWidth(minWidth);
      initialView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      layout.addView(initialView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
      for (int syllableNum = 1; syllableNum <= syllableCount; syllableNum++) {
        TextView syllableView = (TextView) layoutInflater.inflate(
            R.layout.simple_list_item_text_view, parent, false);
        syllableView.setText(String.valueOf(syllableNum));
        // Tone cells share the remaining width equally through a weight of 1 and a zero base
        // width.
        layout.addView(syllableView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
      }
    }
    // get data item for this position
    Pair<String, String> pair = items.get(i);
    String initialKey = pair.first;
    String initialValue = pair.second;
    // lookup view for data item
    TextView initialView = (TextView) layout.getChildAt(0);
    // Child 0 is the label and children 1 to syllableCount are tone cells, so a reused row must
    // have been built with the same tone count.
    SoundboxApp.getInstance().bindAtomicView(initialKey, initialView);
    initialView.setText(initialValue);
    for (int syllableNum = 1; syllableNum <= syllableCount; syllableNum++) {
      TextView syllableView = (TextView) layout.getChildAt(syllableNum);
      // A tone cell's key is the plain key with the tone number appended, so "ma" and 3 give
      // "ma3"; the cell is disabled when no audio exists for that key.
      String syllableKey = initialKey + syllableNum;
      SoundboxApp.getInstance().bindAtomicView(syllableKey, syllableView);
      syllableView.setEnabled(SoundboxApp.getInstance().hasAudio(initialKey + syllableNum));
    }
    return layout;
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getCount() {
    return items.size();
  }
}
