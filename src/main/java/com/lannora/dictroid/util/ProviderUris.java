package com.lannora.dictroid.util;

import android.net.Uri;

public class ProviderUris {
	
	public static String userDataAuthority(String pkg) {
		// For example "com.foo" gives authority "com.foo.userdata.provider".
		return pkg + ".userdata.provider";
	}
	
	public static Uri langPrefUri(AppSettings langPrefHandler, String authority) {
		return new Uri.Builder().scheme("content").authority(authority)
				.appendPath("prefs").appendPath("lang")
				.appendPath(langPrefHandler.getKey()).build();
	}

}
