/*
 * Header row that can't be clicked and shows only a title, resolved once in the constructor from
 * the inflater's context.
 */
package com.lannora.dictroid.ui.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannora.lib.common.LayoutResources;

public class TitledListItem extends InflatingItem {
    private CharSequence title;

    public TitledListItem(int titleRes, LayoutInflater inflater) {
        // Uses the preference_header_list_item layout by default.
        this(titleRes, LayoutResources.preference_header_list_item, inflater);
    }

    public TitledListItem(int titleRes, int layoutId, LayoutInflater inflater) {
        super(layoutId, inflater);
        title = inflater.getContext().getString(titleRes);
    }

    @Override
    public void bindView(View view) {
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
