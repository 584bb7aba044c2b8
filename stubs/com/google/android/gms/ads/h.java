/*
 * Stand-in for the ad SDK's interstitial ad, under the shortened name HomeActivity uses. Loading
 * reports loaded; showing reports opened, then closed, and leaves it not loaded. No ad is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class h {

  private final Context context;
  private String adUnitId;
  private b_2 listener;
  private boolean loaded;

  public h(Context context) {
    this.context = context;
  }

  /** Sets the ad unit id. */
  public void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Loads an ad: on the main thread it is marked loaded and the listener is told. */
  public void a(d_2 request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        if (listener != null) {
          listener.a();
        }
      }
    });
  }

  /** Sets the listener. */
  public void a(b_2 listener) {
    this.listener = listener;
  }

  /** Whether an ad is loaded and not yet shown. */
  public boolean a() {
    return loaded;
  }

  /** Shows the loaded ad: opened, then closed. */
  public void b() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (listener != null) {
      listener.e();
      listener.c();
    }
  }
}
