// Stand-in for Google Mobile Ads' ad request: carries nothing, as there is no ad server to ask.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
