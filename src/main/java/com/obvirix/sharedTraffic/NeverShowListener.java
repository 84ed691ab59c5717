/*
 * Handles the rating dialog's "never" button. It sets "dontshowagain" so AppRater.start returns
 * early from then on, clears promptPending and closes the dialog.
 */
package com.obvirix.sharedTraffic;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class NeverShowListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    NeverShowListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        AppRater.promptPending = false;
        dialog.dismiss();
    }
}
