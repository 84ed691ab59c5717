/*
 * Handles the OK button of the error dialog that SpecialImageTask shows after repeated failed
 * loads. It dismisses the image screen's progress dialog, if there is one.
 */
package com.obvirix.sharedTraffic;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final SpecialImageTask task;

    ErrorDialogListener(SpecialImageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(task.image.progressDialog != null) {
            task.image.progressDialog.dismiss();
        }
    }
}
