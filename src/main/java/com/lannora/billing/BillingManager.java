/*
 * Runs Play Store billing through a state held in setupState: DORMANT, SETTING_UP while the
 * service binds, and SETUP once isBillingSupported answers 0. queryPurchases queues listeners
 * until setup ends, and starts binding when DORMANT; setUp, reached from BillingServiceConnection
 * or at once when binding fails, then re-runs or fails every queued listener. A purchase goes
 * through getBuyIntent and the activity's result, which handleActivityResult matches by request
 * code and turns into a BillingResult for the stored PurchaseCallback. dispose unbinds and goes
 * back to DORMANT, so a later query binds again.
 */
package com.lannora.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.lannora.dictroid.util.FileLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * In-app billing through the Play Store's billing service (API version 3): binds the service,
 * sets up, queries the owned items and runs the purchase flow.
 */
public class BillingManager implements InAppBilling {
	static final String TAG = BillingManager.class.getSimpleName();

	/**
	 * Message of each billing response code, indexed by the code: 0 is "OK", 1 "User canceled", 3
	 * "Billing unavailable", 6 "Error"; the bare codes 1, 3 and 6 below read through this table.
	 */
	private static final String[] RESPONSES = { "OK", "User canceled", "Unknown",
			"Billing unavailable", "Item unavailable", "Developer error", "Error",
			"Item already owned", "Item not owned" };

	final Context context;
	final String installId;
	/**
	 * Atomic because launchPurchaseFlow reads it without the lock and BillingServiceConnection
	 * resets it outside the lock.
	 */
	final AtomicReference<SetupState> setupState = new AtomicReference<>(SetupState.DORMANT);
	/** The owned items of the last successful query. */
	List<String> skus = new ArrayList<>();
	/**
	 * Replaced by each query made while set up.
	 */
	InventoryCallback inventoryCallback;

	IInAppBillingService service;
	/**
	 * Listeners waiting for setup to end; setUp drains them.
	 */
	private final List<BillingListener> pendingQueries = new ArrayList<>();
	/**
	 * -1 while no purchase screen is open.
	 */
	private int purchaseRequestCode = -1;
	private PurchaseCallback purchaseCallback;

	/**
	 * One connection object, so unbindService in dispose names the same one bindService was given.
	 */
	private final ServiceConnection connection = new BillingServiceConnection(this);

	public BillingManager(Context appContext, String installId) {
		this.context = appContext;
		this.installId = installId;
	}

