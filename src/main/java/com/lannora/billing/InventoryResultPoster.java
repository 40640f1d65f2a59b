/*
 * Runnable that delivers a finished inventory query's result and inventory to the owning thread's
 * callback; InventoryThread posts it to the main handler.
 */
package com.lannora.billing;

class InventoryResultPoster implements Runnable {

	InventoryResultPoster(InventoryThread thread,
			BillingResult result, Inventory inventory) {
		this.thread = thread;
		this.result = result;
		this.inventory = inventory;
	}

	public void run() {
		thread.callback.onInventoryFinished(result, inventory);
	}

	final InventoryThread thread;
	final BillingResult result;
	final Inventory inventory;
}
