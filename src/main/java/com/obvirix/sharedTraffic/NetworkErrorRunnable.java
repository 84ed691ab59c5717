/*
 * Runs as a timeout on the image screen. It cancels a running image task and resets loading state
 * through cancelEverything. It then replaces any open error dialog with a connection warning and
 * sets loadAttempts back to 0.
 */
package com.obvirix.sharedTraffic;

import android.app.AlertDialog;
import android.os.AsyncTask;

class NetworkErrorRunnable implements Runnable {
    final ViewSpecialImage image;

    NetworkErrorRunnable(ViewSpecialImage image) {
        this.image = image;
    }

    @Override
    public void run() {
        if (image.imageTask.getStatus() == AsyncTask.Status.RUNNING) {
            image.imageTask.cancel(true);
        }
        image.cancelEverything(true);

        if (image.errorDialog != null) {
            image.errorDialog.dismiss();
        }
        // Dismissing the old dialog first keeps only one error dialog on screen.
        image.errorDialog = new AlertDialog.Builder(image).create();
        image.errorDialog.setTitle("Network Error");
        image.errorDialog.setMessage("Please check your internet connection and try again.");
        image.errorDialog.setButton("OK", new NoOpClickListener(NetworkErrorRunnable.this));
        image.errorDialog.show();
        image.loadAttempts = 0;
    }
}
