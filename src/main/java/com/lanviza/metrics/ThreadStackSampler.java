package com.lanviza.metrics;

import android.os.Handler;
import android.os.Looper;

import com.lanviza.Event;
import com.lanviza.capture.StackTraces;
import com.lanviza.event.Dispatcher;
import com.lanviza.lifecycle.SessionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the main thread while a session is active: each tick posts a message to it, and when the
 * message of the tick before has not run yet, the main thread is taken as stuck and its stack is
 * sent (event 20), once per stall.
 */
public final class ThreadStackSampler extends MetricsCollector {
    private final SessionInfo session;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean answered = true;
    private boolean reported = false;

    public ThreadStackSampler(Dispatcher dispatcher, SessionInfo session) {
        super(dispatcher);
        this.session = session;
    }

    @Override
    public final void collect() {
        if (!session.isReady()) {
            return;
        }
        if (!answered) {
            if (!reported) {
                reported = true;
                Map<String, Object> data = new HashMap<String, Object>(1);
                data.put("stackTrace", StackTraces.getStackTraceString(Looper.getMainLooper().getThread().getStackTrace()));
                getSession().addEvent(new Event(20, data));
            }
            return;
        }
        reported = false;
        answered = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                answered = true;
            }
        });
    }
}
