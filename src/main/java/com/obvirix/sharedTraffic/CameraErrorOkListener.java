/*
 * OK-button handler for the network error alert built by CameraErrorRunnable; its click adds
 * nothing to the dialog closing itself.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class CameraErrorOkListener implements DialogInterface.OnClickListener {
	final CameraErrorRunnable owner;
	
	CameraErrorOkListener(CameraErrorRunnable source){
		this.owner = source;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
