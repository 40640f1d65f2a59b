package com.lannora.dictroid.ui;

import android.view.View;

class NavHeaderClickListener implements View.OnClickListener {
  final NavDrawerController owner;

  NavHeaderClickListener(NavDrawerController owner) {
    this.owner = owner;
  }

  /**
   * Any click on the header only closes the drawer.
   */
  @Override
  public void onClick(View view) {
    // Close drawer when the header is clicked
    owner.closeDrawer();
  }
}
