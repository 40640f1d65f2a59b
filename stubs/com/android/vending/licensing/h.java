/*
 * Stand-in for the Play licensing library (see ILicensingService): the licence checker. Its
 * licence server always refuses, so every check ends in the callback's b() (don't allow), posted
 * to the main thread as the library does.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public h(Context context, g policy, String installId, String publicKey) {
    }

    public void a(final l callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.b();
            }
        });
    }
}
