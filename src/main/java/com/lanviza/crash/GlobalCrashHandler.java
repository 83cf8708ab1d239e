/*
 * The static counterpart of CrashHandler. install stores the listener and makes a
 * GlobalCrashForwarder the default handler, keeping the handler it replaced in originalHandler.
 * The first crash sets handlingCrash, notifies the listener, then passes the exception to
 * originalHandler. Later crashes go straight to previousHandler, or to originalHandler when
 * previousHandler is null. The listener is replaced on every install call, even when the forwarder
 * is already the default.
 */
package com.lanviza.crash;

public final class GlobalCrashHandler {
    static boolean handlingCrash;
    static Thread.UncaughtExceptionHandler originalHandler = null;
    static Thread.UncaughtExceptionHandler previousHandler = null;
    private static final Thread.UncaughtExceptionHandler handler = new GlobalCrashForwarder();
    static CrashListener listener;

    public static boolean isHandlingCrash() {
        return handlingCrash;
    }

    public static void install(CrashListener listener) {
        GlobalCrashHandler.listener = listener;
        if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
            previousHandler = originalHandler;
            originalHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    static void handleCrash(Thread thread, Throwable throwable) {
        if (handlingCrash) {
            (previousHandler != null ? previousHandler : originalHandler).uncaughtException(thread, throwable);
        } else {
            handlingCrash = true;

            if (listener != null) {
                listener.onCrash(throwable);
            }

            originalHandler.uncaughtException(thread, throwable);
        }
    }

}
