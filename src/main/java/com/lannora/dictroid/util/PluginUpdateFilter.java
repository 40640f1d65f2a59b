/*
 * Listing filter that applies staged plugin updates: each subdirectory named "<name>-update" is
 * renamed over "<name>" in the plugins dir. Acceptance only reports a match; the rename is the
 * real effect, and its outcome is logged.
 */
package com.lannora.dictroid.util;

import java.io.File;
import java.io.FileFilter;

final class PluginUpdateFilter implements FileFilter {
	final File pluginsDir;

	PluginUpdateFilter(File pluginsDir) {
		this.pluginsDir = pluginsDir;
	}

	@Override
	public boolean accept(File pathname) {
		boolean accepted = false;
		if (pathname.isDirectory()) {
			String dirName = pathname.getName();
			if (dirName.endsWith("-update")) {
				accepted = true;
				// For example, "dict-update" gives "dict". A failed rename leaves the update dir
				// in place, so the next init tries again.
				String pluginName = dirName.substring(0,
						dirName.length()
								- "-update".length());
				File pluginDir = new File(pluginsDir, pluginName);
				FileLogger.info(FontFileLocator.TAG,
						"Attempting to update plugin: " + pluginDir);
				if (FileUtils.renameFile(pathname, pluginDir)) {
					FileLogger.info(FontFileLocator.TAG,
							"...successfully updated plugin: " + pluginDir);
				} else {
					FileLogger.info(FontFileLocator.TAG,
							"...failed to update plugin: " + pluginDir);
				}
			}
		}
		return accepted;
	}

}
