package com.lannora.dictroid.util;

/** Base of the plug-ins that are told apart by their URI. */
public class UriComparable {
}
