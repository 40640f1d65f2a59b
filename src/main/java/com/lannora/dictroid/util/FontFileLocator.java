/*
 * Finds the app's storage roots: an internal files dir, an external app dir, a shared persistent
 * dir and their cache dirs. It decides whether writes should target internal or external storage
 * and hands out writable font and log directories as TempFileFactory objects. getInstance keeps
 * one instance per application context, and its constructor runs init, which fills the directory
 * fields, applies staged plugin updates and sets mStatus and mPreferInternal. Later lookups read
 * those fields through a StorageStrategy that orders the candidates. getFontFile searches the font
 * dirs and can import a missing font once per instance from a linked dictionary app.
 */
package com.lannora.dictroid.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import com.lannora.dictroid.lang.zh.ZhPrefs;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Locates the storage directories used for font files, log files and plugins,
 * and determines whether that storage is writable.
 */
@SuppressLint("SdCardPath")
public class FontFileLocator {
	static final String TAG = FontFileLocator.class.getSimpleName();
	private static String sDefaultDataPath = "Android/data/com.lannora.dictroid";
	private static FontFileLocator sInstance = null;
	private static final Comparator VERSION_COMPARATOR = new FileVersionComparator();
	/**
	 * Set once a legacy-font copy has been scheduled or a provider import attempted. After that,
	 * this instance tries neither again.
	 */
	private boolean mCustomFontsImported = false;

	private static final Map<String, String> DEVICE_DIR_OVERRIDES = new HashMap<String, String>();
	static {
		DEVICE_DIR_OVERRIDES.put("GT-I8160P",
				"/sdcard/external_sd/download");
	}
	
	private static boolean sLegacyFlag = false;

	private static final Collection<String> FONT_EXTENSIONS = Arrays.asList(new String[] { "otf", "ttc", "ttf" });

	/** app-specific directory in internal storage */
	private File mSdCardDir;

	/** app-specific directory in external storage */
	private File mExternalAppDir;

	/** app-specific directory in persistent storage */
	private File mPersistentDir;

	/** cache directory in internal storage */
	private File mInternalFilesDir;

	/** cache directory in external storage */
	private File mInternalCacheDir;

	/** app-specific cache directory in persistent storage */
	private File mPersistentCacheDir;

	/** the status of external storage writability */
	private StorageStatus mStatus = StorageStatus.UNAVAILABLE;

	/**
	 * indicates whether the target storage is internal (as opposed to external).
	 */
	private boolean mPreferInternal;

	private final Context mContext;

	private FontFileLocator(Context context) {
		// A missing permission only produces a warning. init still runs and derives the status
		// from what is actually writable.
		mContext = context;
		if (!hasWritePermission(context)) {
			FileLogger.warn(TAG, "write external storage permission not granted");
		}
		init();
	}

	public static boolean hasWritePermission(Context context) {
		return PermissionChecker.hasPermission(
				"android.permission.WRITE_EXTERNAL_STORAGE", context);
	}

	public synchronized static FontFileLocator getInstance(Context context) {
		context = AndroidUtils.resolveApplicationContext(context);
		// A caller with a different application context gets a fresh instance, which reruns init
		// and resets mCustomFontsImported.
		if (sInstance == null || sInstance.mContext != context) {
			sInstance = new FontFileLocator(context);
		}
		return sInstance;
	}

	/**
	 * Gets an ordered list of possible directories, not including subdirs,
	 * where files should be located.
	 * 
	 * @param strategy
	 *            strategy for ordering internal vs external directories
	 * @return an ordered array of directories, from most-preferred to least
	 *         preferred. The array may contain null entries.
	 */
	private File[] getPrimaryDirs(StorageStrategy strategy) {
		return strategy.selectPrimaryDirs(mSdCardDir,
				mExternalAppDir,
				mPersistentDir);
	}

	/**
	 * The result is indexed in step with getPrimaryDirs for the same strategy, because
	 * getWritableDir pairs the two arrays by position.
	 */
	private File[] getCacheDirs(StorageStrategy strategy) {
		return strategy.selectCacheDirs(mInternalFilesDir,
				mInternalCacheDir,
				mPersistentCacheDir);
	}

