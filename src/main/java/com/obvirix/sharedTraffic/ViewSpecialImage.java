/*
 * Shows one of twelve traffic speed map images, picked by the application's refreshCount, which
 * indexes both mapNames and imageUrls. onResume clears the old image and calls loadSelectedImage.
 * That method starts a SpecialImageTask download and a 10 s NetworkErrorRunnable timeout on a new
 * Handler. cancelEverything undoes both and runs on pause, on refresh and before each load.
 * Packages whose name contains "Free" also get a banner and an interstitial, which is flagged on
 * every 18th view counted by countCameraView.
 */
package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ViewSpecialImage extends Activity {
	private String[] mapNames;
	private ArrayList imageUrls;
	/**
	 * Zero means a fresh load, which opens the progress dialog; refresh and resume reset it to 0.
	 */
	int loadAttempts = 0;
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Kept so cancelEverything can remove the pending timeout from handler before it fires.
	 */
	Runnable timeoutRunnable;
	AlertDialog errorDialog;
	SpecialImageTask imageTask;
	/**
	 * Cleared after the first landscape resize, so onCreate shrinks the image area at most once
	 * per instance.
	 */
	private boolean needsLandscapeLayout = true;
	
	private AdView adView;
	/**
	 * Starts false, so onCreate requests a banner on every Free package launch.
	 */
	boolean adLoaded = false;
	
	private InterstitialAd interstitialAd;
	/**
	 * Set by countCameraView on every 18th view and cleared only when showInterstitialAd finds a
	 * loaded ad.
	 */
	boolean showInterstitial = false;
	/**
	 * While true, the next onResume skips reloading the map; onResume clears it each time.
	 */
	boolean interstitialClosed = false;
	
//	Special Map Loading
	float scaleToScreenWidth(Bitmap image){
		int width=getWindowManager().getDefaultDisplay().getWidth();
		
		// Only the width ratio is used, so a 480-wide screen and a 960-wide image give 0.5.
		return (float)width/(float)image.getWidth();
	}
	/**
	 * Cancels a running image task, removes the timeout and, when dismissProgress is true, closes
	 * the progress dialog. A task that is still pending rather than running is left alone.
	 */
	protected void cancelEverything(boolean dismissProgress){
		Log.d("ViewCamera.class", "cancelEverything start");
		if(imageTask!=null && imageTask.getStatus()== AsyncTask.Status.RUNNING){
			imageTask.cancel(true);
		}
		if(handler!=null){
			handler.removeCallbacks(timeoutRunnable);
		}
		// Any exception from dismiss is ignored, so a dialog whose window is already gone cannot
		// break pause or load.
		if(progressDialog!=null && dismissProgress){try{progressDialog.dismiss();}catch(Exception e){}}
	}
	/**
	 * Entry i of mapNames and entry i of imageUrls describe the same map, so refreshCount must
	 * stay within 0 to 11.
	 */
	private void initMapData(){
		mapNames=new String[12];
		mapNames[0]="Main Map";
		mapNames[1]="Northwest";
		mapNames[2]="Northeast";
		mapNames[3]="Southwest";
		mapNames[4]="Southeast";
		mapNames[5]="Central";
		mapNames[6]="West Houston Street";
		mapNames[7]="Montogomery County";
		mapNames[8]="Sugar Land Area";
		mapNames[9]="West Region-IH-10/US-290";
		mapNames[10]="North Region-IH-45";
		mapNames[11]="East Region-IH-45";
		
		imageUrls=new ArrayList();
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/harris_all_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/harris_nw_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/harris_ne_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/harris_sw_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/harris_se_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/harris_central_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/houston_west_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/mont_all_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/sugarland_all_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/region_west_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/region_north_layer_speed.gif");
		imageUrls.add("http://traffic.houstontranstar.org/data/layers/region_east_layer_speed.gif");
	}

//	Interstitial Ads
	final void initInterstitialAd(){
		// Created only on Free packages; its listener is attached right after the first load
		// request.
		interstitialAd = new InterstitialAd(this);
		
		interstitialAd.setAdUnitId(getString(StringIds.publisherID));		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("B55525D92F262740CE06A347528D9F26")
		.build();		
		interstitialAd.loadAd(adRequest);
		
		
		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}
	/**
	 * Leaves only refresh usable: favourite, previous and next become INVISIBLE, which keeps their
	 * space in the layout, and refresh is enabled.
	 */
	private void hideControls(){
		ImageButton btnFavourite = (ImageButton) findViewById(ViewIds.btnfav);
		btnFavourite.setVisibility(View.INVISIBLE);
		Button btnPrev = (Button) findViewById(ViewIds.btnprev);
		btnPrev.setVisibility(View.INVISIBLE);
		Button btnNext = (Button) findViewById(ViewIds.btnNext);
		btnNext.setVisibility(View.INVISIBLE);
		ImageButton btnRefresh=(ImageButton) findViewById(ViewIds.btnRefresh);
		btnRefresh.setEnabled(true);
	}
    /**
     * Counts views in the persistent camerasViewed preference. When the new total is a multiple of
     * 18 (a stored 17 becomes 18), an interstitial is flagged. While the flag stays set, each call
     * posts InterstitialShowRunnable 1.5 s later.
     */
    final void countCameraView(){
    	Context context=getApplicationContext();
    	SharedPreferences prefs = context.getSharedPreferences(getString(StringIds.prefs_name), Context.MODE_PRIVATE);
		long camerasViewed = prefs.getLong("camerasViewed", 0);
		camerasViewed++;
		SharedPreferences.Editor editor=prefs.edit();
		editor.putLong("camerasViewed", camerasViewed);
		editor.commit();
		
		if(camerasViewed%18==0){
			showInterstitial=true;
		}
		
    	if(showInterstitial){
    		(new Handler()).postDelayed(new InterstitialShowRunnable(this), 1500);
    	}
    }
    final void loadSelectedImage(){
		// Passing false keeps an open progress dialog, so a later attempt reuses the one already
		// shown.
		cancelEverything(false);
		final SharedTrafficApplication app=(SharedTrafficApplication)this.getApplicationContext();
		// A non-zero loadAttempts means no new dialog is opened here.
		if(loadAttempts==0){
			progressDialog=ProgressDialog.show(this, "", "Loading Map...");
		}
		
		TextView txtDescription=(TextView)findViewById(ViewIds.txtDescription);
		// A refreshCount outside 0 to 11 throws here, before any download starts.
		txtDescription.setText(mapNames[app.refreshCount]);
		
		// With no active network, neither a task nor a timeout is started.
		if(isNetworkAvailable()){
			if (handler!=null){
				handler.removeCallbacks(timeoutRunnable);
			}
			// Each load needs a new task because an AsyncTask instance can execute only once; the
			// URL uses the same index as the title.
			imageTask=new SpecialImageTask(this);
        	imageTask.execute(new String[]{(String)imageUrls.get(app.refreshCount)});
        	handler = new Handler();
			timeoutRunnable=new NetworkErrorRunnable(this);
			// A load that has not finished within 10 s is handed to NetworkErrorRunnable.
			handler.postDelayed(timeoutRunnable, 10000);
		}
    }
	
//    ADS
    private void initBannerAd(){
		loadBannerAd();
		  
    }
    /**
     * Finds the banner view and attaches a fresh BannerAdListener before each request; only the
     * emulator is registered as a test device.
     */
    final void loadBannerAd(){
		adView=(AdView) findViewById(ViewIds.adView);
		adView.setAdListener(new BannerAdListener(this));
		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adRequest);
	}
	/**
	 * Scales both sides by the same factor and truncates, so 960x720 at 0.5 gives 480x360. A
	 * factor that truncates either side to 0 makes createScaledBitmap throw.
	 */
	public Bitmap scaleBitmap(Bitmap image, float factor){
		int height=(int) (image.getHeight()*factor);
		int width=(int) (image.getWidth()*factor);
		return Bitmap.createScaledBitmap(image, width, height, true);
	}
	public boolean isNetworkAvailable(){
		ConnectivityManager cm=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as offline, while a connection that is still connecting counts
		// as available.
		return cm.getActiveNetworkInfo()==null ? false : cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
    /**
     * Does nothing until the ad has loaded and leaves showInterstitial set, so a later call can
     * still show it. A display is logged as an InterstitialAdDisplayed event before show.
     */
    public void showInterstitialAd(){
		if(interstitialAd.isLoaded()){
			showInterstitial=false;
			SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
			Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("ui_action")
					.setAction("InterstitialAdDisplayed")
					.setLabel("viewCamera").build());
			interstitialAd.show();
		}
	}
    
    
