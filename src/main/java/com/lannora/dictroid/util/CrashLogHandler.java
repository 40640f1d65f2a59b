/*
 * Uncaught-exception handler that logs and reports the throwable and turns on file logging, then
 * passes the exception to the handler it wraps.
 */
package com.lannora.dictroid.util;

class CrashLogHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler defaultHandler;
	
	CrashLogHandler(Thread.UncaughtExceptionHandler defaultHandler_) {
		defaultHandler = defaultHandler_;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			final String msg = "uncaughtException";
			FileLogger.errorWithThrowable(AnalyticsReporter.TAG, msg, ex);
			AnalyticsReporter.reportUncaughtException(thread, ex);
			FileLogger.setLoggingToFile(true, AnalyticsReporter.application);
		} finally {
			if (defaultHandler != null) {
				FileLogger.info(AnalyticsReporter.TAG, "Passing exception to original handler");
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}
}
