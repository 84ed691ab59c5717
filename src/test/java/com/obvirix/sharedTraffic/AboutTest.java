/*
 * Checks under Robolectric that the about tab shows the app name and version and hides the upgrade
 * button in a paid package, and that in a package named as free, tapping the button starts an
 * activity for the store link.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * Overrides only the package name, which About tests for "Free", so the free branch runs under
	 * the test application.
	 */
	public static class FreeAbout extends About {
		public String getPackageName() {
			return "com.obvirix.sharedTrafficFree";
		}
	}

	@Test
	public void aboutShowsNameAndVersionAndOnlyAFreePackageOffersTheUpgrade() throws Exception {
		Main main = Tabs.main();
		About about = Tabs.open(main, "about", About.class).get();
		assertEquals("Live Traffic", Tabs.text(about, ViewIds.txtAboutName));
		assertEquals("Version 1.0", Tabs.text(about, ViewIds.txtAboutVersion));
		assertEquals(View.GONE, about.findViewById(ViewIds.buyButton).getVisibility());

		Tabs.open(main, "about", FreeAbout.class).get().findViewById(ViewIds.buyButton).performClick();
		assertEquals("market://details?id=com.obvirix.sharedTraffic",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
