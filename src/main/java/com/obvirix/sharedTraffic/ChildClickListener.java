/*
 * Handles a tap on a camera in the Cameras list. It stores the group and child positions in
 * counter and selectedIndex on the SharedTrafficApplication. It then switches the parent
 * TabActivity to tab 3 when the showSettings string is "true" (ignoring case), and to tab 2
 * otherwise.
 */
package com.obvirix.sharedTraffic;

import android.app.TabActivity;
import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final Cameras cameras;

    ChildClickListener(Cameras cameras) {
        this.cameras = cameras;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        SharedTrafficApplication app = (SharedTrafficApplication)cameras.getApplicationContext();
        app.counter = groupPosition;
        app.selectedIndex = childPosition;
        try {
            if(cameras.getString(StringIds.showSettings).equalsIgnoreCase("true")) {
                ((TabActivity)cameras.getParent()).getTabHost().setCurrentTab(3);
            } else {
                ((TabActivity)cameras.getParent()).getTabHost().setCurrentTab(2);
            }
        } catch (Exception ex) {
        }
        // Returns true so the click counts as handled.
        return true;
    }
}
