/*
 * Dialog button handler that finishes the LicenseCheck activity it was built with, whatever button
 * was pressed, since the which argument is ignored.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class LicenseDialogDismissListener implements DialogInterface.OnClickListener {
	final LicenseCheck licenseCheck;
	
	LicenseDialogDismissListener(LicenseCheck _licenseCheck){
		licenseCheck = _licenseCheck;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
    	licenseCheck.finish();
    }
}
