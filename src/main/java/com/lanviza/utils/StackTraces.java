package com.lanviza.utils;


import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraces {

    /**
     * Full printed trace including causes, as printStackTrace writes it.
     */
    public static String getStackTraceString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Returns the whole string when it has no newline.
     */
    public static String firstLine(String trace) {
        int pos = trace.indexOf('\n');
        return pos >= 0 ? trace.substring(0, pos) : trace;
    }

    /**
     * Formatting is done by StackTracePrinter, not by the local printElements.
     */
    public static String stackTraceToString(StackTraceElement[] stackTrace) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        com.lanviza.capture.StackTraces.printStackTrace(stackTrace, printWriter);
        return stringWriter.toString();
    }

    private static void printElements(StackTraceElement[] stackTraceElements, PrintWriter printWriter) {
        for (StackTraceElement element : stackTraceElements) {
            printWriter.println(element);
        }
    }
}
