/*
 * Keeps app-wide state for the traffic screens and fills it when the process starts. On creation
 * it reads the saved favourite ids, seeds the auto-refresh defaults, then parses an XML resource
 * into CameraGroup headings, each holding CameraInfo links. Links whose id is a favourite are also
 * copied into separate favouriteSections. loadFavourites must run before loadHeadings, because
 * parsing checks each link against the favourites list. It also caches one analytics Tracker per
 * TrackerType.
 */
package com.obvirix.sharedTraffic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SharedTrafficApplication extends Application {
  /**
   * CameraGroup objects in document order, rebuilt by each call to loadHeadings.
   */
  private List headings;
  private AppSettings settings;
  public int selectedIndex;
  public int counter;
  public int refreshCount;

  HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

  public List favourites = null;
  public boolean hasFavourites = true;
  private List favouriteSections;

  public boolean loaded = false;

  /**
   * Writes a default only for a key that is still absent, so values the user has changed survive
   * restarts. It does nothing unless the showSettings string equals "true" in any case.
   * Boolean.parseBoolean turns any text other than "true" into false.
   */
  private void initDefaultPreferences() {
    if (getString(StringIds.showSettings).equalsIgnoreCase("true")) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

      if (!prefs.contains("autoRefreshTime")) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("autoRefreshTime", getString(StringIds.autoRefreshTime));
        editor.commit();
      }

      if (!prefs.contains("autoRefresh")) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("autoRefresh", Boolean.parseBoolean(getString(StringIds.autoRefresh)));
        editor.commit();
      }
    }
  }

  private void loadFavourites() {
    SharedPreferences prefs = getSharedPreferences(getString(StringIds.prefs_name), Context.MODE_PRIVATE);
    String favs = prefs.getString("favourites", "");
    // An empty stored value, as saved when the last favourite is removed, leaves favourites null.
    if (!favs.equals("")) {
      // The stored text is split on commas, so "a,b" becomes the ids "a" and "b". Arrays.asList
      // returns a fixed-size list backed by the array.
      favourites = Arrays.asList(favs.split(","));
      hasFavourites = true;
    }
  }

  /**
   * Synchronized so that concurrent first calls for one type create and store a single tracker.
   * Later calls return the cached instance.
   */
  synchronized public Tracker getTracker(TrackerType trackerId) {
    if (!trackers.containsKey(trackerId)) {

      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      Tracker t;
      if (trackerId == TrackerType.APP_TRACKER)
        t = analytics.newTracker(this.getString(StringIds.analyticID));
      else if (trackerId == TrackerType.GLOBAL_TRACKER)
        t = analytics.newTracker("");
      else t = analytics.newTracker(this.getString(StringIds.analyticID));
      trackers.put(trackerId, t);
    }
    return trackers.get(trackerId);
  }

  public AppSettings getSettings() {
    return settings;
  }

  public void setSettings(AppSettings settings) {
    this.settings = settings;
  }

  public List getHeadings() {
    return this.headings;
  }

  private SectionedAdapter sectionedAdapter;

  public void setSectionedAdapter(SectionedAdapter sectionedAdapter) {
    this.sectionedAdapter = sectionedAdapter;
  }

  public SectionedAdapter getSectionedAdapter() {
    return sectionedAdapter;
  }

  public List getFavouriteSections() {
    return this.favouriteSections;
  }

  public void loadHeadings() {
    XmlResourceParser xrp = null;
    CameraInfo link = null;
    CameraGroup section = null;
    CameraGroup heading = null;
    // Which link field the next text node fills: 1 id, 2 name, 3 description, 4 url
    int lastCase = 0;
    Resources res = getResources();


    boolean english;

    // Only packages whose name contains "TrafficHK" can choose a language: a saved "language"
    // preference wins, otherwise the device locale must be "en". Every other package uses English.
    if (getPackageName().contains("TrafficHK")) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      if (prefs.contains("language"))
        english = prefs.getString("language", "english").equalsIgnoreCase("english");
      else
        english = Locale.getDefault().getLanguage().equals("en");
    } else
      english = true;


    if (english)
      xrp = res.getXml(XmlIds.aboutTab);
    else
      xrp = res.getXml(XmlIds.favouritesTab);

    // Both lists are replaced, so a second call rebuilds them rather than appending.
    headings = new ArrayList();
    favouriteSections = new ArrayList();
    try {
      boolean needHeading = true;
      // Only TEXT events reach the code below the switch; every other event type skips straight to
      // the next event.
      for (int event = xrp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xrp.next()) {
        switch (event) {
          case XmlPullParser.START_TAG:
            if (xrp.getName().toLowerCase().equals("key")) {
              for (int i = 0; i < xrp.getAttributeCount(); i++) {
                if (xrp.getAttributeName(i).toLowerCase().equals("myattribute")) {
                  xrp.getAttributeValue(i);
                }
              }
            }
            break;
          case XmlPullParser.END_TAG:
            xrp.getName();
            continue;
          case XmlPullParser.TEXT:
          {
            break;
          }
          default:
            continue;
        }


        String text = xrp.getText();

        if (text == null)
          continue;

        // lastCase, set by the keyword text seen before, says which field of the current link this
        // text fills; it is reset after one use.
        if (lastCase == 1) {
          link.id = text.trim();
          lastCase = 0;
        } else if (lastCase == 2) {
          text = HtmlUtil.decode(text);
          link.name = text.trim();
          lastCase = 0;
        } else if (lastCase == 3) {
          text = HtmlUtil.decode(text);
          link.description = text.trim();
          lastCase = 0;
        } else if (lastCase == 4) {
          text = HtmlUtil.decode(text);
          link.url = text.trim();
          lastCase = 0;

          // Copy favourite links into their own section under the current heading's title
          if (favourites != null && favourites.contains(link.id)) {
            if (needHeading) {
              section = new CameraGroup();
              favouriteSections.add(section);

              section.heading = heading.heading;
              needHeading = false;
            }
            CameraInfo favLink = new CameraInfo();
            section.cameras.add(favLink);
            favLink.id = link.id;
            favLink.description = link.description;
            favLink.name = link.name;
            favLink.url = link.url;
            favLink.group = section;
          }
        }

        // Keywords are matched without regard to case. "ID" opens a new link under the current
        // heading; any other non-keyword text becomes the heading's title, but only while that
        // title is still unset.
        if (text.equalsIgnoreCase("heading")) {
          heading = new CameraGroup();
          headings.add(heading);
        } else if (text.equalsIgnoreCase("ID")) {
          link = new CameraInfo();
          heading.cameras.add(link);
          link.group = heading;
          lastCase = 1;
        } else if (text.equalsIgnoreCase("Name")) {
          lastCase = 2;
        } else if (text.equalsIgnoreCase("Description")) {
          lastCase = 3;
        } else if (text.equalsIgnoreCase("Url")) {
          lastCase = 4;
        } else {
          if (heading != null && heading.heading == null) {
            heading.heading = HtmlUtil.decode(text);
            needHeading = true;
          }
        }
      }
    }
    catch (XmlPullParserException e) {
      // Both parse failures become an unchecked exception, so a bad resource stops start-up; the
      // finally block still closes the parser.
      throw new RuntimeException("Cannot parse XML");
    }
    catch (IOException e) {
      throw new RuntimeException("Cannot parse XML");
    }
    finally {
      xrp.close();
    }
  }

  @Override
  public void onCreate() {
    // Lists exist even before loadHeadings has run.
    headings = new ArrayList();
    favouriteSections = new ArrayList();
    // loadFavourites runs first because loadHeadings reads favourites to fill favouriteSections.
    super.onCreate();
    loadFavourites();
    initDefaultPreferences();
    loadHeadings();
  }
}
