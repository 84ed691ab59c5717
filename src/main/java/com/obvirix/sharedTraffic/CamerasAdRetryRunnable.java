package com.obvirix.sharedTraffic;

class CamerasAdRetryRunnable implements Runnable {
    final CamerasAdListener listener;

    CamerasAdRetryRunnable(CamerasAdListener camerasAdListener) {
        listener = camerasAdListener;
    }

    @Override
    public void run() {
        // Requests the ad again after the 5-second failure delay, unless the screen is gone.
        if (!listener.cameras.isDestroyed()) listener.cameras.loadAd();
    }
}
