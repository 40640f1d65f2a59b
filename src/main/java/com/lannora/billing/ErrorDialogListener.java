/*
 * Dialog click handler that opens the market through MarketHelper with the owning error handler's
 * activity, whichever button was pressed.
 */
package com.lannora.billing;

import android.content.DialogInterface;

import com.lannora.dictroid.util.MarketHelper;

class ErrorDialogListener implements DialogInterface.OnClickListener {

	ErrorDialogListener(BillingErrorHandler owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		MarketHelper.invoke(owner.activity);
	}

	final BillingErrorHandler owner;
}
