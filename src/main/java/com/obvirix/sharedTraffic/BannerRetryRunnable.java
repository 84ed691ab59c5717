package com.obvirix.sharedTraffic;

class BannerRetryRunnable implements Runnable {
    final BannerAdListener listener;

    BannerRetryRunnable(BannerAdListener bannerAdListener) {
        this.listener = bannerAdListener;
    }

    @Override
    public void run() {
        // Requests the banner again after the 5-second failure delay, unless the screen is gone.
        if (!listener.image.isDestroyed()) listener.image.loadBannerAd();
    }
}
