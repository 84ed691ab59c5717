package com.obvirix.sharedTraffic;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The tab host; each tab's content is its own activity. Tabs are switched by index elsewhere, so
 * the order matters.
 */
public class Main extends TabActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);
		// Tab indices follow this order: 0 Cameras, 1 Favourites, 2 Camera, 3 Speed Maps, 4 Map, 5
		// About. The tests expect the Camera tab at index 2.
		addTab("cameras", "Cameras", Cameras.class);
		addTab("favourites", "Favourites", Favourites.class);
		addTab("viewcamera", "Camera", ViewCamera.class);
		addTab("speedmaps", "Speed Maps", SpeedMaps.class);
		addTab("viewspecialimage", "Map", ViewSpecialImage.class);
		addTab("about", "About", About.class);
	}

	private void addTab(String tag, String label, Class activity) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label).setContent(new Intent(this, activity)));
	}
}
