/*
 * Row whose title, summary and enabled state all come from a LicenseDialogHost. It is enabled
 * while the host reports itself cancelable, and a click hands this activity to the host.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.lannora.dictroid.util.LicenseDialogHost;

class SettingItem extends SummaryListItem {

    private final LicenseDialogHost setting;
    private final Activity activity;

    SettingItem(LicenseDialogHost setting, Activity activity) {
        super(LayoutInflater.from(activity));
        this.setting = setting;
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        return setting.getTitle();
    }

    @Override
    public CharSequence getSummary() {
        return setting.getMessage();
    }

    @Override
    public boolean isEnabled() {
        return setting.isCancelable();
    }

    @Override
    public void onClick(View view) {
        setting.setActivity(activity);
    }
}
