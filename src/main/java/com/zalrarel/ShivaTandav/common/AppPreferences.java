/*
 * Static getters and setters over the private shiva_tandav.xml shared preferences. The context
 * they use is a static field set by the constructor, so an instance must be created before any
 * static call. Writes of each value type hold their own lock and commit synchronously, while reads
 * take no lock.
 */
package com.zalrarel.ShivaTandav.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	private static final Object		stringLock	= new Object();
	private static final Object		boolLock	= new Object();
	private static final Object		intLock	= new Object();
	/**
	 * Shared by all static methods, and each new construction replaces it.
	 */
	private static Context	appContext;
	public AppPreferences(Context context){
		appContext = context;
	}


	public static Boolean getBoolean(final String key) {
		final SharedPreferences sharedPreferences = appContext.getSharedPreferences("shiva_tandav.xml", Context.MODE_PRIVATE);
		// A missing key reads as false.
		return sharedPreferences.getBoolean(key, false);
	}
	public static void putInt(final String key, final int value) {
		synchronized (intLock){
			final SharedPreferences sharedPreferences = appContext.getSharedPreferences("shiva_tandav.xml", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(key, value);
			// commit writes before returning, unlike apply.
			editor.commit();
		}

	}
	public static void putBoolean(final String key, final Boolean value) {
		synchronized (boolLock){
			final SharedPreferences sharedPreferences = appContext.getSharedPreferences("shiva_tandav.xml", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}

	}


	public static void putString(final String key, final String value) {
		synchronized (stringLock){
			final SharedPreferences sharedPreferences = appContext.getSharedPreferences("shiva_tandav.xml", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public static int getInt( final String key) {

		final SharedPreferences sharedPreferences = appContext.getSharedPreferences("shiva_tandav.xml", Context.MODE_PRIVATE);
		// A missing key reads as -1, which callers treat as unset.
		return sharedPreferences.getInt(key, -1);

	}

	public static String getString( final String key) {

		final SharedPreferences sharedPreferences = appContext.getSharedPreferences("shiva_tandav.xml", Context.MODE_PRIVATE);
		// A missing key reads as an empty string.
		return sharedPreferences.getString(key, "");

	}
}
