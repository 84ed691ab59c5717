package com.obvirix.sharedTraffic;

class ReloadAdRunnable implements Runnable {
    final InterstitialAdListener listener;

    ReloadAdRunnable(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Requests a fresh interstitial after the 4-second failure delay, unless the screen is gone.
        if (!listener.image.isDestroyed()) listener.image.initInterstitialAd();
    }
}
