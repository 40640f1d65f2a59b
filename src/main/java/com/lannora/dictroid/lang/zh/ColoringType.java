/*
 * Lists what can take tone coloring (the hanzi, the phonetic, or nothing), each entry holding a
 * string resource id.
 */
package com.lannora.dictroid.lang.zh;

import com.lannora.lib.common.StringResources;

public enum ColoringType {

    HANZI(StringResources.hanzi),
    PHONETIC(StringResources.phonetic),
    NONE(StringResources.none),
    ;

    private final int stringRes;

    ColoringType(int stringRes) {
        this.stringRes = stringRes;
    }

}
