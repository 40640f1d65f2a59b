/*
 * Contract each menu row meets: supply its view, its enabled state and its click action.
 */
package com.lannora.dictroid.ui.menu;

import android.view.View;
import android.view.ViewGroup;

public interface MenuListItem {

    View getView(View convertView, ViewGroup parent);

    boolean isEnabled();

    void onClick(View view);
}
