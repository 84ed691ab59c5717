package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licensing library's checker. There is no licence server here: every check is
 * answered "not licensed", after the call returns, on the main looper.
 */
public class LicenseChecker {
	public LicenseChecker(Context context) {
	}

	public void checkAccess(final l callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.b();
			}
		});
	}
}
