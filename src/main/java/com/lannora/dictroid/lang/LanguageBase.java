/*
 * Each constructed instance records itself in a static map keyed by its code, so a later instance
 * with an equal code replaces the earlier entry.
 */
package com.lannora.dictroid.lang;

import com.lannora.dictroid.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

public abstract class LanguageBase {
  private static final Map<AppSettings, LanguageBase> instances = new HashMap<>();

  protected final AppSettings code;

  protected LanguageBase(AppSettings code) {
    this.code = code;
    instances.put(this.code, this);
  }

  public AppSettings getCode() {
    return code;
  }
}
