package com.lannora.billing;

/** Delivers a failure message to a BillingCallback's onError on the thread that runs it. */
class BillingErrorRunner implements Runnable {
	BillingErrorRunner(BillingCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	/**
	 * Runs on whichever thread it is posted to; BillingCallback posts it to the main handler.
	 */
	public void run() {
		callback.onError(message);
	}

	final BillingCallback callback;
	final String message;
}
