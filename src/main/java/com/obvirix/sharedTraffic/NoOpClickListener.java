/*
 * OK handler for the network error dialog that does nothing. AlertDialog dismisses itself after a
 * button click, so the dialog still closes.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final NetworkErrorRunnable owner;

    NoOpClickListener(NetworkErrorRunnable networkErrorRunnable) {
        this.owner = networkErrorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
