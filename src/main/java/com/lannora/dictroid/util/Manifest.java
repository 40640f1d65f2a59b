/*
 * Parses a plug-in manifest asset with XmlPullParser into a flat map of attribute values. Callers
 * read values by key, and as a LicenseDialogHost the manifest takes its title and message from the
 * "title" and "description" attributes. load throws IllegalArgumentException on any failure, and
 * loadQuietly turns that into null.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A plug-in's manifest, read from assets: the attributes of its root element, e.g. id, version,
 * title and description, and of each child element under "element.attribute", e.g.
 * "audio.sampleRate".
 */
public class Manifest implements LicenseDialogHost {
    private static final String TAG = Manifest.class.getSimpleName();

    private final Map<String, String> values;

    Manifest(Map<String, String> values) {
        this.values = values;
    }

    public static Manifest load(String assetPath, Context context) {
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                Map<String, String> values = new HashMap<>();
                // depth counts the open elements; at zero the next start tag is the root, whose
                // attributes keep their bare names.
                int depth = 0;
                for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        // Only the element's own name is used as the prefix, so a grandchild's
                        // attributes are keyed like a child's, and a repeated key keeps the last
                        // value read.
                        String prefix = depth == 0 ? "" : parser.getName() + ".";
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            // For example, <p id="x" version="3"><audio sampleRate="22050"/></p>
                            // gives id=x, version=3 and audio.sampleRate=22050.
                            values.put(prefix + parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        depth++;
                    } else if (event == XmlPullParser.END_TAG) {
                        depth--;
                    }
                }
                return new Manifest(values);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to read manifest: " + assetPath, e);
        }
    }

    /** The manifest, or null when it is missing or unreadable. */
    public static Manifest loadQuietly(String assetPath, Context context) {
        try {
            return load(assetPath, context);
        } catch (IllegalArgumentException e) {
            FileLogger.warn(TAG, e.getMessage());
            return null;
        }
    }

    public String get(String key) {
        return values.get(key);
    }

    public int getInt(String key, int defValue) {
        String value = values.get(key);
        // The value is trimmed before parsing, so " 3 " gives 3; a non-numeric value throws
        // NumberFormatException.
        return value == null ? defValue : Integer.parseInt(value.trim());
    }

    @Override
    public CharSequence getTitle() {
        return get("title");
    }

    @Override
    public CharSequence getMessage() {
        return get("description");
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /** Shows the plug-in's details. */
    @Override
    public void setActivity(Activity activity) {
        // The id and version are appended after the description, e.g. "...\n\nx v3".
        new AlertDialog.Builder(activity)
                .setTitle(getTitle())
                .setMessage(getMessage() + "\n\n" + get("id") + " v" + get("version"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
