/*
 * Lists the initials and finals of the app's language variant as two headed cards of tappable
 * phonetic columns, each handing its item to a SyllableClickListener. While its view exists the
 * fragment is registered with the app as a listener, and refresh rebuilds the whole adapter, so
 * the current phonetic type preference is read again. Column width is measured once per card so
 * the columns share the screen width evenly.
 */
package com.lannora.hanping.app.soundbox;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextPaint;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.dictroid.display.DimensionUtil;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.lang.zh.ZhPrefs;
import com.lannora.dictroid.ui.ArrayListAdapter;
import com.lannora.dictroid.ui.FlowLayout;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.ArrayList;
import java.util.List;

public class SyllablesFragment extends android.support.v4.app.ListFragment implements Refreshable {
	static final String TAG = SyllablesFragment.class.getSimpleName();

	/**
	 * Set in onCreate, before onCreateView builds the lists that need it.
	 */
	private ZhLanguage language;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		language = SoundboxApp.getInstance().getLangVariant();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The superclass may return no view. The listener is registered only when a view exists
		// and is removed in onDestroyView().
		View result = super.onCreateView(inflater, container, savedInstanceState);
		if (result == null) {
			FileLogger.debug(TAG, "result null");
		} else {
			SoundboxApp.getInstance().addListener(this);
			final ListView listView = (ListView) result
					.findViewById(android.R.id.list);
			SoundboxApp.getInstance().styleListView(0, listView);
			setListAdapter(buildAdapter(listView, inflater));
		}
		return result;
	}

	@Override
	public void onDestroyView() {
		SoundboxApp.getInstance().removeListener(this);
		super.onDestroyView();
	}

	private ArrayListAdapter buildAdapter(ListView listView,
			LayoutInflater inflater) {
		// Fixed rows in order: initials heading, initials card, finals heading, finals card.
		List<View> rows = new ArrayList<View>();
		TextView headerView = (TextView) inflater.inflate(
				R.layout.subheading_text_view, listView, false);
		headerView.setText(R.string.initials);
		rows.add(headerView);
		rows.add(createPhoneticFlow(
				new InitialPhoneticList(language).buildAllItems(), listView,
				inflater));
		headerView = (TextView) inflater.inflate(
				R.layout.subheading_text_view, listView, false);
		headerView.setText(R.string.finals);
		rows.add(headerView);
		rows.add(createPhoneticFlow(
				new FinalPhoneticList(language).buildAllItems(), listView,
				inflater));
		ArrayListAdapter adapter = new ArrayListAdapter(rows);
		return adapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void refresh() {
		ListView listView = getListView();
		if (listView != null) {
			// Rebuilds both cards with an inflater from the host activity, replacing the old
			// adapter.
			setListAdapter(buildAdapter(listView, LayoutInflater.from(getActivity())));
		}
	}

	private CardView createPhoneticFlow(
			List<PhoneticItem> data, ViewGroup parent, LayoutInflater inflater) {

		Context context = parent.getContext();
		// Read from preferences each time a card is built, so refresh picks up a changed setting.
		PhoneticType pinyinType = ZhPrefs.getForContext(getContext())
				.getPhoneticType();

		final FlowLayout result = new FlowLayout(context, null, 0, 0);
		int columnWidth = -1;
		for (PhoneticItem pi : data) {
			TextView column = (TextView) inflater.inflate(
					R.layout.phonetic_part_text_view, parent, false);
			// Measured from the first column's paint only; every column comes from the same
			// layout, so the rest reuse the width.
			if (columnWidth < 0) {
				columnWidth = measureColumnWidth(column
						.getPaint(), context);
			}
			// A minimum rather than a fixed width, so a longer label can still widen its own
			// column.
			column.setMinWidth(columnWidth);
			column.setText(pi.formatPhonetic(pinyinType));
			column.setOnClickListener(new SyllableClickListener(this, pi));
			result.addView(column);
		}

		return SoundboxApp.wrapInCard(
				result, getActivity());
	}

	private int measureColumnWidth(TextPaint columnPaint, Context context) {
		String sampleText = SoundboxApp.getInstance().getString(
				R.string.none_in_brackets);
		// The estimate is the none_in_brackets string's width plus 20%.
		final int estWidthPx = (int) (columnPaint.measureText(sampleText) * 1.2f);
		Display display = DimensionUtil.getDisplay(context);
		Point size = new Point();
		display.getSize(size);
		int pxMargins = SoundboxApp.getMargin(context);
		final int pxAvailWidth = size.x - (pxMargins * 2);
		// For example, a 1080 px screen with 16 px margins leaves 1048 px; with a 100 px estimate,
		// 10 columns fit and each becomes 104 px wide.
		final int columns = (int) Math.floor(((float) pxAvailWidth)
				/ estWidthPx);
		// spread the available width evenly over the columns that fit
		return (int) Math.floor(((float) pxAvailWidth) / columns);
	}
}
