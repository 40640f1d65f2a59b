/*
 * Builds the Google Play Services license dialog in doInBackground, then shows it in
 * onPostExecute, which runs on the UI thread.
 */
package com.lannora.dictroid.ui.menu;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import com.lannora.lib.common.StringResources;

class PlayServicesDialogTask extends AsyncTask<Void, Void, AlertDialog.Builder> {

    final PlayServicesItem owner;

    PlayServicesDialogTask(PlayServicesItem owner) {
        this.owner = owner;
    }

    @Override
    protected AlertDialog.Builder doInBackground(Void... params) {
        return buildDialog(params);
    }

    @Override
    protected void onPostExecute(AlertDialog.Builder builder) {
        showDialog(builder);
    }

    protected AlertDialog.Builder buildDialog(Void... params) {
        final AlertDialog.Builder b = new AlertDialog.Builder(owner.activity);
        b.setTitle(StringResources.google_play_services);
        SpannableStringBuilder message =
                new SpannableStringBuilder(owner.message);
        // Shrinks the whole message, from index 0 to its full length, to 75% of normal text size.
        message.setSpan(new RelativeSizeSpan(.75f), 0, message.length(), 0);
        b.setMessage(message);
        // A null listener means OK only closes the dialog.
        b.setPositiveButton(android.R.string.ok, null);
        return b;
    }

    protected void showDialog(AlertDialog.Builder builder) {
        builder.show();
    }
}
