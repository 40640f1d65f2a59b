/*
 * A posted task that, when run, always reports true to the stored license callback, whatever any
 * real licence state is.
 */
package com.lannora.dictroid.util;

import com.lannora.license.LicenseCallback;

class CallbackRunnable implements Runnable {
    final MainThreadCheck outer;
    final LicenseCallback listener;

    CallbackRunnable(MainThreadCheck outer, LicenseCallback listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(true);
    }
}
