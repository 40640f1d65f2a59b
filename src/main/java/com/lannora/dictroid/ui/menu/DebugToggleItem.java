/*
 * Hidden gesture on the app-name row: seven quick taps flip the debug preference and then run the
 * supplied callback.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.ToastHelper;
import com.lannora.dictroid.util.UserPreferences;
import com.lannora.lib.common.StringResources;

final class DebugToggleItem extends SummaryListItem {

    final Runnable callback;
    final Activity activity;
    // time of last 'tap'
    private long lastTapTime = -1;
    // how many consecutive taps
    private int tapCount = -1;
    /**
     * Snapshot of the preference, refreshed at the start of each tap series so the toasts name the
     * direction the toggle will go.
     */
    private boolean debugEnabled;

    DebugToggleItem(LayoutInflater inflater, Activity activity,
                    Runnable callback) {
        super(inflater);
        this.activity = activity;
        this.callback = callback;
        this.debugEnabled = UserPreferences.getInstance(activity).isDebugEnabled();
    }

    @Override
    public void onClick(View view) {
        long tapTime = SystemClock.uptimeMillis();
        // reset steps counter if last tap way before
        if (tapTime - lastTapTime > 3000) {
            tapCount = 0;
            debugEnabled =
                    UserPreferences.getInstance(activity).isDebugEnabled();
        }
        ++tapCount;
        lastTapTime = tapTime;
        // Trace: taps 1 and 2 give steps 6 and 5 with no toast. Taps 3 to 6 toast "4" down to "1
        // steps". Tap 7 reaches 0 and toggles. Taps 8 and later go negative and repeat the toast
        // without toggling again.
        int steps = 7 - tapCount;
        if (steps <= 0) {
            ToastHelper.showToast(activity, "Debug settings " +
                    (debugEnabled ? "disabled" : "enabled") + "!");
            if (steps == 0) {
                UserPreferences.getInstance(activity).setDebugEnabled(!debugEnabled);
                // The callback is optional; null just skips the notification.
                if (callback != null) callback.run();
            }
        } else if (steps <= 4) {
            ToastHelper.showToast(activity, "You are now " + steps + " steps from " +
                    "Debug "
                    + (debugEnabled ? "disabled" : "enabled"));
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public CharSequence getTitle() {
        return DictApp.getAppName(activity);
    }

    @Override
    public CharSequence getSummary() {
        return activity
                .getString(StringResources.lannora_copyright_msg);
    }

}
