/*
 * Menu row that shows the app name as its title, with an optional license warning as its summary.
 * On click it opens the intent from AndroidUtils.getAppSettingsIntent, if that call returns one.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.BuildUtils;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.LicenseManager;
import com.lannora.lib.common.StringResources;

final class AppInfoItem extends SummaryListItem {

    final Activity activity;

    AppInfoItem(LayoutInflater inflater, Activity activity) {
        super(inflater);
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        String name = DictApp.getAppName(activity);
        String tag = "";
        // In debug builds the title becomes "name (debug)"; in other builds it is the bare name.
        if (BuildUtils.isDebug()) {
            if (tag.length() > 0) tag += ", ";
            tag += "debug";
        }
        if (tag.length() > 0) return name + " (" + tag + ")";
        return name;
    }

    @Override
    public CharSequence getSummary() {
        LicenseManager lm =
                LicenseManager.getInstance(activity);
        // The warning appears only when a license check is required, a LicenseManager instance
        // exists and its state flags have the bit valued 4 set. In every other case null is
        // returned, which hides the summary line.
        if (DictApp.isLicenseCheckRequired(activity) && lm != null && (lm.getStateFlags() &
                4) !=
                0) {
            return activity
                    .getString(StringResources.app_license_not_found_msg);
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        Intent i = AndroidUtils.getAppSettingsIntent(activity);
        // If no intent comes back, the tap does nothing.
        if (i != null) activity.startActivity(i);
    }

}
