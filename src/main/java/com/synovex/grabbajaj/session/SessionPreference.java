/*
 * Wraps the app's default SharedPreferences in typed get and set calls keyed by string. Each
 * setter writes with commit(), so the value is on disk before the call returns. Each getter falls
 * back to a fixed default (empty string, 0 or false) when the key is absent.
 */
package com.synovex.grabbajaj.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionPreference {
	
	private SharedPreferences prefs;
	
	public SessionPreference(Context context) {
		// Every instance built from any Context of this app reads and writes the same default
		// preferences, so instances share data.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
	}
	
    /**
     * Has the same effect as setSessionString; both write string values under one shared key
     * space.
     */
    public void setSession(String key,String data)
	{
    	prefs.edit().putString(key, data).commit();
	}
	    
	public String getSessionValue(String key) {
		return prefs.getString(key, "");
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
	
	public void setLongValue(String key,long value)
	{
		prefs.edit().putLong(key, value).commit();
	}
	
	public long getLongValue(String key)
	{
		return prefs.getLong(key, 0);
	}
	
	/**
	 * Removes every entry in the default preferences, of every type, not just long values.
	 */
	public void clearLongValue()
	{
		prefs.edit().clear().commit();
	}
}
