/*
 * Posted runnable that shows the image screen's interstitial ad when it runs.
 */
package com.obvirix.sharedTraffic;

class InterstitialShowRunnable implements Runnable {
    final ViewSpecialImage image;

    InterstitialShowRunnable(ViewSpecialImage image) {
        this.image = image;
    }

    @Override
    public void run() {
        image.showInterstitialAd();
    }
}
