package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the camera chosen on the Cameras or Favourites tab, with previous/next within its group,
 * refresh, auto refresh, a favourite toggle, a timeout, and banner and interstitial ads in free
 * packages.
 */
public class ViewCamera extends Activity {
	/**
	 * showCamera resets this to 0. A progress dialog opens only while it is 0 and userInitiated is
	 * set.
	 */
	int loadCount = 0;
	boolean userInitiated = false;
	boolean autoRefresh;
	/**
	 * Seconds. scheduleAutoRefresh multiplies by 1000, so 30 becomes a 30000 ms delay.
	 */
	int autoRefreshTime;
	String statusText = "";
	ProgressDialog progressDialog;
	AlertDialog errorDialog;
	// Holds what is due next: the timeout while a load runs, the auto refresh after one.
	Handler refreshHandler;
	Runnable refreshRunnable;
	CameraImageTask imageLoadTask;
	boolean imageShown = false;
	/**
	 * Read and cleared in onResume. When it and imageShown are both set, that resume skips the
	 * reload.
	 */
	boolean interstitialClosed = false;

	private AdView adView;
	boolean adLoaded = false;

	private InterstitialAd interstitialAd;
	/**
	 * Set on every 18th view and cleared only when an interstitial actually shows, so a due ad
	 * carries over to later views.
	 */
	boolean interstitialDue = false;

//	Camera Selection
	/**
	 * The camera at index in the list it was chosen from: the Favourites adapter when that tab set
	 * one, else the cameras of group counter. Null before or past either end and on a header.
	 */
	private CameraInfo cameraAt(int index) {
		SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
		Object item = null;
		// The Favourites adapter, when set, wins, and Cameras clears it on resume. Its getItem
		// counts heading rows, so index is a row position there.
		if (index >= 0 && app.getSectionedAdapter() != null) {
			item = app.getSectionedAdapter().getItem(index);
		} else if (index >= 0) {
			List cameras = ((CameraGroup) app.getHeadings().get(app.counter)).cameras;
			// Negative indexes skip both branches, so only the upper bound is checked here.
			item = index < cameras.size() ? cameras.get(index) : null;
		}
		// Heading rows, and anything else that is not a CameraInfo, count as no camera.
		return item instanceof CameraInfo ? (CameraInfo) item : null;
	}
	private void showCamera(int step) {
		SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
		// Step is -1, 0 or 1. Nav buttons are disabled where a step would land on no camera, and
		// loadCamera returns early if it does.
		app.selectedIndex += step;
		loadCount = 0;
		userInitiated = true;
		loadCamera();
	}
	void updateNavButtons() {
		SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
		// For favourite row 3 among heading, 103, heading, 301, rows 2 and 4 hold no camera, so
		// both buttons are disabled.
		findViewById(ViewIds.btnprev).setEnabled(cameraAt(app.selectedIndex - 1) != null);
		findViewById(ViewIds.btnNext).setEnabled(cameraAt(app.selectedIndex + 1) != null);
		CameraInfo camera = cameraAt(app.selectedIndex);
		// Membership is by camera id, not by the CameraInfo object.
		findViewById(ViewIds.btnfav).setSelected(camera != null && app.favourites != null && app.favourites.contains(camera.id));
	}

//	Camera Loading
	float getScreenScale(Bitmap image) {
		// Scales to the screen width.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// A 320-pixel-wide screen and a 640-pixel image give 0.5. Factors above 1 enlarge.
		return (float) width / (float) image.getWidth();
	}
	public Bitmap scaleBitmap(Bitmap image, float factor) {
		// The casts truncate: factor 0.5 on 351 by 240 gives 175 by 120.
		int height = (int) (image.getHeight() * factor);
		int width = (int) (image.getWidth() * factor);
		return Bitmap.createScaledBitmap(image, width, height, true);
	}
	/**
	 * Stops the running load and whatever refreshHandler holds; the progress dialog is closed only
	 * when asked, so a retry keeps it on screen.
	 */
	protected void cancelEverything(boolean dismissProgress) {
		// Only a running task is cancelled. Passing true interrupts its thread if the download is
		// under way.
		if (imageLoadTask != null && imageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
			imageLoadTask.cancel(true);
		}
		if (refreshHandler != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
		// Any exception from dismiss is ignored, so cancelling never throws.
		if (progressDialog != null && dismissProgress) {try {progressDialog.dismiss();} catch (Exception e) {}}
	}
	void loadCamera() {
		// The old load and timer stop first, so a cancelled task delivers no result over this
		// camera. The dialog is kept for the new load.
		cancelEverything(false);
		CameraInfo camera = cameraAt(((SharedTrafficApplication) getApplication()).selectedIndex);
		if (camera == null) {
			return;
		}
		((TextView) findViewById(ViewIds.txtTitle)).setText(camera.name);
		((TextView) findViewById(ViewIds.txtDescription)).setText(camera.description);
		updateNavButtons();

		if (isNetworkAvailable()) {
			if (loadCount == 0 && userInitiated) {
				// Loads with loadCount above 0, or not started by showCamera, run without the
				// dialog.
				progressDialog = ProgressDialog.show(this, "", "Loading...");
			}
			// An AsyncTask can execute only once, so each load needs a new task.
			imageLoadTask = new CameraImageTask(this);
			// The task reads its params as a String[], which a raw varargs call would not pass.
			imageLoadTask.execute(new String[]{camera.url});
			// Stored in refreshRunnable, so a later cancelEverything or scheduleAutoRefresh
			// removes this timeout.
			refreshRunnable = new CameraErrorRunnable(this);
			// A load that has not finished within 10 s is handed to CameraErrorRunnable.
			refreshHandler.postDelayed(refreshRunnable, 10000);
		} else {
			// Only one error dialog at a time; the previous one closes first.
			if (errorDialog != null) {errorDialog.dismiss();}
			errorDialog = new AlertDialog.Builder(this).create();
			errorDialog.setTitle("No Network");
			errorDialog.setMessage("No network connection is available, please try again later.");
			errorDialog.setButton("OK", new CameraDialogListener(this));
			errorDialog.show();
		}
	}
	void scheduleAutoRefresh() {
		// Removes whatever is pending, including the load timeout, so only the refresh stays
		// scheduled.
		refreshHandler.removeCallbacks(refreshRunnable);
		refreshRunnable = new CameraRefreshRunnable(this);
		// The 1000L keeps the multiplication in long.
		refreshHandler.postDelayed(refreshRunnable, autoRefreshTime * 1000L);
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that is still connecting counts as available. The 10 s timeout covers it never
		// coming up.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
	void showRatePrompt() {
		AppRater.start(this, getString(StringIds.app_name), getPackageName());
	}

//	Ads
	/**
	 * Every 18th camera the user loads, here or on the map tab, makes an interstitial due; it
	 * shows 1.5 s later, or as soon as one has loaded.
	 */
	void incrementViewCount() {
		SharedPreferences prefs = getSharedPreferences(getString(StringIds.prefs_name), Context.MODE_PRIVATE);
		// The count persists across launches. A missing key reads as 0, so the first view stores
		// 1.
		long camerasViewed = prefs.getLong("camerasViewed", 0) + 1;
		prefs.edit().putLong("camerasViewed", camerasViewed).commit();
		// Views 18, 36, 54 and so on set the flag.
		if (camerasViewed % 18 == 0) {
			interstitialDue = true;
		}
		// Checked apart from the modulo, so a flag left over from an earlier view with no loaded
		// ad tries again now.
		if (interstitialDue) {
			new Handler().postDelayed(new CameraShowAdRunnable(this), 1500);
		}
	}
	final void setupInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(StringIds.publisherID));
		interstitialAd.setAdListener(new CameraAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build());
	}
	public void showInterstitialAd() {
		// When no ad has loaded, nothing happens and interstitialDue stays set.
		if (interstitialAd.isLoaded()) {
			interstitialDue = false;
			Tracker tracker = ((SharedTrafficApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("ui_action")
					.setAction("InterstitialAdDisplayed")
					.setLabel("viewCamera").build());
			interstitialAd.show();
		}
	}
	final void loadBannerAd() {
		adView = (AdView) findViewById(ViewIds.adView);
		adView.setAdListener(new CameraBannerListener(this));
		adView.loadAd(new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build());
	}

// Click Events
	public void btnPrevClick(View v) {
		showCamera(-1);
	}
	public void btnNextClick(View v) {
		showCamera(1);
	}
	public void btnRefreshClick(View v) {
		showCamera(0);
	}
	/**
	 * Adds or removes the current camera's id, saves the list where the application reads it at
	 * start, and rebuilds the favourite sections.
	 */
	public void btnFavClick(View v) {
		SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
		CameraInfo camera = cameraAt(app.selectedIndex);
		if (camera == null) {
			return;
		}
		// A copy, so app.favourites is replaced rather than changed in place. It may be a
		// fixed-size list, as the tests pass Arrays.asList.
		List favourites = app.favourites == null ? new ArrayList() : new ArrayList(app.favourites);
		// remove returns true only if the id was present, so this one call both tests and removes
		// it.
		if (!favourites.remove(camera.id)) {
			favourites.add(camera.id);
		}
		SharedPreferences prefs = getSharedPreferences(getString(StringIds.prefs_name), Context.MODE_PRIVATE);
		// Stored comma-joined, so ids must not contain commas. An empty list stores "".
		prefs.edit().putString("favourites", TextUtils.join(",", favourites)).commit();
		app.favourites = favourites;
		// Rebuilds the favourite sections from the new list. Favourites picks them up on its next
		// resume.
		app.loadHeadings();
		updateNavButtons();
	}

// App Methods
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first: loadCamera and scheduleAutoRefresh post to it with no null check.
		refreshHandler = new Handler();
		if (getPackageName().contains("Free")) {
			setupInterstitialAd();
		}
		setContentView(LayoutIds.viewcameralayout);
		// adLoaded is still false on a new instance, so free packages load the banner here.
		if (!adLoaded && getPackageName().contains("Free")) {
			loadBannerAd();
		} else {
			adView = (AdView) findViewById(ViewIds.adView);
			adView.setVisibility(View.GONE);
		}
		((TabActivity) getParent()).getTabHost().setOnTabChangedListener(new CameraTabChangeListener(this));
	}

