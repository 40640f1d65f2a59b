/*
 * Handles taps on sound tiles, whose tag holds the sound text. Text ending in a digit plays as one
 * toned clip, a valid bare syllable plays each of its toned clips that exist, and anything else
 * shows an error toast. Toned plays are counted on the app so that a long-press hint can be shown
 * once.
 */
package com.lannora.hanping.app.soundbox;

import android.view.View;

import com.lannora.dictroid.ui.Snackbars;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.ToastHelper;

class AtomicSoundClickListener implements View.OnClickListener {

    final SoundboxApp app;

    AtomicSoundClickListener(SoundboxApp app) {
        this.app = app;
    }

    @Override
    public void onClick(final View view) {
        Object tag = view.getTag();
        final String text = tag == null ? null : tag.toString();
        if (text == null) {
            ToastHelper.showToast(app, "No atomicSoundText");
        } else if (Character.isDigit(text.charAt(text.length() - 1))) {
            app.playCount++;
            app.playSound(text);

            // The hint appears only on the tenth play since playCount was last reset, and only
            // until the user has long-pressed a tile.
            if (!app.hasLongClicked() && app.playCount == 10) {
                Snackbars.showSnackbarResource(R.id.coordinatorLayout, R.string.long_press_lookup_msg, 0, view.getContext());
            }
        } else if (app.getLangVariant().isValidSyllable(text)) {
            app.stopPlayer();
            // Mandarin drops one tone from the loop: if getToneCount returned 5, clips text+1 to
            // text+4 would be tried.
            int maxNum = app.getLangVariant().getToneCount();
            if (app.getLangVariant().getCode() == AppSettings.CMN) {
                maxNum -= 1;
            }
            for (int idx = 1; idx <= maxNum; idx++) {
                String assetId = text + idx;
                // Tones with no clip are skipped without any message.
                if (app.hasAudio(assetId)) {
                    app.playSound(assetId);
                }
            }
        } else {
            ToastHelper.showToast(app, "Unable to play: " + text);
        }
    }
}
