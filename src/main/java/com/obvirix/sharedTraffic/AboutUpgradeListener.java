/*
 * Handles the About screen's upgrade button. It first logs a ui_action / button_press / removeAds
 * event on the app tracker. It then opens the link held in the upgradeLink string resource with an
 * ACTION_VIEW intent, so the system chooses the app that handles it.
 */
package com.obvirix.sharedTraffic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class AboutUpgradeListener implements View.OnClickListener{
	final About about;
	
	AboutUpgradeListener(About caller){
		about = caller;
	}
	public void onClick(View view) {
		SharedTrafficApplication app = (SharedTrafficApplication) about.getApplication();
		Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("ui_action")
			.setAction("button_press")
			.setLabel("removeAds")
			.build());
		Intent call = new Intent(Intent.ACTION_VIEW);
		call.setData(Uri.parse(about.getString(StringIds.upgradeLink)));
		about.startActivity(call);
	}
}
