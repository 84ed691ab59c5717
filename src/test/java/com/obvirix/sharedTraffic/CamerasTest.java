/*
 * Drives the cameras tab inside a real Main under Robolectric. A child tap sets the application's
 * group and camera index and switches to the camera tab, a group tap toggles expansion, and back
 * shows the exit prompt. In a TrafficHK package the language menu stores the choice, reloads the
 * groups in that language and restarts Main.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CamerasTest {
	public static class HongKongApplication extends SharedTrafficApplication {
		public String getPackageName() {
			return "com.obvirix.TrafficHK";
		}
	}

	/**
	 * Cameras offers the language menu only when its package name contains TrafficHK.
	 */
	public static class HongKongCameras extends Cameras {
		public String getPackageName() {
			return "com.obvirix.TrafficHK";
		}
	}

	private final SharedTrafficApplication app = (SharedTrafficApplication) RuntimeEnvironment.getApplication();

	@Test
	public void childTapSelectsTheCameraAndOpensTheCameraTab() throws Exception {
		Main main = Tabs.main();
		ExpandableListView list = Tabs.open(main, "cameras", Cameras.class).get().findViewById(ViewIds.listView1);
		// A child has a flat list position only while its group is expanded.
		list.expandGroup(1);
		// Child 1 of group 1 is packed and turned into the flat position that performItemClick
		// expects.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
		assertEquals(1, app.counter);
		assertEquals(1, app.selectedIndex);
		// Tab 2 is the Camera tab in Main's order.
		assertEquals(2, main.getTabHost().getCurrentTab());
	}

	@Test
	public void groupTapTogglesTheGroupAndBackAsksToExit() throws Exception {
		Cameras cameras = Tabs.open(Tabs.main(), "cameras", Cameras.class).get();
		ExpandableListView list = cameras.findViewById(ViewIds.listView1);
		list.performItemClick(null, 0, 0);
		assertTrue(list.isGroupExpanded(0));
		// A second tap on the same group collapses it again.
		list.performItemClick(null, 0, 0);
		assertFalse(list.isGroupExpanded(0));

		cameras.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// No dismisses only the dialog; the activity stays open.
		assertFalse(cameras.isFinishing());
	}

	@Test
	@Config(application = HongKongApplication.class)
	public void choosingTheOtherLanguageStoresItAndReloadsTheGroupsInIt() throws Exception {
		Main main = Tabs.main();
		Cameras cameras = Tabs.open(main, "cameras", HongKongCameras.class).get();
		// Item 0 is the Language entry the menu adds.
		assertTrue(shadowOf(cameras).clickMenuItem(0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Picking item 1 stores "other" under "language" in the default preferences.
		assertEquals("other", PreferenceManager.getDefaultSharedPreferences(app).getString("language", ""));
		assertEquals("I-10 Katy 高速公路", ((CameraGroup) app.getHeadings().get(0)).heading);
		assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The restart finishes the tab host, so the test checks Main rather than the cameras
		// activity.
		assertTrue(main.isFinishing());
	}
}
