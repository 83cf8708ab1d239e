package com.lanviza.logs;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the kernel log device /dev/log/main. Each entry is a little-endian header (payload length,
 * header size, pid, tid, seconds, nanoseconds) followed by the payload: a priority byte, the tag
 * and the text, each ending in a zero byte.
 */
public final class LogcatEventReader extends LogReader {
    private static final String LEVELS = "??VDIWEF";

    public LogcatEventReader(LogEventListener listener) {
        super(listener);
    }

    @Override
    final void read() throws IOException {
        DataInputStream input = new DataInputStream(new FileInputStream("/dev/log/main"));
        try {
            byte[] entry = new byte[5 * 1024];
            while (true) {
                // one read returns one whole entry
                int size = input.read(entry);
                if (size < 20) {
                    return;
                }
                int headerSize = (entry[2] & 0xff) | (entry[3] & 0xff) << 8;
                int start = headerSize > 0 ? headerSize : 20;
                int priority = entry[start];
                int tagEnd = indexOfZero(entry, start + 1, size);
                int textEnd = indexOfZero(entry, tagEnd + 1, size);
                String level = priority >= 0 && priority < LEVELS.length() ? LEVELS.substring(priority, priority + 1) : "?";
                String tag = new String(entry, start + 1, tagEnd - start - 1, "UTF-8");
                String text = new String(entry, tagEnd + 1, Math.max(0, textEnd - tagEnd - 1), "UTF-8");
                onLine(level, tag, text);
            }
        } finally {
            input.close();
        }
    }

    private static int indexOfZero(byte[] bytes, int from, int end) {
        for (int i = from; i < end; i++) {
            if (bytes[i] == 0) {
                return i;
            }
        }
        return end;
    }
}
