/*
 * Tab holding the tone pairs screen. When its layout has a detail container, a
 * ToneSoundboxFragment tagged "soundBoard" is added there as a child on first creation.
 * showTonePair then either updates that fragment in place and shows the container, or, when no
 * such child exists, opens TonePairsSoundboardActivity with the tones and a title in the intent.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.FileLogger;

public class TonePairsTabFragment extends Fragment {
	private static final String TAG = TonePairsTabFragment.class.getSimpleName();

	/**
	 * Fetched in the constructor, so the SoundboxApp instance must already exist when this
	 * fragment is created.
	 */
	private final ZhLanguage zhLanguage;

	public TonePairsTabFragment() {
		zhLanguage = SoundboxApp.getInstance().getLangVariant();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container there is nothing to attach to, and the fragment shows no view.
		if (container == null) {
			FileLogger.warn(TAG, "container null");
			return null;
		}

		View view = inflater.inflate(R.layout.tone_pairs_tab_fragment, container, false);

		View detailContainer = view.findViewById(R.id.tone_pairs_sound_board_fragment_container);

		// Skipped after a state restore, because the child fragment manager restores the existing
		// child itself and a second one would be added.
		if (detailContainer != null && savedInstanceState == null) {
			ToneSoundboxFragment soundboardFragment = ToneSoundboxFragment.newInstance(-1, -1);
			getChildFragmentManager().beginTransaction().add(R.id.tone_pairs_sound_board_fragment_container, soundboardFragment, "soundBoard").commit();
		}

		return view;
	}

	public void showTonePair(int firstSyllableTone, int secondSyllableTone) {
		Bundle args = new Bundle();
		// These arguments are only used on the path that starts an activity. The in-place path
		// passes just the tones.
		args.putString("lang", zhLanguage.getCode().getId());
		ToneSoundboxFragment soundboardFragment = (ToneSoundboxFragment) getChildFragmentManager().findFragmentByTag("soundBoard");
		if (soundboardFragment == null) {
			Intent intent = new Intent(SoundboxApp.getInstance(), TonePairsSoundboardActivity.class);
			// For tones 2 and 3 the format argument is "2-3".
			args.putString("title", getString(R.string.tone_pair_X, new Object[] { new String(firstSyllableTone + "-"
					+ secondSyllableTone) }));
			args.putInt("firstSyllableTone", firstSyllableTone);
			args.putInt("secondSyllableTone", secondSyllableTone);
			intent.putExtras(args);
			startActivity(intent);
		} else {
			soundboardFragment.setTones(firstSyllableTone, secondSyllableTone);
			View view = getView();
			if (view != null) {
				View detailContainer = view.findViewById(R.id.tone_pairs_sound_board_fragment_container);
				detailContainer.setVisibility(View.VISIBLE);
			}
		}
	}
}
