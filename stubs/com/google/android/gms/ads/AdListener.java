/*
 * Stand-in for the ad SDK's banner listener: a() is called when a banner has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

  public void a() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
