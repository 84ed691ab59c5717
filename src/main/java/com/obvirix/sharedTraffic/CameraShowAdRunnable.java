/*
 * Runnable that calls ViewCamera.showInterstitialAd, so the display can be posted to a Handler.
 */
package com.obvirix.sharedTraffic;

class CameraShowAdRunnable implements Runnable {
	final ViewCamera camera;
	
	CameraShowAdRunnable(ViewCamera cameraView){
		this.camera = cameraView;
	}
	public void run() {
		this.camera.showInterstitialAd();
	}
}
