/*
 * No Thanks handler for the SpeedMaps upgrade dialog; its click adds nothing to the dialog closing
 * itself.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final SpeedMapsItemClickListener listener;
	
	DismissClickListener(SpeedMapsItemClickListener source){
		this.listener = source;
	}
	public void onClick(DialogInterface dialog, int which) {}
}
