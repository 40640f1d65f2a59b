/*
 * Release-notes row whose summary is the version name, with the market name added when one is
 * known. A click shows the what's-new dialog.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.Market;
import com.lannora.dictroid.util.MarketHelper;
import com.lannora.dictroid.util.Strings;
import com.lannora.lib.common.StringResources;

final class VersionItem extends SummaryListItem {

    final Activity activity;

    VersionItem(LayoutInflater inflater, Activity activity) {
        super(inflater);
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        return activity.getString(StringResources.release_notes);
    }

    @Override
    public CharSequence getSummary() {
        String versionName =
                AndroidUtils.getOwnPackageInfo(activity).versionName;
        MarketHelper mh = MarketHelper.getInstance(activity);
        // The market name stays null when there is no MarketHelper or no market type, which skips
        // the suffix.
        final Market m = (mh == null) ? null : mh.marketType;
        final CharSequence marketName =
                (m != null) ? m.getDisplayName(activity) : null;
        // Example: version "1.2" with market "M" gives "1.2 (M)", while a blank market name gives
        // just "1.2".
        if (!Strings.isBlank(marketName)) {
            return versionName + " (" + marketName + ")";
        }
        return versionName;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        AndroidUtils.showWhatsNewDialog(activity);
    }
}
