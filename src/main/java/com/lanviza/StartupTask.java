/*
 * Timer task that installs the global crash handler for the session when it runs.
 */
package com.lanviza;

import com.lanviza.crash.GlobalCrashHandler;

import java.util.TimerTask;

final class StartupTask extends TimerTask {

    private LanviZaSession session;

    StartupTask(LanviZaSession lanviZaSession) {
        this.session = lanviZaSession;
    }

    @Override
    public final void run() {
        GlobalCrashHandler.install(session);
    }
}
