/*
 * Runnable that hands a task's billing result to its callback, always with a null inventory.
 */
package com.lannora.billing;

class ResultPoster implements Runnable {

	ResultPoster(ListenerTask owner, BillingResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void run() {
		owner.callback.onInventoryFinished(result, null);
	}

	final ListenerTask owner;
	final BillingResult result;
}
