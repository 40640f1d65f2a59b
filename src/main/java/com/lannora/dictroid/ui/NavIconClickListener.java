/*
 * Closes every drawer when the header icon is tapped, so the icon acts like the rest of the
 * header.
 */
package com.lannora.dictroid.ui;

import android.view.View;

class NavIconClickListener implements View.OnClickListener {
  final NavDrawerController owner;

  NavIconClickListener(NavDrawerController owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.drawerLayout.closeDrawers();
  }
}
