package com.lannora.dictroid.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Content URIs for this app's files, and for the fonts another dictionary app offers. */
public final class FontUriHelper {
    private static final String TAG = FontUriHelper.class.getSimpleName();

    private FontUriHelper() {
    }

    /** A URI another app may read the file through, or null when the file can't be shared. */
    public static Uri getFileUri(File file, Context context) {
        try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // roots; that case gives null. The authority is the package name plus ".fileprovider".
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            FileLogger.warn(TAG, "Unable to share: " + file);
            return null;
        }
    }

    /** The font file in the given app's user-data provider. */
    public static Uri getFontUri(String fileName, String providerPkg) {
        // A blank name gives null instead of a URI ending in a blank path segment.
        if (Strings.isBlank(fileName)) {
            return null;
        }
        return new Uri.Builder().scheme("content")
                .authority(ProviderUris.userDataAuthority(providerPkg))
                .appendPath("fonts").appendPath(fileName).build();
    }
}
