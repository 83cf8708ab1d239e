/*
 * Callbacks through which a download reports byte progress and its outcome.
 */
package com.lanviza.net;

public interface DownloadListener {
    public void onProgress(int downloaded, int total);

    public void onSuccess();

    public void onFailure();

    public void onCancel();
}
