package com.obvirix.sharedTraffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens a tab's activity as the tab host would, serves images on 127.0.0.1 and waits for loads. */
class Tabs {
	static Main main() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The activity of the tab with this tag, built as type: its class or a test subclass. */
	static <T extends Activity> ActivityController<T> open(Main main, String tag, Class<T> type) throws Exception {
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		// The type must be the tab's own class or a subclass of it, else the test fails naming the
		// tag.
		if (!Class.forName(intent.getComponent().getClassName()).isAssignableFrom(type)) throw new AssertionError(tag);
		main.getTabHost().setCurrentTabByTag(tag);
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// Makes main the parent, as for an activity hosted in a tab.
		shadowOf(controller.get()).setParent(main);
		return controller.setup();
	}

	/** Answers every path with body after delay ms, but paths with "bad" in them with no image. */
	static HttpServer serve(byte[] body, int delay) throws IOException {
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] answer = exchange.getRequestURI().getPath().contains("bad") ? "no image".getBytes() : body;
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
			}
			// An empty body gives length 0, which HttpServer takes as a chunked reply rather than
			// no body.
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		// A pool lets a delayed answer run without holding up other requests.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	static String url(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10 ms, about ten seconds; it returns quietly on timeout and the
		// caller's assert fails instead.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Runs what background loads posted to the main thread before checking again.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The bitmap that the camera or map screen shows, or null. */
	static Bitmap image(Activity activity) {
		Drawable drawable = ((ImageView) activity.findViewById(ViewIds.imgCamera)).getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
