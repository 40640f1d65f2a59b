/*
 * Adapts the activity's list of menu items to a list view. Every count, enabled check and row view
 * reads activity.items by position, and each item builds its own row. The constructor also stores
 * a LayoutInflater on the activity.
 */
package com.lannora.hanping.app.soundbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannora.dictroid.ui.SafeBaseAdapter;
import com.lannora.dictroid.ui.menu.MenuListItem;

class AboutAdapter extends SafeBaseAdapter {

    final AboutActivity activity;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public AboutAdapter(AboutActivity activity) {
        super(activity);
        this.activity = activity;
        // The activity's inflater is set here as a side effect, so it exists once the adapter has
        // been built.
        activity.inflater = LayoutInflater.from(activity);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is clickable only when its item reports itself enabled.
        MenuListItem item = activity.items.get(position);
        return item.isEnabled();
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    public MenuListItem getEntry(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, which is what hasStableIds reports while the list keeps
        // its order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Because each position has its own type, a row view is only handed back as convertView
        // for that same position.
        return position; // each view unique
    }

    @Override
    public int getViewTypeCount() {
        return getCount(); // each view unique
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuListItem item = activity.items.get(position);
        return item.getView(convertView, parent);
    }
}
