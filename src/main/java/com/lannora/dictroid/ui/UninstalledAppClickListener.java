/*
 * Click handler for the dimmed icon of an app that is not installed: it logs the click and opens
 * the app's install page right away, without waiting for the drawer to close.
 */
package com.lannora.dictroid.ui;

import android.view.View;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.LogCategory;

class UninstalledAppClickListener implements View.OnClickListener {
  final NavDrawerController owner;
  final DictApp app;

  UninstalledAppClickListener(NavDrawerController owner, DictApp app) {
    this.owner = owner;
    this.app = app;
  }

  @Override
  public void onClick(View view) {
    AnalyticsReporter.logEvent(LogCategory.STATS, "navDrawerNotInstalledAppIconClick", app.name(),
        owner.activity);
    app.showInstallPage(true, owner.activity);
  }
}
