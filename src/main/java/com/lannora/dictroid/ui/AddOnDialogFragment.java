package com.lannora.dictroid.ui;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

/**
 * Generic fragment to list add-ons
 * 
 */
abstract public class AddOnDialogFragment extends AbstractListFragment {
	/**
	 * The add-on detail dialog currently open, set by the click listener.
	 */
	Dialog dialog = null;

	/**
	 * Whether the license for the add-on could not be found.
	 */
	public abstract boolean isLicenseMissing();

	@Override
	protected GroupedListAdapter createAdapter(FragmentActivity activity) {
		return new AddOnListAdapter(this, activity);
	}

	@Override
	public void onDetach() {
		// Dismissed before the fragment's own teardown so the dialog does not outlive it.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDetach();
	}
}
