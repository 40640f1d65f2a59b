/*
 * Wraps the "user_preferences" store as a process-wide singleton with one shared editor.
 * getInstance reuses the current object only while PrefStore returns the same store; otherwise it
 * builds a new one. Theme lookups parse the stored name case-insensitively and fall back to a
 * default.
 */
package com.lannora.dictroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class UserPreferences {
	
	static final String tag = UserPreferences.class.getSimpleName();

	private static UserPreferences instance = null;
	final private PrefStore prefs;
    final private SharedPreferences.Editor editor;

	private UserPreferences(PrefStore prefs, Context c) {
		this.prefs = prefs;
        // The editor is made once and shared, so edits through getEditor and setDebugEnabled go
        // into the same pending batch.
        this.editor = prefs.edit();
	}
	
	public static synchronized UserPreferences getInstance(Context c) {
		// Done on every call, and under the class lock, so a changed store is noticed and two
		// threads cannot both build an instance.
		PrefStore prefs = PrefStore.getInstance("user_preferences", c);
		if(instance != null && instance.prefs == prefs)
			return instance;
		Context applicationContext = AndroidUtils.resolveApplicationContext(c);
		instance = new UserPreferences(prefs, applicationContext);
		return instance;
	}

	public Theme getTheme() {
		return parseTheme(prefs.getString("userTheme", null), Theme.DEFAULT);
	}
	
	public static Theme parseTheme(String str, Theme defaultTheme) {
		Theme ret = null;
		if (str != null) {
			try {
				// The name is upper-cased with Locale.US, so a stored "x" matches constant X;
				// unknown names throw, are ignored, and yield the default.
				ret = Theme.valueOf(str.toUpperCase(Locale.US));
			} catch (Exception e) {
			}
		}
		return ret != null ? ret : defaultTheme;
	}
	
	public boolean isDebugEnabled() {
		return prefs.getBoolean("debugSettingsEnabled", false);
	}
	
	public void setDebugEnabled(boolean enabled) {
		final String key = "debugSettingsEnabled";
		editor.putBoolean(key, enabled);
		// commit writes synchronously, so the flag is stored by the time this returns.
		editor.commit();
	}
	
	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

}
