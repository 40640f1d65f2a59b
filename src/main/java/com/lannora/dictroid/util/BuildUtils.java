/*
 * Reads constants from the app's generated BuildConfig class through reflection, finding the class
 * by name at run time. getInstance(context) loads that class once and keeps a single shared
 * instance. The static readers isDebug and getApplicationId, and the private readString and
 * readBoolean, use the instance only if it already exists. If no getInstance call with a usable
 * context has come first, they fall back to false or null. getBuildTimeMillis and getFlavor take a
 * context and create the instance themselves.
 */
package com.lannora.dictroid.util;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Helper class to get build config constants like DEBUG.
 */
public class BuildUtils {
	private static final String TAG = BuildUtils.class.getSimpleName();

	/**
	 * Build time cache. -1 means not yet read, and only a non-negative value is ever stored.
	 */
	public static long sBuildTimeMillis = -1;

	private static BuildUtils sInstance;

	/**
	 * Null until DEBUG has been read while an instance exists, then fixed for the life of the
	 * process.
	 */
	private static Boolean sDebug = null;

	private final Class mBuildConfigClass;

	private BuildUtils(Class configClass) {
		mBuildConfigClass = configClass;
	}

	/**
	 * Returns null without caching anything when the context is null or no BuildConfig class
	 * loads, so a later call with a usable context can still succeed.
	 */
	public synchronized static BuildUtils getInstance(Context context) {
		if (sInstance == null) {
			if (context == null) {
				return null;
			}
			Class configClass = loadBuildConfigClass(context);
			if (configClass == null) {
				// errors already logged
				return null;
			}
			sInstance = new BuildUtils(configClass);
		}
		return sInstance;
	}

	/**
	 * @param defaultVal returned if the build time cannot be read
	 * @return the build time in millis, cached after the first successful read
	 */
	public static long getBuildTimeMillis(long defaultVal, Context context) {
		long buildTimeMillis;
		// A failed read leaves the cache at -1, so each later call retries the reflection and
		// returns defaultVal until a read succeeds.
		if (sBuildTimeMillis >= 0) {
			return sBuildTimeMillis;
		}

		long answer = readBuildTime(context);
		if (answer >= 0) {
			sBuildTimeMillis = answer;
			buildTimeMillis = sBuildTimeMillis;
		} else {
			buildTimeMillis = defaultVal;
		}
		return buildTimeMillis;
	}

	private static long readBuildTime(Context context) {
		long buildTimeMillis;
		BuildUtils instance = getInstance(context);
		if (instance == null) {
			return -1;
		}
		
		Object buildTime = instance.getConstant("BUILD_TIME_MILLIS");
		// Any non-Long result, including null from a missing field, becomes -1 so the caller falls
		// back to its default.
		if (buildTime instanceof Long) {
			buildTimeMillis = (Long) buildTime;
		} else {
			buildTimeMillis = -1;
		}
		return buildTimeMillis;
	}

	/**
	 * Reads a public static field by name. get(null) works because the field is static, and
	 * primitives come back boxed, for example a boolean DEBUG as a Boolean. A missing or
	 * inaccessible field is printed and null is returned.
	 */
	public Object getConstant(String constantName) {
		try {
			Field buildTimeField = mBuildConfigClass.getField(constantName);
			return buildTimeField.get(null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isDebug() {
		if (sDebug == null) {
			synchronized (BuildUtils.class) {
				// double-checked so the value is only read once
				if (sDebug == null) {
					// Returns false without storing it, so isDebug can still report the real value
					// once getInstance has run.
					if (sInstance == null) {
						return false;
					}
					sDebug = readDebug(false);
				}
			}
		}
		return sDebug;
	}

	private static boolean readDebug(boolean defaultVal) {
		return readBoolean("DEBUG", defaultVal);
	}

	public static String getApplicationId() {
		return readString("APPLICATION_ID");
	}

	private static String readString(String field) {
		if (sInstance == null) {
			return null;
		}
		
		Object objVal = sInstance.getConstant(field);
		if (objVal instanceof String) {
			return (String) objVal;
		} else {
			return null;
		}
	}

	private static boolean readBoolean(String field, boolean defaultVal) {
		if (sInstance == null) {
			FileLogger.warn(TAG, "tried to get boolean value when instance null: " + field);
		} else {
			Object o = sInstance.getConstant(field);
			if (o instanceof Boolean) {
				return (Boolean) o;
			}
		}
		return defaultVal;
	}

	public static String getFlavor(String flavorDimension, Context context) {
		BuildUtils instance = getInstance(context);
		if (instance == null) {
			return null;
		}
		return instance.getFlavorForDimension(flavorDimension);
	}
	
	/**
	 * Falls back to the FLAVOR field if there is no flavor for the given
	 * dimension.
	 */
	public String getFlavorForDimension(String flavorDimension) {
		// For example, dimension "store" looks up FLAVOR_store. Any failure there, including a
		// missing field or a non-String value, is swallowed and the plain FLAVOR field is tried
		// instead.
		if (flavorDimension != null) {
			String dimField = "FLAVOR_" + flavorDimension;
			try {
				Field dimFieldObj = mBuildConfigClass.getField(dimField);
				if (dimFieldObj != null) {
					return (String) dimFieldObj.get(null);
				}
			} catch (Throwable t) {
			}
		}
		try {
			Field dimFieldObj = mBuildConfigClass.getField("FLAVOR");
			if (dimFieldObj != null) {
				return (String) dimFieldObj.get(null);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached when the FLAVOR field itself cannot be found or read.
		FileLogger.warn(TAG, "Could not find flavor for dimension: " + flavorDimension);
		return null;
	}

	/**
	 * Loads the BuildConfig class from the package named by the
	 * build_config_package string resource, or else the app's package.
	 * 
	 * @return the BuildConfig class, or null if one cannot be found
	 */
	private static Class loadBuildConfigClass(Context context) {
		int stringId = context.getResources().getIdentifier(
				"build_config_package", "string",
				context.getPackageName());
		String buildConfigPackage;
		// getIdentifier returns 0 when no such resource exists.
		if (stringId == 0) {
			buildConfigPackage = null;
		} else {
			buildConfigPackage = context.getString(stringId);
		}
		// A blank resource value also falls back to the package name, so package com.example.app
		// yields the class name com.example.app.BuildConfig.
		if (Strings.isBlank(buildConfigPackage)) {
			buildConfigPackage = context.getPackageName();
		}

		try {
			return Class.forName(buildConfigPackage + ".BuildConfig");
		} catch (ClassNotFoundException e) {
			FileLogger.warn(
					TAG,
					"Could not find BuildConfig class. When package != applicationId, "
							+ "need to define package in R.string."
							+ "build_config_package"
							+ ". Failed package: "
							+ buildConfigPackage
							+ " (was it obfuscated?)");
		} catch (Throwable e) {
			// Any other error while loading or initializing the class is logged and treated like a
			// missing class.
			FileLogger.errorWithThrowable(TAG,
					"Unexpected error trying to get BuildConfig class", e);
		}
		return null;
	}
}
