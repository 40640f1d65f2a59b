/*
 * Stand-in for the Play licensing library, which no registry serves: a licence server that always
 * refuses. Only the names and members the app calls are here. The app uses this interface's name
 * as the licensing service's intent action.
 */
package com.android.vending.licensing;

/**
 * Empty, unlike the library's interface, which declares checkLicense.
 */
public interface ILicensingService {
}
