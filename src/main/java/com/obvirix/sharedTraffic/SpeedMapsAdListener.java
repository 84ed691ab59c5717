/*
 * Tracks the SpeedMaps ad state. A load sets adLoaded, and a failure clears it and posts
 * SpeedMapsAdRetry, which calls loadAds 5 s later unless the activity has been destroyed.
 */
package com.obvirix.sharedTraffic;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SpeedMapsAdListener extends AdListener {
	final SpeedMaps speedMaps;
	
	SpeedMapsAdListener(SpeedMaps source){
		this.speedMaps = source;
	}
	public void onAdFailedToLoad(int error){
		// adLoaded is true after a load and false after a failure.
		speedMaps.adLoaded=false;
		new Handler().postDelayed(new SpeedMapsAdRetry(this), 5000);
	}
	public void onAdClosed(){
	}
	public void onAdLeftApplication(){
		
	}
	public void onAdOpened(){
		
	}
	public void onAdLoaded(){
		speedMaps.adLoaded=true;
	}
}
