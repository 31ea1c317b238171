/*
 * Wraps the Mobile Ads SDK for one context. The constructor initializes the SDK with the app id,
 * one interstitial is created and loaded on demand, and a banner view can be attached and then
 * paused, resumed and destroyed along with its host. The interstitial listener calls
 * showInterstitial again when an ad closes, and that call shows a loaded ad or else requests
 * another.
 */
package com.zalrarel.ShivaTandav.common;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zalrarel.ShivaTandav.R;

public class AdManager {

	private InterstitialAd interstitialAd;
	private Context context;
	private AdView bannerAdView;

	public AdManager(Context context) {
		this.context = context;
		initAds();
	}

	private void initAds() {
		MobileAds.initialize(context, context.getString(R.string.admob_app_id));
	}

	private void loadAdRequest() {
		AdRequest interstitialAdRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(interstitialAdRequest);
	}

	private InterstitialAd createInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		return interstitialAd;
	}

	/**
	 * Must run before showInterstitial, which reloads through the interstitial field set here.
	 */
	public void loadInterstitial() {
		interstitialAd = createInterstitialAd();
		loadAdRequest();

	}

	public void attachBanner(AdView bannerAdView) {

		try{
			this.bannerAdView = bannerAdView;
			AdRequest adRequest = new AdRequest.Builder().build();
			this.bannerAdView.loadAd(adRequest);
		}catch(Exception ex){
			ex.printStackTrace();
		}

	}

	public void resumeBanner() {
		// Banner calls do nothing until attachBanner has stored a view.
		if(this.bannerAdView != null){
			this.bannerAdView.resume();
		}
	}

	public void pauseBanner() {
		if(this.bannerAdView != null){
			this.bannerAdView.pause();
		}
	}

	public void destroyBanner() {
		if(this.bannerAdView != null){
			this.bannerAdView.destroy();
		}
	}

	public void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();

		} else {
			loadAdRequest();
		}

	}

}
