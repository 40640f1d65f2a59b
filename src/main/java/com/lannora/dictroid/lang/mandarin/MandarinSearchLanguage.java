package com.lannora.dictroid.lang.mandarin;

/** The Mandarin search language that MandarinLanguages.getLanguage() hands out. */
class MandarinSearchLanguage extends MandarinLanguageBase {
    /**
     * Passes the name, short name and full name to the base unchanged.
     */
    MandarinSearchLanguage(String name, String shortName, String fullName) {
        super(name, shortName, fullName);
    }
}
