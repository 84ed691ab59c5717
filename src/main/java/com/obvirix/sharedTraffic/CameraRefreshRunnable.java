/*
 * Runnable that reloads the current camera by calling ViewCamera.loadCamera.
 */
package com.obvirix.sharedTraffic;

class CameraRefreshRunnable implements Runnable{
	final ViewCamera camera;
	
	CameraRefreshRunnable(ViewCamera cameraView){
		this.camera=cameraView;
	}
	public void run() {
		this.camera.loadCamera();
	}
}
