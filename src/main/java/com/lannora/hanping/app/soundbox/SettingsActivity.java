/*
 * Hosts the settings fragment in the content frame and offers a static reader for the audio speed
 * preference. Start and stop are reported to analytics.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.Strings;

public class SettingsActivity extends android.support.v7.app.AppCompatActivity {
    public static final String TAG = SettingsActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new SettingsFragment()).commit();
	}

	/**
	 * Reads the stored string preference and parses it as an int; a missing or blank value gives
	 * 100, and an unparsable one such as "fast" is logged and also gives 100.
	 */
	public static int getAudioSpeed(final Context context) {
		int speed = 100;
		final String value = PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						"pref_audioSpeed", null);
		if (!Strings.isBlank(value)) {
			try {
				speed = Integer.parseInt(value);
			} catch (Exception e) {
				FileLogger.error(TAG, "Unable to parse pref_audioSpeed: "
						+ value);
			}
		}
		return speed;
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsReporter.trackActivityStart(this);
	}

	@Override
	public void onStop() {
		AnalyticsReporter.trackActivityStop(this);
		super.onStop();
	}
}
