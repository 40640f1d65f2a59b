package com.lannora.billing;

import java.util.List;

/** Delivers the owned items to a BillingCallback's onResult on the thread that runs it. */
class BillingResultRunner implements Runnable {
	BillingResultRunner(BillingCallback callback, List<String>[] skus) {
		this.callback = callback;
		this.skus = skus;
	}

	public void run() {
		// The cast hands each list to onResult as its own argument, not the whole array as one
		// Object.
		callback.onResult((Object[]) skus);
	}

	final BillingCallback callback;
	final List<String>[] skus;
}
