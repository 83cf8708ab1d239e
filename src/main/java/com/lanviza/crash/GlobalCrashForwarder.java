/*
 * Default uncaught-exception handler that sends every crash to the static
 * GlobalCrashHandler.handleCrash.
 */
package com.lanviza.crash;

final class GlobalCrashForwarder implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        GlobalCrashHandler.handleCrash(t, e);
    }

}
