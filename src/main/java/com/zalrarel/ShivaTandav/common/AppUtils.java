/*
 * Static helpers for resources, window flags, language, support email and device details. The
 * saved language is kept under DEVICE_LANGUAGE as a Language name. applySavedLanguage turns that
 * name into a locale code, and setLanguage applies the code and writes the matching name back, so
 * the two round-trip. Both depend on AppPreferences already holding a context.
 */
package com.zalrarel.ShivaTandav.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public abstract class AppUtils {

	public static int getAudioResId(Context context,int index) {
		// The index is zero-based while resource names start at 1: index 0 looks up raw/img_1 and
		// index 1 raw/img_2. A name that is not found yields 0.
		return context.getResources().getIdentifier("img_"+(index+1),
				"raw", context.getPackageName());
	}


	public static void hideSystemUi(Activity activity) {
		activity.getWindow()
				.getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	public static void applySavedLanguage(Context context) {
		// Hindi is used when nothing has been saved yet.
		String language =  Language.Hindi.getCode();

		String deviceLanguage = AppPreferences.getString("DEVICE_LANGUAGE");

		if(!TextUtils.isEmpty(deviceLanguage)){
			// Names are matched case-insensitively, and any unknown name falls back to English.
			// Example: a stored Tamil becomes the code ta.
			Language currentLanguage = deviceLanguage.equalsIgnoreCase(Language.Tamil.name())?Language.Tamil :
					deviceLanguage.equalsIgnoreCase(Language.Telugu.name())?Language.Telugu :
							deviceLanguage.equalsIgnoreCase(Language.Gujarati.name())?Language.Gujarati :
									deviceLanguage.equalsIgnoreCase(Language.Malayalam.name())?Language.Malayalam:
										deviceLanguage.equalsIgnoreCase(Language.Kannada.name())?Language.Kannada:
											deviceLanguage.equalsIgnoreCase(Language.Bengali.name())?Language.Bengali:
												deviceLanguage.equalsIgnoreCase(Language.Hindi.name())?Language.Hindi: Language.English;
			language = currentLanguage.getCode();
		}
		setLanguage(context, language);

	}
	public static void sendEmail(Context context,String[] addresses,String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:")); // only email apps should handle this

		intent.putExtra(Intent.EXTRA_EMAIL, addresses);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT    , AppUtils.getDeviceInfo());

// Prefer Gmail when it is installed
		if (isPackageInstalled(context,"com.google.android.gm")) {
			intent.setPackage("com.google.android.gm");
		}

		// If no app can take the intent, nothing is started and no error is shown.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}

	}

	public static boolean isScreenSecure() {
		return true;
	}

	public static boolean isPackageInstalled(Context context, String packagename) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getDeviceInfo() {
		String nativeOSVersion = android.os.Build.VERSION.RELEASE;
		int osVersion =  Build.VERSION.SDK_INT;
		String nativeOSApiLevelName = "";
		// Scans the public constants of VERSION_CODES for the one equal to the running API level.
		// Fields that can't be read as an int throw and are skipped, and when several match, the
		// last one scanned wins.
		for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
			try {
				if (field.getInt(null) == osVersion) nativeOSApiLevelName = field.getName();
			} catch (Exception e) {
			}
		}
		String nativeDeviceModel = Build.MANUFACTURER+" "+ Build.MODEL;
		String appVersionName ="2.6";

		// The result is manufacturer and model, release string, API level name, API level, and
		// then the fixed version name, joined by commas.
		String deviceInfo = nativeDeviceModel
				+ ", " + nativeOSVersion + ", " + nativeOSApiLevelName + ", " + osVersion + "(OS Version), " + appVersionName + "(Version Name)";
		return deviceInfo;
	}

	public static void setLanguage(Context context, String language) {
		Locale myLocale = new Locale(language);
		Configuration conf=null;
		// From N on, the current configuration is changed in place with a one-entry locale list;
		// earlier releases build a fresh Configuration that holds only the locale.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			conf = context.getResources().getConfiguration();

			LocaleList localeList = new LocaleList(myLocale);
			LocaleList.setDefault(localeList);
			conf.setLocales(localeList);
		}else {
			Locale.setDefault(myLocale);
			conf = new Configuration();
			conf.locale = myLocale;
		}
		context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
		Log.e("getLanguage", "Language "+language);
		// Maps the code back to an enum constant. A code not in Language, such as fr, still sets
		// that locale now but is stored as English, so the next applySavedLanguage uses en.
		Language deviceLanguage = language.equalsIgnoreCase(Language.Tamil.getCode())? Language.Tamil :
				language.equalsIgnoreCase(Language.Telugu.getCode())? Language.Telugu :
						language.equalsIgnoreCase(Language.Gujarati.getCode())? Language.Gujarati :
								language.equalsIgnoreCase(Language.Malayalam.getCode())?Language.Malayalam:
									language.equalsIgnoreCase(Language.Kannada.getCode())?Language.Kannada:
										language.equalsIgnoreCase(Language.Bengali.getCode())?Language.Bengali:
											language.equalsIgnoreCase(Language.Hindi.getCode())?Language.Hindi: Language.English;
		AppPreferences.putString("DEVICE_LANGUAGE", deviceLanguage.name());
	}


}
