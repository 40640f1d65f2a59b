/*
 * Click handler for the drawer icon of an installed app: it logs the click, queues a
 * LaunchAppRunnable as the pending drawer action and closes the drawer, so the app starts only
 * once the drawer has finished closing.
 */
package com.lannora.dictroid.ui;

import android.view.View;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.LogCategory;

class InstalledAppClickListener implements View.OnClickListener {
  final NavDrawerController owner;
  final DictApp app;

  InstalledAppClickListener(NavDrawerController owner, DictApp app) {
    this.owner = owner;
    this.app = app;
  }

  @Override
  public void onClick(View view) {
    AnalyticsReporter.logEvent(LogCategory.STATS, "navDrawerAppIconClick", app.name(),
        owner.activity);
    owner.pendingDrawerCloseRunnable = new LaunchAppRunnable(this);
    owner.drawerLayout.closeDrawers();
  }
}
