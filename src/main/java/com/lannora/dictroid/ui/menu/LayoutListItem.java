package com.lannora.dictroid.ui.menu;

import android.view.LayoutInflater;

/**
 * Abstract class for menu items that inflate their own layouts from XML
 */
public abstract class LayoutListItem extends InflatingItem {
    /**
     * Passes the layout straight through to InflatingItem.
     */
    public LayoutListItem(int layoutId, LayoutInflater inflater) {
        super(layoutId, inflater);
    }
}
