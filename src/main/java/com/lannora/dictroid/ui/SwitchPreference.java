package com.lannora.dictroid.ui;

import android.content.Context;
import android.os.Build;
import android.preference.CheckBoxPreference;

import com.lannora.lib.common.LayoutResources;

/**
 * Check box preference shown with a switch widget, using the compat switch
 * before API 21.
 */
public class SwitchPreference extends CheckBoxPreference {
	public SwitchPreference(final Context context) {
		super(context);
		// API 21 and later use the platform switch; older versions use the compat switch.
		setWidgetLayoutResource(Build.VERSION.SDK_INT < 21 ? LayoutResources.switchcompat_widget
				: LayoutResources.switch_widget);
	}
}
