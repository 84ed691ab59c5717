package com.obvirix.sharedTraffic;

class FavouritesAdRetryRunnable implements Runnable {
    final FavouritesAdListener listener;

    FavouritesAdRetryRunnable(FavouritesAdListener favouritesAdListener) {
        this.listener = favouritesAdListener;
    }

    @Override
    public void run() {
        // Requests the ad again after the 5-second failure delay, unless the screen is gone.
        if (!listener.favourites.isDestroyed()) listener.favourites.loadAd();
    }
}