	protected void onPause() {
		// Leaving the tab stops everything, progress dialog included. onResume starts the camera
		// again.
		cancelEverything(true);
		if (adView != null) {adView.pause();}
		super.onPause();
	}

	protected void onDestroy() {
		if (adView != null) {adView.destroy();}
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		if (adView != null) {adView.resume();}
		// Back from an interstitial that closed over a loaded image: that image stays.
		if (interstitialClosed && imageShown) {
			interstitialClosed = false;
			return;
		}
		// Cleared on every resume, so only the resume right after an interstitial is skipped.
		interstitialClosed = false;
		Tracker tracker = ((SharedTrafficApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("ViewCamera");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// autoRefreshTime is stored as a string, and a value that is not a whole number makes
		// parseInt throw. For autoRefresh, anything but "true" reads as false.
		autoRefresh = prefs.getBoolean("autoRefresh", Boolean.parseBoolean(getString(StringIds.autoRefresh)));
		autoRefreshTime = Integer.parseInt(prefs.getString("autoRefreshTime", getString(StringIds.autoRefreshTime)));
		((ImageView) findViewById(ViewIds.imgCamera)).setImageBitmap(null);
		// Step 0 loads the camera at selectedIndex, which the list tabs set before switching here.
		showCamera(0);
	}
}
