package com.lannora.dictroid.lang.zh;

public enum HanziType {

    /**
     * simplified only
     */
    SIMP,
    /**
     * show simplified first, traditional second
     */
    SIMP_TRAD,
    /**
     * traditional only
     */
    TRAD,
    /**
     * show traditional first, simplified second
     */
    TRAD_SIMP,
    ;

    public boolean isTraditional() {
        // True for both traditional-first modes.
        return this == TRAD || this == TRAD_SIMP;
    }

    public boolean isConverting() {
        // True when both scripts are shown, in either order.
        return this == TRAD_SIMP || this == SIMP_TRAD;
    }

}
