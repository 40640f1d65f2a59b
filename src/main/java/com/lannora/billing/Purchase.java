/*
 * Holds one owned or bought item's id for queries and purchase results.
 */
package com.lannora.billing;

/** An owned item. */
class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	String getSku() {
		return sku;
	}
}
