/*
 * Applies a newly chosen phonetic system from the settings list: the chosen value is mapped to a
 * PhoneticType, saved, and shown as the list's default and summary.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.preference.ListPreference;
import android.preference.Preference;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

class PhoneticChangeListener implements Preference.OnPreferenceChangeListener {
  final SettingsFragment owner;
  final ZhPrefs settings;
  final ListPreference preference;
  final Activity activity;

  PhoneticChangeListener(SettingsFragment owner, ZhPrefs settings, ListPreference phoneticListPreference, Activity activity) {
    this.owner = owner;
    this.settings = settings;
    this.preference = phoneticListPreference;
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object phoneticValue) {
    // The stored value is the type's name, as set in SettingsFragment, so the language maps it
    // back to a PhoneticType.
    ZhLanguage lang = (ZhLanguage) settings.getLang();
    PhoneticType phoneticType = lang.getPhoneticType(String.valueOf(phoneticValue));
    settings.setPhoneticType(phoneticType);
    this.preference.setDefaultValue(phoneticType.name());
    this.preference.setSummary(phoneticType.getLabel(activity));
    owner.getActivity().setResult(1);
    // Returning true lets the ListPreference persist the new value.
    return true;
  }
}
