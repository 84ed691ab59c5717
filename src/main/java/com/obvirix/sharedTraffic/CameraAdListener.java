/*
 * Handles interstitial ad callbacks for ViewCamera and shares its interstitialDue and
 * interstitialClosed flags. A loaded ad is shown at once only if one is due. Closing an ad clears
 * the due flag and starts loading the next one. A failed load is retried 4 s later through
 * CameraAdLoadRetry.
 */
package com.obvirix.sharedTraffic;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class CameraAdListener extends AdListener {
	final ViewCamera camera;

	CameraAdListener(ViewCamera cameraView) {
		camera = cameraView;
	}

	public void onAdClosed() {
		camera.interstitialDue=false;
	    camera.interstitialClosed = true;
	    camera.setupInterstitialAd();
	}

	public void onAdFailedToLoad(int errorCode) {
		new Handler().postDelayed(new CameraAdLoadRetry(this), 4000L);
	}

	public void onAdLeftApplication() {
		SharedTrafficApplication app = (SharedTrafficApplication) camera.getApplication();
		Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("ui_action")
			.setAction("InterstitialAdClicked")
			.setLabel("viewCamera")
			.build());
	}

	public void onAdLoaded() {
		if (camera.interstitialDue){camera.showInterstitialAd();}
	}
}
