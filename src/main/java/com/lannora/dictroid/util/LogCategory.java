package com.lannora.dictroid.util;

/** The area an analytics event, issue or error is reported under. */
public enum LogCategory {
    /**
     * Only names the area; no value carries other data.
     */
    APP, AUDIO, DICT, FONT, HIDDEN, INVITE, PREFS, RESOURCES, STATS, SYSTEM, UNDEFINED
}
