/*
 * Long-press handler for an installed app's drawer icon that opens that package's details screen.
 */
package com.lannora.dictroid.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.DictApp;

class InstalledAppLongClickListener implements View.OnLongClickListener {
  final NavDrawerController owner;
  final DictApp app;

  InstalledAppLongClickListener(NavDrawerController owner, DictApp app) {
    this.owner = owner;
    this.app = app;
  }

  @Override
  public boolean onLongClick(View view) {
    Intent intent = AndroidUtils.getAppDetailsIntent(app.packageName, owner.activity);
    // Returns false, leaving the press unconsumed, when no details intent is available or no
    // activity can handle it; true only after the activity starts.
    if (intent == null) {
      return false;
    }
    try {
      owner.activity.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      Log.e(NavDrawerController.TAG, "Unable to start activity: " + intent, e);
    }
    return false;
  }
}
