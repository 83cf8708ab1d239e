/*
 * Runs one download on its own thread: an HTTP GET of the owner's url, with the body copied in 4
 * KiB chunks into the owner's file and each chunk reported to the owner's listener. The owner's
 * aborted flag is checked before every read, so a cancel takes effect between chunks. The owner's
 * listener must be set before the thread starts, since it is called without a null check.
 */
package com.lanviza.net;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadThread extends Thread {
    private ViewUtils2 owner;

    DownloadThread(ViewUtils2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Log.v("TESTFAIRYSDK", "Downloading2 " + owner.url);

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(owner.url);
            final HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            InputStream input = entity.getContent();
            final DownloadListener listener = owner.listener;
            // getContentLength gives -1 when the length is unknown, and that value reaches the
            // listener unchanged, including in the final progress call.
            int totalLength = (int) entity.getContentLength();
            owner.listener.onProgress(0, totalLength);

            OutputStream output = new FileOutputStream(owner.file);

            int chunkSize = 1024 * 4;

            int totalRead = 0;

            byte[] buffer = new byte[chunkSize];
            int lastPrint = 0;

            while (true) {
                if (owner.aborted) {
                    break;
                }
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
                totalRead += read;
                owner.listener.onProgress(totalRead, totalLength);

                // Logs about once per MiB: once reads total 1,048,577 bytes past the last mark,
                // the count is logged and becomes the new mark.
                if (totalRead - lastPrint > 1024 * 1024) {
                    Log.d("TESTFAIRYSDK", "Downloaded " + totalRead + " bytes so far");
                    lastPrint = totalRead;
                }
            }

            output.flush();
            output.close();
            input.close();

            // A cancelled download reports onFailure, not onCancel, and deletes the partial file
            // after the streams are closed.
            if (owner.aborted) {
                Log.v("TESTFAIRYSDK", "Download aborted");
                owner.listener.onFailure();
                owner.file.delete();
            } else {
                owner.listener.onProgress(totalLength, totalLength);
                owner.listener.onSuccess();
                Log.v("TESTFAIRYSDK", "Download completed successfully");
            }
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Failed downloading " + owner.url, e);
            owner.listener.onFailure();
        }
    }
}
