package com.obvirix.sharedTraffic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Iterator;

/**
 * Favourites tab: favourite cameras listed in sections under their group headings, with a banner
 * ad in free packages.
 */
public class Favourites extends Activity {
  private ListView listView;

  private AdView adView;
  boolean adLoaded = false;

  final void loadAd() {
    adView = (AdView) findViewById(ViewIds.adViewFav);
    adView.setAdListener(new FavouritesAdListener(this));
    AdRequest adRequest = new AdRequest.Builder()
      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    adView.loadAd(adRequest);
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(LayoutIds.favouriteslayout);
    listView = (ListView) findViewById(ViewIds.list_favourites);
    // The listener is set once, but the adapter behind the list is replaced on every resume.
    listView.setOnItemClickListener(new FavouritesItemClickListener(this));

    // Ads load only in packages whose name contains "Free"; otherwise the view is hidden.
    if (getPackageName().contains("Free")) {
      loadAd();
    } else {
      adView = (AdView) findViewById(ViewIds.adViewFav);
      adView.setVisibility(android.view.View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    // adView is assigned in either onCreate branch, so this also releases the hidden view in paid
    // packages.
    if (adView != null) adView.destroy();
    super.onDestroy();
  }

  /**
   * Rebuilt on every resume, as favourites may have changed on the camera tab. The application
   * holds the adapter so that the camera tab shows the item at the tapped position.
   */
  @Override
  protected void onResume() {
    super.onResume();
    SharedTrafficApplication app = (SharedTrafficApplication) getApplication();
    SectionedAdapter adapter = new SectionedAdapter(this);
    for (Iterator iterator = app.getFavouriteSections().iterator(); iterator.hasNext();) {
      CameraGroup section = (CameraGroup) iterator.next();
      // Each section adds a heading row above its cameras, so positions count headings. With
      // favourites 103 and 301, the rows are heading, 103, heading, 301.
      adapter.addSection(section.heading, new ArrayAdapter(this, LayoutIds.list_item, section.cameras));
    }
    app.setSectionedAdapter(adapter);
    listView.setAdapter(adapter);
  }
}
