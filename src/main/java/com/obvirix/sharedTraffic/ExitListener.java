/*
 * Dialog button handler that ends the whole process at once with System.exit(0), whatever button
 * index is passed.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final Cameras cameras;

    ExitListener(Cameras cameras) {
        this.cameras = cameras;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        System.exit(0);
    }
}
