/*
 * Streams are opened only through the static factories, which create the parent directory first.
 * On close, the stream can flush its data to disk before it is released.
 */
package com.lannora.dictroid.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A {@link FileOutputStream} that ensures the parent directory is created upon open.
 */
public class SafeFileOutputStream extends FileOutputStream {

    private final boolean syncOnClose;

    private SafeFileOutputStream(File file, boolean append, boolean syncOnClose) throws FileNotFoundException {
        super(file, append);
        this.syncOnClose = syncOnClose;
    }

    public static SafeFileOutputStream create(File file) throws IOException {
        // create truncates rather than appends, and it always syncs on close.
        return open(file, false, true);
    }

    public static SafeFileOutputStream open(File file, boolean append, boolean syncOnClose) throws IOException {
        final File dir = file.getParentFile();
        // A bare file name has no parent, so no directory is made for it.
        if (dir != null)
            FileUtils.ensureDir(dir);
        return new SafeFileOutputStream(file, append, syncOnClose);
    }

    @Override
    public void close() throws IOException {
        // The sync runs before super.close, while the stream is still open.
        if (syncOnClose)
            FileUtils.syncQuietly(this);
        super.close();
    }
}
