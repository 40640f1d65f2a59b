/*
 * Click handler for locked tiles that opens the unlock dialog; the tapped view's context must be
 * an Activity.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.view.View;

class UnlockClickListener implements View.OnClickListener {

    final SoundboxApp app;

    UnlockClickListener(SoundboxApp app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        app.showUnlockDialog((Activity) v.getContext());
    }
}
