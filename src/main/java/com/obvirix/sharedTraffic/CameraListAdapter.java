/*
 * Feeds a list of CameraGroup objects to an ExpandableListView. Each group row shows the group
 * heading, and each child row shows a camera's toString. A row view is inflated from
 * list_item_parent or list_item_child only when no convertView is given for reuse. The ids are
 * simply positions.
 */
package com.obvirix.sharedTraffic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

public class CameraListAdapter extends BaseExpandableListAdapter {

    /**
     * Raw list. Every element must be a CameraGroup, or the casts below throw ClassCastException.
     */
    List groups;
    private LayoutInflater inflater;

    public CameraListAdapter(Context applicationContext, List groups) {
        this.groups = groups;
        inflater = LayoutInflater.from(applicationContext);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // childPosition -1 returns null. Any other index goes straight to that group's cameras
        // list.
        return childPosition == -1 ? null : 
        	((CameraGroup) groups.get(groupPosition)).cameras.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v =  inflater.inflate(LayoutIds.list_item_child, parent, false);
        } 
        TextView text = (TextView) v.findViewById(ViewIds.list_item_text_child);
        text.setText(((CameraGroup) groups.get(groupPosition)).cameras.get(childPosition).toString());	
        return v;
    }

    public int getChildrenCount(int groupPosition) {
        return ((CameraGroup) groups.get(groupPosition)).cameras.size();
    }

    public Object getGroup(int groupPosition) {
       return ((CameraGroup) groups.get(groupPosition)).heading;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // this view will just display the heading
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(LayoutIds.list_item_parent, parent, false);
        }
        TextView text = (TextView) v.findViewById(ViewIds.list_item_text_view);
        text.setText(getGroup(groupPosition).toString());
        return v;
    }

    /**
     * The ids are positions, so they match the same row only while groups and cameras keep their
     * order.
     */
    public boolean hasStableIds() {
        return true;
    }

	/**
	 * All camera rows are selectable, so ChildClickListener receives their clicks.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
