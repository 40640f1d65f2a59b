/*
 * Handles taps on the about screen's list. It looks up the tapped MenuListItem in the activity's
 * items list by position and skips disabled entries. Otherwise it runs the item's own click
 * action. Any exception from that action is caught, shown to the user as an unavailable message,
 * and logged through AnalyticsReporter.
 */
package com.lannora.hanping.app.soundbox;

import android.view.View;
import android.widget.AdapterView;

import com.lannora.dictroid.ui.menu.MenuListItem;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.ToastHelper;

class AboutItemClickListener implements AdapterView.OnItemClickListener {
    final AboutActivity aboutActivity;

    AboutItemClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used as an index into aboutActivity.items, so both must share the same
        // order.
        final MenuListItem menuItem = aboutActivity.items.get(position);
        if (!menuItem.isEnabled()) {
            return;
        }
        try {
            menuItem.onClick(view);
        } catch (Exception e) {
            ToastHelper.showString(aboutActivity, R.string.unavailable);
            AnalyticsReporter.logIssue("aboutStartActivityError", e, aboutActivity);
        }
    }
}
