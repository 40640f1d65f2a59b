/*
 * Builds app-scheme uris of the form dictroid:/<lang>/<segment>/... and wraps them in intents that
 * name the search or details activity by class. Each instance is bound to one lower-cased language
 * code and records itself in a shared static map keyed by that code. Search, dictionary and list
 * uris all start from buildAppPathUri and then add query parameters or path segments. Static
 * helpers turn a uri into an Intent, either tied to a Context or to a package hint plus a calling
 * class name.
 */
package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannora.dictroid.search.SearchMode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Provides methods to build dictroid uris of various types.
 */
public class DictroidUris {

    private static final String tag = DictroidUris.class.getSimpleName();

    private static final Map<String, DictroidUris> instances = new HashMap<>();

    private final String langCode;

    public DictroidUris(String langCode) {
        // A null code is rejected before anything is registered, so the map never gets a null key.
        if (langCode == null)
            throw new NullPointerException("langCode null");
        // Lower-casing uses Locale.US so paths do not depend on the device locale; "EN" becomes
        // "en".
        this.langCode = langCode.toLowerCase(Locale.US);

        // Locks the shared map, so concurrent constructors take their turns.
        synchronized (instances) {
            // The lookup and insert use the argument as given, not the lower-cased field, so "EN"
            // and "en" become separate entries.
            DictroidUris instance = instances.get(langCode);
            if (instance == null) {
                instances.put(langCode, this);
            } else {
                FileLogger.warn(tag, "Lang code: " + langCode + ", existing UriBuilder: " + instance.getClass() + ", new UriBuilder: " + getClass());
                // A duplicate code is only logged when the new object is a plain DictroidUris; any
                // subclass instance takes over the slot.
                if (getClass() != DictroidUris.class) {
                    // let subclasses replace base class
                    instances.put(langCode, this);
                }
            }
        }
    }

    /**
     * Same as createSearchIntent with exactOnly false and no language parameter.
     */
    public Intent createSearchIntentForClass(String data,
                                             String packageHint, Context context) {
        // Builds a search uri and sends it to the search activity, tagged with the caller's class
        // name.
        Intent ret = createSearchIntentForUri(buildSearchUri(data, false, null), packageHint, context);
        return ret;
    }

    public Intent createSearchIntent(String data, boolean exactOnly,
                                     String packageHint, Context context) {
        return createSearchIntentForUri(buildSearchUri(data, exactOnly, null), packageHint, context);
    }

    /**
     * The calling class extra is the context's class name, or it is left out when the context is
     * null.
     */
    public static Intent createSearchIntentForUri(Uri uri,
                                                  String packageHint, Context context) {
        Intent ret = buildIntent(uri, packageHint
                , "com.lannora.dictroid.ui.SearchActivity"
                , context == null ? null : context.getClass().getName());
        return ret;
    }

    public static Intent createDetailsIntent(Uri data,
                                             Context context) {
        return newSearchIntent(data
                , "com.lannora.dictroid.ui.DetailsActivity", context);
    }

    public static Intent createDetailsIntentForClass(Uri data,
                                                     String packageHint,
                                                     String callingClass) {
        return buildIntent(data, packageHint
                , "com.lannora.dictroid.ui.DetailsActivity", callingClass);
    }

    /**
     * Unlike buildIntent, this always sets ACTION_SEARCH and resolves the class within the
     * context's own package.
     */
    private static Intent newSearchIntent(Uri data,
                                          String className, Context context) {
        if (context == null) {
            throw new NullPointerException("context null");
        }
        Intent ret = new Intent(Intent.ACTION_SEARCH);
        ret.setClassName(context, className);
        if (data != null)
            ret.setData(data);
        ret.putExtra("callingClassName", context.getClass().getName());

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity))
            ret.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return ret;
    }

    private static Intent buildIntent(Uri data, String packageHint,
                                      String className, String callingClass) {
        Intent ret = new Intent();
        // The action is set only when the hint or the class is missing; with both present, the
        // explicit component alone picks the target.
        if (className == null || packageHint == null)
            ret.setAction(Intent.ACTION_SEARCH);

        ret.setClassName(packageHint, className);/*
                                                  * provide hint as to app
												  * providing this data
												  */
        if (data != null)
            ret.setData(data);
        if (callingClass != null)
            ret.putExtra("callingClassName", callingClass);
        return ret;
    }

    /**
     * Example: with langCode "en", searchStr "a b" and exact true, the result is
     * dictroid:/en/app?search=a%20b&exact=true. A null searchStr returns the bare app path and
     * ignores the other arguments. lang is appended as given, without encoding.
     */
    public Uri buildSearchUri(String searchStr, boolean exactWordmatch, String lang) {
        Uri uri = buildAppPathUri(UriSegment.APP);
        if (searchStr != null) {
            String ret = uri.toString() + "?search=" + Uri.encode(searchStr);
            if (exactWordmatch)
                ret += "&exact=true";
            if (lang != null)
                ret += "&lang=" + lang;
            uri = Uri.parse(ret);
        }
        return uri;
    }

    public static void openDetails(Uri data, Context context) {
        // For a non-Activity context this does nothing, so the details intent is only started from
        // an Activity and never needs the new-task flag.
        if (!(context instanceof Activity))
            return;
        Intent details = createDetailsIntent(data, context);
        context.startActivity(details);
    }

    /**
     * The segments are joined with '+' and then encoded once as a whole, so ("run","fast") gives
     * word=run%2Bfast. A null or DEFAULT type adds no type parameter.
     */
    public Uri buildDictUri(SearchMode type, String... segments) {
        String segment = joinEncoded(segments);
        Uri uri = buildAppPathUri(UriSegment.DICT);
        String ret = uri.toString() + "?word=" + segment;
        if (type != null && type != SearchMode.DEFAULT)
            ret += "&type=" + type.name().toLowerCase(Locale.US);
        uri = Uri.parse(ret);
        return uri;
    }

    public static String joinEncoded(String... segments) {
        return Strings.joinEncoded(segments);
    }

    /**
     * @return list uri, or <code>null</code> for a static list without id
     */
    public Uri buildListUri(ListKind type, String id) {
        if (type == null)
            throw new NullPointerException("type is null");
        Uri uri = buildAppPathUri(UriSegment.LIST, type.getKey());
        // The base uri is built first; only STATIC with a blank id returns null, while other kinds
        // with a null id return the bare list path.
        if (ListKind.STATIC == type && Strings.isBlank(id)) {
            AnalyticsReporter.logMessage("staticListUriMissingId",
                    (String) null);
            return null;
        }
        // The id is lower-cased and then encoded, so "My List" becomes the segment my%20list.
        if (id != null)
            uri = appendPaths(uri, Uri.encode(id.toLowerCase(Locale.US)));
        return uri;
    }

    private Uri buildAppPathUri(UriSegment segment, String... segments) {
        return buildPathUri(langCode, segment, segments);
    }

    private static Uri buildPathUri(String langCode, UriSegment segment, String... segments) {
        // The single slash after the scheme makes langCode the first path segment, not an
        // authority.
        Uri uri = Uri.parse("dictroid:/" + langCode);
        uri = appendPaths(uri, segment.path());
        if (segments.length > 0)
            uri = appendPaths(uri, segments);
        return uri;
    }

    /**
     * Segments are appended in order; an empty array returns the uri unchanged.
     */
    private static Uri appendPaths(Uri data, String... segments) {
        for (String segment : segments)
            data = Uri.withAppendedPath(data, segment);
        return data;
    }

}
