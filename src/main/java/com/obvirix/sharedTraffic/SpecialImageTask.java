/*
 * Downloads the selected image for a ViewSpecialImage on a background thread and shows it, with
 * retries. doInBackground calls loadImage, which calls downloadImage with params[0]. onPostExecute
 * passes the bitmap to showResult on the UI thread. A null result raises image.loadAttempts and
 * calls loadSelectedImage again until the count passes 2. At that point it shows a Network Error
 * dialog and resets the count. A bitmap is scaled to the screen width and set on the image view.
 */
package com.obvirix.sharedTraffic;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class SpecialImageTask extends AsyncTask {

    final ViewSpecialImage image;

    SpecialImageTask(ViewSpecialImage image) {
        this.image = image;
    }

    /**
     * Returns null when the URL cannot be opened or decoded. Spaces become %20 before opening.
     */
    protected Bitmap downloadImage(String url) {
        Bitmap bitmap = null;
        Log.d("ViewCamera.class", "loadImageFromNetwork: " + url);
        InputStream input = null;
        try {
            input = new URL(url.replace(" ", "%20")).openStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(input));
            // Decoding has finished, so the pending timeoutRunnable is cancelled.
            if(image.handler != null) {
                image.handler.removeCallbacks(image.timeoutRunnable);
            }
            input.close();
        } catch (Exception ex) {}
        return bitmap;
    }

    protected Bitmap loadImage(String... params) {
        return downloadImage(params[0]);
    }

    protected void showResult(Bitmap result) {
        Log.d("ViewCamera.class", "onPostExecute");
        ImageView imageView = (ImageView) image.findViewById(ViewIds.imgCamera);
        if (result == null) {
            Log.d("ViewCamera.class.onPostExecute()", "Result is NULL");
            if(image.handler != null) {
                image.handler.removeCallbacks(image.timeoutRunnable);
            }
            // Example: at loadAttempts 0, 1 and 2, each null result increments the count and
            // retries. The fourth null result sees 3 and shows the dialog.
            if(image.loadAttempts > 2) {
                image.cancelEverything(true);
                if(image.errorDialog != null) {
                    image.errorDialog.dismiss();
                }
                image.errorDialog = new AlertDialog.Builder(image).create();
                image.errorDialog.setTitle("Network Error");
                image.errorDialog.setMessage("Could not connect to the camera, please try again.");
                image.errorDialog.setButton("OK", new ErrorDialogListener(SpecialImageTask.this));
                image.errorDialog.show();
                image.loadAttempts = 0;
            } else {
                image.loadAttempts++;
                image.loadSelectedImage();
            }
        } else {
            // Unlike CameraImageTask, every successful load is counted here, for package names
            // containing "Free".
            if(image.getPackageName().contains("Free")) {
                image.countCameraView();
            }

            Log.d("ViewCamera.class.onPostExecute()", "Image retrieved successful");
            image.cancelEverything(true);
            float ratio = image.scaleToScreenWidth(result);
            result = image.scaleBitmap(result, ratio);
            imageView.setImageBitmap(result);
            imageView.invalidate();
            // Resetting the counter gives the next image a fresh set of retries.
            image.loadAttempts = 0;
            if(image.progressDialog != null) {
                image.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadImage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Bitmap) result);
    }
}
