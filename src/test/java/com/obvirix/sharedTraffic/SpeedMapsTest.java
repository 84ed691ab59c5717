/*
 * Exercises the speed map list and the map viewer against a local HttpServer set as the HTTP
 * proxy. A chosen map loads, scaled to the screen width with its name, and back returns to the
 * list. Bad data and a slow reply each show their error dialog, and a locked map in a free package
 * offers the upgrade link. After an interstitial closes, the shown image is kept and the next
 * chosen map is loaded.
 */
package com.obvirix.sharedTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The maps' own URLs reach the local server as a proxy, so no test leaves this machine. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMapsTest {
	/**
	 * Only renames the package, so the free-package branches of the speed map list run.
	 */
	public static class FreeSpeedMaps extends SpeedMaps {
		public String getPackageName() {
			return "com.obvirix.sharedTrafficFree";
		}
	}

	/**
	 * Only renames the package, so the map viewer takes its free-package path, interstitials
	 * included.
	 */
	public static class FreeViewSpecialImage extends ViewSpecialImage {
		public String getPackageName() {
			return "com.obvirix.sharedTrafficFree";
		}
	}

	private final SharedTrafficApplication app = (SharedTrafficApplication) RuntimeEnvironment.getApplication();
	private HttpServer server;
	private Main main;

	@Before
	public void setUp() {
		// Each test opens its tabs inside a fresh Main.
		main = Tabs.main();
	}

	@After
	public void tearDown() {
		// Stops the server and clears the proxy so later tests do not send requests to a closed
		// port.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void serve(byte[] body, int delay) throws Exception {
		// A second serve in one test replaces the first server, and the proxy port is moved to the
		// new one.
		if (server != null) server.stop(0);
		server = Tabs.serve(body, delay);
		// The JVM proxy properties send the maps' own URLs to the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@Test
	public void chosenMapLoadsWithItsNameAndBackReturnsToTheList() throws Exception {
		serve(Tabs.png(200, 100), 0);
		ListView list = Tabs.open(main, "speedmaps", SpeedMaps.class).get().findViewById(ViewIds.list_speedmaps);
		// Position 2 is the map named Northeast, as the description checked below shows.
		list.performItemClick(null, 2, 2);
		// Tab 4 is the Map tab in Main's order.
		assertEquals(4, main.getTabHost().getCurrentTab());
		ViewSpecialImage map = Tabs.open(main, "viewspecialimage", ViewSpecialImage.class).get();
		Tabs.waitFor(() -> Tabs.image(map) != null);
		assertEquals("Northeast", Tabs.text(map, ViewIds.txtDescription));
		// The 200-pixel-wide image is scaled so that its width equals the display width.
		assertEquals(map.getWindowManager().getDefaultDisplay().getWidth(), Tabs.image(map).getWidth());
		map.onBackPressed();
		// Back from the map returns to tab 3, Speed Maps.
		assertEquals(3, main.getTabHost().getCurrentTab());
	}

	@Test
	public void failedTriesAndTheTimeoutShowTheirDialogs() throws Exception {
		// A body that is not an image makes the load fail with the connect error.
		serve("no image".getBytes(), 0);
		ViewSpecialImage map = Tabs.open(main, "viewspecialimage", ViewSpecialImage.class).get();
		Tabs.waitFor(() -> map.errorDialog != null);
		assertEquals("Could not connect to the camera, please try again.", shadowOf(map.errorDialog).getMessage());

		// The image now comes 2 s late, and idleFor moves the looper clock 10 s at once, so the
		// timeout fires before the reply arrives and its dialog replaces the image.
		serve(Tabs.png(200, 100), 2000);
		map.findViewById(ViewIds.btnRefresh).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("Please check your internet connection and try again.", shadowOf(map.errorDialog).getMessage());
	}

	@Test
	public void lockedMapInAFreePackageOffersTheUpgrade() throws Exception {
		serve(Tabs.png(200, 100), 0);
		ListView list = Tabs.open(main, "speedmaps", FreeSpeedMaps.class).get().findViewById(ViewIds.list_speedmaps);
		// Position 1 is a map locked in free packages, so the tab stays on Speed Maps (3) and the
		// upgrade dialog shows.
		list.performItemClick(null, 1, 1);
		assertEquals(3, main.getTabHost().getCurrentTab());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Upgrade Required", shadowOf(dialog).getTitle());
		// The positive button opens the upgradeLink resource.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(StringIds.upgradeLink), shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void afterAnInterstitialClosesTheNextMapChosenIsLoaded() throws Exception {
		serve(Tabs.png(200, 100), 0);
		// With 17 views stored, the next load is the 18th, which makes an interstitial due.
		app.getSharedPreferences("SharedTrafficPrefs", 0).edit().putLong("camerasViewed", 17).commit();
		ActivityController<FreeViewSpecialImage> controller = Tabs.open(main, "viewspecialimage", FreeViewSpecialImage.class);
		ViewSpecialImage map = controller.get();
		Tabs.waitFor(() -> Tabs.image(map) != null);
		// Two seconds covers the 1.5 s wait before the interstitial is shown; the test then
		// expects it to be marked closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(map.interstitialClosed);
		// Resuming after an interstitial closed over a shown image keeps that image instead of
		// loading again.
		controller.pause().resume();
		assertNotNull(Tabs.image(map));

		// With refreshCount at 5 on the application, the next resume loads a map again, and it is
		// the one named Central.
		app.refreshCount = 5;
		controller.pause().resume();
		assertEquals("Central", Tabs.text(map, ViewIds.txtDescription));
		Tabs.waitFor(() -> Tabs.image(map) != null);
		assertNotNull(Tabs.image(map));
	}
}
