/*
 * Hosts a soundboard for one phonetic part. onCreate reads an optional title, the phonetic part
 * and an initial flag from the launching intent, then puts a SoundboardFragment built from them
 * into the content frame. The volume keys are tied to the music stream, and start and stop are
 * reported to analytics.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.lannora.dictroid.util.AnalyticsReporter;

public class SyllablesSoundboardActivity extends AppCompatActivity {
	static final String TAG = SyllablesSoundboardActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		final String titleStr = intent.getStringExtra("title");
		if (titleStr != null) {
			setTitle(titleStr);
		}
		final String phonetic = intent.getStringExtra("phoneticPart");
		// A missing extra counts as true.
		final boolean isInitial = intent.getBooleanExtra("isInitial", true);

		setContentView(R.layout.syllables_soundboard_activity);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		final SoundboardFragment soundBoardFragment = SoundboardFragment.newInstance(phonetic, isInitial);
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, soundBoardFragment);
		transaction.commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (SoundboxApp.handleActivityResult(requestCode, resultCode, data)) {
			return;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsReporter.trackActivityStart(this);
	}

	@Override
	public void onStop() {
		// Stop is reported before super.onStop(), the reverse of onStart, where super runs first.
		AnalyticsReporter.trackActivityStop(this);
		super.onStop();
	}
}
