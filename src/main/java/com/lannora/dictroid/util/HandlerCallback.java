package com.lannora.dictroid.util;

import android.os.Handler;

public abstract class HandlerCallback {

    private final Handler handler;

    public HandlerCallback() {
        this(null);
    }

    public HandlerCallback(Handler handler) {
        // A null handler means results are delivered on the main thread.
        if (handler == null)
            this.handler = AndroidUtils.getMainHandler();
        else
            this.handler = handler;
    }

    protected abstract void onResults(Object... args);

    /**
     * The args array is passed on as is; changing it before the post runs changes what onResults
     * sees.
     */
    public void postAll(Object... results) {
        handler.post(new ArgsRunnable(this, results));
    }

    protected abstract void onResult(Object result);

    /**
     * The result is delivered later on the handler thread, never inline.
     */
    public void post(Object arg) {
        handler.post(new ArgRunnable(this, arg));
    }
}
