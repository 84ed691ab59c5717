/*
 * Resets ViewCamera after a failed load. It cancels a running imageLoadTask and calls
 * cancelEverything(true). It then replaces any existing error dialog with a new network error
 * alert, zeroes loadCount and refreshes the navigation buttons.
 */
package com.obvirix.sharedTraffic;

import android.app.AlertDialog;
import android.os.AsyncTask;

class CameraErrorRunnable implements Runnable{
	final ViewCamera camera;
	
	CameraErrorRunnable(ViewCamera cameraView){
		this.camera=cameraView;
	}
	public void run(){
		if(this.camera.imageLoadTask.getStatus()== AsyncTask.Status.RUNNING){
			this.camera.imageLoadTask.cancel(true);
		}
		this.camera.cancelEverything(true);
		// Dismissing the old alert first keeps only one error dialog on screen.
		if(this.camera.errorDialog!=null){this.camera.errorDialog.dismiss();}
		this.camera.errorDialog = new AlertDialog.Builder(this.camera).create();
		this.camera.errorDialog.setTitle("Network Error");
		this.camera.errorDialog.setMessage("Please check your internet connection and try again.");
		this.camera.errorDialog.setButton("OK", new CameraErrorOkListener(this));
		this.camera.errorDialog.show();
		this.camera.loadCount=0;
		this.camera.updateNavButtons();
	}
}
