package com.obvirix.sharedTraffic;

/**
 * Reloads the camera banner when the delay ends, unless the screen is gone.
 */
class CameraBannerRetry implements Runnable{
	final CameraBannerListener listener;
	
	CameraBannerRetry(CameraBannerListener source){
		this.listener=source;
	}
	public void run() {
		if (!this.listener.camera.isDestroyed()) this.listener.camera.loadBannerAd();
	}
}
