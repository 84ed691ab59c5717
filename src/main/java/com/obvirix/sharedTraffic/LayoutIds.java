/*
 * Layout resource ids as int constants, such as list_header for SectionedAdapter headers and
 * viewcameralayout for ViewSpecialImage. Each value has to match the id of its compiled layout
 * resource, or inflation picks the wrong layout or fails.
 */
package com.obvirix.sharedTraffic;

public final class LayoutIds {
    public static final int aboutlayout = 0x7f030000;
    public static final int cameralistitem = 0x7f030001;
    public static final int favouriteslayout = 0x7f030002;
    public static final int ic_tab_about = 0x7f030003;
    public static final int ic_tab_camera = 0x7f030004;
    public static final int ic_tab_favourites = 0x7f030005;
    public static final int ic_tab_settings = 0x7f030006;
    public static final int list_complex = 0x7f030007;
    public static final int list_header = 0x7f030008;
    public static final int list_item = 0x7f030009;
    public static final int list_item_child = 0x7f03000a;
    public static final int list_item_parent = 0x7f03000b;
    public static final int main = 0x7f03000c;
    public static final int settingslayout = 0x7f03000d;
    public static final int speedmapslayout = 0x7f03000e;
    public static final int viewcameralayout = 0x7f03000f;
}
