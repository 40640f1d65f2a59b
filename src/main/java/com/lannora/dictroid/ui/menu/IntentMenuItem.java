/*
 * Menu row that starts a fixed intent given at construction; it is enabled only when that intent
 * is non-null.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.content.Intent;

public class IntentMenuItem extends TitledIntentItem {

    Intent intent;

    public IntentMenuItem(int titleRes, int summaryRes, Intent intent, Activity activity) {
        super(titleRes, summaryRes, activity);
        this.intent = intent;
    }

    @Override
    Intent getIntent() {
        return intent;
    }

}
