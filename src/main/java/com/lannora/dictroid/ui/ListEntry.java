/*
 * Holds the data for one add-on row and binds it into a view that a subclass creates. The view
 * shows the title, the message, an upper-cased status and a lower-cased action ending in an
 * ellipsis.
 */
package com.lannora.dictroid.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannora.dictroid.util.Strings;
import com.lannora.lib.common.ViewIds;

import java.util.Locale;

public abstract class ListEntry {
	int iconRes = 0;
	int titleRes, messageRes;
	public boolean installed;
	String status, action;
	public View.OnClickListener clickListener;
	public View.OnLongClickListener longClickListener;

	public View bindView(ViewGroup parent, FragmentActivity activity) {
		View view = createView(parent, activity);
		TextView titleView = ((TextView) view.findViewById(android.R.id.title));
		// A zero title id shows a placeholder text instead of looking up a resource.
		if (titleRes == 0)
			titleView.setText("<title not defined>");
		else
			titleView.setText(titleRes);
		((TextView) view.findViewById(android.R.id.message))
				.setText(messageRes);
		TextView statusView = ((TextView) view.findViewById(ViewIds.status));
		// A blank status or action hides its view rather than leaving an empty gap.
		if (Strings.isBlank(status))
			statusView.setVisibility(View.GONE);
		else
			statusView.setText(status.toUpperCase(Locale.US) + " ");
		TextView actionView = (TextView) view.findViewById(ViewIds.action);
		if (Strings.isBlank(action))
			actionView.setVisibility(View.GONE);
		else {
			String lowerCaseAction = action.toLowerCase(Locale.US);
			// Example: the action "Buy" is shown as "buy… " with a trailing space; an action that
			// already ends in an ellipsis gets no second one.
			actionView
					.setText((lowerCaseAction.endsWith("\u2026") ? lowerCaseAction
							: lowerCaseAction + "\u2026") + " ");
		}
		return view;
	}

	abstract View createView(ViewGroup parent, FragmentActivity activity);
}
