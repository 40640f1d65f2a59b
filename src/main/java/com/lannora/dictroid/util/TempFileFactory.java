/*
 * Hands out PendingFile objects for a name. The temporary file is "name.tmp" in the temp dir, or
 * in the target dir when no temp dir is given. The target is "name" in the target dir, and commit
 * on the PendingFile moves the temporary file there.
 */
package com.lannora.dictroid.util;

import java.io.File;
import java.io.IOException;

/** Makes files that are written under a temporary name and then committed into the target dir. */
public class TempFileFactory {
    private final File targetDir;
    private final File tempDir;

    public TempFileFactory(File targetDir, File tempDir) {
        this.targetDir = targetDir;
        this.tempDir = tempDir;
    }

    public File getTargetDir() {
        return targetDir;
    }

    public PendingFile createPendingFile(String name) throws IOException {
        // With tempDir null, name "a.ttf" gives targetDir/a.ttf.tmp, which commits to
        // targetDir/a.ttf.
        File dir = tempDir == null ? targetDir : tempDir;
        FileUtils.ensureDir(dir);
        File tmp = new File(dir, name + ".tmp");
        // A leftover temp file from an earlier run is removed so the caller starts from no file;
        // if it can't be deleted this throws rather than reusing it.
        if (tmp.exists() && !tmp.delete()) {
            throw new IOException("Unable to delete old temp file: " + tmp);
        }
        return new PendingFile(tmp, new File(targetDir, name));
    }
}
