/*
 * Covers the favourite toggle on the camera tab and the Favourites list built from it. A marked
 * camera appears under its group heading and disappears after unmarking. Tapping a favourite opens
 * it on the camera tab, and header rows cannot be tapped.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private final SharedTrafficApplication app = (SharedTrafficApplication) RuntimeEnvironment.getApplication();

	@Test
	public void markingACameraListsItUnderItsHeadingAndUnmarkingRemovesIt() throws Exception {
		Main main = Tabs.main();
		// Group 1, camera 1 is the camera with id 202 in the shipped list, as the saved string
		// below shows.
		app.counter = 1;
		app.selectedIndex = 1;
		View favourite = Tabs.open(main, "viewcamera", ViewCamera.class).get().findViewById(ViewIds.btnfav);
		assertFalse(favourite.isSelected());
		favourite.performClick();
		assertTrue(favourite.isSelected());
		SharedPreferences prefs = app.getSharedPreferences("SharedTrafficPrefs", 0);
		assertEquals("202", prefs.getString("favourites", null));

		ActivityController<Favourites> favourites = Tabs.open(main, "favourites", Favourites.class);
		ListAdapter list = ((ListView) favourites.get().findViewById(ViewIds.list_favourites)).getAdapter();
		// One header row plus one camera row, because the sectioned adapter counts headings as
		// items.
		assertEquals(2, list.getCount());
		assertEquals("I-45 Gulf Freeway", list.getItem(0));
		assertEquals("I-45 Gulf at Edgebrook", list.getItem(1).toString());

		favourite.performClick();
		assertFalse(favourite.isSelected());
		// Unmarking the only favourite leaves an empty list, which TextUtils.join saves as an
		// empty string.
		assertEquals("", prefs.getString("favourites", null));
		// Pausing and then resuming makes Favourites rebuild its adapter from the current
		// favourite sections.
		favourites.pause().resume();
		assertEquals(0, ((ListView) favourites.get().findViewById(ViewIds.list_favourites)).getAdapter().getCount());
	}

	@Test
	public void tapOnAFavouriteOpensItInTheCameraTabAndHeadersAreNotClickable() throws Exception {
		// The ids must be set before loadHeadings, which builds the favourite sections from them.
		app.favourites = Arrays.asList("103", "301");
		app.loadHeadings();
		Main main = Tabs.main();
		ListView list = Tabs.open(main, "favourites", Favourites.class).get().findViewById(ViewIds.list_favourites);
		// Rows run: 0 header, 1 camera 103, 2 header, 3 camera 301; position 2 is the second
		// heading.
		assertFalse(list.getAdapter().isEnabled(2));
		list.performItemClick(null, 3, 3);
		assertEquals(2, main.getTabHost().getCurrentTab());

		ViewCamera camera = Tabs.open(main, "viewcamera", ViewCamera.class).get();
		assertEquals("US-59 Southwest at Hillcroft", Tabs.text(camera, ViewIds.txtTitle));
		// Position 2 is a header, which cameraAt treats as no camera, and nothing follows position
		// 3, so both arrows are disabled.
		assertFalse(camera.findViewById(ViewIds.btnprev).isEnabled());
		assertFalse(camera.findViewById(ViewIds.btnNext).isEnabled());
	}
}
