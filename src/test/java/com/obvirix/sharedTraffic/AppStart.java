/*
 * Starts the app from its launcher under Robolectric and follows the Intent it starts into Main.
 * It then opens the cameras tab, prints the visible text of that screen and writes a PNG
 * screenshot to target/start.png to look at by hand.
 */
package com.obvirix.sharedTraffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher in Robolectric: mvn test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		LicenseCheck launcher = Robolectric.buildActivity(LicenseCheck.class).setup().get();
		// Runs queued main-looper work so the licence answer arrives and LicenseCheck starts Main.
		shadowOf(Looper.getMainLooper()).idle();
		// Main is built from the same Intent the launcher started, as the system would do.
		Main main = Robolectric.buildActivity(Main.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		Activity cameras = Tabs.open(main, "cameras", Cameras.class).get();
		View screen = cameras.getWindow().getDecorView();
		print(screen);
		// The bitmap is sized to the laid-out decor view; drawing the view onto its canvas copies
		// what is on screen.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	/**
	 * Walks the view tree depth first; isShown also checks the parents, so text inside a hidden
	 * container is left out.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
