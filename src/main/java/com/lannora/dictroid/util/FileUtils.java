/*
 * Static file helpers that share one private copy loop with an 8 KiB buffer, used by
 * readAssetBytes and writeStreamToFile. Most helpers turn failure into a plain result (null,
 * false, zero or EMPTY_FILES), some logging through FileLogger. ensureDir, readAssetBytes and
 * writeStreamToFile throw IOException instead, and readLinesFromRawResource throws
 * IllegalStateException.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Static helpers for assets, raw resources, directories and files. */
public final class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * A shared zero-length array that listFilesSafely returns in place of null.
     */
    public static final File[] EMPTY_FILES = new File[0];

    private FileUtils() {
    }

    /** The whole asset, or null when there is no such asset. */
    public static byte[] readAssetBytes(String path, Context context) throws IOException {
        InputStream in;
        try {
            in = context.getAssets().open(path);
        } catch (FileNotFoundException e) {
            // Only a missing asset gives null; any other read error still comes out as an
            // IOException.
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static boolean assetExists(String path, AssetManager assets) {
        try {
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The UTF-8 lines of a raw resource. */
    public static List<String> readLinesFromRawResource(int rawId, Resources resources) {
        List<String> lines = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(resources.openRawResource(rawId), "UTF-8"));
            try {
                // readLine strips line terminators, so each entry holds only the text; an empty
                // resource gives an empty list.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    lines.add(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read raw resource: " + rawId, e);
        }
        return lines;
    }

    public static void ensureDir(File dir) throws IOException {
        // The last isDirectory check covers a dir that appears between the first check and mkdirs,
        // since mkdirs returns false when the dir already exists.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Unable to create dir: " + dir);
        }
    }

    public static boolean ensureDirQuietly(File dir) {
        try {
            ensureDir(dir);
            return true;
        } catch (IOException e) {
            FileLogger.warn(TAG, e.getMessage());
            return false;
        }
    }

    public static boolean ensureDirWritable(File dir) {
        // Because of the && order, canWrite runs only after the dir is known to exist.
        return ensureDirQuietly(dir) && dir.canWrite();
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static boolean canWriteTo(File dir) {
        return dir != null && dir.isDirectory() && dir.canWrite();
    }

    public static boolean isStorageAccessible(File dir) {
        return dir != null && dir.exists() && dir.canRead();
    }

    /** Whether a file can be moved from one dir to the other by renaming: both on one volume. */
    public static boolean canRename(File from, File to) {
        if (from == null || to == null) {
            return false;
        }
        File probe = new File(from, ".rename-probe");
        File moved = new File(to, ".rename-probe");
        try {
            // createNewFile returns false when the probe already exists, and that file is still
            // used; the finally block deletes the probe either way.
            if (!probe.createNewFile() && !probe.exists()) {
                return false;
            }
            // renameTo fails across volumes, so success means both dirs are on one volume; the
            // moved probe is deleted straight after.
            boolean renamed = probe.renameTo(moved);
            moved.delete();
            return renamed;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            probe.delete();
        }
    }

    public static long getUsableSpace(File dir) {
        // A null dir counts as having no space.
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /** Lists the files the filter accepts; never null. */
    public static File[] listFilesSafely(File dir, FileFilter filter) {
        // listFiles returns null when dir is not a directory or on an I/O error.
        File[] files = dir == null ? null : dir.listFiles(filter);
        return files == null ? EMPTY_FILES : files;
    }

    public static boolean renameFile(File from, File to) {
        return from.renameTo(to);
    }

    public static boolean deleteFileSafely(File file) {
        try {
            return file.delete();
        } catch (SecurityException e) {
            FileLogger.warn(TAG, "Unable to delete: " + file);
            return false;
        }
    }

    public static void writeStreamToFile(InputStream in, File file, boolean closeIn) throws IOException {
        // Opening the stream truncates any existing file.
        OutputStream out = new FileOutputStream(file);
        try {
            copy(in, out);
        } finally {
            // out is closed even when the copy fails; in is closed after it, and only when closeIn
            // is true.
            out.close();
            if (closeIn) {
                in.close();
            }
        }
    }

    public static void syncQuietly(FileOutputStream out) {
        try {
            // Asks the OS to push this stream's written data out to the storage device.
            out.getFD().sync();
        } catch (IOException e) {
            FileLogger.warn(TAG, "Unable to sync: " + e);
        }
    }

    public static String getNameWithoutExtension(File file) {
        String name = file.getName();
        // lastIndexOf keeps any earlier dots, so "a.tar.gz" gives "a.tar", and a name with no dot
        // is returned whole.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream; a zero-length read writes nothing and the loop reads
        // again.
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
