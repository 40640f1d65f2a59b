package com.lannora.billing;

/**
 * Represents the result of an in-app billing operation. A result is composed of
 * a response code (an integer) and possibly a message (String). You can get
 * those by calling {@link #getResponseCode()} and {@link #getMessage()}
 * respectively. You can also inquire whether a result is a success or a failure
 * by calling {@link #isSuccess()} and {@link #isFailure()}.
 */
class BillingResult {
	int responseCode;
	String message;

	BillingResult(int response, String extraMessage) {
		responseCode = response;
		// A null or blank extra message becomes just the code description; otherwise the
		// description is appended, as "text (response: description)".
		if (extraMessage == null || extraMessage.trim().length() == 0) {
			message = BillingManager.describeResponse(response);
		} else {
			message = extraMessage + " (response: "
					+ BillingManager.describeResponse(response)
					+ ")";
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		// Only response code 0 counts as success.
		return responseCode == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + getMessage();
	}
}
