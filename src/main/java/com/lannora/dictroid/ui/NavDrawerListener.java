package com.lannora.dictroid.ui;

import android.view.View;

/**
 * Used when there is no toolbar. It forwards drawer events to the controller the same way the
 * toggle does.
 */
class NavDrawerListener extends android.support.v4.widget.aa {

  final NavDrawerController owner;

  NavDrawerListener(NavDrawerController owner) {
    this.owner = owner;
  }

  @Override
  public void a(int newState) {
    owner.onDrawerStateChanged(newState);
  }

  @Override
  public void a(View drawerView) {
    owner.clearPendingDrawerClose();
  }

  @Override
  public void b(View drawerView) {
    owner.runPendingDrawerClose();
  }
}
