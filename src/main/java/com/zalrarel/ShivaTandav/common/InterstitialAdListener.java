/*
 * When an interstitial closes, calls back into AdManager.showInterstitial, which shows a loaded ad
 * or requests a new one.
 */
package com.zalrarel.ShivaTandav.common;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
    {

        final AdManager adManager;

        @Override
        public void onAdClosed()
        {
            adManager.showInterstitial();
        }

        InterstitialAdListener(AdManager adManager)
        {
            super();
            this.adManager = adManager;
        }
    }
