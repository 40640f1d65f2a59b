package com.lannora.dictroid.util;

import android.app.Activity;

/** Something shown as a row (title and message) that opens a dialog in the given activity. */
public interface LicenseDialogHost {
    CharSequence getTitle();

    CharSequence getMessage();

    boolean isCancelable();

    /**
     * Takes the activity to show in; Manifest shows its dialog at once.
     */
    void setActivity(Activity activity);
}
