package com.lannora.dictroid.util;

import android.os.Handler;

public abstract class HandlerCallback<Params, Result> {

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

    protected abstract void runBackground(Params... args);

    /**
     * The args array is passed on as is; changing it before the post runs changes what
     * runBackground sees.
     */
    @SafeVarargs
    public final void postAll(Params... results) {
        handler.post(new ArgsRunnable(this, results));
    }

    protected abstract void onResult(Result result);

    /**
     * The result is delivered later on the handler thread, never inline.
     */
    public void post(Result arg) {
        handler.post(new ArgRunnable(this, arg));
    }
}
