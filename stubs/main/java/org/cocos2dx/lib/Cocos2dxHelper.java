package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the cocos2d-x engine's helper: strings kept in the app's SharedPreferences. */
public class Cocos2dxHelper {
	private static SharedPreferences sPrefs;

	/**
	 * Only opens the preferences; the engine's init also readies sound, assets and native paths.
	 */
	public static void init(Activity activity) {
		sPrefs = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	public static String getStringForKey(String key, String defaultValue) {
		return sPrefs.getString(key, defaultValue);
	}

	public static void setStringForKey(String key, String value) {
		sPrefs.edit().putString(key, value).apply();
	}
}
