package com.obvirix.sharedTraffic;

/**
 * Reloads the camera banner when the delay ends.
 */
class CameraBannerRetry implements Runnable{
	final CameraBannerListener listener;
	
	CameraBannerRetry(CameraBannerListener source){
		this.listener=source;
	}
	public void run() {
		this.listener.camera.loadBannerAd();
	}
}
