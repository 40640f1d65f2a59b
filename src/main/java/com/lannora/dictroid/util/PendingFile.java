package com.lannora.dictroid.util;

import java.io.File;
import java.io.IOException;

/** A file written under a temporary name; commit moves it to its target name. */
public class PendingFile {
    static final String TAG = PendingFile.class.getSimpleName();

    private final File tmpFile;
    final File target;

    PendingFile(File tmpFile, File target) {
        this.tmpFile = tmpFile;
        this.target = target;
    }

    public File getTmpFile() {
        return tmpFile;
    }

    /** Replaces the target with the temporary file. */
    public void commit() throws IOException {
        // The target is deleted first, so between delete and rename nothing sits at the target
        // name, and a failed rename leaves no target at all.
        if (target.exists() && !target.delete()) {
            throw new IOException("Unable to replace: " + target);
        }
        if (!FileUtils.renameFile(tmpFile, target)) {
            throw new IOException("Unable to move " + tmpFile + " to " + target);
        }
    }

    /** Copies src to the temporary file on a background thread, then commits it. */
    public void copyAsync(final File src) {
        // Returns at once; the thread is named after the target, e.g. "copy-a.db", and
        // FileCopyRunner handles the copy and commit.
        new Thread(new FileCopyRunner(this, src), "copy-" + target.getName()).start();
    }
}
