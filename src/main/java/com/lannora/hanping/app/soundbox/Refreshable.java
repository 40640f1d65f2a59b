package com.lannora.hanping.app.soundbox;

/**
 * Object whose {@link #refresh()} method is called to update it.
 * 
 */
public interface Refreshable {

  /**
   * Called to rebuild the object's content after a change.
   */
  void refresh();
}
