package com.lanviza.internal;

import android.util.Log;

import java.util.TimerTask;

/**
 * Task that records audio using the built-in {@link android.media.AudioRecord}
 */
final class AudioRecordTask extends TimerTask {

    private byte[] buffer;
    private InstrAudioRecord recorder;
    private boolean paused = false;
    private Bootstrap bootstrap;

    public AudioRecordTask(Bootstrap bootstrap, InstrAudioRecord record, int bufferSize) {
        this.bootstrap = bootstrap;
        recorder = record;
        buffer = new byte[bufferSize];
    }

    @Override
    public final void run() {
        if (!Bootstrap.APP_STATE_PROVIDER.isReady()) {
            Log.v("TESTFAIRYSDK", "Session is no longer valid, stopping audio recording");
            recorder.stop();
            this.cancel();
            return;
        }

        if (bootstrap.inForeground && !paused) {
            /* pause recording and flush pending data */
            paused = true;
            recorder.flushGracefully();
            return;
        } else if (!bootstrap.inForeground && paused) {
            /* resume recording */
            paused = false;
        } else if (paused) {
            return;
        }

        /* record audio */
        recorder.read(buffer, 0, buffer.length);
    }
}
