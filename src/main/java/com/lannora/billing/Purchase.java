package com.lannora.billing;

/** An owned item, with the purchase data the store gave for it. */
class Purchase {
	private final String sku;
	final String originalJson;
	final String signature;

	Purchase(String sku, String originalJson, String signature) {
		this.sku = sku;
		this.originalJson = originalJson;
		this.signature = signature;
	}

	String getSku() {
		return sku;
	}
}
