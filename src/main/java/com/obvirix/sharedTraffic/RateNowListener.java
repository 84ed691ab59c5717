/*
 * Handles the rating dialog's rate button. It sets "dontshowagain" so no later prompt appears, and
 * opens the app's store page through a market: link built from AppRater.packageName. It then
 * clears promptPending and closes the dialog.
 */
package com.obvirix.sharedTraffic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateNowListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Context context;
    private final Dialog dialog;

    RateNowListener(SharedPreferences.Editor editor, Context context, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is committed before the store page is opened.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        String marketLink = "market://details?id=" + AppRater.packageName;

        context.startActivity(new Intent(Intent.ACTION_VIEW,	Uri.parse(marketLink)));
        AppRater.promptPending = false;
        dialog.dismiss();
    }
}
