/*
 * Stores the tapped row's position in the application object's selectedIndex field, then switches
 * the parent TabActivity's tab host to tab 3 when the showSettings string reads true (ignoring
 * case), otherwise to tab 2.
 */
package com.obvirix.sharedTraffic;

import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;

class FavouritesItemClickListener implements AdapterView.OnItemClickListener {
	final Favourites favourites;
	
	FavouritesItemClickListener(Favourites _favourites){
		favourites = _favourites;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long id) {
		((SharedTrafficApplication)favourites.getApplicationContext()).selectedIndex = index;
		if(favourites.getString(StringIds.showSettings).equalsIgnoreCase("true")){
			((TabActivity)favourites.getParent()).getTabHost().setCurrentTab(3);
		} else {
			((TabActivity)favourites.getParent()).getTabHost().setCurrentTab(2);
		}
	}
}
