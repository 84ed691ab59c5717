/*
 * Dialog button handler for the camera screen; its click adds nothing to the dialog closing
 * itself.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class CameraDialogListener implements DialogInterface.OnClickListener {
	final ViewCamera camera;
	
	CameraDialogListener(ViewCamera cameraView){
		this.camera=cameraView;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
