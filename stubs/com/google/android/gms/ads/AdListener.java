// Stand-in for Google Mobile Ads' listener: the one callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
