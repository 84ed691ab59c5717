/*
 * Shows a fixed list of twelve speed-map area names, and clicks are handled by
 * SpeedMapsItemClickListener. Banner ads load only in free builds, and in other builds the ad view
 * is hidden. The activity's pause, resume and destroy are passed on to the AdView, and each resume
 * records a screen view.
 */
package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SpeedMaps extends Activity {
  private ListView listView;

  private AdView adView;
  boolean adLoaded = false;

  private void setupList() {
    listView = (ListView) findViewById(ViewIds.list_speedmaps);
    String[] names = new String[]{"Main Map", "Northwest", "Northeast", "Southwest", "Southeast", "Central", "West Houston Street", "Montogomery County", "Sugar Land Area", "West Region-IH-10/US-290", "North Region-IH-45", "East Region-IH-45"};
    // Each string is shown in a row built from LayoutIds.list_item, in the order of the array.
    ArrayAdapter adapter = new ArrayAdapter(this, LayoutIds.list_item, names);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new SpeedMapsItemClickListener(this));
  }

  private void showAds() {
    loadAds();
  }

  final void loadAds() {
    adView = (AdView) findViewById(ViewIds.adViewSpeedMaps);
    adView.setAdListener(new SpeedMapsAdListener(this));
    AdRequest adRequest = new AdRequest.Builder()
      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    adView.loadAd(adRequest);
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // The layout must be set before any findViewById call, or the ad and list views would not be
    // found.
    setContentView(LayoutIds.speedmapslayout);


    // Ads load only in packages whose name contains "Free" and when adLoaded is false;
    // otherwise the view is hidden.
    if (!adLoaded && getPackageName().contains("Free")) {
      showAds();
    } else {
      adView = (AdView) findViewById(ViewIds.adViewSpeedMaps);
      adView.setVisibility(android.view.View.GONE);
    }

    setupList();
  }

  @Override
  public void onDestroy() {
    if (adView != null) adView.destroy();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (adView != null) adView.pause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Tracker t = ((SharedTrafficApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
    t.setScreenName("SpeedMapsList");
    // Sent on every resume, so returning to this screen counts as another view.
    t.send(new HitBuilders.ScreenViewBuilder().build());

    // Ads resume only after super.onResume, and pause before super.onPause.
    if (adView != null) adView.resume();
  }
}
