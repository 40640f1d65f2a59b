package com.lannora.hanping.app.soundbox;

class SoundboxScroller extends SoundboxDrawerController {

  final SoundboxActivity activity4;

  /**
   * The drawer state change goes straight to the superclass.
   */
  SoundboxScroller(SoundboxActivity soundboxActivity, int codeIn, boolean isDrawerLeft, android.support.v7.app.AppCompatActivity drawerArrow) {
    super(codeIn, isDrawerLeft, drawerArrow);
    activity4 = soundboxActivity;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
    super.onDrawerStateChanged(newState);
  }
  
}
