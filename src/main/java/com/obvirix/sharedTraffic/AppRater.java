/*
 * Decides when to ask the user to rate the app, and shows the rating dialog. start counts launches
 * in the private "apprater" preferences and records the time of the first launch. After at least
 * 20 launches and 7 days, it posts RateDialogRunnable to show the dialog 2 seconds later. The
 * static context, editor, packageName and promptPending fields are shared with the dialog's three
 * button listeners. Choosing rate or never sets "dontshowagain", which makes start return early
 * from then on.
 */
package com.obvirix.sharedTraffic;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {

    static Context context;
    /**
     * Editor from the last start call that got past the "dontshowagain" check. RateDialogRunnable
     * hands it to the dialog's button listeners.
     */
    static SharedPreferences.Editor editor;
    private static String title = "Live Traffic";
	static String packageName = "";
    /**
     * Set when a dialog is scheduled and cleared by each of the three button listeners. While it
     * is true, start returns at once and counts no launch.
     */
    static Boolean promptPending = false;

    public static void showRateDialog(Context context, final SharedPreferences.Editor editor)
	{
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Please Rate Our App!");

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		TextView textView = new TextView(context);
		textView.setText("Take a moment to rate this app 5 stars so I can continue to keep it up to date.\nThanks for your support!");
		textView.setWidth(240);
		textView.setPadding(4, 0, 4, 10);
		linearLayout.addView(textView);
		
		Button button = new Button(context);
		button.setText("Ok, lets do it");
		button.setOnClickListener(new RateNowListener(editor, context, dialog));
		linearLayout.addView(button);

		Button remindButton = new Button(context);
		remindButton.setText("Remind me later");
		remindButton.setOnClickListener(new RemindLaterListener(dialog, editor));
		linearLayout.addView(remindButton);

		Button neverButton = new Button(context);
		neverButton.setText("No and don't bother me again");
		neverButton.setOnClickListener(new NeverShowListener(editor, dialog));
		linearLayout.addView(neverButton);

		dialog.setContentView(linearLayout);
		dialog.show();
	}
	
	public static void start(Context context, String title, String packageName)
	{
        if(promptPending) {
            return;
        }

        AppRater.title = title;
		AppRater.packageName = packageName; // used for the market link

		AppRater.context = context;
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		
		if (prefs.getBoolean("dontshowagain", false)) { 
			return ; 
		}
		
		editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0);
		launch_count++;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first launch was stored yet, so the current time becomes the start of the
		// 7-day wait.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least 20 launches and 7 days before opening
		if (!promptPending && launch_count >= 20 && System.currentTimeMillis() >= date_firstLaunch + (7 * 24 * 60 * 60 * 1000)) {
            promptPending = true;
            Handler handler = new Handler();
            handler.postDelayed(new RateDialogRunnable(), 2000);
		}

		// Commits the counter even when no dialog is scheduled.
		editor.commit();
	}
}