// Click Events
    public void btnRefreshClick(View v){
		if(imageTask!=null && imageTask.getStatus()== AsyncTask.Status.RUNNING){
			imageTask.cancel(true);
		}
		// Resetting loadAttempts makes this load open a new progress dialog, as a first load does.
		loadAttempts=0;
		loadSelectedImage();
	}
    
    /**
     * Back switches the parent to tab 3 instead of closing the activity, and getParent must be a
     * TabActivity for the cast.
     */
    public void onBackPressed() {
   	 
    	((TabActivity)this.getParent()).getTabHost().setCurrentTab(3);
    }
    
// App Methods
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(this.getPackageName().contains("Free")){
        	initInterstitialAd();
        }
        initMapData();
        // Must run before hideControls and every findViewById below, which would otherwise find no
        // views.
        setContentView(LayoutIds.viewcameralayout);
        hideControls();
        cancelEverything(true);
        // Non-Free packages hide the banner with GONE, which also frees its space.
        if(!adLoaded && getPackageName().contains("Free")){initBannerAd();}
        else{
        	adView = (AdView) findViewById(ViewIds.adView);
    		adView.setVisibility(View.GONE);
        }
        
        // In landscape the image area is shrunk once by 90 px for buttons and 50 px for the ad,
        // e.g. 480 - 140 = 340.
        if(needsLandscapeLayout && getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            needsLandscapeLayout=false;
            RelativeLayout imageLayout=(RelativeLayout) findViewById(ViewIds.CameraRelative);
            int deviceHeight=getWindowManager().getDefaultDisplay().getHeight();
            int buttonBarHeight=90;
            int adWhirlSpace=50;
            // The new height is written into the existing LayoutParams, and requestLayout applies
            // it.
            imageLayout.getLayoutParams().height=(deviceHeight-buttonBarHeight-adWhirlSpace);
            imageLayout.requestLayout();
        }
    }
	
	protected void onPause() {
		// Stops the load and the timeout and closes the progress dialog, so nothing fires while
		// the screen is hidden.
		cancelEverything(true);
		if(adView!=null){adView.pause();}
		super.onPause();
	}
	
	protected void onDestroy() {
		if(adView!=null){adView.destroy();}
		super.onDestroy();
	}
	
	protected void onResume(){
		super.onResume();
		if(adView!=null){adView.resume();}
		// Only the resume right after an interstitial closes is skipped, and the flag is cleared for
		// the next one.
		if(!interstitialClosed){
			SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
			Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
			tracker.setScreenName("ViewSpecialImage");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			
			ImageView imageView=(ImageView) findViewById(ViewIds.imgCamera);
			// Clearing the old bitmap keeps the previous map from showing while the new one loads.
			imageView.setImageBitmap(null);
			loadAttempts=0;
			// Resets attempts and cancels earlier work, so this resume starts a first attempt with
			// a fresh progress dialog.
			cancelEverything(true);
			loadSelectedImage();
		}
		interstitialClosed=false;
	}
}
