/*
 * Runs the launcher twice in one test to check both answers the licence check gives here. The
 * first check still opens Main and finishes the launcher. The second shows the not-licensed
 * dialog, and its Exit button finishes the activity.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {
	@Test
	public void firstRefusalOpensMainAndTheNextShowsTheNotLicensedDialog() {
		LicenseCheck first = Robolectric.buildActivity(LicenseCheck.class).setup().get();
		// The licence answer is delivered through the main looper, so the looper must be idled
		// before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Main.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		LicenseCheck second = Robolectric.buildActivity(LicenseCheck.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// No started Intent means the second check did not reach proceed.
		assertNull(shadowOf(second).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Application Not Licensed", shadowOf(dialog).getTitle());
		// Exit is the positive button; idling lets its dismiss listener run before finishing is
		// checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(second.isFinishing());
	}
}
