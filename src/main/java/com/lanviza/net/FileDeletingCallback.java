/*
 * Response handler that first lets the base class handle a finished file, then deletes the file at
 * the path given at construction and ignores any error.
 */
package com.lanviza.net;

import com.lanviza.http.ResponseHandler;

import java.io.File;

public final class FileDeletingCallback extends ResponseHandler {
    private String filePath;

    private FileDeletingCallback(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void onFileDone(String filename) {
        super.onFileDone(filename);
        try {
            new File(filePath).delete();
        } catch (Exception ex) {
        }
    }
}
