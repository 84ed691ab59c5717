package com.obvirix.sharedTraffic;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final ViewSpecialImage image;

    BannerAdListener(ViewSpecialImage image) {
        this.image = image;
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the ad is closed.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // adLoaded is false after a failed load and true after a successful one.
        image.adLoaded = false;
        Handler handler = new Handler();
        // Retries the banner every 5 seconds, with no limit while the screen lives.
        handler.postDelayed(new BannerRetryRunnable(BannerAdListener.this), 5000);
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        image.adLoaded = true;
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
    }
}
