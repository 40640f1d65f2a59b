/*
 * Subclasses CorePlugin without adding or overriding any members.
 */
package com.lannora.dictroid.lang.zh.readings;

import com.lannora.dictroid.util.CorePlugin;

public class ZhReadingsPlugin
        extends CorePlugin
{
}
