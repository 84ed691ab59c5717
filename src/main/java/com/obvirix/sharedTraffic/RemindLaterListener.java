/*
 * Handles "remind me later". It closes the dialog, clears promptPending and resets launch_count to
 * 0, so start needs 20 more launches before asking again. The stored first-launch date is kept, so
 * the 7-day condition does not start over.
 */
package com.obvirix.sharedTraffic;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RemindLaterListener implements View.OnClickListener {
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;

    RemindLaterListener(Dialog dialog, SharedPreferences.Editor editor) {
        this.dialog = dialog;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        AppRater.promptPending = false;
        dialog.dismiss();
        editor.putLong("launch_count", 0);
        editor.commit();
    }
}
