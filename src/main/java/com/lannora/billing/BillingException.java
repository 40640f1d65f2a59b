/*
 * Wraps a BillingResult in a checked exception so that billing failures carry their response code.
 * The exception message is the result's message, and every constructor ends in the (result, cause)
 * one.
 */
package com.lannora.billing;

/** Exception carrying a billing result */
class BillingException extends Exception {
	BillingResult result;

	BillingException(BillingResult r) {
		this(r, null);
	}

	public BillingException(int response, String message) {
		this(new BillingResult(response, message));
	}

	public BillingException(BillingResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}

	public BillingException(int response, String message, Exception cause) {
		this(new BillingResult(response, message), cause);
	}

	public BillingResult getResult() {
		return result;
	}
}
