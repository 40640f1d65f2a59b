package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.lannora.dictroid.util.ToastHelper;
import com.lannora.lib.common.StringResources;

/**
 * Row that, on click, shows a long "please wait" toast and then starts a PlayServicesDialogTask to
 * display the stored license text.
 */
final class PlayServicesItem extends TitledIntentItem {

    /**
     * Activity the dialog is shown from, kept apart from the one the superclass holds for strings
     * and intents.
     */
    final Activity activity;
    final String message;

    PlayServicesItem(int titleRes, int summaryRes, Activity activity,
                     Activity dialogDisplayerActivity, String message) {
        super(titleRes, summaryRes, activity);
        this.activity = dialogDisplayerActivity;
        this.message = message;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        ToastHelper.showToastWithDuration(activity,
                ToastHelper.getStringSafe(activity, StringResources.please_wait), Toast.LENGTH_LONG);
        // build the dialog on a background thread
        new PlayServicesDialogTask(this).execute();
    }
}
