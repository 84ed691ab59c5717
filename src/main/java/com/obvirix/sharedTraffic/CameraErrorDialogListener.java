/*
 * Handles OK on the error dialog that CameraImageTask shows after repeated failures: dismisses the
 * camera's progress dialog, if there is one, and refreshes the navigation buttons.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class CameraErrorDialogListener implements DialogInterface.OnClickListener {
    final CameraImageTask task;

    CameraErrorDialogListener(CameraImageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(task.camera.progressDialog != null) {
            task.camera.progressDialog.dismiss();
        }
        task.camera.updateNavButtons();
    }
}