	/**
	 * True at the first non-null candidate that FileUtils.ensureDirWritable accepts. Null entries
	 * are skipped, so an all-null array gives false.
	 */
	private boolean hasWritableDirs(StorageStrategy strategy) {
		boolean foundWriteable = false;
		for (File f : getPrimaryDirs(strategy)) {
			if (f == null)
				continue;
			if (FileUtils.ensureDirWritable(f)) {
				foundWriteable = true;
				break;
			}
		}
		return foundWriteable;
	}

	private boolean hasExistingDirs(StorageStrategy strategy) {
		boolean foundExisting = false;
		for (File f : getPrimaryDirs(strategy)) {
			if (f == null)
				continue;
			if (f.exists()) {
				foundExisting = true;
				break;
			}
		}
		return foundExisting;
	}

	private StorageStrategy getTargetStrategy() {
		return mPreferInternal ? StorageStrategy.PREFER_INTERNAL
				: StorageStrategy.PREFER_EXTERNAL;
	}

	/**
	 * The listing is done only for the filter's side effect, which renames each "<name>-update"
	 * subdirectory of plugins over "<name>". The list itself is discarded.
	 */
	private static void updatePlugins(File dir) {
		if (dir == null) {
			return;
		}
		File pluginsDir = new File(dir, "plugins");
		FileFilter filter = new PluginUpdateFilter(pluginsDir);
		FileUtils.listFilesSafely(pluginsDir, filter);
	}

	/**
	 * Locates the storage directories and determines the storage status and
	 * whether internal storage should be targeted.
	 */
	public void init() {
		// Order matters here: the persistent dir is derived from mExternalAppDir, and the status
		// checks below read mSdCardDir and mExternalAppDir.
		mSdCardDir = findSdCardDir();
		mInternalFilesDir = FileUtils.getCacheDir(mContext);
		mExternalAppDir = findExternalFilesDir();
		mInternalCacheDir = FileUtils.getExternalCacheDir(mContext);
		updatePlugins(mSdCardDir);
		updatePlugins(mExternalAppDir);
		try {
			mPersistentDir = findPersistentDir(mExternalAppDir);
			// If the cache dir can be renamed into the persistent dir, it also serves as the
			// persistent cache. Otherwise a writable "cache" subdir of the persistent dir is used,
			// or null.
			if (FileUtils.canRename(mInternalCacheDir, mPersistentDir)) {
				mPersistentCacheDir = mInternalCacheDir;
			} else if (mPersistentDir != null) {
				mPersistentCacheDir = new File(mPersistentDir, "cache");
				if (!FileUtils.ensureDirWritable(mPersistentCacheDir)) {
					mPersistentCacheDir = null;
				}
			} else {
				mPersistentCacheDir = null;
			}
			boolean readPermission = PermissionChecker.hasPermission(
					"android.permission.READ_EXTERNAL_STORAGE", mContext);
			// Only logged. A mismatch changes no state.
			if ((mPersistentDir != null) != readPermission) {
				FileLogger.debug(TAG, "inconsistency between mPersistenFilesDir: "
						+ mPersistentDir + " and READ_EXTERNAL_STORAGE permission granted: "
						+ readPermission);
			}

			// when left null, the status is derived from the target strategy
			mStatus = null;

			// If neither root is accessible, or below if neither is writable, mStatus is fixed
			// here, the finally block keeps it, and mPreferInternal keeps its earlier value.
			if (!FileUtils.isStorageAccessible(mSdCardDir)
					&& !FileUtils.isStorageAccessible(mExternalAppDir)) {
				mStatus = StorageStatus.UNAVAILABLE;
				return;
			}

			if (!FileUtils.canWriteTo(mSdCardDir)
					&& !FileUtils.canWriteTo(mExternalAppDir)) {
				mStatus = StorageStatus.READ_ONLY;
				return;
			}

			// With exactly one writable root, that root wins regardless of user preference or free
			// space.
			if (!FileUtils.canWriteTo(mSdCardDir)) {
				mPreferInternal = false;
			} else if (!FileUtils.canWriteTo(mExternalAppDir)) {
				mPreferInternal = true;
			} else {
				StoragePreference userPreferredStorage = getUserStoragePref(DictroidPreferences
						.getInstance(mContext));
				// 104857600 bytes is 100 MiB. External wins when the user chose EXTERNAL or the
				// app is installed on external storage, provided at least 100 MiB is free there.
				long externalAvail = FileUtils.getUsableSpace(mExternalAppDir);
				if ((userPreferredStorage == StoragePreference.EXTERNAL || (AndroidUtils
						.isOnExternalStorage(mContext)))
						&& externalAvail >= 104857600L) {
					mPreferInternal = false;
				} else {
					// Otherwise internal wins if the user chose INTERNAL with 100 MiB free, or if
					// at least 1 GiB is free internally. Failing both, the root with more space
					// wins, and ties go external. Example: DEFAULT, 500 MB external and 300 MB
					// internal; 300 MB is under 1 GiB and 500 >= 300, so external is targeted.
					long internalAvail = FileUtils.getUsableSpace(mSdCardDir);
					if (userPreferredStorage == StoragePreference.INTERNAL
							&& internalAvail >= 104857600L) {
						mPreferInternal = true;
					} else if (internalAvail >= 1024 * 1024 * 1024) {
						mPreferInternal = true;
					} else if (externalAvail >= internalAvail) {
						mPreferInternal = false;
					} else {
						mPreferInternal = true;
					}
				}
			}

			FileLogger.debug(TAG, "Targeting internal storage: " + mPreferInternal);
		} finally {
			if (mStatus == null) {
				StorageStrategy targetStrategy = getTargetStrategy();
				FileLogger.info(TAG, "targetStrategy: " + targetStrategy);
				if (hasWritableDirs(targetStrategy)) {
					mStatus = StorageStatus.OK;
				} else if (hasExistingDirs(targetStrategy)) {
					mStatus = StorageStatus.READ_ONLY;
				} else {
					mStatus = StorageStatus.UNAVAILABLE;
				}
			}
		}
	}

