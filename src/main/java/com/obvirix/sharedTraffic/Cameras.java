/*
 * Lists the application's camera groups in an expandable list, passing group and child taps to
 * GroupClickListener and ChildClickListener, with a banner ad below it in free packages. onResume
 * clears the application's sectioned adapter so the camera tab finds its camera by group rather
 * than by Favourites position. Back asks before exiting, and TrafficHK packages get a language
 * menu; restartActivity reloads the headings, starts a fresh Main and finishes the tab host that
 * holds this tab.
 */
package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Cameras extends Activity {
  private AdView adView;
  boolean adLoaded = false;

  private void setupList() {
    SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
    ExpandableListView listView = (ExpandableListView) findViewById(ViewIds.listView1);
    listView.setAdapter(new CameraListAdapter(getApplicationContext(), app.getHeadings()));
    listView.setOnGroupClickListener(new GroupClickListener(this));
    listView.setOnChildClickListener(new ChildClickListener(this));
  }

  final void loadAd() {
    adView = (AdView) findViewById(ViewIds.adView);
    adView.setAdListener(new CamerasAdListener(this));
    AdRequest adRequest = new AdRequest.Builder()
      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    adView.loadAd(adRequest);
  }

  /**
   * Called after a language change: the groups are read again in the new language and the tabs
   * start afresh.
   */
  void restartActivity() {
    ((SharedTrafficApplication) getApplication()).loadHeadings();
    startActivity(new Intent(this, Main.class));
    // getParent() is the Main tab host; finishing it, not just this tab, drops the old tab set
    // once the new Main has started.
    getParent().finish();
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(LayoutIds.cameralistitem);

    // Ads load only in packages whose name contains "Free"; otherwise the view is hidden.
    if (getPackageName().contains("Free")) {
      loadAd();
    } else {
      adView = (AdView) findViewById(ViewIds.adView);
      adView.setVisibility(android.view.View.GONE);
    }
    setupList();
  }

  @Override
  public void onDestroy() {
    // Frees the ad view's resources before the activity goes.
    if (adView != null) adView.destroy();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // No sectioned adapter tells the camera tab that its camera comes from this list.
    ((SharedTrafficApplication) getApplication()).setSectionedAdapter(null);
  }

  @Override
  public void onBackPressed() {
    new AlertDialog.Builder(this)
      .setMessage("Do you want to exit?")
      .setPositiveButton("Yes", new ExitListener(this))
      .setNegativeButton("No", null)
      .show();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Only the TrafficHK packages have a second language.
    if (getPackageName().contains("TrafficHK")) {
      // Item id 0 is the only item, so onOptionsItemSelected does not check which item was chosen.
      menu.add(0, 0, 0, "Language");
      return true;
    }
    // Returning false shows no menu at all for other packages.
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    new AlertDialog.Builder(this)
      .setTitle("Language")
      .setItems(new String[]{"English", "中文"},
        new LanguageChoiceListener(this, PreferenceManager.getDefaultSharedPreferences(this)))
      .show();
    return true;
  }
}
