package com.obvirix.sharedTraffic;

/**
 * Reloads SpeedMaps ads when the retry delay runs out.
 */
class SpeedMapsAdRetry implements Runnable {
	final SpeedMapsAdListener adListener;
	
	SpeedMapsAdRetry(SpeedMapsAdListener source) {
		this.adListener = source;
	}
	public void run() {
		adListener.speedMaps.loadAds();
	}
}
