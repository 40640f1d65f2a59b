/*
 * Runs after the drawer closes and hands the stored menu item to the controller's own
 * onNavigationItemSelected, ignoring its result.
 */
package com.lannora.dictroid.ui;

import android.view.MenuItem;

class SelectItemRunnable implements Runnable {
  final NavItemSelectedListener listener;
  final MenuItem menuItem;

  SelectItemRunnable(NavItemSelectedListener listener, MenuItem menuItem) {
    this.listener = listener;
    this.menuItem = menuItem;
  }

  @Override
  public void run() {
    listener.owner.onNavigationItemSelected(menuItem);
  }
}
