/*
 * Stand-in for the Play licensing library (see ILicensingService): the callback of a licence
 * check; a() allow, b() don't allow, c() unknown, a(m) an application error.
 */
package com.android.vending.licensing;

public interface l {
    void a();

    void b();

    void c();

    void a(m errorCode);
}