	/**
	 * "external" becomes EXTERNAL through Locale.US upper-casing, so device locale rules cannot
	 * change the letters. Blank or unknown values give DEFAULT.
	 */
	public static StoragePreference getUserStoragePref(
			DictroidPreferences prefs) {
		String userPreferredStorage = prefs.getString(
				"storage.userPreferredStorageType",
				null);
		if (Strings.isBlank(userPreferredStorage)) {
			return StoragePreference.DEFAULT;
		} else if (!Strings.isBlank(userPreferredStorage)) {
			try {
				return StoragePreference.valueOf(userPreferredStorage
						.toUpperCase(Locale.US));
			} catch (Exception e) {
				return StoragePreference.DEFAULT;
			}
		} else {
			return StoragePreference.DEFAULT;
		}
	}

	/**
	 * @return null if could not get a suitable place to put internal data
	 */
	private File findSdCardDir() {
		// Falls back from the files dir to the cache dir, and returns null unless the chosen dir
		// exists or can be created.
		File dir = FileUtils.getFilesDir(mContext);
		if (dir == null) {
			dir = FileUtils.getCacheDir(mContext);
		}
		if (dir == null) {
			return null;
		}
		if (FileUtils.ensureDirQuietly(dir)) {
			return dir;
		} else {
			return null;
		}
	}

	private File findExternalFilesDir() {
		// getExternalFilesDir(null) returns null when shared storage is unavailable, hence the
		// cache-dir fallback.
		File dir = mContext.getExternalFilesDir(null);
		if (dir == null) {
			dir = mContext.getExternalCacheDir();
		}
		if (dir == null) {
			return null;
		}
		if (FileUtils.ensureDirQuietly(dir)) {
			return dir;
		} else {
			return null;
		}
	}

