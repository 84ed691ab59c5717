/*
 * Keeps ViewCamera.adLoaded in step with its banner, setting it true after a load and false after
 * a failure. A failure also schedules CameraBannerRetry, which calls loadBannerAd again 5 s later
 * if the screen still exists.
 */
package com.obvirix.sharedTraffic;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class CameraBannerListener
extends AdListener
{
  final ViewCamera camera;

  CameraBannerListener(ViewCamera cameraView)
  {
    this.camera = cameraView;
  }

  public void onAdClosed()
  {
  }

  public void onAdFailedToLoad(int errorCode)
  {
    this.camera.adLoaded = false;
    new Handler().postDelayed(new CameraBannerRetry(this), 5000L);
  }

  public void onAdLeftApplication()
  {
  }

  public void onAdLoaded()
  {
    this.camera.adLoaded = true;
  }

  public void onAdOpened()
  {
  }
}
