/*
 * Filter used by FontFileLocator.clearOldLogs that accepts this app's log files by prefix and
 * extension. As a side effect, it deletes any whose last modification is over a week old.
 */
package com.lannora.dictroid.util;

import java.io.File;
import java.io.FileFilter;

class OldLogFilter implements FileFilter {
	
	final FontFileLocator manager;
	private String logPrefix;
	
	OldLogFilter(FontFileLocator manager) {
		this.manager = manager;
		logPrefix = manager.getLogPrefix();
	}

	@Override
	public boolean accept(File pathname) {
		boolean accepted = false;
		String name = pathname.getName();
		if (name != null && name.endsWith(".log")
				&& name.startsWith(logPrefix)) {
			accepted = true;
			// Seven days is 604,800,000 ms, which fits in an int. A file deleted here still counts
			// as accepted.
			long staleMillis = 7 * 24 * 60 * 60 * 1000;
			if (System.currentTimeMillis() - pathname.lastModified() > staleMillis) {
				FileLogger.info(FontFileLocator.TAG,
						"Deleting old log file: " + pathname);
				FileUtils.deleteFileSafely(pathname);
			}
		}
		return accepted;
	}
}
