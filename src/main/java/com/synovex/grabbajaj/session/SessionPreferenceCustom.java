/*
 * Offers the same typed string, int, boolean and long accessors as SessionPreference over the same
 * default SharedPreferences, so values written through either class are visible to the other.
 * Writes commit synchronously, and missing keys read as an empty string, 0 or false.
 */
package com.synovex.grabbajaj.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionPreferenceCustom {
	private SharedPreferences prefs;

	public SessionPreferenceCustom(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void setSessionString(String key, String data) {
		prefs.edit().putString(key, data).commit();
	}

	public String getSessionString(String key) {
		return prefs.getString(key, "");
	}

	public void setSessionInteger(String key, int data) {
		prefs.edit().putInt(key, data).commit();
	}

	public int getSessionInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public void setSessionBoolean(String key, boolean data) {
		prefs.edit().putBoolean(key, data).commit();
	}

	public boolean getSessionBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void setLongValue(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public long getLongValue(String key) {
		return prefs.getLong(key, 0);
	}

	/**
	 * Wipes the whole default preferences, including anything SessionPreference stored.
	 */
	public void clearLongValue() {
		prefs.edit().clear().commit();
	}
}
