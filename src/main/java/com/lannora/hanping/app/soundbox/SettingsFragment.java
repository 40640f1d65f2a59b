/*
 * Builds the settings screen in code: a list of the language's phonetic systems, a reporting
 * preference, and a debug category shown only when debug mode is on. The list's entries come from
 * the language's phonetic types with NONE appended, which the entry helpers then leave out again.
 * Changes go through PhoneticChangeListener, which saves the choice and updates the summary.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.ui.SummaryListPreference;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.UserPreferences;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Arrays;

public class SettingsFragment extends PreferenceFragment {
  static final String TAG = SettingsFragment.class.getSimpleName();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Activity activity = getActivity();
    ZhPrefs settings = ZhPrefs.getForContext(activity);
    
    PhoneticType[] phoneticTypes = ((ZhLanguage) settings.getLang()).getPhoneticTypes();
    // NONE goes in the last slot; both entry helpers size their arrays one shorter and skip NONE,
    // so with three language types the list shows exactly those three.
    phoneticTypes = Arrays.copyOf(phoneticTypes, phoneticTypes.length + 1);
    phoneticTypes[phoneticTypes.length - 1] = PhoneticType.NONE;
    
    ListPreference phoneticListPreference = new SummaryListPreference(getActivity());
    phoneticListPreference.setEntries(getEntryNames(phoneticTypes, activity));
    phoneticListPreference.setEntryValues(getEntryValues(phoneticTypes));
    // The default and summary reflect the currently saved type; the listener refreshes both after
    // each change.
    phoneticListPreference.setDefaultValue(settings.getPhoneticType().name());
    phoneticListPreference.setTitle(R.string.phonetic_system);
    phoneticListPreference.setSummary(settings.getPhoneticType().getLabel(activity));
    phoneticListPreference.setDialogTitle(R.string.phonetic_system);
    phoneticListPreference.setOnPreferenceChangeListener(new PhoneticChangeListener(this, settings, phoneticListPreference, activity));
    
    PreferenceScreen root = getPreferenceManager().createPreferenceScreen(getActivity());
    setPreferenceScreen(root);
    root.addPreference(phoneticListPreference);
    root.addPreference(AnalyticsReporter.createReportingPreference(getActivity()));
    if (UserPreferences.getInstance(getActivity()).isDebugEnabled()) {
      addDebugPreferences(root);
    }
  }
    
  /**
   * Entry values are type names, which PhoneticChangeListener turns back into types; the array is
   * one shorter than the input while the loop visits every index, so the input's last element must
   * be NONE, which is skipped and never written.
   */
  public static CharSequence[] getEntryValues(PhoneticType[] phoneticTypes) {
    CharSequence[] entryValues = new CharSequence[phoneticTypes.length - 1];
    for (int i = 0; i < phoneticTypes.length; i++) {
      PhoneticType phoneticType = phoneticTypes[i];
      if (phoneticType != PhoneticType.NONE)
        entryValues[i] = phoneticType.name();
    }
    return entryValues;
  }

  /**
   * Labels are built in the same order as getEntryValues, so entry i's label and value describe
   * the same type; the final input element is not visited.
   */
  public static CharSequence[] getEntryNames(PhoneticType[] phoneticTypes, Context context) {
    CharSequence[] entryNames = new CharSequence[phoneticTypes.length - 1];
    for (int i = 0; i < phoneticTypes.length - 1; i++) {
      PhoneticType phoneticType = phoneticTypes[i];
      if (phoneticType != PhoneticType.NONE)
        entryNames[i] = phoneticType.getLabel(context);
    }
    return entryNames;
  }
  

  /**
   * Debug category holding the logging preference from FileLogger.
   */
  private void addDebugPreferences(PreferenceScreen root) {
    Activity activity = getActivity();
    PreferenceCategory category = new PreferenceCategory(activity);
    category.setTitle(R.string.debug);
    root.addPreference(category);
    
    category.addPreference(FileLogger.createLogPreference(activity));
  }
}
