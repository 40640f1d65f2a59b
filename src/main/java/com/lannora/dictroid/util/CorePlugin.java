package com.lannora.dictroid.util;

/** Base of the core plug-ins. */
public class CorePlugin {
}
