/*
 * Base for menu rows that inflate a single layout and then fill it through bindView.
 */
package com.lannora.dictroid.ui.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingItem implements MenuListItem {

    private final int layoutId;

    private final LayoutInflater inflater;

    public InflatingItem(int layoutId, LayoutInflater inflater) {
        this.layoutId = layoutId;
        this.inflater = inflater;
    }

    @Override
    public final View getView(View convertView, ViewGroup parent) {
        View contentView;
        // A recycled convertView is reused as is. Otherwise the layout is inflated with
        // attachToRoot false, so the list, not this call, attaches it.
        if (convertView == null)
            contentView = inflater.inflate(layoutId, parent, false);
        else
            contentView = convertView;

        // bindView runs on every call, including for reused views, so subclasses must set every
        // visible property there.
        bindView(contentView);

        return contentView;
    }

    protected abstract void bindView(View view);
}
