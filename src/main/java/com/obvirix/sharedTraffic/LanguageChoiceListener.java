/*
 * Saves the language picked in a dialog and restarts Cameras when the choice no longer matches the
 * device locale.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Locale;

class LanguageChoiceListener implements DialogInterface.OnClickListener {
    final Cameras cameras;
    private final SharedPreferences preferences;

    LanguageChoiceListener(Cameras cameras, SharedPreferences preferences) {
        this.cameras = cameras;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // store new value
        SharedPreferences.Editor editor = preferences.edit();
        String language = "english";
        // Index 1 stores "other". Any other index stores "english".
        if(which == 1) {
            language = "other";
        }
        editor.putString("language", language);
        editor.commit();
        // Example: on a device whose locale language is "en", picking index 1 restarts the
        // activity. Picking index 0 on a non-English device also restarts it. A choice that
        // already matches the locale is only saved.
        if(Locale.getDefault().getLanguage().equals("en") && !language.equalsIgnoreCase("english")) {
            // restart activity
            cameras.restartActivity();
        } else {
            if(!Locale.getDefault().getLanguage().equals("en") && language.equalsIgnoreCase("english")) {
                // restart activity
                cameras.restartActivity();
            }}
    }
}
