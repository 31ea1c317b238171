// Stand-in for Google Mobile Ads' banner: a plain View that layouts can hold. No ad server: it shows nothing and
// logs each call it gets (tag "AdView").
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.d("AdView", "loadAd");
	}

	public void resume() {
		Log.d("AdView", "resume");
	}

	public void pause() {
		Log.d("AdView", "pause");
	}

	public void destroy() {
		Log.d("AdView", "destroy");
	}
}
