/*
 * Row that opens, with ACTION_VIEW, the URI read from its own summary string.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class UriItem extends TitledIntentItem {

    int uriResId;
    private final Activity activity;

    public UriItem(int titleResId, int summaryResId, Activity activity) {
        super(titleResId, summaryResId, activity);
        this.activity = activity;
        // The summary resource doubles as the URI, so the text shown is the address that opens.
        this.uriResId = summaryResId;
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, as getIntent never returns null.
        return true;
    }

    @Override
    public void bindView(View view) {
        // Runs after super.bindView so the single-line, middle-ellipsis style wins. A long address
        // keeps its start and its end, with an ellipsis between them.
        super.bindView(view);

        TextView summaryView =
                (TextView) view.findViewById(android.R.id.summary);
        if (summaryView != null) {
            summaryView.setSingleLine(true);
            summaryView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }

    }

    @Override
    Intent getIntent() {
        // A new intent is built on each call, reading the string again.
        Intent result = new Intent(android.content.Intent.ACTION_VIEW);
        result.setData(Uri.parse(activity.getString(uriResId)));
        return result;
    }
}
