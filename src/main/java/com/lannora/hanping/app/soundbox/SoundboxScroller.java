/*
 * Drawer controller for SoundboxActivity that keeps a reference to that activity and passes drawer
 * state changes straight to the base controller.
 */
package com.lannora.hanping.app.soundbox;

class SoundboxScroller extends SoundboxDrawerController {

  final SoundboxActivity soundboxActivity;

  SoundboxScroller(SoundboxActivity soundboxActivity, int requestCode, boolean hasToolbar, android.support.v7.app.AppCompatActivity activity) {
    super(requestCode, hasToolbar, activity);
    this.soundboxActivity = soundboxActivity;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
    super.onDrawerStateChanged(newState);
  }
  
}
