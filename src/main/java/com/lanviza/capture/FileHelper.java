/*
 * Groups static file helpers, which read a whole file as a UTF-8 string and write a byte array to
 * a file, with a publishing bridge for screenshots. A FileHelper built around a ScreenshotTask
 * stores the bitmap, view node and measured-view list on that task and then posts the task's
 * sendTask to its handler; publishEmpty ignores its arguments and publishes three nulls.
 */
package com.lanviza.capture;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.lanviza.utils.ViewNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FileHelper {
    ScreenshotTask task;

    public FileHelper() {
    }

    public static String readFileText(String fileName) throws IOException {
        return readFileText(new File(fileName));
    }

    public static String readFileText(File file) throws IOException {
        long fileSize = file.length();
        FileInputStream fin = new FileInputStream(file);
        // The buffer is sized from the length taken before reading; if fewer bytes arrive, the
        // loop stops at the first read of 0 or -1 and the rest of the buffer stays zero.
        int size = (int) fileSize;
        byte[] buf = new byte[size];
        int read = 0;
        while (read < buf.length) {
            final int readNow = fin.read(buf, read, buf.length - read);
            if (readNow <= 0) {
                break;
            }
            read += readNow;
        }
        fin.close();
        return new String(buf, "UTF-8");
    }

    public static void writeFile(String path, byte[] bytes) throws IOException {
        writeFile(new File(path), bytes);
    }

    public static void writeFile(File path, byte[] bytes) throws IOException {
        final FileOutputStream out = new FileOutputStream(path);
        out.write(bytes);
        out.flush();
        out.close();
    }

    public static boolean tryWriteFile(File path, byte[] bytes) {
        try {
            writeFile(path, bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void publish(Bitmap screenBitmap, ViewNode root, List<StringUtils> crashScreenshot) {
        // All three fields are set before the post, so sendTask sees this capture's values when it
        // runs.
        task.pendingBitmap = screenBitmap;
        task.networkAds = crashScreenshot;
        task.pendingNode = root;
        task.handler.post(task.sendTask);
    }

    public void publishEmpty(Bitmap screenBitmap, ViewNode root) {
        publish(null, null, null);
    }

    FileHelper(ScreenshotTask task) {
        this.task = task;
    }

    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

}
