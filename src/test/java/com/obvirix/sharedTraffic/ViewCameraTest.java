/*
 * Drives the camera tab through Robolectric against a local HTTP server, checking image scaling,
 * failed retries, the load timeout, a missing network, previous/next navigation, the rating
 * prompt, the free-package interstitial and image-URL parsing. Each test sets the first camera's
 * url before opening the tab, so the load that starts during setup fetches from that server.
 * idleFor moves the main looper's clock to fire delayed work such as refreshes and timeouts, while
 * Tabs.waitFor polls real time for work done on other threads. The application and
 * AppRater.promptPending are shared across tests.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewCameraTest {
	/**
	 * Runs ViewCamera as if installed under the free package name; only the interstitial test
	 * builds it.
	 */
	public static class FreeViewCamera extends ViewCamera {
		public String getPackageName() {
			return "com.obvirix.sharedTrafficFree";
		}
	}

	/**
	 * The activity reads this same application, so changes to its headings, selectedIndex and
	 * preferences reach the activity.
	 */
	private final SharedTrafficApplication app = (SharedTrafficApplication) RuntimeEnvironment.getApplication();
	private HttpServer server;
	private Main main;

	@Before
	public void setUp() throws Exception {
		// A 200×100 PNG with no delay; its 2:1 shape is why the first test expects a height of
		// half the width.
		server = Tabs.serve(Tabs.png(200, 100), 0);
		main = Tabs.main();
		// promptPending is static, so a prompt left pending by an earlier test would otherwise
		// carry over.
		AppRater.promptPending = false;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Assumes the first heading is a CameraGroup and that its first camera is a CameraInfo.
	 */
	private CameraInfo firstCamera() {
		return (CameraInfo) ((CameraGroup) app.getHeadings().get(0)).cameras.get(0);
	}

	/**
	 * The url must be set before Tabs.open, because setup already starts the load.
	 */
	private ViewCamera open(String path) throws Exception {
		firstCamera().url = Tabs.url(server, path);
		return Tabs.open(main, "viewcamera", ViewCamera.class).get();
	}

	/**
	 * Advances the looper's virtual clock, so a 60 s refresh or a 10 s timeout runs without real
	 * waiting.
	 */
	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void chosenCameraIsScaledToTheScreenWidthAndShownWithItsName() throws Exception {
		ViewCamera camera = open("/cam.jpg");
		Tabs.waitFor(() -> Tabs.image(camera) != null);
		Bitmap shown = Tabs.image(camera);
		// For a 480-pixel-wide display, the 200×100 image becomes 480×240.
		int width = camera.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(width, shown.getWidth());
		assertEquals(width / 2, shown.getHeight());
		assertEquals("I-10 Katy at Bunker Hill", Tabs.text(camera, ViewIds.txtTitle));
		assertEquals("Eastbound & westbound", Tabs.text(camera, ViewIds.txtDescription));
		assertFalse(camera.progressDialog.isShowing());
	}

	@Test
	public void fourFailedTriesRefreshLaterWhenAutomaticAndShowTheErrorToTheUser() throws Exception {
		ViewCamera camera = open("/cam.jpg");
		// The first load must finish and schedule an automatic refresh before the url changes.
		Tabs.waitFor(() -> camera.refreshRunnable instanceof CameraRefreshRunnable);
		// Paths containing "bad" get text back, so every later load fails.
		firstCamera().url = Tabs.url(server, "/bad.jpg");
		for (int tries = 0; tries < 4; tries++) {
			idleFor(60);
			Tabs.waitFor(() -> camera.refreshRunnable instanceof CameraRefreshRunnable);
			// loadCount runs 1, 2, 3 and then wraps: on the fourth try (3 + 1) % 4 gives 0.
			assertEquals((tries + 1) % 4, camera.loadCount);
		}
		// Failures from automatic refreshes raise no dialog; only the manual refresh below does.
		assertNull(camera.errorDialog);

		camera.findViewById(ViewIds.btnRefresh).performClick();
		Tabs.waitFor(() -> camera.errorDialog != null);
		assertEquals("Could not connect to the camera, please try again.", shadowOf(camera.errorDialog).getMessage());
		assertFalse(camera.progressDialog.isShowing());
	}

	@Test
	public void loadPastTenSecondsShowsTheTimeoutDialog() throws Exception {
		// Each response now takes 2 s of real time, but idleFor(10) jumps the looper 10 s at once,
		// so the timeout fires first.
		server.stop(0);
		server = Tabs.serve(Tabs.png(200, 100), 2000);
		ViewCamera camera = open("/cam.jpg");
		idleFor(10);
		assertTrue(camera.imageLoadTask.isCancelled());
		assertEquals("Please check your internet connection and try again.", shadowOf(camera.errorDialog).getMessage());
	}

	@Test
	public void withoutANetworkNothingLoadsAndAnAlertSaysSo() throws Exception {
		// A null active network makes the activity skip the load and create no task.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ViewCamera camera = open("/cam.jpg");
		assertNull(camera.imageLoadTask);
		assertEquals("No Network", shadowOf(camera.errorDialog).getTitle());
	}

	@Test
	public void previousAndNextMoveWithinTheGroupAndStopAtItsEnds() throws Exception {
		ViewCamera camera = open("/cam.jpg");
		View previous = camera.findViewById(ViewIds.btnprev);
		View next = camera.findViewById(ViewIds.btnNext);
		// The first camera has no previous; two steps forward reach index 2, where next is
		// disabled.
		assertFalse(previous.isEnabled());
		next.performClick();
		next.performClick();
		assertEquals(2, app.selectedIndex);
		assertEquals("I-10 Katy at Wirt", Tabs.text(camera, ViewIds.txtTitle));
		assertFalse(next.isEnabled());
		previous.performClick();
		assertEquals("I-10 Katy at Gessner", Tabs.text(camera, ViewIds.txtTitle));
		assertTrue(previous.isEnabled() && next.isEnabled());
	}

	@Test
	public void ratePromptAfterTwentyLoadsOverAWeekAndItsButtons() throws Exception {
		SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
		long day = 24 * 3600 * 1000L;
		// 18 loads and a first launch 8 days back: opening makes 19, one short of the prompt.
		prefs.edit().putLong("launch_count", 18).putLong("date_firstlaunch", System.currentTimeMillis() - 8 * day).commit();
		ViewCamera camera = open("/cam.jpg");
		Tabs.waitFor(() -> prefs.getLong("launch_count", 0) == 19);
		assertFalse(AppRater.promptPending);
		// Now 20 loads but only 6 days, so the prompt needs both the count and the week.
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 6 * day).commit();
		camera.findViewById(ViewIds.btnRefresh).performClick();
		Tabs.waitFor(() -> prefs.getLong("launch_count", 0) == 20);
		assertFalse(AppRater.promptPending);

		for (int button = 1; button <= 3; button++) {
			// Each pass resets to 19 loads and 8 days, so the refresh makes 20 and raises the
			// prompt.
			prefs.edit().clear().putLong("launch_count", 19).putLong("date_firstlaunch", System.currentTimeMillis() - 8 * day).commit();
			camera.findViewById(ViewIds.btnRefresh).performClick();
			Tabs.waitFor(() -> AppRater.promptPending);
			// The 2 s idle lets the pending prompt show before the latest dialog is read.
			idleFor(2);
			Dialog dialog = ShadowDialog.getLatestDialog();
			ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			buttons.getChildAt(button).performClick();
			assertFalse(dialog.isShowing());
			assertFalse(AppRater.promptPending);
			Intent store = shadowOf(app).getNextStartedActivity();
			// Button 1 opens the store page and sets dontshowagain; button 2 starts nothing and
			// resets the count to 0; button 3 sets dontshowagain and keeps 20.
			assertEquals(button == 1 ? "market://details?id=com.obvirix.sharedTraffic" : null, store == null ? null : store.getDataString());
			assertEquals(button != 2, prefs.getBoolean("dontshowagain", false));
			assertEquals(button == 2 ? 0 : 20, prefs.getLong("launch_count", -1));
		}
	}

	@Test
	public void eighteenthViewInAFreePackageShowsAnInterstitialAndKeepsTheImage() throws Exception {
		// With 16 stored views, opening is the 17th view and the refresh the 18th.
		app.getSharedPreferences("SharedTrafficPrefs", 0).edit().putLong("camerasViewed", 16).commit();
		firstCamera().url = Tabs.url(server, "/cam.jpg");
		ActivityController<FreeViewCamera> controller = Tabs.open(main, "viewcamera", FreeViewCamera.class);
		FreeViewCamera camera = controller.get();
		Tabs.waitFor(() -> Tabs.image(camera) != null);
		idleFor(2);
		assertFalse(camera.interstitialClosed);
		camera.findViewById(ViewIds.btnRefresh).performClick();
		// The stub ad loads on the main looper; its show() reports opened then closed at once,
		// which sets interstitialClosed.
		Tabs.waitFor(() -> camera.interstitialDue);
		idleFor(2);
		assertFalse(camera.interstitialDue);
		assertTrue(camera.interstitialClosed);
		// Pause and resume must clear interstitialClosed without losing the shown image.
		controller.pause().resume();
		assertNotNull(Tabs.image(camera));
		assertFalse(camera.interstitialClosed);
	}

	@Test
	public void findImageUrlTakesTheFirstImageAndTheUpdatedTime() throws Exception {
		// Two images and two "hrs" runs: only the first of each may be taken.
		String page = "<img src=\"http://www.onemotoring.com.sg/trafficsmart/images/a.jpg\"><p>Time: 10:15 hrs</p>\n"
				+ "<img src=\"http://www.onemotoring.com.sg/trafficsmart/images/b.jpg\"> 3 hrs";
		server.stop(0);
		server = Tabs.serve(page.getBytes(), 0);
		ViewCamera camera = open("/cam.jpg");
		// Called directly on the page URL; it also sets statusText on the camera.
		String found = new CameraImageTask(camera).findImageUrl(Tabs.url(server, "/page"));
		assertEquals("http://www.onemotoring.com.sg/trafficsmart/images/a.jpg", found);
		assertEquals("Updated Time: 10:15 hrs", camera.statusText);
	}
}
