/*
 * Subclasses supply three names only; the code is fixed to Mandarin, and Language's constructor
 * registers each instance by name.
 */
package com.lannora.dictroid.lang.mandarin;

import com.lannora.dictroid.lang.Language;
import com.lannora.dictroid.util.AppSettings;

public abstract class MandarinLanguageBase extends Language {
    protected MandarinLanguageBase(final String name, final String shortName, final String fullName) {
        super(name, shortName, fullName, AppSettings.CMN);
    }
}