	/**
	 * Resolves a fixed sibling package directory. The external app dir sits at
	 * Android/data/<package>/files, so two parent steps reach Android/data. Without it,
	 * Android/data under the external storage root is used.
	 */
	private File findPersistentDir(File externalAppDir) {
		File parentDir;
		if (externalAppDir != null) {
			parentDir = externalAppDir.getParentFile()
					.getParentFile();
		} else {
			File storageDir = Environment.getExternalStorageDirectory();
			if (storageDir == null) {
				return null;
			}
			parentDir = new File(storageDir, "Android/data");
		}

		File persistentDir = new File(parentDir,
				"com.lannora.hanping");
		// A plain file occupying the path is reported and deleted. If it survives, the directory
		// is placed at the root of external storage instead.
		if (persistentDir.exists() && !persistentDir.isDirectory()) {
			AnalyticsReporter.logMessage("persistentDirIsFile",
					"" + persistentDir);
			FileUtils.deleteFileSafely(persistentDir);
			if (persistentDir.exists() && !persistentDir.isDirectory()) {
				FileLogger.warn(TAG,
						"Still a file: " + persistentDir
								+ " so just using top-level");
				persistentDir = new File(Environment
						.getExternalStorageDirectory(),
						"com.lannora.hanping");
			}
		}

		if (FileUtils.ensureDirQuietly(persistentDir)) {
			// Readable or writable is enough, so a read-only persistent dir is still kept for
			// reading legacy files.
			if (persistentDir.canRead() || persistentDir.canWrite()) {
				return persistentDir;
			}
			FileLogger.debug(TAG, "not using persistent dir because canRead: " + persistentDir.canRead()
					+ ", canWrite: " + persistentDir.canWrite());
		}

		return null;
	}

	/**
	 * Returns the persistent dir's "fonts" subdir only when it exists and is readable, else null.
	 */
	private File getLegacyFontsDir() {
		File legacy = null;
		if (mPersistentDir != null) {
			File fontsDir = new File(mPersistentDir, "fonts");
			if (fontsDir.exists() && fontsDir.canRead()) {
				legacy = fontsDir;
			}
		}
		return legacy;
	}
	
	/**
	 * @param fileName font file name
	 * @param importIfMissing Whether to import the font file from a linked dict app if it is not found
	 * @return the first readable file that exactly matches fileName, or null if not found.
	 */
	public File getFontFile(String fileName, final boolean importIfMissing)  {
		// Search order follows getFontDirs, so a copy in the standard fonts dirs shadows one in
		// the legacy dir.
		File[] fontDirs = getFontDirs();
		for (File fontDir : fontDirs) {
			File existing = new File(fontDir, fileName);
			if (!existing.exists() || !existing.canRead()) {
				continue;
			}
			// A readable hit in the legacy dir, when imports are allowed, schedules one async copy
			// into the standard fonts dir but still returns the legacy file at once.
			if (importIfMissing && !mCustomFontsImported) {
				File legacyDir = getLegacyFontsDir(); 
				if (legacyDir != null && legacyDir.getAbsolutePath().equals(fontDir.getAbsolutePath())) {
					try {
						TempFileFactory fileFactory = getFontsDir();
						if (fileFactory != null) {
							PendingFile existingPending = fileFactory.createPendingFile(fileName);
							if (existingPending != null) {
								FileLogger.info(TAG, "detected custom font file in legacy dir. Scheduling copy: " + fileName);
								existingPending.copyAsync(existing);
								mCustomFontsImported = true;
							}
						}
					} catch (IOException e) {
						FileLogger.errorWithThrowable(TAG, "Unable to copy legacy font file: " + existing + " to standard location", e);
					}
				}
			}
			return existing;
		}
		
		// For a missing file, the flag is set before the provider lookup, so at most one import is
		// attempted per instance even if it fails. Without importIfMissing, or after that attempt,
		// null is returned.
		if (importIfMissing && !mCustomFontsImported) {
			mCustomFontsImported = true;
		} else {
			return null;
		}
		
		DictApp linkedDictApp = findFontProvider(mContext);
		if (linkedDictApp == null) {
			return null;
		}
		
		Uri otherFontUri = FontUriHelper.getFontUri(fileName, linkedDictApp.packageName);
		if (otherFontUri == null) {
			return null;
		}

		InputStream fontInput = null;
		try {
			long startTime = SystemClock.uptimeMillis();
			fontInput =  mContext.getContentResolver().openInputStream(otherFontUri);
			if (fontInput == null) {
				return null;
			}
			FileLogger.debug(TAG, "starting to import font file: " + fileName + " from " + linkedDictApp);
			// The stream is written to the pending file's temporary file first, and commit() is
			// called only after that write returns.
			PendingFile fontTarget = getFontTarget(fileName);
			if (fontTarget == null) {
				throw new IllegalStateException("could not get location to write font file to: " + fileName);
			}
			
			File tmpFile = fontTarget.getTmpFile();
			if (tmpFile == null) {
				throw new IllegalStateException("could not get tmp location to write font file to: " + fileName);
			}
			
			FileUtils.writeStreamToFile(fontInput, tmpFile, true);

			fontTarget.commit();

			long duration = SystemClock.uptimeMillis() - startTime;
			FileLogger.debug(TAG, "Successfully imported font file: " + fileName + " from " + linkedDictApp + " (took: " + duration + "ms)");
			
			// After an import the font manager reloads. The method still returns null, so callers
			// see the imported file on a later call.
			CustomFontManager manager = CustomFontManager
					.getInstance(ZhPrefs
							.getForContext(mContext));
			if (manager != null) {
				FileLogger.debug(TAG, "refreshing custom font prefs (after import from provider): " + fileName);
				manager.reload();
			}
			
			return null;
		} catch (Exception e) {
			FileLogger.errorWithThrowable(TAG, "", e);
			// A stream that was not written out is closed here.
			if (fontInput != null)
				try {
					fontInput.close();
				} catch (IOException e2) {
				}
			return null;
		}

	}

