/*
 * Drawer listener used when there is no toolbar: it forwards state changes to the controller,
 * drops any pending action when the drawer opens and runs it once the drawer has closed.
 */
package com.lannora.dictroid.ui;

import android.view.View;

class NavDrawerListener extends android.support.v4.widget.DrawerLayout.SimpleDrawerListener {

  final NavDrawerController owner;

  NavDrawerListener(NavDrawerController owner) {
    this.owner = owner;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
    owner.onDrawerStateChanged(newState);
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    owner.clearPendingDrawerClose();
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    owner.runPendingDrawerClose();
  }
}
