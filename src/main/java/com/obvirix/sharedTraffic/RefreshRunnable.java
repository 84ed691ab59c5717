package com.obvirix.sharedTraffic;

class RefreshRunnable implements Runnable {
    final ViewSpecialImage image;

    RefreshRunnable(ViewSpecialImage image) {
        this.image = image;
    }

    @Override
    public void run() {
        // Only shows the interstitial. It does not reload any image.
        image.showInterstitialAd();
    }
}
