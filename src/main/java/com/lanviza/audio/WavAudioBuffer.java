package com.lanviza.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Collects PCM samples as they are recorded and writes them out as a WAV file. The "volume" is
 * the chunk's start, in seconds since the session started, which the upload sends as its
 * timestamp.
 */
public final class WavAudioBuffer {
    private final int sampleRate;
    private final int bitsPerSample;
    private final int channels;
    private final int mode;
    private float volume;
    private final ByteArrayOutputStream samples = new ByteArrayOutputStream();

    public WavAudioBuffer(int sampleRate, int bitsPerSample, int channels, int mode, float volume) {
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
        this.mode = mode;
        this.volume = volume;
    }

    public final synchronized void append(byte[] data, int offset, int length) {
        samples.write(data, offset, length);
    }

    /**
     * Appends 16-bit samples, little-endian as WAV keeps them.
     */
    public final synchronized void appendShorts(short[] data, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            samples.write(data[i] & 0xff);
            samples.write((data[i] >> 8) & 0xff);
        }
    }

    public final synchronized void clear() {
        samples.reset();
    }

    public final synchronized int getByteCount() {
        return samples.size();
    }

    public final int getBitsPerSample() {
        return bitsPerSample;
    }

    public final int getChannels() {
        return channels;
    }

    public final int getMode() {
        return mode;
    }

    public final int getSourceRate() {
        return sampleRate;
    }

    /**
     * Samples are kept at the rate they were recorded at.
     */
    public final int getTargetRate() {
        return sampleRate;
    }

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }

    public final synchronized byte[] toWavBytes() throws IOException {
        int dataSize = samples.size();
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataSize);
        out.write("RIFF".getBytes("US-ASCII"));
        writeInt(out, 36 + dataSize);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, channels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, channels * bitsPerSample / 8);
        writeShort(out, bitsPerSample);
        out.write("data".getBytes("US-ASCII"));
        writeInt(out, dataSize);
        samples.writeTo(out);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value);
        writeShort(out, value >> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
