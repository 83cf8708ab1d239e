package com.lanviza.internal;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.SessionInfo;
import com.lanviza.audio.WavAudioBuffer;
import com.lanviza.http.FormData;
import com.lanviza.net.ServerApi;
import com.lanviza.options.FeatureOptions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AudioRecord wrapper that records audio samples and uploads it to cloud
 */
public class InstrAudioRecord extends AudioRecord {
    /**
     * Bytes of buffered audio at which a read call triggers an upload.
     */
    private static final int FLUSH_THRESHOLD = 65536;
    /**
     * Static, so upload sequence numbers keep counting across every instance in the process.
     */
    private static int sequence;

    private WavAudioBuffer buffer;
    private long firstReadTime = 0L;
    private boolean enabled = false;

    /**
     * Capture is on only when options exist and enable audio. Otherwise buffer stays null and
     * reads only pass through to AudioRecord.
     */
    public InstrAudioRecord(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);

        FeatureOptions options = Bootstrap.getInstance().getOptions();

        if (options != null && options.isRecordAudioEnabled()) {
            this.enabled = true;

            // Any channel config other than CHANNEL_IN_STEREO counts as one channel, and any
            // encoding other than PCM 16-bit counts as 8 bits.
            int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            int bits = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8;

            // Seconds since session start, stored as the buffer's volume and later sent as the
            // upload's "timestamp". For example, 2500 ms after start gives 2.5.
            float volume = (System.currentTimeMillis() - Bootstrap.getInstance().getSessionStartTime()) / 1000.0f;

            Log.i("TESTFAIRYSDK", "Created AudioRecord instance with " +
                    "audioSource=" + audioSource +
                    ", bits=" + bits +
                    ", sampleRate=" + sampleRateInHz +
                    ", channels=" + channels +
                    " (channelConfig=" + channelConfig + ", audioFormat=" + audioFormat +
                    ", bufferSize=" + bufferSizeInBytes + ")");

            this.buffer = new WavAudioBuffer(sampleRateInHz, bits, channels, audioSource, volume);
        }
    }

    @Override
    public void startRecording() {
        super.startRecording();
    }

    public void flushGracefully() {
        // Uploads only once FLUSH_THRESHOLD bytes are buffered. A smaller remainder waits for more
        // reads or for stop().
        if (buffer.getByteCount() >= FLUSH_THRESHOLD) {
            uploadBuffer(buffer);

            // The next chunk's offset comes from the current time, where the next chunk begins.
            long startTime = System.currentTimeMillis();

            long sessionStartTime = Bootstrap.getInstance().getSessionStartTime();
            float volume = (startTime - sessionStartTime) / 1000.0f;

            buffer.setVolume(volume);
            buffer.clear();

            // Zero marks "no read yet", so the next read call stores a fresh time.
            firstReadTime = 0L;
        }
    }

    @Override
    public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // Wall-clock time of the first read since the last flush; 0 is the unset marker.
        if (firstReadTime == 0L) {
            firstReadTime = System.currentTimeMillis();
        }

        int sz = super.read(audioData, offsetInBytes, sizeInBytes);

        // AudioRecord returns negative error codes, and zero means nothing was read; neither is
        // buffered.
        if (enabled && sz > 0) {
            buffer.append(audioData, offsetInBytes, sz);
            flushGracefully();
        }

        return sz;
    }

    @Override
    public int read(short[] audioData, int offsetInShorts, int sizeInShorts) {
        if (firstReadTime == 0L) {
            firstReadTime = System.currentTimeMillis();
        }

        int sz = super.read(audioData, offsetInShorts, sizeInShorts);

        if (enabled && sz > 0) {
            // Here sz counts shorts, not bytes.
            buffer.appendShorts(audioData, offsetInShorts, sz);
            flushGracefully();
        }

        return sz;
    }

    @Override
    public int read(ByteBuffer audioBuffer, int sizeInBytes) {
        final int ofs = audioBuffer.position();
        final int sz = super.read(audioBuffer, sizeInBytes);

        // ByteBuffer reads are only logged, not recorded.
        if (enabled) {
            Log.v("TESTFAIRYSDK", "Requested read of " + sizeInBytes + ", read " + sz + " bytes into ByteBuffer offset " + ofs);
        }

        return sz;
    }

    /**
     * With no session yet the audio is dropped with only a log. Callers still clear the buffer, so
     * it is lost.
     */
    private static void uploadBuffer(WavAudioBuffer buffer) {
        SessionInfo session = Bootstrap.getInstance().getSession();

        if (session == null) {
            Log.i("TESTFAIRYSDK", "Session hasn't been initialized yet, discarding buffer");
            return;
        }

        try {
            // Incremented before the form is built, so the first upload carries seq 1.
            sequence += 1;

            FormData data = new FormData();
            data.put("sessionToken", session.getKey());
            data.put("seq", String.valueOf(sequence));
            data.put("timestamp", String.valueOf(buffer.getVolume()));
            data.put("samples", new ByteArrayInputStream(buffer.toWavBytes()));
            data.put("channels", String.valueOf(buffer.getChannels()));
            data.put("source", String.valueOf(buffer.getMode()));
            data.put("bitsPerSample", String.valueOf(buffer.getBitsPerSample()));
            data.put("sampleRate", String.valueOf(buffer.getTargetRate()));
            data.put("recordedSampleRate", String.valueOf(buffer.getSourceRate()));

            ServerApi api = new ServerApi(session.getValue());
            api.callMethod(ApiMethods.AUDIO_UPLOAD, data, null);
        }
        catch (IOException e) {
            // The failure is only printed. The caller clears the buffer afterwards, so that chunk
            // is not retried.
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Uploads whatever remains, whatever its size, then clears it.
        super.stop();

        if (enabled) {
            uploadBuffer(this.buffer);

            this.buffer.clear();
        }
    }
}
