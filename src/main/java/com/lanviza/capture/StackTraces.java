/*
 * Static helpers that turn a Throwable or an array of stack frames into text, one frame per line
 * for arrays. As a CaptureStep, its release stops the given view from drawing by setting
 * willNotDraw.
 */
package com.lanviza.capture;

import android.view.View;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces implements CaptureStep {
    private View view;

    public StackTraces() {
    }

    public StackTraces(View view) {
        this.view = view;
    }

    public static String firstLine(String str) {
        // Character 10 is the newline; e.g. "Error\nat x" gives "Error", and text with no newline
        // is returned whole.
        int indexOf = str.indexOf(10);
        return indexOf >= 0 ? str.substring(0, indexOf) : str;
    }

    public static void printStackTrace(StackTraceElement[] stackTraceElementArr, PrintWriter printWriter) {
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            printWriter.println(stackTraceElement);
        }
    }

    public static String getStackTraceString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public static String getStackTraceString(StackTraceElement[] stackTraceElementArr) {
        StringWriter stringWriter = new StringWriter();
        printStackTrace(stackTraceElementArr, new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    @Override // com.lanviza.capture.CaptureStep
    public final void release() {
        this.view.setWillNotDraw(true);
    }
}
