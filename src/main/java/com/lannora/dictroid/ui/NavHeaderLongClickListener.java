/*
 * Long-press handler on the drawer header icon that opens this app's settings screen.
 */
package com.lannora.dictroid.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;

class NavHeaderLongClickListener implements View.OnLongClickListener {
  final NavDrawerController owner;

  NavHeaderLongClickListener(NavDrawerController owner) {
    this.owner = owner;
  }

  @Override
  public boolean onLongClick(View view) {
    Intent intent = AndroidUtils.getAppSettingsIntent(owner.activity);
    if (intent == null) {
      return false;
    }
    try {
      owner.activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e(NavDrawerController.TAG, "Unable to start activity: " + intent, e);
    }
    // Reports the press as consumed even when starting the activity fails, which is only logged;
    // false only when no settings intent exists.
    return true;
  }
}
