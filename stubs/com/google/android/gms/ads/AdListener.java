/*
 * Stand-in for the ad SDK's listener of banner and interstitial ads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdClosed() {
  }

  public void onAdOpened() {
  }
}
