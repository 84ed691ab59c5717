/*
 * Toggles a group of the Cameras list between expanded and collapsed when its heading is tapped,
 * scrolling to it first.
 */
package com.obvirix.sharedTraffic;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Cameras cameras;

    GroupClickListener(Cameras cameras) {
        this.cameras = cameras;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        expandableListView.setSelection(groupPosition);
        if(expandableListView.isGroupExpanded(groupPosition))
            expandableListView.collapseGroup(groupPosition);
        else {
            expandableListView.expandGroup(groupPosition);
        }

        // Returning true skips the list's built-in toggle, which would otherwise run after this
        // one.
        return true;
    }
}
