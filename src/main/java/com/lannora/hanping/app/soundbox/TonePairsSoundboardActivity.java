/*
 * Shows the sound list for one tone pair on its own screen. onCreate reads an optional title and
 * the first and second syllable tones from the intent, builds a ToneSoundboxFragment for them and
 * places it in the content frame. The volume keys control the music stream, activity results go to
 * SoundboxApp, and start and stop are reported to analytics.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.lannora.dictroid.util.AnalyticsReporter;

public class TonePairsSoundboardActivity extends AppCompatActivity {
	static final String TAG = TonePairsSoundboardActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		final String titleStr = intent.getStringExtra("title");
		if (titleStr != null) {
			setTitle(titleStr);
		}
		// Missing tones default to -1, the same values TonePairsTabFragment passes for its first
		// embedded board.
		final int firstSyllableTone = intent.getIntExtra("firstSyllableTone", -1);
		final int secondSyllableTone = intent.getIntExtra("secondSyllableTone", -1);

		setContentView(R.layout.tone_pairs_soundboard_activity);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		final ToneSoundboxFragment soundBoardFragment = ToneSoundboxFragment.newInstance(firstSyllableTone,
				secondSyllableTone);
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
		AnalyticsReporter.trackActivityStop(this);
		super.onStop();
	}
}
