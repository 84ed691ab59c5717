/*
 * Calls cancelEverything(true) on ViewCamera whenever the newly selected tab id is anything other
 * than viewcamera, compared without regard to case.
 */
package com.obvirix.sharedTraffic;

import android.widget.TabHost;

class CameraTabChangeListener implements TabHost.OnTabChangeListener {
	final ViewCamera camera;
	
	CameraTabChangeListener(ViewCamera cameraView){
		this.camera=cameraView;
	}
	public void onTabChanged(String tabId) {
		if(!tabId.equalsIgnoreCase("viewcamera")){
			this.camera.cancelEverything(true);
		}
	}
}
