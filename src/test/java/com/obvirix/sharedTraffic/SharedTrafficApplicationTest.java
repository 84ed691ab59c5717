/*
 * Checks that the application reads the shipped camera list into three groups with decoded text
 * and links each camera back to its group. It also checks that saved favourite ids become sections
 * headed by the group each camera belongs to.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedTrafficApplicationTest {
	private final SharedTrafficApplication app = (SharedTrafficApplication) RuntimeEnvironment.getApplication();

	@Test
	public void groupsAndCamerasComeFromTheShippedListWithDecodedText() {
		assertEquals(3, app.getHeadings().size());
		CameraGroup group = (CameraGroup) app.getHeadings().get(2);
		assertEquals("US-59 & I-610 Southwest", group.heading);
		assertEquals(2, group.cameras.size());
		CameraInfo camera = (CameraInfo) ((CameraGroup) app.getHeadings().get(0)).cameras.get(0);
		assertEquals("101", camera.id);
		assertEquals("I-10 Katy at Bunker Hill", camera.name);
		assertEquals("Eastbound & westbound", camera.description);
		assertEquals("http://traffic.houstontranstar.org/snapshots/cctv/101.jpg", camera.url);
		// assertSame, because the camera must hold the group object itself, not an equal one.
		assertSame(app.getHeadings().get(0), camera.group);
	}

	@Test
	public void savedFavouriteIdsBecomeSectionsUnderTheirGroupsHeading() {
		app.getSharedPreferences("SharedTrafficPrefs", 0).edit().putString("favourites", "102,103,301").commit();
		// onCreate runs again so the application reads the ids just saved, as it does at start;
		// loadHeadings then builds the sections.
		app.onCreate();
		app.loadHeadings();
		// Ids 102 and 103 share the first group and 301 belongs to another, so three ids give two
		// sections.
		assertEquals(2, app.getFavouriteSections().size());
		CameraGroup section = (CameraGroup) app.getFavouriteSections().get(0);
		assertEquals("I-10 Katy Freeway", section.heading);
		// The list's toString joins the cameras' names, in list order.
		assertEquals("[I-10 Katy at Gessner, I-10 Katy at Wirt]", section.cameras.toString());
		assertEquals("US-59 & I-610 Southwest", ((CameraGroup) app.getFavouriteSections().get(1)).heading);
	}
}
