/*
 * Builds a scrolling soundboard of tone pairs. A card holds a grid of tone-number pairs, and each
 * non-default SyllableToneKey then adds a header and a card of sample words taken from
 * ZhSoundboxApplication, all stacked in one CompositeAdapter. The fragment registers with
 * SoundboxApp while its view exists, so refresh() can rebuild the whole adapter. It stops the
 * shared player when stopped. Every grid cell and the ellipsis carry first and second tone tags
 * and share one TonePairClickListener.
 */
package com.lannora.hanping.app.soundbox;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.ui.CompositeAdapter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.List;

public class TonePairsFragment extends ListFragment implements Refreshable {
	static final String TAG = TonePairsFragment.class.getSimpleName();

	/**
	 * Set once in onCreate. buildSoundboard reads its code, tone count and phonetic preference.
	 */
	private ZhLanguage zhLanguage;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		zhLanguage = SoundboxApp.getInstance().getLangVariant();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		// If ListFragment gives no view, the method returns before registering as a listener or
		// building the adapter.
		if (view == null) {
			FileLogger.debug(TAG, "result null");
			return null;
		}
		// Registered here and removed in onDestroyView(), so refresh() is only called while the view exists.
		SoundboxApp.getInstance().addListener(this);

		final ListView listView = (ListView) view.findViewById(android.R.id.list);
		SoundboxApp.styleListView(0, listView);
		final CompositeAdapter compositeAdapter = buildSoundboard(listView, inflater);
		setListAdapter(compositeAdapter);
		return view;
	}

	@Override
	public void onDestroyView() {
		SoundboxApp.getInstance().removeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		SoundboxApp.getInstance().stopPlayer();
		super.onStop();
	}

	private CompositeAdapter buildSoundboard(ListView listView, LayoutInflater inflater) {
		// Rows use one tone fewer for Mandarin, but columns always use the full tone count. For
		// example, a tone count of 5 gives a Mandarin grid of 4 rows by 5 columns, and 5 by 5
		// otherwise.
		int tonesCount;
		// one row fewer for Mandarin
		if (zhLanguage.getCode() == AppSettings.CMN) {
			tonesCount = zhLanguage.getToneCount() - 1;
		} else {
			tonesCount = zhLanguage.getToneCount();
		}

		final PhoneticType phonetic = zhLanguage.getPrefs(getContext()).getPhoneticType();

		final CardView gridListAdapter = SoundboxApp.wrapInCard(
				buildPairGrid(tonesCount, zhLanguage.getToneCount(), listView, inflater), getActivity());

		final CompositeAdapter compositeAdapter = new CompositeAdapter();
		compositeAdapter.addViewAdapter(gridListAdapter);
		// Sections appear in the declaration order of SyllableToneKey.
		for (final SyllableToneKey sandhiType : SyllableToneKey.values()) {
			// no separate header for default variable tones
			if (sandhiType == SyllableToneKey.DEFAULT) {
				continue;
			}

			compositeAdapter.addViewAdapter(SoundboxApp.getInstance().createSandhiHeader(sandhiType, phonetic, listView, inflater));
			// This cast requires the running application to be a ZhSoundboxApplication.
			final List<String> wordList = ((ZhSoundboxApplication) SoundboxApp.getInstance()).getWordsFor(sandhiType);
			final CardView adapter;
			if (sandhiType == SyllableToneKey.TWO_THIRD_TONES) {
				// only show the first few:
				List<String> subList = wordList;
				// For example, a list of 7 words is cut to its first 3, while a list of 3 or fewer
				// is used as it is.
				if (wordList.size() > 3) {
					subList = new ArrayList<String>();
					for (int i = 0; i < 3; i++) {
						subList.add(wordList.get(i));
					}
				}

				adapter = SoundboxApp.getInstance().createSoundList(subList, phonetic, listView, inflater);

				// add an ellipsis to show that there are more
				final LinearLayout ellipsisWrapper = new LinearLayout(getContext());
				ellipsisWrapper.setOrientation(LinearLayout.VERTICAL);
				// The card's first child is moved into a vertical wrapper so the ellipsis can sit
				// below it. The wrapper is then added back to the card.
				View firstRow = adapter.getChildAt(0);
				adapter.removeView(firstRow);
				ellipsisWrapper.addView(firstRow);
				final TextView ellipsisView = (TextView) inflater.inflate(R.layout.simple_list_item_text_view,
						ellipsisWrapper, false);
				final ViewGroup.LayoutParams layoutParams = ellipsisView.getLayoutParams();
				if (layoutParams instanceof LinearLayout.LayoutParams) {
					final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
					linearLayoutParams.gravity = Gravity.CENTER;
				}
				ellipsisView.setText("…");
				ellipsisView.setGravity(Gravity.CENTER);
				// Tagged as pair 3-3, so a tap on the ellipsis goes through the same click
				// listener as the 3-3 grid cell.
				ellipsisView.setTag(R.id.first_syllable_tone_tag, Integer.valueOf(3));
				ellipsisView.setTag(R.id.second_syllable_tone_tag, Integer.valueOf(3));
				ellipsisView.setOnClickListener(clickListener);
				ellipsisWrapper.addView(ellipsisView);

				adapter.addView(ellipsisWrapper);
			} else {
				adapter = SoundboxApp.getInstance().createSoundList(wordList, phonetic, listView, inflater);
			}
			compositeAdapter.addViewAdapter(adapter);
		}
		return compositeAdapter;
	}

	private LinearLayout buildPairGrid(int rowTones, int columnTones, ViewGroup container, LayoutInflater inflater) {
		final LinearLayout tableLayout = new LinearLayout(getContext());
		tableLayout.setOrientation(LinearLayout.VERTICAL);

		// Tones are 1-based. Each cell is labelled like "2-3" and tagged with its row tone i and
		// its column tone j.
		for (int i = 1; i <= rowTones; i++) {
			final LinearLayout row = (LinearLayout) (inflater.inflate(R.layout.tone_pairs_row_layout, container, false));
			for (int j = 1; j <= columnTones; j++) {
				final TextView tv = (TextView) (inflater.inflate(R.layout.simple_list_item_text_view, container,
						false));
				tv.setTag(R.id.first_syllable_tone_tag, Integer.valueOf(i));
				tv.setTag(R.id.second_syllable_tone_tag, Integer.valueOf(j));
				tv.setText(String.valueOf(i) + "-" + String.valueOf(j));
				// A zero width with weight 1 makes the cells in a row share its width equally.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				/* width= */0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
				// The plain view tag also holds the column tone j.
				tv.setTag(j);
				tv.setOnClickListener(clickListener);
				row.addView(tv, params);
			}
			tableLayout.addView(row);
		}
		return tableLayout;
	}

	/**
	 * Set during construction, so it already exists when onCreateView builds the grid and ellipsis
	 * that use it.
	 */
	public View.OnClickListener clickListener = new TonePairClickListener(this);

	@Override
	public void refresh() {
		// Rebuilds the whole adapter with a fresh inflater, and only when a list view is returned.
		final ListView listView = getListView();
		if (listView != null) {
			final CompositeAdapter compositeAdapter = buildSoundboard(listView, LayoutInflater.from(getActivity()));
			setListAdapter(compositeAdapter);
		}
	}
}
