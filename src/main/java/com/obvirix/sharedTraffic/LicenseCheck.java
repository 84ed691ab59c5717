/*
 * Shows a progress dialog while LicenseChecker runs and hands its answer to LicenseResultHandler,
 * which holds this activity. proceed opens the tab host and closes the launcher, and
 * onCreateDialog builds the not-licensed dialog.
 */
package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.licensing.LicenseChecker;

/**
 * Launcher: asks the licence checker, and LicenseResultHandler decides whether the app opens.
 */
public class LicenseCheck extends Activity {
	ProgressDialog dialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = ProgressDialog.show(this, "", "Checking license...");
		new LicenseChecker(this).checkAccess(new LicenseResultHandler(this));
	}

	void proceed() {
		startActivity(new Intent(this, Main.class));
		// Finishing drops the launcher from the back stack, so back from Main does not return to
		// it.
		finish();
	}

	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this)
		.setTitle("Application Not Licensed")
		.setMessage("This application is not licensed. Please purchase it from the store.")
		.setPositiveButton("Exit", new LicenseDialogDismissListener(this))
		.setCancelable(false)
		.create();
	}
}
