/*
 * Copies src into the PendingFile's temporary file on whatever thread runs it, and commits only
 * after the whole copy succeeds; an IOException from either step is logged and the commit is
 * skipped.
 */
package com.lannora.dictroid.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Copies a file to a PendingFile's temporary file, then commits it; run by PendingFile.copyAsync. */
class FileCopyRunner implements Runnable {
    FileCopyRunner(PendingFile pendingFile, File src) {
        this.pendingFile = pendingFile;
        this.src = src;
    }

    public void run() {
        try {
            // Passing true makes writeStreamToFile close the source stream as well.
            FileUtils.writeStreamToFile(new FileInputStream(src), pendingFile.getTmpFile(), true);
            pendingFile.commit();
        } catch (IOException e) {
            FileLogger.errorWithThrowable(PendingFile.TAG, "Unable to copy " + src + " to " + pendingFile.target, e);
        }
    }

    final PendingFile pendingFile;
    final File src;
}
