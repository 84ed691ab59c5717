/*
 * Opens the chosen speed map by storing the clicked position in the application's refreshCount and
 * switching the parent TabActivity to tab 4. ViewSpecialImage reads refreshCount to pick its map
 * name and image URL. In packages whose name contains "Free", only position 0 opens; any other row
 * shows an upgrade dialog instead.
 */
package com.obvirix.sharedTraffic;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;

class SpeedMapsItemClickListener implements AdapterView.OnItemClickListener {
	final SpeedMaps speedMaps;

	SpeedMapsItemClickListener(SpeedMaps caller) {
		this.speedMaps = caller;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SharedTrafficApplication app;
		if (position == 0) {
			app = (SharedTrafficApplication) this.speedMaps.getApplicationContext();
			// position is 0 in this branch, the first entry.
			app.refreshCount = position;
			((TabActivity) speedMaps.getParent()).getTabHost().setCurrentTab(4);
		} else {
			if (this.speedMaps.getPackageName().contains("Free")) {
				AlertDialog dialog = new AlertDialog.Builder(this.speedMaps)
						.create();
				dialog.setTitle("Upgrade Required");
				dialog.setMessage("Only the Main Map is included in the free version. Please upgrade to support us and to unlock all speed maps and remove ads.");
				dialog.setButton("Upgrade Now", new UpgradeNowListener(this));
				dialog.setButton2("No Thanks", new DismissClickListener(this));
				dialog.show();
			}
			else{
				app = (SharedTrafficApplication) this.speedMaps.getApplicationContext();
				app.refreshCount = position;
				((TabActivity) speedMaps.getParent()).getTabHost().setCurrentTab(4);
			}
		}
	}
}
