package com.obvirix.sharedTraffic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Upgrade Now" on the locked speed map dialog: opens the upgrade link from resources.
 */
class UpgradeNowListener implements DialogInterface.OnClickListener {
	final SpeedMapsItemClickListener listener;

	UpgradeNowListener(SpeedMapsItemClickListener source) {
		this.listener = source;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent call = new Intent(Intent.ACTION_VIEW);
		// upgradeLink must be a URI that some installed app can view. Otherwise startActivity
		// throws ActivityNotFoundException.
		call.setData(Uri.parse(listener.speedMaps.getString(StringIds.upgradeLink)));
		listener.speedMaps.startActivity(call);
	}
}