	/** Binds the billing service; setUp follows when it connects, or at once when it can't. */
	private void startSetup() {
		// Set before binding so queries arriving meanwhile fall into the queueing branch of
		// queryPurchases instead of binding a second time.
		setupState.set(SetupState.SETTING_UP);
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		boolean bound;
		try {
			bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		// A bind that returns false or throws brings no connection callback, so setUp runs now
		// with no service and fails the waiting queries with "Billing unavailable".
		if (!bound) {
			setUp(null);
		}
	}

	synchronized void setUp(IInAppBillingService billingService) {
		// Starts as 3 so a null service and a throwing isBillingSupported both end as "Billing
		// unavailable".
		int response = 3;
		try {
			if (billingService != null)
				response = billingService.isBillingSupported(3, context.getPackageName(), "inapp");
		} catch (Exception e) {
			FileLogger.warnWithThrowable(TAG, "Billing setup failed", e);
		}
		if (response == 0) {
			service = billingService;
			setupState.set(SetupState.SETUP);
		} else {
			FileLogger.warn(TAG, "Billing unavailable: " + describeResponse(response));
			setupState.set(SetupState.DORMANT);
		}
		// Iterates a copy, cleared first, because queryPurchases is called inside the loop and can
		// add to pendingQueries.
		List<BillingListener> queries = new ArrayList<>(pendingQueries);
		pendingQueries.clear();
		for (BillingListener listener : queries) {
			if (service == null)
				listener.onFailure(describeResponse(response));
			else
				queryPurchases(listener);
		}
	}

	/** The text of an in-app billing response code, or null for an unknown code. */
	static String describeResponse(int code) {
		// E.g. 7 gives "Item already owned"; 9 or any negative code gives null.
		return code >= 0 && code < RESPONSES.length ? RESPONSES[code] : null;
	}

	/** Queries the owned items, setting up first where billing is not set up yet. */
	@Override
	public synchronized void queryPurchases(BillingListener listener) {
		// Only SETUP queries at once; DORMANT queues and starts binding; SETTING_UP only queues,
		// since setUp will re-run the query.
		switch (setupState.get()) {
		case SETUP:
			inventoryCallback = new ResultForwarder(this, listener);
			new ListenerTask(this, null).postAll();
			break;
		case DORMANT:
			pendingQueries.add(listener);
			startSetup();
			break;
		default:
			pendingQueries.add(listener);
		}
	}

	/** Queries the owned items on a worker thread. */
	void refreshInventory(InventoryCallback callback) {
		new InventoryThread(this, "iabqi", callback).start();
	}

	Inventory queryInventory() throws BillingException {
		Bundle owned;
		// Any failure of the remote call, a missing service included, becomes code 6, "Error".
		try {
			owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
		} catch (Exception e) {
			throw new BillingException(6, "Unable to query the owned items", e);
		}
		int response = owned.getInt("RESPONSE_CODE");
		if (response != 0)
			throw new BillingException(response, "Unable to query the owned items");
		List<String> items = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
		Inventory inventory = new Inventory();
		// A missing item list counts as no items owned.
		for (int i = 0; items != null && i < items.size(); i++)
			inventory.addPurchase(new Purchase(items.get(i)));
		// Updated only after a query succeeds; a thrown query leaves the last result.
		skus = inventory.getSkus();
		return inventory;
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseCallback callback) {
		int response = 3;
		try {
			if (setupState.get() == SetupState.SETUP) {
				// installId goes as the purchase's developer payload.
				Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", installId);
				response = buy.getInt("RESPONSE_CODE");
				if (response == 0) {
					PendingIntent intent = buy.getParcelable("BUY_INTENT");
					// Stored before the screen opens so handleActivityResult can pick out its
					// result.
					purchaseRequestCode = requestCode;
					purchaseCallback = callback;
					activity.startIntentSenderForResult(intent.getIntentSender(), requestCode,
							new Intent(), 0, 0, 0);
					return;
				}
			}
		} catch (Exception e) {
			FileLogger.warnWithThrowable(TAG, "Unable to start the purchase", e);
			response = 6;
		}
		// Reached when not set up (code 3), when the store refuses (its own code) or on an
		// exception (code 6).
		new BillingErrorHandler(activity).show(new BillingResult(response, null).getMessage());
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode || purchaseCallback == null)
			return false;
		// Cleared before the callback runs, so the same result delivered twice is claimed only
		// once.
		purchaseRequestCode = -1;
		PurchaseCallback callback = purchaseCallback;
		purchaseCallback = null;
		// No data reads as code 6; data without a code reads as 0.
		int response = data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 0);
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		if (resultCode != Activity.RESULT_OK || response != 0 || json == null) {
			// A failed result that reports 0 becomes 1, "User canceled": e.g. RESULT_CANCELED with
			// code 0 gives BillingResult(1).
			callback.onPurchaseFinished(new BillingResult(response == 0 ? 1 : response, null), null);
			return true;
		}
		try {
			// The bought item's id is the purchase JSON's productId; JSON that can't be read fails
			// with code 6.
			String sku = new JSONObject(json).getString("productId");
			callback.onPurchaseFinished(new BillingResult(0, null), new Purchase(sku));
		} catch (Exception e) {
			callback.onPurchaseFinished(new BillingResult(6, "Bad purchase data"), null);
		}
		return true;
	}

	@Override
	public synchronized void dispose() {
		// Unbinds only while a service is held.
		if (service != null)
			context.unbindService(connection);
		service = null;
		setupState.set(SetupState.DORMANT);
	}
}
