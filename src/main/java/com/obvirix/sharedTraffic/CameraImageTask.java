/*
 * Downloads one camera image on a background thread and shows it on a ViewCamera, whose fields it
 * reads and writes directly. doInBackground passes the URL to loadImage. For package names
 * containing "singapore", that URL names a page, and findImageUrl first scrapes it for the image
 * link and an update time. onPostExecute hands the bitmap to showResult on the UI thread.
 * showResult either shows the scaled image, or counts the failure in camera.loadCount and then
 * retries, gives up, or schedules an auto refresh.
 */
package com.obvirix.sharedTraffic;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class CameraImageTask extends AsyncTask {
    final ViewCamera camera;

    CameraImageTask(ViewCamera camera) {
        this.camera = camera;
    }

    /**
     * params[0] is the camera URL. The package name check ignores case.
     */
    protected Bitmap loadImage(String... params) {
        Bitmap bitmap;
        String url = params[0];
        if(camera.getPackageName().toLowerCase().contains("singapore")) {
            url = findImageUrl(url);
            bitmap = loadImageFromNetwork(url);
        } else {
            bitmap = loadImageFromNetwork(url);
        }
        return bitmap;
    }

    /**
     * Fetches the page with Apache HttpClient and returns the first matching image link. It
     * returns an empty string when nothing matches or any error is thrown. As a side effect it may
     * set camera.statusText.
     */
    protected String findImageUrl(String url) {
        String imageUrl = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(new HttpGet(url));
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops the line breaks, so the whole page becomes one line. The patterns
            // below are lazy, so each match ends at its first ending, not on a later line.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String html = sb.toString();
            // The lazy (.)*? stops at the first "jpg" or "png" after the link's start.
            Pattern p = Pattern.compile("http://www.onemotoring.com.sg/trafficsmart/images(.)*?(jpg|png)");
            Matcher m = p.matcher(html);
            if(m.find()) {
                imageUrl = m.group();
            }

            // Example: a page containing "Time: 10:15 hrs" sets statusText to "Updated Time: 10:15
            // hrs". With no match, the previous statusText stays.
            p = Pattern.compile("Time:(.)*?hrs");
            m = p.matcher(html);
            if(m.find()) {
                camera.statusText = "Updated " + m.group();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return imageUrl;
    }

    protected void showResult(Bitmap result) {
        Log.d("ViewCamera.class", "onPostExecute");
        ImageView imageView = (ImageView) camera.findViewById(ViewIds.imgCamera);
        if (result == null) {
            camera.imageShown = false;
            Log.d("ViewCamera.class.onPostExecute()", "Result is NULL");
            // A failed load cancels any pending refreshRunnable before deciding whether to retry.
            if(camera.refreshHandler != null) {
                camera.refreshHandler.removeCallbacks(camera.refreshRunnable);
            }
            // Starting from 0, the first three null results raise loadCount to 1, 2 and 3 and
            // retry. The fourth sees 3 > 2 and gives up. A user-started load then gets an error
            // dialog, while a background refresh just schedules the next one.
            if(camera.loadCount > 2) {
                camera.cancelEverything(true);
                if(camera.userInitiated) {
                    if(camera.errorDialog != null) {
                        camera.errorDialog.dismiss();
                    }
                    camera.errorDialog = new AlertDialog.Builder(camera).create();
                    camera.errorDialog.setTitle("Network Error");
                    camera.errorDialog.setMessage("Could not connect to the camera, please try again.");
                    camera.errorDialog.setButton("OK", new CameraErrorDialogListener(CameraImageTask.this));
                    camera.errorDialog.show();
                } else {
                    camera.scheduleAutoRefresh();
                }
                camera.loadCount = 0;
                camera.updateNavButtons();
            } else {
                // Retries at once through loadCamera when the user asked for the image. Otherwise
                // it waits for the next scheduled refresh.
                camera.loadCount++;
                if(camera.userInitiated) {
                    camera.loadCamera();
                } else {
                    camera.scheduleAutoRefresh();
                }
            }
        } else {
            // imageShown is true after a success and false after a failure.
            camera.imageShown = true;

            // Only views the user started are counted, and only for package names containing
            // "Free" (case-sensitive).
            if(camera.getPackageName().contains("Free")) {
                if(camera.userInitiated) {
                    camera.incrementViewCount();
                }
            }

            Log.d("ViewCamera.class.onPostExecute()", "Image retrieved successful");
            camera.cancelEverything(true);
            float ratio = camera.getScreenScale(result);
            result = camera.scaleBitmap(result, ratio);
            imageView.setImageBitmap(result);
            imageView.invalidate();
            // Clearing userInitiated makes later auto-refresh failures schedule refreshes instead
            // of showing dialogs.
            camera.userInitiated = false;
            camera.loadCount = 0;
            TextView textView = (TextView)camera.findViewById(ViewIds.txtTitle);
            // Only these packages set statusText in findImageUrl, so the title shows the scraped
            // update time.
            if(camera.getPackageName().toLowerCase().contains("singapore")) {
                textView.setText(camera.statusText);
            }
            if(camera.progressDialog != null) {
                camera.progressDialog.dismiss();
            }
            camera.updateNavButtons();
            camera.showRatePrompt();
            if(camera.autoRefresh) {
                camera.scheduleAutoRefresh();
            }
        }
    }

    protected Bitmap loadImageFromNetwork(String url) {
        Bitmap bitmap = null;
        Log.d("ViewCamera.class", "loadImageFromNetwork: " + url);
        // Other URLs return null without any request, and showResult treats that as a failed load.
        // A package name containing "melbo" skips the extension test.
        if(camera.getPackageName().toLowerCase().contains("melbo") || url.toLowerCase().contains(".png") || url.toLowerCase().contains(".jpg")
                || url.toLowerCase().contains(".gif")) {
            InputStream input = null;
            try {
                // Spaces are escaped as %20. If opening fails, input stays null and the next block
                // ends in the catch with bitmap still null.
                input = new URL(url.replace(" ", "%20")).openStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(input));
                // Cancels the pending refreshRunnable once the stream has been decoded.
                if(camera.refreshHandler != null) {
                    camera.refreshHandler.removeCallbacks(camera.refreshRunnable);
                }
                input.close();
            } catch (Exception ex) {}
        }
        return bitmap;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds only when the caller passes a String[] as the argument array.
        return loadImage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Bitmap) result);
    }
}
