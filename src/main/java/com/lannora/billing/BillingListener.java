package com.lannora.billing;

import java.util.List;

/** Hears the owned items, or why they could not be had. */
public interface BillingListener {
	/**
	 * Each list holds item ids; BillingCallback passes each list to onResult as a separate
	 * argument.
	 */
	void onSuccess(List<String>... skus);

	void onFailure(String message);
}
