package com.androidnetworking.interfaces;

/**
 * Stand-in for the networking library's timing callback, called on the main thread before the
 * answer is delivered.
 */
public interface AnalyticsListener {

    void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache);
}
