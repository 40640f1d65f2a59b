/*
 * Shows the sound lists for one pair of syllable tones as a scrolling list. The two tones come
 * from the arguments written by newInstance, or later from setTones. When both tones are
 * non-negative, buildAdapter asks the shared SoundboxApp for the tone pairs and turns each map
 * entry into an optional header row followed by a sound-list row. The fragment is a refresh
 * listener for as long as its view exists, and the player is stopped whenever the fragment stops.
 */
package com.lannora.hanping.app.soundbox;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.ui.ArrayListAdapter;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToneSoundboxFragment extends ListFragment implements Refreshable {
    static final String TAG = ToneSoundboxFragment.class.getSimpleName();

    private ZhLanguage chineseLanguage;

    /**
     * Both tones start at -1, meaning unset; while either is negative no adapter is built.
     */
    private int firstSyllableTone = -1;
    private int secondSyllableTone = -1;

    private SoundboxApp soundboxManager;

    @Override
    public void onCreate(Bundle savedFragmentState) {
        // The manager and language are read before super.onCreate so they are set by the time anything
        // later in setup uses them.
        soundboxManager = SoundboxApp.getInstance();
        chineseLanguage = soundboxManager.getLangVariant();
        super.onCreate(savedFragmentState);
        final Bundle arguments = getArguments();
        // The keys exist only when newInstance got a first tone above zero, so newInstance(0, 3)
        // leaves both tones at -1 and the list stays empty.
        firstSyllableTone = arguments.getInt("firstSyllableTone", -1);
        secondSyllableTone = arguments.getInt("secondSyllableTone", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View ret = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass yields no view, the listener is not registered. That keeps it
        // unbalanced-free with the removal in onDestroyView().
        if (ret == null)
            return null;
        // Paired with removeListener in onDestroyView(). Each view created here adds this fragment once.
        SoundboxApp.getInstance().addListener(this);
        final ListView listView = (ListView) ret.findViewById(android.R.id.list);
        SoundboxApp.getInstance().styleListView(-1, listView);
        // Skipped while a tone is unset, so the list has no adapter until setTones supplies both
        // tones.
        if (firstSyllableTone >= 0 && secondSyllableTone >= 0)
            setListAdapter(buildAdapter(inflater, listView));
        return ret;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView so no refresh arrives while the view is being released.
        SoundboxApp.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        SoundboxApp.getInstance().stopPlayer();
        super.onStop();
    }

    /**
     * Returns null for unset tones, which clears the list when the result is passed to
     * setListAdapter.
     */
    private ListAdapter buildAdapter(LayoutInflater inflater, ListView listView) {
        if (firstSyllableTone < 0 || secondSyllableTone < 0)
            return null;
        // Needs the app instance to be a ZhSoundboxApplication; any other type makes this cast
        // throw ClassCastException.
        final ZhSoundboxApplication soundboxManager = (ZhSoundboxApplication) SoundboxApp.getInstance();
        final Map<SyllableToneKey, List<String>> pairs = soundboxManager.getPairs(firstSyllableTone, secondSyllableTone);
        final List<View> adapterItems = new ArrayList<>();
        // Read through the field soundboxManager, not the local of the same name, on every build,
        // so a rebuild picks up a changed phonetic type.
        final PhoneticType suffix = chineseLanguage.getPrefs(this.soundboxManager).getPhoneticType();
        // Rows follow the map's iteration order and each entry adds one or two views; three
        // entries with one null header give five views.
        for (final Map.Entry<SyllableToneKey, List<String>> entry : pairs.entrySet()) {
            final SyllableToneKey key = entry.getKey();
            // add subcategory header
            {
                final TextView header = SoundboxApp.getInstance().createSandhiHeader(key, suffix, listView, inflater);
                if (header != null)
                    adapterItems.add(header);
            }
            // add sound list
            {
                final List<String> soundboxItems = entry.getValue();
                final View soundList = SoundboxApp.getInstance().createSoundList(soundboxItems, suffix, listView, inflater);
                adapterItems.add(soundList);
            }
        }
        return new ArrayListAdapter(adapterItems);
    }

    public static ToneSoundboxFragment newInstance(int firstTone, int secondTone) {
        final ZhLanguage lang = SoundboxApp.getInstance().getLangVariant();
        Bundle bundle = new Bundle();
        bundle.putString("lang", lang.getCode().getId());
        // Only the first tone is tested, so newInstance(2, -1) stores both keys yet leaves the
        // second tone negative, and no list is built.
        if (firstTone > 0) {
            bundle.putInt("firstSyllableTone", firstTone);
            bundle.putInt("secondSyllableTone", secondTone);
        }
        ToneSoundboxFragment fragment = new ToneSoundboxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * connects the fragment to a set of tones to fetch pronunciations for
     */
    public void setTones(int firstTone, int secondTone) {
        this.firstSyllableTone = firstTone;
        this.secondSyllableTone = secondTone;
        final ListView listView = getListView();
        if (listView != null)
            setListAdapter(buildAdapter(LayoutInflater.from(getActivity()), listView));
    }

    @Override
    public void refresh() {
        // Rebuilds with the current tones, re-reading both the pairs and the phonetic type.
        setTones(firstSyllableTone, secondSyllableTone);
    }
}
