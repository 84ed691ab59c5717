/*
 * Merges named sections into one list. Each section adds a header row showing its name, followed
 * by the rows of its own adapter, in the order addSection was called; the LinkedHashMap keeps that
 * order. Position-based methods walk the sections and subtract each section's size (1 plus its
 * count) until the position falls inside one. There, 0 is the header and any other value p maps to
 * the child at p - 1. Headers use view type 0 and are disabled, and child types are offset past
 * the types of earlier sections.
 */
package com.obvirix.sharedTraffic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter {
	  public final Map adapters = new LinkedHashMap();
	  
	  public final ArrayAdapter headerAdapter;

	  public SectionedAdapter(Context context) {
	    this.headerAdapter = new ArrayAdapter(context, LayoutIds.list_header);
	  }

	  /**
	   * Section names need to be distinct: the map keeps one adapter per name, while headerAdapter
	   * gains a row on every call.
	   */
	  public void addSection(String sectionName, Adapter adapter) {
	    this.headerAdapter.add(sectionName);
	    this.adapters.put(sectionName, adapter);
	  }
	  public int getCount() {
		    int total = 0;
		    Iterator iterator = this.adapters.values().iterator();

		    while (true) {
		      if (!iterator.hasNext())
		        return total;

		      total += (1 + ((Adapter)iterator.next()).getCount());
		    }
	  }
	  public Object getItem(int position) {
		    Iterator sectionNames = this.adapters.keySet().iterator();

		    while (true) {
		      Object item;
		      if (!sectionNames.hasNext())
		        item = null;

		      else {
		    	Object sectionName = sectionNames.next();
			    
		        Adapter adapter = (Adapter)this.adapters.get(sectionName);
		        int size = 1 + adapter.getCount();
		        // Example with section A (2 rows) and section B (3 rows): position 4 is past A's
		        // size of 3, so it becomes 1 and returns B.getItem(0). A position of 7 or more
		        // runs past every section and gives null.
		        if (position == 0) item = sectionName;
		    	  else if (position < size) item = adapter.getItem(position - 1);
		    	  else {
		    		  position -= size;
		    		  continue;
		    	  }
		      }
		        return item;
		    }
	  }
	  public long getItemId(int position) {
		    return position;
	  }
	  public int getItemViewType(int position){
		  int type=1;
		  for(Object sectionName:this.adapters.keySet()){
			  Adapter adapter = (Adapter)this.adapters.get(sectionName);
			  int size=1+adapter.getCount();
			  if(position==0) return 0;
			  // If A has 1 view type and B has 2, B's rows get types 2 and 3, which fit within the
			  // getViewTypeCount total of 4.
			  if(position<size)return type+adapter.getItemViewType(position-1);
			  position-=size;
			  type+=adapter.getViewTypeCount();
		  }
		  return -1;
	  }
	  public View getView(int position, View convertView, ViewGroup parent){
		  int sectionIndex = 0;
		  for(Object sectionName : this.adapters.keySet()){
			  Adapter adapter = (Adapter)this.adapters.get(sectionName);
			  int size=1+adapter.getCount();
			  // sectionIndex is also the header's position in headerAdapter.
			  if (position == 0) return headerAdapter.getView(sectionIndex, convertView, parent);
		      if (position < size) return adapter.getView(position - 1, convertView, parent);
		      
		      position -= size;
		      sectionIndex++;
		  }
		  return null;
	  }
	  public int getViewTypeCount(){
		  int total=1;
		  for(Adapter adapter :(Collection<Adapter>)this.adapters.values())total+=adapter.getViewTypeCount();
		  return total;
	  }
	  public boolean isEnabled(int position){
		  return (getItemViewType(position) != 0);
	  }
}
