/*
 * Checked exception, with or without a message, that Resolver.resolve declares.
 */
package com.lannora.dictroid.a;

public class LookupException extends Exception {
    public LookupException() {
        super();
    }

    public LookupException(String detailMessage) {
        super(detailMessage);
    }
}
