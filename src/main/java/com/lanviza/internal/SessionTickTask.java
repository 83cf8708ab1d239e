package com.lanviza.internal;

import java.util.TimerTask;

/**
 * Timer tick that checks session validity.
 */
final class SessionTickTask extends TimerTask {

    private Bootstrap bootstrap;

    SessionTickTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        bootstrap.tickSession();
        bootstrap.checkSessionLimit();
    }
}
