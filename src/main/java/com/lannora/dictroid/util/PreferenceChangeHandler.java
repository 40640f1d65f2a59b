/*
 * Listener for a list preference holding the reporting level. It parses the new value as a
 * LogLevel name, makes it the preference's default, shows its message as the summary and passes
 * the level to AnalyticsReporter.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.preference.ListPreference;
import android.preference.Preference;

final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
	final ListPreference preference;
	final Activity activity;

	PreferenceChangeHandler(ListPreference preference, Activity activity) {
		this.preference = preference;
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue) {
		try {
			LogLevel newLevel = LogLevel.valueOf(String.valueOf(newValue));
			this.preference.setDefaultValue(newLevel.name());
			this.preference.setSummary(newLevel.messageRes);
			AnalyticsReporter.setReportingLevel(newLevel, activity);
		} catch (Exception e) {
			FileLogger.error(AnalyticsReporter.TAG,
					"Unable to process new reporting level: " + newValue);
			// Returning false tells the preference framework to reject the change, so a value that
			// is not a LogLevel name is not stored.
			return false;
		}
		return true;
	}
}
