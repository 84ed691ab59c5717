/*
 * Copies R.string ids into constants, so other classes refer to StringIds rather than R.
 */
package com.obvirix.sharedTraffic;

public final class StringIds {
	  public static final int app_name = R.string.app_name;
	  public static final int showSettings = R.string.showSettings;
	  public static final int autoRefresh = R.string.autoRefresh;
	  public static final int autoRefreshTime = R.string.autoRefreshTime;
	  /**
	   * Name of the private preferences file that holds favourites and the count of cameras
	   * viewed.
	   */
	  public static final int prefs_name = R.string.prefs_name;
	  public static final int analyticID = R.string.analyticID;
	  public static final int publisherID = R.string.publisherID;
	  public static final int upgradeLink = R.string.upgradeLink;
}
