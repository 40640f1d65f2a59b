/*
 * Supplies the raw tone colors that a language's default palette is built from.
 */
package com.lannora.dictroid.lang.zh;

public interface ColorProvider {

    int[] getColors();

}
