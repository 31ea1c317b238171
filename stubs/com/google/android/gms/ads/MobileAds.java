// Stand-in for Google Mobile Ads, which is not served here: there is no ad server, so nothing is set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String appId) {
	}
}