	/**
	 * The PRO Chinese dictionary app maps to LITE, while LITE and the other PRO app map to none.
	 * Any other app prefers PRO, falling back to LITE when PRO is absent. The chosen app must be
	 * installed, or null is returned.
	 */
	private static DictApp findFontProvider(Context context) {
		DictApp originalDictApp = DictApp.fromContext(context);
		if (originalDictApp == null) {
			return null;
		}
		
		PackageManager pm = context.getPackageManager();
		DictApp newDictApp;
		switch (originalDictApp) {
		case HANPING_CHINESE_DICT_PRO:
			newDictApp = DictApp.HANPING_CHINESE_DICT_LITE;
			break;
		case HANPING_CHINESE_DICT_LITE:
		case HANPING_CANTODICT_PRO:
			newDictApp = null;
			break;
		default:
			newDictApp = DictApp.HANPING_CHINESE_DICT_PRO;
			if (!newDictApp.isInstalled(pm)) {
				newDictApp = DictApp.HANPING_CHINESE_DICT_LITE;
			}
		}
		
		if (newDictApp == null || !newDictApp.isInstalled(pm)) {
			return null;
		}
		
		return newDictApp;
	}
	
	/**
	 * Builds the candidate font dirs in search order. First comes the "fonts" subdir of each
	 * PREFER_EXTERNAL primary dir that exists and is readable. Then comes the legacy persistent
	 * "fonts" dir if it exists. An empty array means no font dir exists yet.
	 */
	private File[] getFontDirs() {
		List<File> paths = new ArrayList<>();
		
		File[] primaryDirs = getPrimaryDirs(StorageStrategy.PREFER_EXTERNAL);
		for (File file : primaryDirs) {
			if (file == null) {
				continue;
			}
			
			File fontsDir = new File(file, "fonts");
			if (fontsDir.exists() && fontsDir.canRead()) {
				paths.add(fontsDir);
			}
		}
			
		if (mPersistentDir != null && mPersistentDir.exists() && mPersistentDir.canRead()) {
			// legacy location for fonts
			File fontsDir = new File(mPersistentDir, "fonts");
			if (fontsDir.exists()) {
				paths.add(fontsDir);
			}
		}
		
		return paths.toArray(FileUtils.EMPTY_FILES);
	}

