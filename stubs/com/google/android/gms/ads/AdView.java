/*
 * Stand-in for the ad SDK's banner view (play-services-ads is not served, and ads are not
 * rebuilt here): an empty view group that layouts can hold; loadAd reports the banner loaded, or,
 * with no network, failed with the SDK's network error code 2.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** Reports the banner loaded, or failed with no network, to the listener, on the main thread. */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        NetworkInfo network = ((ConnectivityManager) getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (adListener == null) {
          return;
        }
        if (network != null && network.isConnected()) {
          adListener.onAdLoaded();
        } else {
          adListener.onAdFailedToLoad(2);
        }
      }
    });
  }
}
