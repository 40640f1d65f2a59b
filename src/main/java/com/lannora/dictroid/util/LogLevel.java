/*
 * The logging choices, each carrying the id of the string resource that labels it.
 */
package com.lannora.dictroid.util;

import com.lannora.lib.common.StringResources;

enum LogLevel {

	USAGE(StringResources.usage_statistics_and_errors),
	ERROR(StringResources.errors_only),
	NOTHING(StringResources.nothing);

	final public int messageRes;

	LogLevel(int messageRes) {
		this.messageRes = messageRes;
	}
}
