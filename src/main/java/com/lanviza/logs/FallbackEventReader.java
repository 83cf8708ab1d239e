package com.lanviza.logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the log through the logcat program, in its brief format: "I/Tag( 1234): text". The
 * system property {@code lanviza.logcat} names another program to run in its place.
 */
public final class FallbackEventReader extends LogReader {
    private static final Pattern BRIEF = Pattern.compile("^([VDIWEFA])/(.*?)\\(\\s*\\d+\\): (.*)$");

    public FallbackEventReader(LogEventListener listener) {
        super(listener);
    }

    @Override
    final void read() throws IOException {
        Process process = new ProcessBuilder(System.getProperty("lanviza.logcat", "logcat"), "-v", "brief").redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = BRIEF.matcher(line);
                if (matcher.matches()) {
                    onLine(matcher.group(1), matcher.group(2).trim(), matcher.group(3));
                }
            }
        } finally {
            reader.close();
            process.destroy();
        }
    }
}
