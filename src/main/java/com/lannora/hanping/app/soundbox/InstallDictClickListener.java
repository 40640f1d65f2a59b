/*
 * Dialog button handler that opens the market page for the given dictionary app's package,
 * starting it from the held activity. When createIntentIfSupported returns null, the click does
 * nothing.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.MarketHelper;

class InstallDictClickListener implements DialogInterface.OnClickListener {

    /**
     * The app is used here only as the Context for MarketHelper.
     */
    final SoundboxApp app;
    final DictApp dict;
    final Activity activity;

    InstallDictClickListener(SoundboxApp app, DictApp dict, Activity activity) {
        this.app = app;
        this.dict = dict;
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = MarketHelper.getInstance(app).createIntentIfSupported(dict.packageName, false);
        if (intent != null) {
            AndroidUtils.startIntent(intent, activity);
        }
    }
}
