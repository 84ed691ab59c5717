package com.obvirix.sharedTraffic;

/**
 * Loads the camera interstitial again once the retry delay has run out.
 */
class CameraAdLoadRetry implements Runnable {
	final CameraAdListener listener;
	
	CameraAdLoadRetry(CameraAdListener source){
		this.listener = source;
	}
	public void run() {
		this.listener.camera.setupInterstitialAd();
	}
}
