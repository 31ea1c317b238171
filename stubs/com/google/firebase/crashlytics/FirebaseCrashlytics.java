// Stand-in for Firebase Crashlytics, which is not served here: no crash reports are kept, so the previous
// run never crashed.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
	private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

	public static FirebaseCrashlytics getInstance() {
		return INSTANCE;
	}

	public boolean didCrashOnPreviousExecution() {
		return false;
	}
}
