/*
 * Dialog button handler that does nothing itself; the dialog is still dismissed by the standard
 * button handling.
 */
package com.lannora.hanping.app.soundbox;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final SoundboxApp app;

    NoOpDialogClickListener(SoundboxApp app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no op
    }
}
