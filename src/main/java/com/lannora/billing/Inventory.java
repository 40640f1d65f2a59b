package com.lannora.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of purchases keyed by SKU
 * 
 */
class Inventory {

	Inventory() {
		this.purchases = new HashMap();
	}

	/**
	 * Returns a copy, so callers can change the list without touching the map.
	 */
	List getSkus() {
		return new ArrayList(purchases.keySet());
	}

	void addPurchase(Purchase p) {
		// A later purchase with the same SKU replaces the earlier one.
		purchases.put(p.getSku(), p);
	}

	/** Purchases we own, keyed by SKU. */
	final Map purchases;
}
