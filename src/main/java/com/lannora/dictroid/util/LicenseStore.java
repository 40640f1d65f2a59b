package com.lannora.dictroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class LicenseStore {

	private static final String logTag = LicenseStore.class.getSimpleName();

	/**
	 * A single shared instance; access goes through the synchronized getInstance.
	 */
	private static LicenseStore instance = null;

	private final Context context;

	private final NamedPrefs primaryPrefs;
	/** used to read-only consider deprecated installed apps, may be <code>null</code> */
	private final NamedPrefs fallbackPrefs;

	private static final String LVL = "lvl";
	private static final String IAB = "iab";
	private static final String LVL_TIME_MILLIS = LVL + "TimeMillis";
	private static final String IAB_TIME_MILLIS = IAB + "TimeMillis";
	private static final String LVL_VALIDITY_TIME_MILLIS = LVL
			+ "ValidityTimeMillis";
	private static final String UID_TYPE = "uidType";
	private static final String UID = "uid";

	/**
	 * The primary prefs are required, because the context is taken from them. The fallback prefs
	 * may be null.
	 */
	private LicenseStore(NamedPrefs primary, NamedPrefs fallback) {
		if (primary == null)
			throw new NullPointerException("dynamicPrefs null");
		this.context = primary.getContext();
		primaryPrefs = primary;
		fallbackPrefs = fallback;
	}

	/** @return the singleton, rebuilt when the application context changes */
	public synchronized static LicenseStore getInstance(Context context_) {
		final Context a_context = AndroidUtils.resolveApplicationContext(context_);
		if (instance == null) {
			instance = buildPrefs(a_context);
		} else if (instance.context != a_context) {
			FileLogger.warn(logTag, "Existing instance using other context, so creating new one");
			instance = buildPrefs(a_context);
		}
		return instance;
	}

	/** @return underlying {@link Context} */
	public Context getContext() {
		return context;
	}
	
	private static String getLicensePrefix(Context context) {
		return context.getPackageName() + "_license_";
	}

	private static String getLockedKey(Context context) {
		return getLicensePrefix(context) + "locked";
	}

	/**
	 * @param userHash
	 *            <code>null</code> for no restriction
	 * @return name of the locked preferences file
	 */
	private static String getPrefsName(String userHash, Context context) {
		final String lockedKey = getLockedKey(context);
		final String base;
		if (Strings.isBlank(userHash)) {
			base = lockedKey;
		} else {
			base = lockedKey + '_' + userHash;
		}
		return base + '_' + "preferences";
	}

	private static String getUidPrefsName(Context context) {
		final String uid = AndroidUtils.getDeviceIdHash(context);
		return getLicensePrefix(context) + uid + '_' + "preferences";
	}

	/**
	 * Opens the locked prefs as a read-only fallback only if they pass validation. The per-device
	 * prefs become the primary store and are reset when invalid.
	 */
	private static LicenseStore buildPrefs(Context context_) {
		final String userHash = AndroidUtils.getDeviceIdHash(context_);
		final NamedPrefs prefs = NamedPrefs.open(getPrefsName(userHash, context_),
				context_);
		final NamedPrefs fallbackPrefs;
		if (prefs.isEmpty()) {
			fallbackPrefs = null;
		} else if (isValid(true, prefs)) {
			fallbackPrefs = prefs;
		} else {
			final NamedPrefs unlockedPrefs = NamedPrefs.open(getPrefsName(null,
					context_), context_);
			// The result is ignored, so this call has no effect on the fallback choice.
			isValid(true, unlockedPrefs);
			fallbackPrefs = null;
		}

		final NamedPrefs dynamicPrefs = NamedPrefs.open(getUidPrefsName(context_),
				context_);
		if (!isValid(true, dynamicPrefs)) {
			resetPrefs(dynamicPrefs);
		}

		final LicenseStore instance = new LicenseStore(dynamicPrefs,
				fallbackPrefs);

		// migrate legacy prefs when either license key is missing
		if (!dynamicPrefs.contains(IAB) || !dynamicPrefs.contains(LVL)) {
			final NamedPrefs legacyPrefs = NamedPrefs
					.openDefault(context_);
			PrefsMigrator.migrateLegacyPrefs(legacyPrefs, instance);
		}

		return instance;
	}

	/**
	 * Clears everything, writes this device's uid, then writes the checksum last so that it covers
	 * the final values.
	 */
	private static void resetPrefs(NamedPrefs prefs) {
		final Context context_ = prefs.getContext();
		final SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.putString(UID, AndroidUtils.getDeviceIdHash(context_));
		editor.putString(UID_TYPE, UidType.DEVICE.getKey());
		editor.commit();
		writeChecksum(prefs);
	}

	/**
	 * @return <code>true</code> if non-null and valid {@link NamedPrefs}
	 */
	private static boolean isValid(boolean verifyUid, NamedPrefs prefs) {
		if (prefs == null)
			return false;
		final Context context_ = prefs.getContext();
		try {
			// file name and package match
			final String fileName = prefs.getName();
			final String packagePrefix = prefs.getContext().getPackageName() + '_';
			final boolean isPackaged = fileName.startsWith(packagePrefix);
			// we do not restore anything from non-packaged preferences
			if (!isPackaged)
				return false;
			/** current user identifier */
			final String uid = prefs.getString(UID, null);
			// UID stored in preferences
			final boolean hasUid = !Strings.isBlank(uid);
			if (!hasUid)
				return false;
			/** current user identifier type */
			final String uidType = prefs.getString(UID_TYPE, null);
			// UID type stored in preferences
			final boolean hasUidType = !Strings.isBlank(uidType);
			if (!hasUidType)
				return false;
			// either locked or UID is device with UID matching file name
			final boolean isValidLock;
			final String packagedPrefix = getLockedKey(context_);
			// Locked files pass on their name alone; other files need a device uid that matches
			// the file-name suffix.
			final boolean isLocked = fileName.startsWith(packagedPrefix);
			if (isLocked) {
				isValidLock = true;
			} else if (UidType.DEVICE.getKey().equals(uidType)
					&& fileName.endsWith(uid + '_' + "preferences")) {
				isValidLock = true;
			} else {
				isValidLock = false;
			}
			if (!isValidLock)
				return false;
			// user or device ID matches
			final boolean uidMatched;
			if (UidType.DEVICE.getKey().equals(uidType)) {
				// When verifyUid is false, only the stored uid type is checked, not the uid value.
				uidMatched = !verifyUid
						|| uid.equals(AndroidUtils.getDeviceIdHash(context_));
			} else if (UidType.USER.getKey().equals(uidType)) {
				uidMatched = !verifyUid
						|| uid.equals(DictroidPreferences.getInstance(context_)
								.getUserIdHash());
			} else {
				uidMatched = false;
			}
			if (!uidMatched)
				return false;
			/**
			 * checksum that needs to match current active values or the entire
			 * store is invalid
			 */
			final String checksum = prefs.getString("_checksum",
					null);
			// valid checksum stored in preferences
			final boolean hasChecksum = !Strings.isBlank(checksum);
			if (!hasChecksum)
				return false;
			/** checksum computed using current values, ignoring checksum itself */
			final String actualChecksum = computeChecksum(prefs);
			final boolean checksumMatched = checksum != null
					&& checksum.equals(actualChecksum);
			if (!checksumMatched)
				return false;
			// A stored license value needs a non-negative timestamp; -1 marks a missing timestamp.
			final boolean isTimedLicenseValid = !prefs.contains(LVL)
					|| prefs.getLong(LVL_TIME_MILLIS, -1) >= 0;
			if (!isTimedLicenseValid)
				return false;
			final boolean isTimedLicenseListValid = prefs.getString(IAB, null) == null
					|| prefs.getLong(IAB_TIME_MILLIS, -1) >= 0;
			if (!isTimedLicenseListValid)
				return false;
			return true;
		} catch (final Throwable t) {
			// any failure counts as invalid
		}
		return false;
	}

	/**
	 * @return <code>Boolean.TRUE</code> if user licensing should be granted
	 *         now, <code>Boolean.FALSE</code> if it should be denied now, or
	 *         <code>null</code> if unknown and license request should be made
	 */
	public Boolean isLicensed() {
		// A fallback grant wins. Otherwise the primary prefs decide, even if the fallback says
		// false.
		if (fallbackPrefs != null) {
			final Boolean isLicensed = readLicensed(fallbackPrefs);
			if (isLicensed == Boolean.TRUE)
				return isLicensed;
		}
		return readLicensed(primaryPrefs);
	}

	/**
	 * Returns null when the key is absent, meaning the state is unknown and a license request
	 * should be made.
	 */
	private static Boolean readLicensed(NamedPrefs prefs) {
		final boolean isKeyed = prefs.contains(LVL);
		if (!isKeyed)
			return null;
		final boolean lvl = prefs.getBoolean(LVL, false);
		return lvl;
	}

	/** @return UTC epoch time in milliseconds */
	public long getValidityTime() {
		return primaryPrefs.getLong(LVL_VALIDITY_TIME_MILLIS, -1);
	}

	/**
	 * The checksum is rewritten after each commit so that the store still validates on the next
	 * build.
	 */
	public void storeLicense(final boolean isLicensed,
			final long validityMillis) {
		final SharedPreferences.Editor editor = primaryPrefs.edit();
		editor.putBoolean(LVL, isLicensed);
		editor.putLong(LVL_TIME_MILLIS, System.currentTimeMillis());
		editor.putLong(LVL_VALIDITY_TIME_MILLIS, validityMillis);
		editor.commit();
		writeChecksum(primaryPrefs);
	}

	/**
	 * @return may be <code>null</code> of <code>empty</code> if no products are
	 *         currently licensed
	 */
	public List<String> getIabProducts() {
		final List<String> fallbackList = readIabList(fallbackPrefs);
		final List<String> primaryList = readIabList(primaryPrefs);
		// fallback list comes first, primary entries are appended
		final List<String> iabList;
		// Returns whichever list is non-empty. When both have entries, the order is kept and
		// duplicates are dropped.
		if (fallbackList == null || fallbackList.isEmpty()) {
			iabList = primaryList;
		} else if (primaryList == null || primaryList.isEmpty()) {
			iabList = fallbackList;
		} else {
			// merge two lists
			iabList = new ArrayList<String>(fallbackList);
			for (final String primary : primaryList) {
				if (!iabList.contains(primary)) {
					iabList.add(primary);
				}
			}
		}

		return iabList;
	}

	/** @return UTC epoch time in milliseconds */
	public long getIabTime() {
		return primaryPrefs.getLong(IAB_TIME_MILLIS, -1);
	}

	private static List<String> readIabList(NamedPrefs prefs) {
		return prefs == null ? null : parseList(prefs.getString(IAB, null));
	}

	/**
	 * A null input gives null, a blank one gives an empty list, and blank entries are skipped. For
	 * example, "a,,b" gives [a, b].
	 */
	static List<String> parseList(String listString) {
		if (listString == null)
			return null;
		if (Strings.isBlank(listString))
			return Collections.emptyList();
		final String[] entries = Strings.split(listString, "\\,");
		if (entries == null)
			return null;
		if (entries.length == 0)
			return Collections.emptyList();
		final List<String> productIds = new ArrayList<String>();
		for (final String entry : entries) {
			if (Strings.isBlank(entry))
				continue;
			productIds.add(entry);
		}
		return productIds;
	}

	public void storeIabTime(long iabTimeMillis) {
		final SharedPreferences.Editor editor = primaryPrefs.edit();
		editor.putLong(IAB_TIME_MILLIS, iabTimeMillis);
		editor.commit();
		writeChecksum(primaryPrefs);
	}

	public void storeIabList(List<String> iabList) {
		writeIabList(iabList, System.currentTimeMillis(), primaryPrefs);
	}

	private static void writeIabList(List<String> iabList, long iabTimeMillis,
			NamedPrefs prefs) {
		// break down iab list, updating IAB_MILLIS
		final SharedPreferences.Editor editor = prefs.edit();
		// guarantee non-null
		if (iabList == null)
			iabList = Collections.emptyList();

		if (iabList.isEmpty()) {
			editor.putString(IAB, "");
		} else {
			final StringBuilder builder = new StringBuilder();
			for (final String productId : iabList) {
				// A blank id still adds its comma, leaving an empty entry that parseList drops.
				if (builder.length() > 0)
					builder.append(',');
				if (Strings.isBlank(productId)) {
					// will not register as empty string
				} else {
					builder.append(productId);
				}
			}
			editor.putString(IAB, builder.toString());
		}
		editor.putLong(IAB_TIME_MILLIS, iabTimeMillis);
		editor.commit();

		writeChecksum(prefs);
	}

	private static void writeChecksum(NamedPrefs prefs) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("_checksum",
				computeChecksum(prefs));
		editor.commit();
	}

	/** checksum over all non-private entries plus the package name */
	private static String computeChecksum(NamedPrefs prefs) {
		// prefs should have sorted keys, but we enforce
		final SortedMap<String, Object> map = new TreeMap<String, Object>(
				prefs.getAll());
		// remove any private keys from hash
		for (final String key : new HashSet<String>(map.keySet())) {
			if (key != null && key.startsWith("_")) {
				map.remove(key);
			}
		}
		map.put("packageName", prefs.getContext().getPackageName());
		return AndroidUtils.sha1OfMap(map);
	}
}
