/*
 * Deferred delivery of one result: when a handler runs this task, it passes the stored argument to
 * the owner's onResult.
 */
package com.lannora.dictroid.util;

class ArgRunnable implements Runnable {
    final Object arg;
    final HandlerCallback owner;

    ArgRunnable(HandlerCallback owner, Object arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        owner.onResult(arg);
    }
}
