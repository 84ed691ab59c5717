/*
 * Fills the about screen from resources and package info: the name from the app_name string, a
 * "Version " line built from the installed versionName, and the buy button, which gets
 * AboutUpgradeListener when the package name contains "Free" and is removed otherwise.
 */
package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the app's name and version; free packages also get the upgrade button.
 */
public class About extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.aboutlayout);
		((TextView) findViewById(ViewIds.txtAboutName)).setText(getString(StringIds.app_name));
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(ViewIds.txtAboutVersion)).setText("Version " + version);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info cannot be read, the version text is not set and the rest of the
			// screen still loads.
			e.printStackTrace();
		}
		View upgrade = findViewById(ViewIds.buyButton);
		if (getPackageName().contains("Free")) {
			upgrade.setOnClickListener(new AboutUpgradeListener(this));
		} else {
			// GONE rather than invisible, so the button takes no room in the layout.
			upgrade.setVisibility(View.GONE);
		}
	}
}
