package com.lannora.billing;

import com.lannora.dictroid.util.AndroidUtils;

import java.util.List;

/**
 * A BillingListener whose results are delivered on the main thread: the owned items as a List[]
 * to onResult, a failure message to onError.
 */
public abstract class BillingCallback implements BillingListener {

	protected abstract void onResult(Object... results);

	protected abstract void onError(Object message);

	@Override
	public void onSuccess(final List<String>... skus) {
		// The results reach onResult later and on the main thread, whatever thread the billing
		// answer arrived on; onFailure does the same for onError.
		AndroidUtils.getMainHandler().post(new BillingResultRunner(this, skus));
	}

	@Override
	public void onFailure(final String message) {
		AndroidUtils.getMainHandler().post(new BillingErrorRunner(this, message));
	}
}