	public TempFileFactory getFontsDir() {
		return getWritableDir("fonts", StorageStrategy.PREFER_EXTERNAL);
	}

	/**
	 * Throws rather than returning null when no writable fonts dir exists.
	 */
	public PendingFile getFontTarget(String fontFileName) throws IOException {
		TempFileFactory tempFileFactory = getFontsDir();
		if (tempFileFactory == null) {
			FileLogger.error(TAG, "We have nowhere to put the font file!");
			throw new IOException("Unable to get writable fonts dir");
		}
		return tempFileFactory.createPendingFile(fontFileName);
	}

	public PendingFile createLogFile() throws IOException {
		String fname = createLogFileName();
		TempFileFactory tempFileFactory = getWritableDir("logs", StorageStrategy.PREFER_EXTERNAL);
		if (tempFileFactory == null) {
			FileLogger.error(TAG, "We have nowhere to put the log file!");
			throw new IOException("Unable to get writable logs dir");
		}
		// Old logs are pruned each time a new log file is created.
		clearOldLogs();
		return tempFileFactory.createPendingFile(fname);
	}

	private String createLogFileName() {
		// Yields, for example, "dictroid-" plus the timestamp plus ".log". OldLogFilter matches on
		// the same prefix.
		return getLogPrefix() + AndroidUtils.getTimestamp(false) + ".log";
	}

	final String getLogPrefix() {
		DictApp app = DictApp.fromContext(mContext);
		String prefix;
		if (app != null) {
			prefix = app.shortName + "-";
		} else {
			prefix = "dictroid-";
		}
		return prefix;
	}

	public void clearOldLogs() {
		TempFileFactory tempFileFactory = getWritableDir("logs", StorageStrategy.PREFER_EXTERNAL);
		if (tempFileFactory != null) {
			File targetDir = tempFileFactory.getTargetDir();
			// Prunes only a directory literally named "logs". The filter deletes files as a side
			// effect of listing.
			if (targetDir != null && "logs".equals(targetDir.getName())) {
				FileUtils.listFilesSafely(tempFileFactory.getTargetDir(), new OldLogFilter(this));
			} else {
				FileLogger.debug(TAG, "Not clearing logs because not logs dir: " + targetDir);
			}
		}
	}

	/**
	 * Get or create a writable directory.
	 * 
	 * @param suffix
	 *            suffix to attempt to find dir at, or null to return root hit
	 * @param storageStrategy
	 *            strategy for testing external vs internal directories
	 * @return a tempfile factory of the writable directory, or null if one
	 *         could not be acquired.
	 */
	private TempFileFactory getWritableDir(String suffix,
			StorageStrategy storageStrategy) {

		File[] externalDirs = getPrimaryDirs(storageStrategy);
		// The index i addresses both the primary and cache arrays for the same strategy.
		for (int i = 0; i < externalDirs.length; i++) {
			File file = externalDirs[i];
			if (file == null) {
				continue;
			}
			File primaryDir = suffix == null ? file
					: new File(file, suffix);
			// Returns at the first candidate, in strategy order, whose target dir can be made
			// writable.
			if (FileUtils.ensureDirWritable(primaryDir)) {
				File cacheDir = getCacheDirs(storageStrategy)[i];
				File tempDir;
				if (suffix == null) {
					// Without a suffix, the matching cache dir is the temp dir, or the primary dir
					// itself when there is none.
					tempDir = cacheDir == null ? file : cacheDir;
				} else {
					// With a suffix, "<cacheDir>/<suffix>" is used if writable. Otherwise a
					// sibling "<suffix>.tmp" is used, for example "fonts.tmp" beside "fonts".
					tempDir = cacheDir == null ? null : new File(cacheDir, suffix);
					if (tempDir == null || !FileUtils.ensureDirWritable(tempDir)) {
						tempDir = new File(primaryDir.getParentFile(), suffix + ".tmp");
					}
				}
				return new TempFileFactory(primaryDir, tempDir);
			}
		}

		// Null when no candidate can be made writable.
		return null;
	}

}
