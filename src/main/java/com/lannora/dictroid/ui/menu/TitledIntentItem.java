package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

/**
 * abstract class for menu items that get a title and optional summary and
 * that are enabled depending on whether there is an intent to start on click
 */
public abstract class TitledIntentItem extends SummaryListItem {

    private final Activity activity;
    CharSequence title;
    CharSequence summary;

    public TitledIntentItem(int titleRes, int summaryRes, Activity activity) {
        super(LayoutInflater.from(activity));
        this.activity = activity;
        title = activity.getString(titleRes);
        // A summaryRes of 0 means no summary, so the summary row is hidden.
        if (summaryRes != 0) summary = activity.getString(summaryRes);
    }

    Intent getIntent() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSummary() {
        return summary;
    }

    /**
     * Subclasses that override getIntent become enabled when it returns non-null.
     */
    @Override
    public boolean isEnabled() {
        return getIntent() != null;
    }

    @Override
    public void onClick(View view) {
        // getIntent is called again here, so subclasses may build a new intent on each tap.
        final Intent i = getIntent();
        if (i != null) activity.startActivity(i);
    }

}
