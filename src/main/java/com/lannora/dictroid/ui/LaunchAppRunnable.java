/*
 * Deferred action run by NavDrawerController after the drawer closes, launching the app held by
 * the originating click listener.
 */
package com.lannora.dictroid.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

class LaunchAppRunnable implements Runnable {
  final InstalledAppClickListener clickListener;

  LaunchAppRunnable(InstalledAppClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void run() {
    Intent intent = clickListener.owner.getLaunchIntent(clickListener.app);
    // An app without a launch intent is skipped, and a launch failure is only logged.
    if (intent != null) {
      try {
        clickListener.owner.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.e(NavDrawerController.TAG, "Unable to start activity: " + intent, e);
      }
    }
  }
}
