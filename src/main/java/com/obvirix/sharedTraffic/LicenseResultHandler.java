/*
 * Handles result callbacks for a LicenseCheck activity, keeping two counters, cams and camsb, in
 * the activity's named shared preferences. Each callback then dismisses any open dialog and either
 * continues through proceed() or shows dialog 0. A callback does nothing once the activity is
 * finishing.
 */
package com.obvirix.sharedTraffic;

import android.content.SharedPreferences;

import com.android.vending.licensing.l;
import com.android.vending.licensing.m;

class LicenseResultHandler implements l {
	final LicenseCheck licenseCheck;
	
	LicenseResultHandler(LicenseCheck _licenseCheck){
		licenseCheck = _licenseCheck;
	}
	
	@Override
	public void a() {
        if(!licenseCheck.isFinishing()){
        	SharedPreferences prefs = licenseCheck.getSharedPreferences(licenseCheck.getString(StringIds.prefs_name), 0);
        	// Counts one more result; a missing key reads as 0, so the first call stores 1.
        	int cams = prefs.getInt("cams", 0)  + 1;

        	SharedPreferences.Editor preditor = prefs.edit();
        	preditor.putInt("camsb", 0);
        	preditor.putInt("cams",cams);
        	preditor.commit();
        	
        	if(licenseCheck.dialog != null){
        		licenseCheck.dialog.dismiss();
        	}
        	licenseCheck.proceed();
        }
    }
    


	@Override
	public void a(m reason) {
		if(!licenseCheck.isFinishing()){
        	SharedPreferences prefs = licenseCheck.getSharedPreferences(licenseCheck.getString(StringIds.prefs_name), 0);
        	int cams = prefs.getInt("cams", 0)  + 1;

        	SharedPreferences.Editor preditor = prefs.edit();
        	preditor.putInt("cams",cams);
        	preditor.commit();
    		if(licenseCheck.dialog != null){
    			licenseCheck.dialog.dismiss();
    		}
    		
        	licenseCheck.proceed();
        }
	}
	
	@Override
	public void b() {
       if(!licenseCheck.isFinishing()){
    	   if(licenseCheck.dialog != null){
   				licenseCheck.dialog.dismiss();
   		   }
    	   SharedPreferences prefs = licenseCheck.getSharedPreferences(licenseCheck.getString(StringIds.prefs_name), 0);

       	   // The first such call stores camsb 1 and proceeds; a later one, with camsb already 1,
       	   // sets cams to 3 and shows dialog 0 instead. Only a() resets camsb to 0, and a(m)
       	   // leaves it unchanged.
       	   int camsb = prefs.getInt("camsb", 0);
       	   
	       if (camsb >= 1){ 
	        	SharedPreferences.Editor preditor = prefs.edit();
		       	preditor.putInt("cams", 3);
		       	preditor.commit();
		        
		       	licenseCheck.showDialog(0);
       	  }else{
       		SharedPreferences.Editor preditor = prefs.edit();
      	 	preditor.putInt("camsb",camsb + 1);
      	 	preditor.commit();  
      	 	
    	    licenseCheck.proceed();
       	  }
       }
        
    }
    
}
