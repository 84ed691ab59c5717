package com.obvirix.sharedTraffic;

/**
 * Loads the camera interstitial again once the retry delay has run out, unless the screen is gone.
 */
class CameraAdLoadRetry implements Runnable {
	final CameraAdListener listener;
	
	CameraAdLoadRetry(CameraAdListener source){
		this.listener = source;
	}
	public void run() {
		if (!this.listener.camera.isDestroyed()) this.listener.camera.setupInterstitialAd();
	}
}
