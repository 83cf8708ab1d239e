/*
 * Receives the first uncaught exception GlobalCrashHandler sees, before the earlier handler runs.
 */
package com.lanviza.crash;

public interface CrashListener {

    void onCrash(Throwable throwable);
}
