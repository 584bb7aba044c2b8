/*
 * Stand-in for the ad SDK's interstitial listener, under the shortened name HomeActivity uses:
 * a() loaded, a(int) failed, c() closed, e() opened.
 */
package com.google.android.gms.ads;

public abstract class b_2 {

  public void a() {
  }

  public void a(int errorCode) {
  }

  public void c() {
  }

  public void e() {
  }
}
