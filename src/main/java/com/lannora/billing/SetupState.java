/*
 * Setup lifecycle of billing; inventory threads run their query only in SETUP.
 */
package com.lannora.billing;

enum SetupState {
	DORMANT, SETTING_UP, SETUP
}
