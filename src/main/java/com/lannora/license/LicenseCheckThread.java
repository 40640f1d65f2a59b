/*
 * Background thread that lazily creates the checker's policy from the LicenseStore and its
 * licenseHelper. The helper gets the install id, plus a public key only when the package is the
 * pro dictionary app; otherwise it gets null. An exception during this setup is logged, cached as
 * unlicensed and reported to the callback. On success the thread posts a LicenseResultRunner to
 * the main thread.
 */
package com.lannora.license;

import android.content.Context;
import android.os.Handler;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.LicenseStore;

class LicenseCheckThread extends Thread {

	LicenseCheckThread(PlayLicenseChecker checker, String name,
			LicenseCallback callback) {
		super(name);
		this.checker = checker;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			setPriority(Thread.NORM_PRIORITY);
			if (checker.policy == null) {
				LicenseStore store = LicenseStore
						.getInstance(checker.context);
				if (store == null) {
					// Without a store the thread quits without notifying the callback; the finally
					// block still clears checking.
					return;
				} else {
					checker.policy = new com.android.vending.licensing.g(
							store);
				}
			}
			if (checker.licenseHelper == null) {
				String installId = AndroidUtils
						.getInstallId((Context) checker.context);
				String publicKey = DictApp.HANPING_CHINESE_DICT_PRO.packageName
						.equals(checker.context.getPackageName()) ? AndroidUtils
						.getPublicKeyString() : null;
				checker.licenseHelper = new com.android.vending.licensing.h(
						checker.context, checker.policy, ((String) installId),
						((String) publicKey));
			}
		} catch (Exception e) {
			AnalyticsReporter.logHiddenError("lce", e, checker.context);
			checker.licensed = false;
			checker.notifyCallback(callback);
			return;
		} finally {
			checker.checking = false;
		}
		com.android.vending.licensing.l licenseResultHandler = new LicenseResultHandler(
				this);
		Handler mainHandler = AndroidUtils.getMainHandler();
		mainHandler.post(new LicenseResultRunner(this, licenseResultHandler));
	}

	final PlayLicenseChecker checker;
	final LicenseCallback callback;
}
