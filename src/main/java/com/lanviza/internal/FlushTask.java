package com.lanviza.internal;

import java.util.TimerTask;

/**
 * Periodically flushes the storage.
 */
final class FlushTask extends TimerTask {

    private com.lanviza.internal.Bootstrap bootstrap;

    FlushTask(com.lanviza.internal.Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        bootstrap.storage.flush();
    }
}
