/*
 * Defers a navigation menu choice until the drawer has closed by queuing a SelectItemRunnable.
 */
package com.lannora.dictroid.ui;

import android.view.MenuItem;

class NavItemSelectedListener implements android.support.design.widget.NavigationView.OnNavigationItemSelectedListener {
  final NavDrawerController owner;

  NavItemSelectedListener(NavDrawerController owner) {
    this.owner = owner;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    owner.pendingDrawerCloseRunnable = new SelectItemRunnable(this, menuItem);
    owner.drawerLayout.closeDrawers();
    // False means the navigation view does not mark the item as selected.
    return false;
  }
}
