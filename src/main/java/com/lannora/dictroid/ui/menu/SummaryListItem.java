/*
 * Base for rows with a title and an optional summary, bound into android.R.id.title and
 * android.R.id.summary of the layout.
 */
package com.lannora.dictroid.ui.menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannora.lib.common.LayoutResources;

/**
 * Abstract class for requiring menu items that want to show a title
 * and optional summary
 * (subtitle)
 */
public abstract class SummaryListItem extends LayoutListItem {
    private final boolean singleLine;

    protected SummaryListItem(LayoutInflater inflater) {
        // Uses the preference_non_header_list_item layout with a multi-line summary by default.
        this(LayoutResources.preference_non_header_list_item, inflater);
    }

    protected SummaryListItem(int layoutId, LayoutInflater inflater) {
        this(layoutId, false, inflater);
    }

    protected SummaryListItem(int layoutId, boolean singleLine, LayoutInflater inflater) {
        super(layoutId, inflater);
        this.singleLine = singleLine;
    }

    @Override
    public void bindView(View view) {
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        titleView.setText(getTitle());
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        // When set, the summary is cut to one line with a trailing ellipsis.
        if (singleLine) {
            summaryView.setSingleLine();
            summaryView.setEllipsize(TextUtils.TruncateAt.END);
        }
        CharSequence summary = getSummary();
        // Visibility is set in both branches because bound views are reused; a null summary hides
        // the line so the title stands alone.
        if (summary != null) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summary);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }

    public abstract CharSequence getTitle();

    public abstract CharSequence getSummary();

}
