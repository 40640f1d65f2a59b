/*
 * Reads an image from the app's assets, decodes it, shrinks it when larger than the given size and
 * wraps it as a drawable.
 */
package com.lannora.dictroid.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** Loads asset images. */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    /** Decodes an asset bitmap, scaled down to fit maxSize. */
    public static Drawable loadAsset(String assetPath, Point maxSize, Context context) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            // Closed in finally, so the stream is released even when decoding throws.
            in.close();
        }
        // decodeStream gives null for data it can't decode, reported here as an IOException.
        if (bitmap == null) {
            throw new IOException("Not an image: " + assetPath);
        }
        // The smaller ratio, capped at 1, so the image keeps its shape and is never enlarged:
        // 400x200 into 100x100 gives 0.25, so 100x50.
        float scale = Math.min(1f, Math.min(maxSize.x / (float) bitmap.getWidth(),
                maxSize.y / (float) bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max keeps a very thin image at least one pixel wide and high.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
