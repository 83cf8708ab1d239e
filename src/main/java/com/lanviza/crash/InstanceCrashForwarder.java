/*
 * Uncaught-exception handler bound to one CrashHandler; that CrashHandler installs it as the
 * default, and it forwards each crash to the instance's handleCrash.
 */
package com.lanviza.crash;

final class InstanceCrashForwarder implements Thread.UncaughtExceptionHandler {
    private CrashHandler crashHandler;

    InstanceCrashForwarder(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        crashHandler.handleCrash(t, e);
    }
}
