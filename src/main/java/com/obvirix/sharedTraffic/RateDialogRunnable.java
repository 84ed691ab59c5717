/*
 * Shows the rating dialog with the context and editor that AppRater.start stored.
 */
package com.obvirix.sharedTraffic;

class RateDialogRunnable implements Runnable {
    @Override
    public void run() {
        AppRater.showRateDialog(AppRater.context, AppRater.editor);
    }
}
