/*
 * Reports whether the device has a connected active network, asking the system connectivity
 * service afresh on each isConnected call.
 */
package com.zalrarel.ShivaTandav.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetChecker {

	private Context context;

	public InternetChecker(Context context) {
		this.context = context;
	}

	public boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// A null active network counts as offline.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
