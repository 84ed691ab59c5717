/*
 * Copies generated R.id view identifiers into public static final int fields of the same names, so
 * other classes can refer to views through ViewIds. Each field holds exactly its R.id
 * counterpart's value. Renaming or removing an id in R.id stops this class from compiling. The
 * class declares no methods and no instance state.
 */
package com.obvirix.sharedTraffic;

public final class ViewIds {
	  public static final int none = R.id.none;
	  public static final int normal = R.id.normal;
	  public static final int satellite = R.id.satellite;
	  public static final int terrain = R.id.terrain;
	  public static final int hybrid = R.id.hybrid;
	  public static final int holo_dark = R.id.holo_dark;
	  public static final int holo_light = R.id.holo_light;
	  
	  /**
	   * production, sandbox and strict_sandbox are view ids taken from R.id, so they should only
	   * be compared with other view ids.
	   */
	  public static final int production = R.id.production;
	  public static final int sandbox = R.id.sandbox;
	  public static final int strict_sandbox = R.id.strict_sandbox;
	  
	  /**
	   * buy_with_google through monochrome are also plain R.id values; they are not enum or option
	   * constants.
	   */
	  public static final int buy_with_google = R.id.buy_with_google;
	  public static final int buy_now = R.id.buy_now;
	  public static final int book_now = R.id.book_now;
	  public static final int classic = R.id.classic;
	  public static final int grayscale = R.id.grayscale;
	  public static final int monochrome = R.id.monochrome;
	  
	  /**
	   * The order of the fields has no effect, since each one is set on its own from R.id.
	   */
	  public static final int imageView1 = R.id.imageView1;
	  public static final int textView3 = R.id.textView3;
	  public static final int saas = R.id.saas;
	  public static final int btnEmailUs = R.id.btnEmailUs;
	  public static final int imageView2 = R.id.imageView2;
	  public static final int btnShare = R.id.btnShare;
	  public static final int textView1 = R.id.textView1;
	  public static final int btnfav = R.id.btnfav;
	  public static final int btnRating = R.id.btnRating;
	  public static final int textView2 = R.id.textView2;
	  public static final int textView4 = R.id.textView4;
	  public static final int frameLayoutRating = R.id.frameLayoutRating;
	  public static final int shareFrameLayout = R.id.shareFrameLayout;
	  public static final int adViewFav = R.id.adViewFav;
	  
	  public static final int selectionDetails = R.id.selectionDetails;
	  /**
	   * match_parent and wrap_content here are view ids from R.id, not the ViewGroup.LayoutParams
	   * size constants, so they must not be used as widths or heights.
	   */
	  public static final int match_parent = R.id.match_parent;
	  public static final int wrap_content = R.id.wrap_content;
	  public static final int buyButton = R.id.buyButton;
	  
	  public static final int scrollView1 = R.id.scrollView1;
	  public static final int txtDescription = R.id.txtDescription;
	  public static final int adView = R.id.adView;
	  public static final int btnprev = R.id.btnprev;
	  public static final int btnNext = R.id.btnNext;
	  
	  public static final int btnRefresh = R.id.btnRefresh;
	 

	  public static final int imgCamera = R.id.imgCamera;
	  public static final int aboutLayout = R.id.aboutLayout;
	  public static final int list_favourites = R.id.list_favourites;
	  public static final int txtAboutName = R.id.txtAboutName;
	  public static final int txtAboutVersion = R.id.txtAboutVersion;
	  
	  public static final int list_complex_title = R.id.list_complex_title;
	  public static final int list_complex_caption = R.id.list_complex_caption;
	  public static final int list_item_title = R.id.list_item_title;
	  public static final int list_header_title = R.id.list_header_title;
	  public static final int list_item_child = R.id.list_item_child;
	  public static final int list_item_text_child = R.id.list_item_text_child;
	  public static final int list_item = R.id.list_item;
	  public static final int list_item_text_view = R.id.list_item_text_view;
	  public static final int list_journal = R.id.list_journal;
	  public static final int adViewSpeedMaps = R.id.adViewSpeedMaps;
	  /**
	   * Generic names such as editText1, checkBox1 and listView1 keep the names R.id gives them
	   * and do not say which layout holds the view.
	   */
	  public static final int editText1 = R.id.editText1;
	  public static final int checkBox1 = R.id.checkBox1;
	  public static final int list_speedmaps = R.id.list_speedmaps;
	  public static final int txtTitle = R.id.txtTitle;
	  public static final int CameraRelative = R.id.CameraRelative;
	  public static final int loadingText = R.id.loadingText;
	  public static final int RelativeLayout1 = R.id.RelativeLayout1;
	  public static final int linearLayout1 = R.id.linearLayout1;
	  public static final int listView1 = R.id.listView1; 
}
