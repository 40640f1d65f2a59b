/*
 * Deferred background call: when run, this task hands the stored argument array unchanged to the
 * owner's runBackground.
 */
package com.lannora.dictroid.util;

class ArgsRunnable implements Runnable {
    final HandlerCallback owner;
    final Object[] args;

    ArgsRunnable(HandlerCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        owner.runBackground(args);
    }
}
