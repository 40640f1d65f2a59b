/*
 * A list entry whose view inflates the add-on item layout and shows iconRes in its icon view.
 * ListEntry.bindView then fills the title, message, status and action fields.
 */
package com.lannora.dictroid.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannora.lib.common.LayoutResources;

class IconItem extends ListEntry {
	final AddOnListAdapter owner;

	IconItem(AddOnListAdapter owner) {
		this.owner = owner;
	}

	@Override
	View createView(ViewGroup parent, FragmentActivity activity) {
		// Inflated without attaching to the parent, so that the list can attach the returned view
		// itself.
		final View view = activity.getLayoutInflater().inflate(
				LayoutResources.add_on_item_with_drawable_icon, parent, false);
		((ImageView) view.findViewById(android.R.id.icon))
				.setImageResource(iconRes);
		return view;
	}
}
