package com.obvirix.sharedTraffic;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final ViewSpecialImage image;

    InterstitialAdListener(ViewSpecialImage image) {
        this.image = image;
    }

    @Override
    public void onAdClosed() {
        image.showInterstitial = false;
        image.interstitialClosed = true;
        // Clears the show flag, sets interstitialClosed and preloads the next interstitial.
        image.initInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Handler handler = new Handler();
        // Retries every 4 seconds for as long as loading keeps failing and the screen lives.
        handler.postDelayed(new ReloadAdRunnable(InterstitialAdListener.this), 4000);
    }

    @Override
    public void onAdLeftApplication() { // track interstitial ad clicks
        ((SharedTrafficApplication)image.getApplication()).getTracker(TrackerType.APP_TRACKER)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory("ui_action")
                .setAction("InterstitialAdClicked")
                .setLabel("viewCamera")
                .build());
    }

    @Override
    public void onAdLoaded() {
        // A loaded ad is not shown until showInterstitial is set.
        if(image.showInterstitial) {
            image.showInterstitialAd();
        }
    }
}
