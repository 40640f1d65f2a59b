/*
 * Toolbar drawer toggle that keeps the superclass icon handling and also forwards drawer events to
 * the controller, in the same way as NavDrawerListener.
 */
package com.lannora.dictroid.ui;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

class NavDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

  final NavDrawerController owner;
  final Activity activity;

  NavDrawerToggle(NavDrawerController owner, Activity activity,
                  android.support.v4.widget.DrawerLayout drawerLayout,
                  Toolbar toolbar, int openDrawerContentDescRes,
                  int closeDrawerContentDescRes, Activity optionsMenuActivity) {
    super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
        closeDrawerContentDescRes);
    this.owner = owner;
    // This is the activity whose options menu is rebuilt on close, and the controller passes the
    // same activity for both parameters.
    this.activity = optionsMenuActivity;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
    super.onDrawerStateChanged(newState);
    owner.onDrawerStateChanged(newState);
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    owner.clearPendingDrawerClose();
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    // The menu refresh is requested before the pending action runs, so it happens even if that
    // action starts another activity or throws.
    activity.invalidateOptionsMenu();
    owner.runPendingDrawerClose();
  }
}
