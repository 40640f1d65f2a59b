/*
 * Click handler for a tone sandhi header: it shows, as a toast, the description the key gives for
 * the phonetic type chosen when the header was built.
 */
package com.lannora.hanping.app.soundbox;

import android.view.View;

import com.lannora.dictroid.util.ToastHelper;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

class ToneSandhiClickListener implements View.OnClickListener {

    final SoundboxApp app;
    final SyllableToneKey sandhi;
    final PhoneticType entry;

    ToneSandhiClickListener(SoundboxApp app, SyllableToneKey sandhi, PhoneticType entry) {
        this.app = app;
        this.sandhi = sandhi;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        String text = sandhi.describe(entry);
        ToastHelper.showToast(app, text);
    }
}
