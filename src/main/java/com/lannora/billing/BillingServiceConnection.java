package com.lannora.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/** Sets the BillingManager up when the billing service connects, and resets it when it goes. */
class BillingServiceConnection implements ServiceConnection {
	BillingServiceConnection(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// Runs on the main thread after the bind succeeds; setUp then answers the queued queries.
		manager.setUp(IInAppBillingService.Stub.asInterface(binder));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// DORMANT makes the next query bind again. Queued queries are not answered here.
		manager.service = null;
		manager.setupState.set(SetupState.DORMANT);
	}

	final BillingManager manager;
}
