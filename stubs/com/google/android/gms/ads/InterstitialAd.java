/*
 * Stand-in for the ad SDK's interstitial ad. Loading reports loaded; showing reports opened, then
 * closed, and leaves it not loaded. No ad is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

  private final Context context;
  private String adUnitId;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Loads an ad: on the main thread it is marked loaded and the listener is told. */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        if (listener != null) {
          listener.onAdLoaded();
        }
      }
    });
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /** Whether an ad is loaded and not yet shown. */
  public boolean isLoaded() {
    return loaded;
  }

  /** Shows the loaded ad: opened, then closed. */
  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (listener != null) {
      listener.onAdOpened();
      listener.onAdClosed();
    }
  }
}
