/*
 * Handles long presses on sound tiles. The first long press records, both in preferences and on
 * the app, that the user has long-pressed, which stops the tap hint. The tile's sound text is then
 * passed to promptInstall so it can be looked up in a dictionary app.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.lannora.dictroid.util.DictroidPreferences;
import com.lannora.dictroid.util.ToastHelper;

class AtomicSoundLongClickListener implements View.OnLongClickListener {

    final SoundboxApp app;

    AtomicSoundLongClickListener(SoundboxApp app) {
        this.app = app;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!app.hasLongClicked()) {
            DictroidPreferences prefs = DictroidPreferences.getInstance(app);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("alreadyLongClickedAtomicSound", true);
            // commit writes synchronously, so the flag is stored before the lookup starts.
            editor.commit();
            app.alreadyLongClicked = true;
        }

        Object tag = view.getTag();
        String text = tag == null ? null : tag.toString();
        if (text == null) {
            ToastHelper.showToast(app, "No atomicSoundText");
            return false;
        }
        // A space is added after each digit, so "ma1ma2" becomes "ma1 ma2".
        String sandhiNote = text.replaceAll("(\\d)", "$1 ").trim();

        // The view's context must be an Activity for this cast to succeed.
        app.promptInstall(sandhiNote, (Activity) view.getContext());
        // Returning true consumes the press, so no tap is delivered afterwards.
        return true;
    }
}
