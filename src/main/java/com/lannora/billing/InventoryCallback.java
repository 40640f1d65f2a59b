package com.lannora.billing;

/**
 * Callback that notifies when an inventory query is finished.
 * 
 */
public interface InventoryCallback {
	/**
	 * Callback that notifies when an inventory query is finished.
	 * 
	 * @param result
	 *            The result code of the process, whether success or failure.
	 * @param inv
	 *            The inventory of result of getting the inventory
	 */
	public void onInventoryFinished(BillingResult result, Inventory inv);
}
