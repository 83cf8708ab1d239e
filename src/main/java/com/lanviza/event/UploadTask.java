/*
 * Runs on the uploader's handler thread: it takes the head of pendingFiles under queueLock and
 * hands it to dispatchFile, and does nothing when the queue is empty.
 */
package com.lanviza.event;

import android.util.Log;

import java.io.File;

final class UploadTask implements Runnable {

	private BackgroundUploader uploader;

	UploadTask(BackgroundUploader off) {

		uploader = off;

	}

	@Override
	public final void run() {
		File file = null;
		synchronized(uploader.queueLock) {
			if (uploader.pendingFiles.size() > 0)
				file = (File) uploader.pendingFiles.remove(0);
		}

		if (file != null) {
			Log.v("TESTFAIRYSDK","Uploading file " + file.getAbsolutePath());
			uploader.dispatchFile(file);
		}
	}

}
