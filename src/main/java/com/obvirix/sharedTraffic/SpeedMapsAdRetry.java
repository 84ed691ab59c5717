package com.obvirix.sharedTraffic;

/**
 * Reloads SpeedMaps ads when the retry delay runs out, unless the screen is gone by then.
 */
class SpeedMapsAdRetry implements Runnable {
	final SpeedMapsAdListener adListener;
	
	SpeedMapsAdRetry(SpeedMapsAdListener source) {
		this.adListener = source;
	}
	public void run() {
		if (!adListener.speedMaps.isDestroyed()) adListener.speedMaps.loadAds();
	}
}
